package unnamed;

/**
 * Screens that show a banner from AdManager: onFinished is called once the ad is ready (or was
 * already loaded), so the screen can attach it.
 */
public interface PlaybackUiCallback {
    void onFinished();
}
