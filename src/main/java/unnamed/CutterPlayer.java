package unnamed;

import android.media.MediaPlayer;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.LoudnessEnhancer;

import java.util.ArrayList;

/**
 * Preview player of the cutter screens (CutterActivity, SetVolumeCutterActivity): plays the
 * loaded SoundFile's file, seeks in ms, and previews a volume factor, above 1 through a
 * LoudnessEnhancer (audioEffect). playing mirrors whether the preview runs.
 */
public final class CutterPlayer {

    /**
     * The file's player. It reports its state to the listeners with the MediaPlayerController codes
     * (3 playing, 4 paused, 5 completed, -1 error).
     */
    public static final class AudioPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
        public final MediaPlayer mediaPlayer = new MediaPlayer();
        public ArrayList<PlaybackCallback> listeners = new ArrayList<>();
        public boolean prepared;

        public AudioPlayer(String path) {
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();
                prepared = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void addStateListener(PlaybackCallback listener) {
            if (listeners != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        void notifyState(int state) {
            if (listeners == null) {
                return;
            }
            for (PlaybackCallback listener : new ArrayList<>(listeners)) {
                listener.onStateChanged(state);
            }
        }

        public void start() {
            if (prepared) {
                mediaPlayer.start();
                notifyState(3);
            }
        }

        public void pause() {
            if (prepared && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                notifyState(4);
            }
        }

        public boolean isPlaying() {
            return prepared && mediaPlayer.isPlaying();
        }

        public void release() {
            prepared = false;
            mediaPlayer.release();
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            notifyState(5);
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            prepared = false;
            notifyState(-1);
            return true;
        }
    }

    public final AudioPlayer player;
    public final PlaybackCallback playerListener;
    public AudioEffect audioEffect;
    public boolean playing;

    public CutterPlayer(SoundFile soundFile) {
        player = new AudioPlayer(soundFile.path);
        playerListener = new PlaybackCallback() {
            @Override
            public void onStateChanged(int state) {
                playing = state == 3;
            }

            @Override
            public void onPlaybackCleared() {
                playing = false;
            }
        };
        player.addStateListener(playerListener);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /** Position in ms; 0 when the file could not be prepared. */
    public int currentPosition() {
        return player.prepared ? player.mediaPlayer.getCurrentPosition() : 0;
    }

    public void seekTo(int ms) {
        if (player.prepared) {
            player.mediaPlayer.seekTo(Math.max(0, ms));
        }
    }

    /** factor 1.0 plays the file as it is, 0.5 at half level, 2.5 boosted by 20·log10(2.5) dB. */
    public void setVolume(float factor) {
        if (!player.prepared) {
            return;
        }
        float level = Math.max(0f, Math.min(1f, factor));
        player.mediaPlayer.setVolume(level, level);
        try {
            if (factor > 1f) {
                if (audioEffect == null) {
                    audioEffect = new LoudnessEnhancer(player.mediaPlayer.getAudioSessionId());
                }
                ((LoudnessEnhancer) audioEffect).setTargetGain((int) Math.round(2000.0 * Math.log10(factor)));
                audioEffect.setEnabled(true);
            } else if (audioEffect != null) {
                audioEffect.setEnabled(false);
            }
        } catch (Exception e) {
            // a device without the effect previews at most the file's own level
            e.printStackTrace();
        }
    }
}
