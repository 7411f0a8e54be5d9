package unnamed;

import com.google.android.gms.ads.AdListener;

/**
 * Turns the banner's load into onFinished(); a null callback is ignored.
 */
public final class FirstAdCallback extends AdListener {
    public final PlaybackUiCallback callback;

    public FirstAdCallback(PlaybackUiCallback cb) {
        this.callback = cb;
    }

    @Override
    public void onAdLoaded() {
        PlaybackUiCallback cb = this.callback;
        if (cb != null) {
            cb.onFinished();
        }
    }
}
