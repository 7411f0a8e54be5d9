package unnamed;

/**
 * Follows a MediaPlayerController: every state code it moves to (-1 error, 0 idle, 1 preparing,
 * 2 prepared, 3 playing, 4 paused, 5 completed, 6/7 buffering start/end), and each new source
 * being prepared.
 */
public interface PlaybackCallback {
    void onStateChanged(int state);

    /** A new source has been handed to the engine and is being prepared. */
    void onPlaybackCleared();
}
