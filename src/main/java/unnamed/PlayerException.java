package unnamed;

/**
 * A playback failure reported by an engine. The message tells the kind ("Source error" for a
 * source that could not be read), which MediaPlayerController uses to choose a retry.
 */
public class PlayerException extends Exception {
    public PlayerException(String message, Throwable cause) {
        super(message, cause);
    }
}
