package unnamed;

/**
 * Turns ad dismissal into onFinished(); a null callback is ignored.
 */
public final class SecondAdCallback extends FullScreenCallback {
    public final PlaybackUiCallback callback;

    public SecondAdCallback(PlaybackUiCallback cb) {
        this.callback = cb;
    }

    @Override
    public void onAdDismissed() {
        PlaybackUiCallback cb = this.callback;
        if (cb != null) {
            cb.onFinished();
        }
    }
}
