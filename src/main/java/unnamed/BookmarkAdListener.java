package unnamed;

import android.view.View;

/**
 * Forwards failure, load and click events unchanged to the wrapped listener. With a null wrapped
 * listener, every event is silently dropped, and no error is raised.
 */
public final class BookmarkAdListener implements BannerAdListener {
    public final BannerAdListener listener;

    public BookmarkAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdFailed(AdLoadError p0) {
        BannerAdListener mainListener = this.listener;
        if (mainListener != null) {
            mainListener.onAdFailed(p0);
        }
    }

    @Override
    public void onAdLoaded(View view) {
        BannerAdListener mainListener = this.listener;
        if (mainListener != null) {
            mainListener.onAdLoaded(view);
        }
    }

    @Override
    public void onAdClicked() {
        BannerAdListener mainListener = this.listener;
        if (mainListener != null) {
            mainListener.onAdClicked();
        }
    }
}
