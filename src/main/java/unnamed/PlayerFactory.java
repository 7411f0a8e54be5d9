package unnamed;

import android.app.Application;

/**
 * Makes the playback engine a MediaPlayerController drives. DefaultPlayerEngine makes ExoPlayer
 * engines, ViewModelFactoryProvider the MediaPlayer fallback.
 */
public abstract class PlayerFactory {
    public abstract PlaybackEngine createViewModel(Application application);
}
