// Stand-in for the Google Mobile Ads SDK's AdView (play-services-ads, not served): a banner view that serves
// a blank ad. loadAd posts the load to the main looper, so the listener set before it is told; the loaded ad is
// an empty view of the banner's size, so the view fills its container. pause/resume/destroy do what they say to
// the view's state: a destroyed view loads nothing more and reports nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean paused;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        MAIN.post(() -> {
            if (destroyed) {
                return;
            }
            removeAllViews();
            View blank = new View(getContext());
            addView(blank, new FrameLayout.LayoutParams(adSize.getWidthInPixels(getContext()), adSize.getHeightInPixels(getContext())));
            AdListener listener = adListener;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
        adListener = null;
        removeAllViews();
    }
}
