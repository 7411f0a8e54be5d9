package unnamed;

import java.util.Map;

/**
 * One audio player behind MediaPlayerController: the Android MediaPlayer (MediaPlayerImpl) or
 * ExoPlayer (ExoPlaybackEngine). The engine reports what happens to its controller through
 * PlayerListener; the controller keeps the state codes.
 */
public abstract class PlaybackEngine {

    /** Events an engine reports to the controller that drives it. */
    public interface PlayerListener {
        void onPlayerError(Exception e);

        void onCompletion();

        /** MediaPlayer info codes: 3 rendering start, 701 buffering start, 702 buffering end. */
        void onPlayerInfo(int what);

        void setPlayerState(int state);
    }

    /** The controller this engine reports to; set right after the engine is created. */
    public PlayerListener controller;

    public abstract void init();

    public abstract void setDataSource(String path, Map<String, String> headers);

    public abstract void prepareAsync();

    public abstract void start();

    public abstract void pause();

    public abstract void reset();

    public abstract void releaseAsync();

    public abstract boolean isPlaying();

    public abstract void seekTo(long position);

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    /** Percent (0..100) of the source that is buffered. */
    public abstract int getBufferPercent();

    public abstract void setLooping(boolean loop);

    public abstract void setVolume(float leftVolume, float rightVolume);

    public abstract float getPlaybackSpeed();

    public abstract void setPlaybackSpeed(float speed);

    public abstract int getAudioSessionId();
}
