/*
 * Drives one audio playback engine through a numeric state machine. On play it creates the engine
 * from a factory and prepares it asynchronously from a stored URL. Each state change is broadcast
 * to registered callbacks and to a playback service. The engine reports back through the
 * PlayerListener methods, which feed setPlayerState; that method in turn starts or stops a
 * Handler-driven progress loop and sends resume, pause or stop requests to PlaybackService.
 * setSource must be called before play, since an empty URL leaves a new engine created but
 * unprepared in state 0. Errors get two recovery attempts: a re-prepare on the same engine, then
 * one swap to a different engine factory.
 */
package com.sylaren.soundrecord.player;

import android.os.Handler;
import android.text.TextUtils;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.recorder.RecordSettings;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Map;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import unnamed.ExoPlaybackEngine;
import unnamed.PlaybackCallback;
import unnamed.PlaybackEngine;
import unnamed.PlayerException;
import unnamed.PlayerFactory;
import unnamed.PlayerFactoryConfig;
import unnamed.PlayerFactoryHolder;
import unnamed.TimeFormat;
import unnamed.ViewModelFactoryProvider;

/**
 * Generic over the engine type so each created engine can be cast to P; each engine gets this
 * controller assigned as its controller, so engine callbacks land here.
 */
public class MediaPlayerController<P extends PlaybackEngine>
        implements PlaybackEngine.PlayerListener {

    /**
     * Used for every engine creation; the fallback path in onPlayerError replaces it with a
     * ViewModelFactoryProvider, and nothing sets it back, so later play calls keep using the
     * fallback factory.
     */
    public PlayerFactory factory;
    /**
     * Null until the first play from state 0 or 8, and null again after release; most accessors
     * reach it only after isPreparedActive has checked it.
     */
    public P player;

    /**
     * An empty string means no source, and prepareAndPlay then skips preparation entirely.
     */
    public String sourceUrl = "";
    public Map<String, String> sourceHeaders;

    // -1 error, 0 idle, 1 preparing, 3 playing, 4 paused, 5 completed, 6/7 buffering start/end
    public int playerState = 0;
    /**
     * Cached engine position, returned by getPosition when the engine can't be queried; set back
     * to 0 by release and by onCompletion.
     */
    public long lastPosition;
    public boolean looping;
    /**
     * Keeps startProgressUpdates from posting progressUpdater a second time, which would run two
     * polling chains at once.
     */
    public boolean progressLoopRunning;

    public final Handler handler = new Handler();
    public ArrayList<PlaybackCallback> stateListeners;
    public ArrayList<ProgressListener> progressListeners;

    /**
     * Set once the first error of a run has been handled; cleared when the state becomes 0 or 5.
     */
    public boolean hasError = false;
    /**
     * Set when the engine swap has been done; cleared when the state becomes 3, so a successful
     * start re-arms the swap for a later failure.
     */
    public boolean fallbackTried = false;

    /**
     * Initializes the shared holder with null and takes the factory from its config; that factory
     * builds every engine until a fallback replaces it.
     */
    public MediaPlayerController() {
        PlayerFactoryHolder.init(null);
        PlayerFactoryConfig config = PlayerFactoryHolder.config;
        boolean enabled = config.enabled;
        factory = config.factory;
    }

    /**
     * Moves to state -1 first, so callbacks hear of the error before any retry. The first error of
     * a run re-prepares the same engine only for a PlayerException whose message contains Source
     * error, after flagging the media source as failed on an ExoPlaybackEngine. A later error,
     * before any swap, replaces an ExoPlaybackEngine with one from a ViewModelFactoryProvider and
     * prepares again. Any other combination just leaves state -1.
     */
    public final void onPlayerError(Exception e) {
        setPlayerState(-1);

        if (!hasError) {
            hasError = true;
            if (e instanceof PlayerException) {
                String message = e.getMessage();
                // An empty message still marks the first error as handled, so no retry happens
                // here and the next error goes straight to the swap branch.
                if (TextUtils.isEmpty(message)) return;

                if (message.contains("Source error")) {
                    if (player instanceof ExoPlaybackEngine) {
                        ((ExoPlaybackEngine) player).mediaSourceState.failed = true;
                    }
                    prepareAndPlay(true);
                }
            }
        } else {
            if (!fallbackTried) {
                if (e instanceof PlayerException || e instanceof FileNotFoundException) {
                    Throwable cause = e.getCause();
                    if (player instanceof ExoPlaybackEngine) {
                        fallbackTried = true;

                        // The failed engine is released before the new one is wired to this
                        // controller and given the same looping flag and full volume.
                        player.releaseAsync();
                        factory = new ViewModelFactoryProvider();
                        player = (P) factory.createViewModel(App.application);
                        player.controller = this;
                        player.init();
                        player.setLooping(looping);
                        player.setVolume(1f, 1f);

                        prepareAndPlay(true);
                    }
                }
            }
        }
    }

    /**
     * Returns at once in state 0, so a second call changes nothing. Otherwise it drops the engine
     * and zeroes the cached position; entering state 0 then clears hasError and stops the playback
     * service.
     */
    public final void release() {
        if (playerState != 0) {
            if (player != null) {
                player.releaseAsync();
                player = null;
            }

            lastPosition = 0L;
            setPlayerState(0);
        }
    }

    /**
     * Stores the state, notifies every callback and mirrors the value into
     * RecordSettings.modeIndex, then acts on it. States -1, 0, 5 and 8 stop PlaybackService. State
     * 3 starts progress updates and requests resume, and 4 requests pause. State 6 stops progress
     * updates, and 7 picks resume or pause from the engine's live playing flag and restarts
     * updates. Any other value, such as 1, only notifies.
     */
    public final void setPlayerState(int state) {
        playerState = state;

        if (stateListeners != null) {
            // Iterates over a copy, so a callback that adds a listener during notification doesn't
            // break the loop.
            ArrayList<PlaybackCallback> listeners = new ArrayList<PlaybackCallback>(stateListeners);
            for (PlaybackCallback listener : listeners) {
                if (listener != null) {
                    listener.onStateChanged(state);
                }
            }
        }

        RecordSettings.getInstance().modeIndex = state;

        switch (state) {
            case -1:
                break;

            case 0:
                hasError = false;
                break;

            case 3:
                fallbackTried = false;
                startProgressUpdates();
                PlaybackService.startPlaybackService(App.instance, "com.sylaren.soundrecord.RecordService.ACTION_RESUME_PLAYBACK");
                return;

            case 4:
                PlaybackService.startPlaybackService(App.instance, "com.sylaren.soundrecord.RecordService.ACTION_PAUSE_PLAYBACK");
                return;

            case 5:
                hasError = false;
                break;

            case 6:
                stopProgressUpdates();
                return;

            case 7:
                if (isPlaying()) {
                    PlaybackService.startPlaybackService(App.instance, "com.sylaren.soundrecord.RecordService.ACTION_RESUME_PLAYBACK");
                } else {
                    PlaybackService.startPlaybackService(App.instance, "com.sylaren.soundrecord.RecordService.ACTION_PAUSE_PLAYBACK");
                }
                startProgressUpdates();
                return;

            case 8:
                break;

            default:
                return;
        }
        PlaybackService.stopPlaybackService(App.instance);
    }

    /**
     * In state 0 or 8 it builds a fresh engine and prepares it. Any state that isPreparedActive
     * accepts calls start and moves to 3. In state 5 it only seeks to 0 without calling start. A
     * failure is printed and reported to Crashlytics rather than thrown to the caller.
     */
    public void play() {
        try {
            if (playerState == 0 || playerState == 8) {

                player = (P) factory.createViewModel(App.application);
                player.controller = this;
                player.init();
                player.setLooping(looping);
                player.setVolume(1f, 1f);

                prepareAndPlay(false);
            } else if (isPreparedActive()) {
                player.start();
                setPlayerState(3);
            } else if (isPausedState()) {
                seekTo(0L);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                // Looks up Crashlytics from the default FirebaseApp; a missing component becomes a
                // NullPointerException, which the inner catch prints.
                FirebaseCrashlytics crashReporter = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
                if (crashReporter == null) {
                    throw new NullPointerException("FirebaseCrashlytics component is not present.");
                }
                crashReporter.recordException(t);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requires a non-null player. With releaseExisting the engine is reset, and its looping and
     * volume are applied again. Preparation starts only when sourceUrl is non-empty; it moves to
     * state 1 and then calls onPlaybackCleared on each callback. Starting playback is left to
     * later state handling.
     */
    public final void prepareAndPlay(boolean releaseExisting) {
        if (releaseExisting) {
            player.reset();
            player.setLooping(looping);
            player.setVolume(1f, 1f);
        }

        boolean hasSource = false;
        if (!TextUtils.isEmpty(sourceUrl)) {
            player.setDataSource(sourceUrl, sourceHeaders);
            hasSource = true;
        }

        if (hasSource) {
            player.prepareAsync();
            setPlayerState(1);

            if (stateListeners != null) {
                ArrayList<PlaybackCallback> listeners = new ArrayList<PlaybackCallback>(stateListeners);
                for (PlaybackCallback listener : listeners) {
                    if (listener != null) {
                        listener.onPlaybackCleared();
                    }
                }
            }
        }
    }

    /**
     * Zeroes the cached position, then enters state 5, which clears hasError and stops the
     * playback service.
     */
    @Override
    public void onCompletion() {
        lastPosition = 0;
        setPlayerState(5);
    }

    /**
     * Creates the list on first use and ignores a callback already present; a null callback is
     * accepted here and skipped during notification.
     */
    public final void addStateListener(PlaybackCallback listener) {
        if (stateListeners == null) {
            stateListeners = new ArrayList<>();
        }
        if (stateListeners.contains(listener)) return;
        stateListeners.add(listener);
    }

    /**
     * Nulls are rejected here because progressUpdater calls every entry without a null check.
     */
    public final void addProgressListener(ProgressListener listener) {
        if (listener == null) return;
        if (progressListeners == null) progressListeners = new ArrayList<>();
        if (progressListeners.contains(listener)) return;

        try {
            progressListeners.add(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads and caches the engine position while it is active or in state 5; otherwise it returns
     * the cached value, which is 0 after release or completion.
     */
    public final long getPosition() {
        if (isPreparedActive() || isPausedState()) {
            lastPosition = player.getCurrentPosition();
            return lastPosition;
        }
        return lastPosition;
    }

    /**
     * Outside the active and state 5 cases, it still asks the engine whenever one exists, and
     * returns 0 only when player is null.
     */
    public final long getDuration() {
        if (isPreparedActive() || isPausedState()) {
            return player.getDuration();
        }
        return (player != null) ? player.getDuration() : 0L;
    }

    /**
     * Reports 1.0 when the engine can't be queried.
     */
    public final float getSpeed() {
        if (isPreparedActive() || isPausedState()) {
            return player.getPlaybackSpeed();
        }
        return 1.0f;
    }

    public final boolean isPausedState() {
        return playerState == 5;
    }

    /**
     * With an engine present, it is true for every state except -1, 0, 1, 5 and 8: that is 3, 4, 6
     * and 7, plus any other value.
     */
    public final boolean isPreparedActive() {
        return player != null
                && playerState != -1
                && playerState != 0
                && playerState != 1
                && playerState != 8
                && playerState != 5;
    }

    public final boolean isPlaying() {
        return isPreparedActive() && player.isPlaying();
    }

    /**
     * Maps MediaPlayer info codes to states: rendering start to 3, buffering start to 6 and
     * buffering end to 7; other codes are ignored.
     */
    public final void onPlayerInfo(int what) {
        switch (what) {
            case android.media.MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                setPlayerState(3);
                break;

            case android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START:
                setPlayerState(6);
                break;

            case android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END:
                setPlayerState(7);
                break;

            default:
                break;
        }
    }

    /**
     * Does nothing unless the engine is active and reports that it is playing.
     */
    public final void pause() {
        if (!isPreparedActive() || !player.isPlaying()) return;
        player.pause();
        setPlayerState(4);
    }

    /**
     * Allowed while active or in state 5; it is ignored when idle, preparing or failed.
     */
    public final void seekTo(long position) {
        if (!isPreparedActive() && !isPausedState()) return;
        player.seekTo(position);
    }

    public final void setSpeed(float speed) {
        if (isPreparedActive() || isPausedState()) {
            player.setPlaybackSpeed(speed);
        }
    }

    /**
     * Clears any earlier header map so it doesn't carry over. The new URL takes effect on the next
     * prepare, not on the engine already playing.
     */
    public final void setSource(String url) {
        sourceUrl = url;
        sourceHeaders = null;
    }

    /**
     * Posts the first tick immediately; progressUpdater schedules every later tick itself.
     */
    public final void startProgressUpdates() {
        if (progressLoopRunning) return;
        handler.post(progressUpdater);
        progressLoopRunning = true;
    }

    public final void stopProgressUpdates() {
        // Removes every pending callback and message on this handler, not only progressUpdater.
        handler.removeCallbacksAndMessages(null);
        if (!progressLoopRunning) return;
        progressLoopRunning = false;
    }

    /**
     * Each tick casts position and duration to int and passes them to every progress listener,
     * duration first. It reschedules itself 16 ms later while isPlaying holds. Otherwise it clears
     * progressLoopRunning, so startProgressUpdates can post it again.
     */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            int position = (int) getPosition();
            int duration = (int) getDuration();

            if (progressListeners != null) {
                for (int i = 0; i < progressListeners.size(); i++) {
                    progressListeners.get(i).onProgress(duration, position);
                }
            }

            // keep polling roughly once per frame while playing
            if (isPlaying()) {
                handler.postDelayed(this, 16L);
            } else {
                progressLoopRunning = false;
            }
        }
    };

    /**
     * Receives the duration first and the current position second, both as int casts of the
     * controller's long values.
     */
    public interface ProgressListener {
        void onProgress(int totalDuration, int currentPosition);
    }

    /**
     * Anything not playing, including paused, completed or idle, goes through play.
     */
    public final void togglePlayPause() {
        if (isPlaying()) pause();
        else play();
    }
}
