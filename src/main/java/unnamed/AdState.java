package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.sylaren.soundrecord.voiceedit.R;

/**
 * A native ad slot of AdManager (list, bookmarks, edit tab, result screen, recycle bin). load(false)
 * hands the held ad's card to listener at once, or loads one; load(true) always loads a new one. A
 * loaded ad is put in its card (layout ad_native_card) and handed to listener.onAdLoaded when
 * showAfterLoad is set, else held until the next load(false). With shouldPreload off the loader
 * keeps no ad after handing one out, so each load(false) fetches a new one. Once destroyed is set,
 * an ad that arrives is dropped; a later load starts over.
 */
public final class AdState {
    public final Context context;
    public final String adUnitId;
    public AdListener listener;
    public String tag;
    public boolean destroyed;
    public boolean isLoading;
    public boolean isLoaded;
    public boolean shouldPreload = true;
    public boolean showAfterLoad = true;
    public NativeAd loadedAd;
    public long loadTime;
    public NativeAdView adView;

    public AdState(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void load(boolean reload) {
        destroyed = false;
        if (!reload && loadedAd != null) {
            deliver();
            return;
        }
        if (isLoading) {
            return;
        }
        isLoading = true;
        AdLoader loader = new AdLoader.Builder(context, adUnitId)
                .forNativeAd(this::onNativeAdLoaded)
                .withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        isLoading = false;
                        AdListener target = listener;
                        if (!destroyed && target != null) {
                            target.onAdFailed(error);
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        AdListener target = listener;
                        if (target != null) {
                            target.onAdClicked();
                        }
                    }
                })
                .build();
        loader.loadAd(new AdRequest.Builder().build());
    }

    private void onNativeAdLoaded(NativeAd ad) {
        isLoading = false;
        if (destroyed) {
            ad.destroy();
            return;
        }
        if (loadedAd != null && (adView == null || adView.getNativeAd() != loadedAd)) {
            loadedAd.destroy();
        }
        loadedAd = ad;
        loadTime = System.currentTimeMillis();
        isLoaded = true;
        if (showAfterLoad) {
            deliver();
        }
    }

    private void deliver() {
        NativeAd ad = loadedAd;
        if (adView == null) {
            adView = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.ad_native_card, null, false);
        }
        NativeAd previous = adView.getNativeAd();
        if (previous != null && previous != ad) {
            previous.destroy();
        }
        adView.setNativeAd(ad);
        if (!shouldPreload) {
            loadedAd = null;
        }
        AdListener target = listener;
        if (target != null) {
            target.onAdLoaded(adView);
        }
    }

    public void destroy() {
        isLoading = false;
        isLoaded = false;
        if (loadedAd != null) {
            loadedAd.destroy();
            loadedAd = null;
        }
        if (adView != null) {
            NativeAd shown = adView.getNativeAd();
            if (shown != null) {
                shown.destroy();
            }
            adView.destroy();
            adView = null;
        }
    }
}
