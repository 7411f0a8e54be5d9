package unnamed;

import com.google.android.gms.ads.AdListener;

/**
 * Turns the banner's load into onFinished(); a null callback is tolerated and ignored.
 */
public final class FourthAdCallback extends AdListener {
    public final PlaybackUiCallback callback;

    public FourthAdCallback(PlaybackUiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdLoaded() {
        PlaybackUiCallback cb = this.callback;
        if (cb != null) {
            cb.onFinished();
        }
    }
}
