package com.sylaren.soundrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.android.billingclient.api.PaidStoreForTest;
import com.android.billingclient.api.PlayStoreStandIn;
import com.sylaren.soundrecord.voiceedit.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.BillingManager;
import unnamed.Checks2;
import unnamed.FreeTrialDialog;

/** Jobs 35-36: the purchase screen and the purchase-success screen against the Play billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshBilling() throws Exception {
        PaidStoreForTest.set(false);
        Checks2.remove("x86IAP0js0");
        BillingManager.instance = null;
        BillingManager manager = BillingManager.holder.getInstance();
        waitFor(() -> manager.retryCount > 0);
    }

    @After
    public void unpaid() {
        PaidStoreForTest.set(false);
    }

    interface Cond {
        boolean ok();
    }

    static void waitFor(Cond c) throws Exception {
        for (int k = 0; k < 100 && !c.ok(); k++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }

    private IAPActivity openPurchasePage(String actionType) {
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        IAPActivity.Launcher.start(caller, actionType);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(IAPActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(IAPActivity.class, intent).setup().get();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The page shows the store's prices and trial; buying, which the store answers unpaid, fails with a message and no premium. */
    @Test
    public void pageShowsStorePricesAndUnpaidPurchaseFails() throws Exception {
        IAPActivity page = openPurchasePage("SettingsPageActionType");
        assertEquals("$1.99", text(page, R.id.kq));
        assertEquals("$9.99", text(page, R.id.v_));
        assertEquals("$19.99", text(page, R.id.j_));
        assertEquals(page.getString(R.string.em, "3"), text(page, R.id.np));

        page.findViewById(R.id.kp).performClick();
        assertEquals(page.getString(R.string.dr), text(page, R.id.np));
        page.findViewById(R.id.np).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(page.getString(R.string.i5), ShadowToast.getTextOfLatestToast());
        assertFalse(BillingManager.holder.getInstance().hasPurchase);
        assertFalse(page.isFinishing());
    }

    /** A paid lifetime purchase turns premium on, is kept, and closes the page. */
    @Test
    public void paidPurchaseUnlocksPremiumAndClosesPage() throws Exception {
        PaidStoreForTest.set(true);
        IAPActivity page = openPurchasePage("HomePageActionType");
        page.findViewById(R.id.j9).performClick();
        page.findViewById(R.id.np).performClick();
        waitFor(page::isFinishing);
        assertTrue(BillingManager.holder.getInstance().hasPurchase);
        assertTrue(Checks2.getBoolean("x86IAP0js0", false));
        assertTrue(page.isFinishing());
    }

    /** Back on the page without premium offers the free trial; taking it buys the yearly plan. */
    @Test
    public void backOffersFreeTrialWhichBuysYearly() throws Exception {
        PaidStoreForTest.set(true);
        IAPActivity page = openPurchasePage("AutoBackupActionType");
        page.findViewById(R.id.kp).performClick();
        page.onBackPressed();
        FreeTrialDialog trial = page.restoreDialog;
        assertNotNull(trial);
        assertTrue(trial.isShowing());
        assertFalse(page.isFinishing());
        assertEquals(page.getString(R.string.eb, "3"), ((TextView) trial.findViewById(R.id.hj)).getText().toString());
        trial.findViewById(R.id.hm).performClick();
        waitFor(page::isFinishing);
        assertTrue(BillingManager.holder.getInstance().hasPurchase);
        assertFalse(PlayStoreStandIn.queryPurchases("subs").isEmpty());
    }

    /** Restore on the purchase page finds an owned purchase; on the success page, finding none drops premium and closes it. */
    @Test
    public void restoreFollowsTheStore() throws Exception {
        PaidStoreForTest.set(true, PlayStoreStandIn.LIFETIME);
        IAPActivity page = openPurchasePage("SettingsPageActionType");
        page.findViewById(R.id.oq).performClick();
        waitFor(page::isFinishing);
        assertTrue(BillingManager.holder.getInstance().hasPurchase);
        assertEquals(page.getString(R.string.jn), ShadowToast.getTextOfLatestToast());

        PaidStoreForTest.set(false);
        IAPSuccessActivity done = Robolectric.buildActivity(IAPSuccessActivity.class,
                new Intent(app, IAPSuccessActivity.class)).setup().get();
        assertFalse(done.isFinishing());
        done.findViewById(R.id.oq).performClick();
        waitFor(done::isFinishing);
        assertFalse(BillingManager.holder.getInstance().hasPurchase);
        assertFalse(Checks2.getBoolean("x86IAP0js0", true));
        assertTrue(done.isFinishing());
    }
}
