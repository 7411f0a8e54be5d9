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

/** Jobs 37-38: the app's ad rules around the main interstitial, and its page-view events. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Before
    public void reset() {
        PaidStoreForTest.set(false);
        Checks2.remove("x86IAP0js0");
        BillingManager.instance = null;
        AdManager.instance = null;
        AppState.getInstance().lastAdTime = 0L;
    }

    @After
    public void unpaid() {
        PaidStoreForTest.set(false);
    }

    private static MainActivity openMain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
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

        loader.load();
        ShadowLooper.idleMainLooper();
        assertNotNull(loader.loadedAd);
        App.eventViewModel.adEvent.set(true);
        ShadowLooper.idleMainLooper();
        assertEquals("not again within a minute", shown, AppState.getInstance().lastAdTime);
        assertNotNull(loader.loadedAd);

        AppState.getInstance().lastAdTime = shown - 61_000L;
        App.eventViewModel.adEvent.set(true);
        ShadowLooper.idleMainLooper();
        assertTrue("shown after a minute", AppState.getInstance().lastAdTime >= shown);
        assertNull(loader.loadedAd);
    }

    /** An interstitial older than 30 minutes is not shown but replaced by a fresh one. */
    @Test
    public void staleInterstitialIsReloadedNotShown() {
        openMain();
        InterstitialAdLoader loader = AdManager.companion.getInstance().mainInterstitialAd;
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
        for (int k = 0; k < 100 && !BillingManager.holder.getInstance().hasPurchase; k++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(BillingManager.holder.getInstance().hasPurchase);
        assertNull("dropped on purchase", loader.loadedAd);

        AdManager.companion.getInstance().mainInterstitialAd = null;
        Robolectric.buildActivity(IAPSuccessActivity.class, new Intent(main, IAPSuccessActivity.class)).setup();
        assertNull("no preload for premium", AdManager.companion.getInstance().mainInterstitialAd);
        App.eventViewModel.adEvent.set(true);
        ShadowLooper.idleMainLooper();
        assertEquals(0L, AppState.getInstance().lastAdTime);

        boolean pageView = false;
        for (FirebaseAnalytics.Event e : FirebaseAnalytics.getInstance(main).getLoggedEvents()) {
            pageView |= "PV".equals(e.name) && "IAPSuccessPage".equals(e.params.getString("action"));
        }
        assertTrue("page view logged", pageView);
    }
}
