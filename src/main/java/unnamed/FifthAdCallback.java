package unnamed;

/**
 * Turns open-ad dismissal into onFinished(); a null callback is tolerated and ignored.
 */
public final class FifthAdCallback extends FullScreenCallback {

    public final PlaybackUiCallback callback;

    public FifthAdCallback(PlaybackUiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdDismissed() {
        PlaybackUiCallback cb = this.callback;
        if (cb != null) {
            cb.onFinished();
        }
    }
}
