package unnamed;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.util.Map;

/**
 * An ExoPlayer-backed {@link PlaybackEngine}. It reports to the controller with the same codes as
 * MediaPlayerImpl: state 2 when prepared, info 3 once playback starts, 701/702 around buffering.
 */
public final class ExoPlaybackEngine extends PlaybackEngine implements Player.Listener {

    /**
     * Set by the controller after a "Source error": the next source is built with constant
     * bitrate seeking, which reads files whose headers lack a usable seek table.
     */
    public static final class MediaSourceState {
        public boolean failed;
    }

    public final MediaSourceState mediaSourceState = new MediaSourceState();
    public final Context appContext;
    public ExoPlayer player;
    public MediaSource mediaSource;
    /** True from prepareAsync until the first ready state has been reported. */
    public boolean preparing;
    /** True from the first buffering after playback was ready until it is ready again. */
    public boolean buffering;
    /** Set when playback ends, cleared by the next seek. */
    public boolean completed;
    /** A seek made after completion: playback restarts once it lands on 0. */
    public boolean restartAfterSeek;
    /** Playback was restarted after a seek; 702 follows once it is playing. */
    public boolean awaitPlaying;

    public ExoPlaybackEngine(Application application) {
        appContext = application.getApplicationContext();
    }

    @Override
    public void init() {
        player = new ExoPlayer.Builder(appContext).build();
        player.addListener(this);
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();
        if (headers != null) {
            httpFactory.setDefaultRequestProperties(headers);
        }
        DefaultExtractorsFactory extractors = new DefaultExtractorsFactory();
        if (mediaSourceState.failed) {
            extractors.setConstantBitrateSeekingEnabled(true);
            extractors.setConstantBitrateSeekingAlwaysEnabled(true);
        }
        mediaSource = new ProgressiveMediaSource.Factory(new DefaultDataSource.Factory(appContext, httpFactory), extractors)
                .createMediaSource(MediaItem.fromUri(Uri.parse(path)));
        player.setMediaSource(mediaSource);
    }

    @Override
    public void prepareAsync() {
        preparing = true;
        buffering = false;
        completed = false;
        player.setPlayWhenReady(false);
        player.prepare();
    }

    @Override
    public void start() {
        player.play();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void reset() {
        player.stop();
        player.clearMediaItems();
        player.setVolume(1f);
        preparing = false;
        buffering = false;
        completed = false;
    }

    @Override
    public void releaseAsync() {
        player.removeListener(this);
        player.release();
        player = null;
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void seekTo(long position) {
        // Like MediaPlayerImpl: a seek to 0 after completion restarts playback.
        if (completed) {
            restartAfterSeek = true;
            completed = false;
        }
        player.seekTo(position);
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        long duration = player.getDuration();
        return duration == C.TIME_UNSET ? 0L : duration;
    }

    @Override
    public int getBufferPercent() {
        return player.getBufferedPercentage();
    }

    @Override
    public void setLooping(boolean loop) {
        player.setRepeatMode(loop ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // ExoPlayer has one volume for both channels.
        player.setVolume((leftVolume + rightVolume) / 2f);
    }

    @Override
    public float getPlaybackSpeed() {
        float speed = player.getPlaybackParameters().speed;
        return speed != 0 ? speed : 1.0f;
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        player.setPlaybackParameters(new PlaybackParameters(speed));
    }

    @Override
    public int getAudioSessionId() {
        return player.getAudioSessionId();
    }

    // Player.Listener

    @Override
    public void onPlaybackStateChanged(int state) {
        if (controller == null) {
            return;
        }
        switch (state) {
            case Player.STATE_READY:
                if (preparing) {
                    preparing = false;
                    onPrepared();
                } else if (restartAfterSeek) {
                    restartAfterSeek = false;
                    if (player.getCurrentPosition() == 0 && !player.isPlaying()) {
                        // Reported once playback has really started (onIsPlayingChanged).
                        awaitPlaying = true;
                        start();
                    } else {
                        controller.onPlayerInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END);
                    }
                } else if (buffering) {
                    buffering = false;
                    controller.onPlayerInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END);
                }
                break;
            case Player.STATE_BUFFERING:
                if (!preparing && !restartAfterSeek && player.getPlayWhenReady()) {
                    buffering = true;
                    controller.onPlayerInfo(MediaPlayer.MEDIA_INFO_BUFFERING_START);
                }
                break;
            case Player.STATE_ENDED:
                completed = true;
                controller.onCompletion();
                break;
            default:
                break;
        }
    }

    /** Prepared: state 2, restore the saved position, start, and report playback start. */
    private void onPrepared() {
        controller.setPlayerState(2);
        if (controller instanceof com.sylaren.soundrecord.player.MediaPlayerController) {
            long lastPosition = ((com.sylaren.soundrecord.player.MediaPlayerController) controller).lastPosition;
            if (lastPosition > 0) {
                player.seekTo(lastPosition);
            }
        }
        start();
        controller.onPlayerInfo(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // The controller picks play/pause for the notification from isPlaying() at 702, so a
        // restart is reported only once playback has really started.
        if (isPlaying && awaitPlaying && controller != null) {
            awaitPlaying = false;
            controller.onPlayerInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END);
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        if (controller != null) {
            controller.onPlayerError(new PlayerException(error.getMessage(), error));
        }
    }
}
