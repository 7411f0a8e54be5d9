package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * One interstitial slot of AdManager (mainInterstitialAd, editInterstitialAd): load() fetches an ad
 * and keeps it with its load time; show(activity) posts the show message (19701 for the "MainTag"
 * tag, 19700 otherwise) and, when it runs, shows the held ad on that activity and tells callback
 * when it is shown and dismissed. With no ready ad, or an ad older than 30 minutes, nothing is
 * shown: callback is told onAdDismissed at once and a new ad is loaded. An ad is shown only once.
 */
public final class InterstitialAdLoader {
    /** Loaded ads older than this (30 minutes) are not shown. */
    public static final long MAX_AD_AGE_MS = 30 * 60 * 1000L;

    public final Context context;
    public final String adUnitId;
    public String tag;
    public FullScreenCallback callback;
    public InterstitialAd loadedAd;
    public long loadTime;
    public boolean isLoading;
    public Activity activity;
    public final Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);

    public InterstitialAdLoader(Context context) {
        this(context, "ca-app-pub-0000000000000000/0000000000");
    }

    public InterstitialAdLoader(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void load() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                isLoading = false;
                loadedAd = ad;
                loadTime = System.currentTimeMillis();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                isLoading = false;
            }
        });
    }

    public boolean isReady() {
        return loadedAd != null && System.currentTimeMillis() - loadTime <= MAX_AD_AGE_MS;
    }

    public void show(Activity activity) {
        if (!isReady()) {
            loadedAd = null;
            FullScreenCallback cb = callback;
            if (cb != null) {
                cb.onAdDismissed();
            }
            load();
            return;
        }
        this.activity = activity;
        handler.sendEmptyMessage("MainTag".equals(tag) ? 19701 : 19700);
    }

    private boolean handleMessage(Message message) {
        if (message.what != 19700 && message.what != 19701) {
            return false;
        }
        Activity target = activity;
        InterstitialAd ad = loadedAd;
        activity = null;
        if (target == null || target.isFinishing() || ad == null) {
            return true;
        }
        loadedAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                FullScreenCallback cb = callback;
                if (cb != null) {
                    cb.onAdShown();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                FullScreenCallback cb = callback;
                if (cb != null) {
                    cb.onAdDismissed();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                FullScreenCallback cb = callback;
                if (cb != null) {
                    cb.onAdDismissed();
                }
            }
        });
        ad.show(target);
        return true;
    }
}
