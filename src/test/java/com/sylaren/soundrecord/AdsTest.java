/*
 * Robolectric tests that open the main screen and then drive the app's ad gates through shared
 * singletons: AdManager's interstitial loader, AppState's last-shown time, BillingManager's
 * purchase flag and the ad event on App.eventViewModel. The before-step resets all of these, so
 * each test starts unpaid with nothing shown. After each ad event the main looper is idled so that
 * posted main-thread work runs before the asserts. Results are read from loader.loadedAd, which is
 * null once an ad is shown or dropped, and from lastAdTime, which stays 0 while nothing has been
 * shown.
 */
package com.sylaren.soundrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.billingclient.api.PaidStoreForTest;
import com.android.billingclient.api.PlayStoreStandIn;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sylaren.soundrecord.base.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AdManager;
import unnamed.AppState;
import unnamed.BillingManager;
import unnamed.Checks2;
import unnamed.InterstitialAdLoader;
import unnamed.ItemActionDialog;
import unnamed.RewardAdLoader;
import unnamed.SubscriptionManager;
import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.voiceedit.R;

/** Jobs 37-38: the app's ad rules around the main interstitial and the rewarded-ad gates, and its page-view events. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Before
    public void reset() {
        // The paid setting is static and outlives a test, so each test starts it unpaid with no
        // owned products.
        PaidStoreForTest.set(false);
        // Removes the value stored under this key, so a value saved by an earlier test cannot
        // carry over.
        Checks2.remove("x86IAP0js0");
        // Nulling both singletons makes the next getInstance build fresh managers, so no loader or
        // purchase state leaks between tests.
        BillingManager.instance = null;
        AdManager.instance = null;
        AppState.getInstance().lastAdTime = 0L;
        SubscriptionManager.Companion.getInstance().subscribed = false;
    }

    @After
    public void unpaid() {
        // Reset again after each test, so the paid state set in premiumSuppressesAds does not
        // reach test classes that run later.
        PaidStoreForTest.set(false);
    }

    private static MainActivity openMain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // setup() runs the activity through create, start and resume, and visible() attaches its
        // window; idling then runs work posted at startup, such as the preload the first test
        // checks.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The main screen preloads an interstitial; the ad event shows it at most once a minute. */
    @Test
    public void mainInterstitialAtMostOncePerMinute() {
        openMain();
        InterstitialAdLoader loader = AdManager.companion.getInstance().mainInterstitialAd;
        assertNotNull("preloaded on screen start", loader);
        assertNotNull(loader.loadedAd);

        App.eventViewModel.adEvent.set(true);
        ShadowLooper.idleMainLooper();
        long shown = AppState.getInstance().lastAdTime;
        assertTrue("shown", shown > 0);
        assertNull("used up", loader.loadedAd);

        // A fresh ad is loaded first, so if the next event shows nothing, the one-minute rule is
        // the cause rather than an empty loader.
        loader.load();
        ShadowLooper.idleMainLooper();
        assertNotNull(loader.loadedAd);
        App.eventViewModel.adEvent.set(true);
        ShadowLooper.idleMainLooper();
        assertEquals("not again within a minute", shown, AppState.getInstance().lastAdTime);
        assertNotNull(loader.loadedAd);

        // Moves the last show 61 s into the past: with shown = T it becomes T - 61000, so at least
        // 61 s have passed, which is past the one-minute gap.
        AppState.getInstance().lastAdTime = shown - 61_000L;
        App.eventViewModel.adEvent.set(true);
        ShadowLooper.idleMainLooper();
        assertTrue("shown after a minute", AppState.getInstance().lastAdTime >= shown);
        assertNull(loader.loadedAd);
    }

    /** Rewarded ads get no fill, so without a purchase a volume of 250 % and an item-sheet backup each open the purchase screen and do nothing else. */
    @Test
    public void withoutARewardedAdGatedActionsOpenThePurchaseScreen() throws Exception {
        MainActivity main = openMain();
        // No rewarded ad fills, so the backup loader holds no ad and has stopped loading; the gate
        // can only fall back to the purchase screen.
        RewardAdLoader backupAd = AdManager.companion.getInstance().backupAd;
        assertNull("no fill", backupAd.loadedAd);
        assertFalse(backupAd.isLoading);
        ListItem item = DriveBackupTest.recording("Gate.mp3", 100);
        java.util.List<ListItem> backedUp = new java.util.ArrayList<>();
        ItemActionDialog sheet = new ItemActionDialog(main, item, false);
        // A dynamic proxy stands in for the listener: it records each onBackup item and returns
        // null for every call.
        sheet.listener = (ItemActionDialog.ItemActionListener) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{ItemActionDialog.ItemActionListener.class}, (proxy, m, args) -> {
                    if (m.getName().equals("onBackup")) backedUp.add((ListItem) args[0]);
                    return null;
                });
        sheet.show();
        // Clicking the sheet's backup item (R.id.cd) without a purchase or an ad must open
        // IAPActivity tagged ManualBackupActionType and must not call onBackup.
        sheet.findViewById(R.id.cd).performClick();
        ShadowLooper.idleMainLooper();
        Intent iap = shadowOf(main).getNextStartedActivity();
        assertEquals(IAPActivity.class.getName(), iap.getComponent().getClassName());
        assertEquals("ManualBackupActionType", iap.getStringExtra("ActionType"));
        assertTrue("nothing backed up", backedUp.isEmpty());

        SetVolumeCutterActivity editor = EditJobs.editor(SetVolumeCutterActivity.class, EditJobs.wav("loud.wav", 2));
        // Volume progress 250 is the 250 % level that the purchase gate applies to.
        editor.binding.volumePanel.seekBar.setProgress(250);
        // Clicking p7 would otherwise start the save; gated, it opens the purchase screen, and the
        // assert on started services confirms that no save began.
        editor.findViewById(R.id.p7).performClick();
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(IAPActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("EditVolumeActionType", next.getStringExtra("ActionType"));
        assertNull("no save started", shadowOf(EditJobs.app()).getNextStartedService());
        assertFalse(SubscriptionManager.Companion.getInstance().subscribed);
    }

    /** The full-screen ad page shows the preloaded interstitial, then opens the main screen's list page. */
    @Test
    public void fullScreenAdPageShowsAdThenMain() {
        openMain();
        InterstitialAdLoader loader = AdManager.companion.getInstance().mainInterstitialAd;
        assertNotNull(loader.loadedAd);
        FullScreenAdActivity page = Robolectric.buildActivity(FullScreenAdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FullScreenAdActivity.class).putExtra("psaurrti", "1")).setup().get();
        ShadowLooper.idleMainLooper();
        assertNull("shown", loader.loadedAd);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("LaunchFrom", -1));
        assertEquals(1, next.getIntExtra("ShowSelectedPageDefault", -1));
        assertTrue(page.isFinishing());
    }

    /** An interstitial older than 30 minutes is not shown but replaced by a fresh one. */
    @Test
    public void staleInterstitialIsReloadedNotShown() {
        openMain();
        InterstitialAdLoader loader = AdManager.companion.getInstance().mainInterstitialAd;
        // Ages the ad by 31 minutes, past the 30-minute limit. A reload must then set loadTime
        // above stale + 30 min, that is, later than one minute before the original load, while
        // lastAdTime stays 0.
        loader.loadTime -= 31 * 60_000L;
        long stale = loader.loadTime;
        App.eventViewModel.adEvent.set(true);
        ShadowLooper.idleMainLooper();
        assertEquals(0L, AppState.getInstance().lastAdTime);
        assertNotNull(loader.loadedAd);
        assertTrue(loader.loadTime > stale + 30 * 60_000L);
    }

    /** With premium the preload is skipped, a loaded ad is dropped and the ad event shows nothing; page views reach analytics. */
    @Test
    public void premiumSuppressesAds() throws Exception {
        MainActivity main = openMain();
        InterstitialAdLoader loader = AdManager.companion.getInstance().mainInterstitialAd;
        assertNotNull(loader.loadedAd);

        PaidStoreForTest.set(true, PlayStoreStandIn.YEAR);
        BillingManager.holder.getInstance().refreshPurchases(false);
        // The purchase refresh finishes asynchronously, so this polls up to 100 times with 50 ms
        // sleeps, about 5 s, idling the looper so the result is delivered.
        for (int k = 0; k < 100 && !BillingManager.holder.getInstance().hasPurchase; k++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(BillingManager.holder.getInstance().hasPurchase);
        assertNull("dropped on purchase", loader.loadedAd);

        // Clearing the field lets the next assert tell whether opening IAPSuccessActivity preloads
        // a new loader.
        AdManager.companion.getInstance().mainInterstitialAd = null;
        Robolectric.buildActivity(IAPSuccessActivity.class, new Intent(main, IAPSuccessActivity.class)).setup();
        assertNull("no preload for premium", AdManager.companion.getInstance().mainInterstitialAd);
        App.eventViewModel.adEvent.set(true);
        ShadowLooper.idleMainLooper();
        assertEquals(0L, AppState.getInstance().lastAdTime);

        boolean pageView = false;
        // Looks through every logged event for a "PV" event whose action parameter is
        // IAPSuccessPage.
        for (FirebaseAnalytics.Event e : FirebaseAnalytics.getInstance(main).getLoggedEvents()) {
            pageView |= "PV".equals(e.name) && "IAPSuccessPage".equals(e.params.getString("action"));
        }
        assertTrue("page view logged", pageView);
    }
}
