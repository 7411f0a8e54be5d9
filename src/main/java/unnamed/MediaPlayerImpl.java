/*
 * Wraps one android MediaPlayer, passing commands to it and sending errors and info events to the
 * controller, cast as MediaPlayerController. init() must run before any other call, because it
 * creates the player. releaseAsync nulls the player, so later calls fail until init runs again.
 * The same object is registered for all seven player callbacks. They update bufferPercent,
 * completed and preparing, and they notify the controller. Most commands catch
 * IllegalStateException and report it through onPlayerError instead of throwing.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;

import com.sylaren.soundrecord.player.MediaPlayerController;

import java.util.Map;

/**
 * A {@link MediaPlayer}-backed {@link PlaybackEngine}.
 */
public final class MediaPlayerImpl extends PlaybackEngine
    implements MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnVideoSizeChangedListener {
    // Internal states.
    public int bufferPercent;
    /**
     * Set by onCompletion and cleared by onSeekComplete, so a seek back to 0 after the end can
     * restart playback.
     */
    public boolean completed;
    public final Context appContext;
    public MediaPlayer player;
    /**
     * Raised by prepareAsync and lowered once the first video rendering start event is forwarded
     * in onInfo.
     */
    public boolean preparing;

    public MediaPlayerImpl(Application application) {
        // Only the application context is kept, never the Application passed in.
        appContext = application.getApplicationContext();
    }

    @Override
    public int getBufferPercent() {
        return bufferPercent;
    }

    @Override
    public long getCurrentPosition() {
        // The int position from MediaPlayer is widened to long.
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public void init() {
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // releaseAsync unregisters these same seven listeners.
        player.setOnErrorListener(this);
        player.setOnCompletionListener(this);
        player.setOnSeekCompleteListener(this);
        player.setOnInfoListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnPreparedListener(this);
        player.setOnVideoSizeChangedListener(this);
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void pause() {
        try {
            player.pause();
        } catch (IllegalStateException e) {
            ((MediaPlayerController) controller).onPlayerError(e);
        }
    }

    @Override
    public void prepareAsync() {
        try {
            // The flag is raised before prepareAsync, so it stays true even if that call throws.
            preparing = true;
            player.prepareAsync();
        } catch (IllegalStateException e) {
            ((MediaPlayerController) controller).onPlayerError(e);
        }
    }

    @Override
    public void reset() {
        try {
            // stop throws in some player states; the error is reported, but the reset below still
            // runs.
            player.stop();
        } catch (IllegalStateException e) {
            ((MediaPlayerController) controller).onPlayerError(e);
        }
        // After reset, the surface and display are detached and volume returns to full, 1f on both
        // channels.
        player.reset();
        player.setSurface(null);
        player.setDisplay(null);
        player.setVolume(1f, 1f);
    }

    @Override
    public void releaseAsync() {
        // Listeners are removed first, so callbacks fired by stop or by the release thread never
        // reach the controller.
        player.setOnErrorListener(null);
        player.setOnCompletionListener(null);
        player.setOnSeekCompleteListener(null);
        player.setOnInfoListener(null);
        player.setOnBufferingUpdateListener(null);
        player.setOnPreparedListener(null);
        player.setOnVideoSizeChangedListener(null);

        try {
            player.stop();
        } catch (IllegalStateException e) {
            ((MediaPlayerController) controller).onPlayerError(e);
        }

        // The player moves to a local before the field is cleared, so ReleaseThread releases it
        // while this engine holds nothing.
        final MediaPlayer p = player;
        player = null;
        new ReleaseThread(p).start();
    }

    @Override
    public void seekTo(long position) {
        try {
            // Before Api 26, we have to use int position
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                player.seekTo(position, MediaPlayer.SEEK_CLOSEST);
            } else {
                // Positions are cast to int here, so only values up to Integer.MAX_VALUE keep
                // their value.
                player.seekTo((int) position);
            }
        } catch (IllegalStateException e) {
            ((MediaPlayerController) controller).onPlayerError(e);
        }
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        try {
            // The path is first tried as a URI string.
            player.setDataSource(appContext, Uri.parse(path), headers);
        } catch (Exception e) {
            // Try to resolve cache key to URI
            DocumentTree.MediaSource source = AppFileCache.getInstance().entries.get(path);
            if (source != null && source.uri != null) {
                try {
                    player.setDataSource(appContext, source.uri, headers);
                    return;
                } catch (Exception e2) {
                    // A failed retry is only printed; the original exception is the one reported
                    // below.
                    e2.printStackTrace();
                }
            }
            ((MediaPlayerController) controller).onPlayerError(e);
        }
    }

    @Override
    public void setLooping(boolean loop) {
        player.setLooping(loop);
    }

    @Override
    public float getPlaybackSpeed() {
        // Below API 23, speed is always reported as 1.0f.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                float playbackSpeed = player.getPlaybackParams().getSpeed();
                // A stored speed of 0 is reported as 1.0f.
                return playbackSpeed != 0 ? playbackSpeed : 1.0f;
            } catch (Exception e) {
                // Fall back to normal speed.
            }
        }

        return 1.0f;
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Below API 23, the requested speed is ignored without any error.
                player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
            } catch (Exception e) {
                ((MediaPlayerController) controller).onPlayerError(e);
            }
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        player.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void start() {
        try {
            player.start();
        } catch (IllegalStateException e) {
            ((MediaPlayerController) controller).onPlayerError(e);
        }
    }

    // Listeners.

    @Override
    public void onBufferingUpdate(MediaPlayer player, int percent) {
        bufferPercent = percent;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // The controller hears of completion before completed is set.
        controller.onCompletion();
        completed = true;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        ((MediaPlayerController) controller).onPlayerError(new Exception("UNKNOWN ERROR"));
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer player, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            // Report rendering start only once per prepare.
            if (preparing) {
                ((MediaPlayerController) controller).onPlayerInfo(what);
                preparing = false;
            }
        } else {
            ((MediaPlayerController) controller).onPlayerInfo(what);
        }
        // Returning true marks every info event as handled.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        MediaPlayerController controller = ((MediaPlayerController) this.controller);
        // The state value 2 is set before any seek or start.
        controller.setPlayerState(2);
        // A positive lastPosition resumes from there; 0 or less starts from the beginning.
        if (controller.lastPosition > 0) {
            controller.seekTo(controller.lastPosition);
        }
        // start the player automatically
        start();
        boolean hasVideoTrack = false;
        try {
            // getTrackInfo can throw. The exception is swallowed, hasVideoTrack stays false, and
            // rendering start is reported below.
            MediaPlayer.TrackInfo[] trackInfo = this.player.getTrackInfo();
            for (MediaPlayer.TrackInfo t : trackInfo) {
                int type = t.getTrackType();
                if (type == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO) {
                    hasVideoTrack = true;
                    break;
                }
            }
        } catch (Exception e) {
            // Track info is optional.
        }
        // no video track: report rendering start right away
        if (!hasVideoTrack) {
            ((MediaPlayerController) this.controller).onPlayerInfo(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START);
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer player) {
        // Only acts after a completion or while paused; a seek during playback reports nothing.
        if (controller != null && (completed || !isPlaying())) {
            // Example: after playback ends, seekTo(0) leaves the position at 0 and the player
            // stopped, so start() runs again.
            if (completed && this.player.getCurrentPosition() == 0 && !isPlaying()) {
                start();
            }
            completed = false;
            ((MediaPlayerController) controller).onPlayerInfo(702); // MediaPlayer.MEDIA_INFO_BUFFERING_END
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
        int videoWidth = player.getVideoWidth();
        int videoHeight = player.getVideoHeight();
        // The check has no effect; the size is read but not used.
        if (videoWidth != 0 && videoHeight != 0) {
            // No handling needed once the size is known.
        }
    }

    @Override
    public int getAudioSessionId() {
        return player.getAudioSessionId();
    }
}
