package unnamed;

/**
 * Turns ad dismissal into onFinished(); a null callback is tolerated and ignored.
 */
public final class FourthAdCallback extends FullScreenCallback {
    public final PlaybackUiCallback callback;

    public FourthAdCallback(PlaybackUiCallback callback) {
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
