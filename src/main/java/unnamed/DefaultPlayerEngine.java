/*
 * Supplies an ExoPlayer-backed PlaybackEngine when the PlayerFactory is asked for one.
 */
package unnamed;

import android.app.Application;

/**
 * The default engine factory: ExoPlayer.
 */
public final class DefaultPlayerEngine extends PlayerFactory {
    @Override
    public PlaybackEngine createViewModel(Application application) {
        // Each call builds a new engine; none is cached.
        return new ExoPlaybackEngine(application);
    }
}
