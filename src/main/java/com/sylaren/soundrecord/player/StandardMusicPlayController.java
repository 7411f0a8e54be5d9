/*
 * Drives a draggable mini-player panel that shows one ListItem recording and controls a
 * MediaPlayerController shared through PlayerManager. The constructor inflates the layout, picks
 * the player registered under a tag chosen by a styled attribute, binds RecordSettings.currentItem
 * and wires the click, seek-bar and waveform listeners. The player reports back through
 * onStateChanged and onProgress, which redraw the icons, bars, time texts and waveform; user drags
 * go the other way through onProgressChanged. RecordSettings.loopCount chooses the expanded (1) or
 * collapsed (2) panel, and updatePanelState applies it to scale, alpha and translation, together
 * with the inherited settleState, dragOffset and maxOffset.
 */
package com.sylaren.soundrecord.player;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.voiceedit.R;
import com.sylaren.soundrecord.widget.WaveformViewNew;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import unnamed.AppFileCache;
import unnamed.DragSliderView;
import unnamed.AudioFile;
import unnamed.PlaybackCallback;
import unnamed.PlaybackEngine;
import unnamed.PlaybackHelper;
import unnamed.PlaybackTracker;
import unnamed.Analytics;
import unnamed.ThumbnailManager;
import unnamed.DurationFormatter;
import unnamed.FileUtils;
import unnamed.PlayerManager;
import unnamed.TextSizePopup;
import unnamed.PlayerDragListener;
import unnamed.WaveformSeekListener;
import kotlin.jvm.internal.Intrinsics;

public class StandardMusicPlayController extends DragSliderView
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, PlaybackCallback,
        MediaPlayerController.ProgressListener {

    /**
     * Kept in PlayerManager under the style's tag, so a later controller with the same tag reuses
     * this player, including its looping flag, speed and position.
     */
    public MediaPlayerController audioPlayer;
    public View rootView;
    /**
     * Same view as rootView; updatePanelState fades and scales it against collapsedView.
     */
    public View expandedView;
    public View collapsedView;
    public TextView positionText;
    public ImageView expandButton;
    public ImageView bookmarkButton;

    public TextView nameText;
    public WaveformViewNew waveformView;
    public ProgressBar loadingBar;
    public TextView titleText;
    public SeekBar seekBar;
    public ImageView loopButton;
    public ImageView seekBackwardButton;
    public ImageView playPauseButton;
    public ImageView seekForwardButton;
    public TextView speedText;
    public ProgressBar progressBar;
    public ImageView closeButton;
    public ImageView skipNextButton;
    public ImageView playButton;
    public TextView nameTextAlt;
    public ImageView thumbnailView;
    public View thumbnailContainer;

    /**
     * True from onStartTrackingTouch until onStopTrackingTouch; while set, onProgress drops player
     * updates so they do not overwrite the user's drag.
     */
    public boolean seeking;
    /**
     * Mirrors listItem.waveformProcessed; bindListItem copies it in and showWaveform sets both to
     * true at most once per item.
     */
    public boolean waveformShown;
    public ListItem listItem;
    /**
     * Last speed given to setSpeedValueText; onStateChanged pushes it back to the player whenever
     * state 3 arrives.
     */
    public float playbackSpeed = 1f;

    /**
     * Notified from onClick: onClose after the current item is cleared, onBookmarkSelected with
     * the id of the item to bookmark.
     */
    public interface TopOptionListener {

        void onClose();

        void onBookmarkSelected(long itemId);
    }

    public interface OnUpdateThumbnailListener {

        void updateThumbnail(ImageView thumbnail, String path);
    }

    public TopOptionListener topOptionListener;
    public OnUpdateThumbnailListener thumbnailListener;

    public StandardMusicPlayController(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, PlaybackHelper.STYLEABLE);
        // Attribute index 0 with default 0; 0 selects the "BgPlayerInRecordList" player, any other
        // value such as 1 selects "BgPlayerInBookmarkList".
        int playerStyle = typedArray.getInt(0, 0);
        typedArray.recycle();
        // A subclass whose getLayoutId returns 0 skips inflation here, but the findViewById calls
        // below still run against this view.
        if (getLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        }

        expandedView = rootView = findViewById(R.id.d6);
        collapsedView = findViewById(R.id.ea);
        positionText = findViewById(R.id.nm);
        expandButton = findViewById(R.id.f0);
        bookmarkButton = findViewById(R.id.dp);
        nameText = findViewById(R.id.li);
        waveformView = findViewById(R.id.o3);
        loadingBar = findViewById(R.id.v2);
        titleText = findViewById(R.id.fr);
        seekBar = findViewById(R.id.n6);
        loopButton = findViewById(R.id.jm);
        seekBackwardButton = findViewById(R.id.gq);
        playPauseButton = findViewById(R.id.n5);
        closeButton = findViewById(R.id.e4);
        seekForwardButton = findViewById(R.id.gp);
        speedText = findViewById(R.id.r_);
        progressBar = findViewById(R.id.e_);
        skipNextButton = findViewById(R.id.e8);
        playButton = findViewById(R.id.e9);
        nameTextAlt = findViewById(R.id.h5);
        thumbnailView = findViewById(R.id.t8);
        thumbnailContainer = findViewById(R.id.lh);
        unlockedView = findViewById(R.id.player_unlocked);
        lockedView = findViewById(R.id.player_locked);

        String playerTag = playerStyle == 0 ?
                "BgPlayerInRecordList" : "BgPlayerInBookmarkList";
        PlayerManager manager = PlayerManager.getInstance();
        // Reuse the player already registered under the tag; only when none exists is a new one
        // created and registered.
        audioPlayer = manager.players.get(playerTag);
        if (audioPlayer == null) {
            audioPlayer = new MediaPlayerController<>();
            LinkedHashMap<String, MediaPlayerController> players = PlayerManager.getInstance().players;
            // Release any player still registered under this tag before replacing it
            MediaPlayerController previous = players.get(playerTag);
            if (previous != null) {
                previous.release();
                players.remove(playerTag);
            }
            players.put(playerTag, audioPlayer);
        }

        RecordSettings settings = RecordSettings.getInstance();
        // With playing false this binds only because no item is bound yet; a null currentItem
        // leaves listItem null, which keeps the waveform and state callbacks idle.
        bindListItem(settings.currentItem, false);

        expandButton.setOnClickListener(this);
        bookmarkButton.setOnClickListener(this);
        loopButton.setOnClickListener(this);
        seekBackwardButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        seekForwardButton.setOnClickListener(this);
        speedText.setOnClickListener(this);
        playButton.setOnClickListener(this);
        skipNextButton.setOnClickListener(this);
        // Clicks on the panel itself reach onClick too; an id matching none of its branches does
        // nothing.
        setOnClickListener(this);

        seekBar.setOnSeekBarChangeListener(this);
        waveformView.setOnSeekListener(new WaveformSeekListener(this));
        dragListener = new PlayerDragListener(this);

        if (Build.VERSION.SDK_INT <= 22) {
            seekBar.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // The playhead starts hidden at offset 0 before any waveform data is drawn.
        waveformView.playheadVisible = false;
        waveformView.playheadOffset = 0.0F;
        waveformView.invalidate();

        // Draws the bound item's waveform only when its amplitudes exist, starting at the player's
        // current position so a running playback is not drawn from 0.
        if (audioPlayer != null && listItem != null && listItem.amplitudes != null) {
            setWaveform(
                    listItem.amplitudes,
                    listItem.timeMarks,
                    listItem.duration,
                    audioPlayer.getPosition()
            );
            showWaveform();
        }

        // Brings the bar, time text and both play icons in line with a player that may already be
        // running from an earlier controller on the same tag; values are truncated to int.
        if (audioPlayer != null) {
            long duration = audioPlayer.getDuration();
            int position = (int) audioPlayer.getPosition();
            updateProgress((int) duration, position);
            positionText.setText(DurationFormatter.format(position));
            int playIcon = audioPlayer.isPlaying() ? R.drawable.g4 : R.drawable.g7;
            playPauseButton.setImageResource(playIcon);
            playButton.setImageResource(playIcon);
        }
    }

    /**
     * Sets the speed, then labels speedText with the speed the player reports back rather than the
     * requested one; setSpeedValueText also stores that value in playbackSpeed.
     */
    public static void applySpeed(StandardMusicPlayController controller, float speed) {
        controller.audioPlayer.setSpeed(speed);
        controller.setSpeedValueText(controller.audioPlayer.getSpeed());
    }

    /**
     * Marking the item processed lets a later bindListItem of the same item show the waveform at
     * once instead of the loading bar.
     */
    public final void showWaveform() {
        loadingBar.setVisibility(GONE);
        waveformView.setVisibility(VISIBLE);
        if (listItem != null && !waveformShown) {
            waveformShown = true;
            listItem.waveformProcessed = true;
        }
    }

    @Override
    public final void onClick(View view) {
        // Dispatches on the clicked view's id; each branch first logs a "ClickPlayerView"
        // Analytics event.
        int id = view.getId();
        if (id == R.id.n5 || id == R.id.e9) {
            // The label is picked before togglePlayPause, so it names the action being taken.
            String action = audioPlayer.isPlaying() ? "PausePlay" : "ResumePlay";
            Analytics.logEvent("ClickPlayerView", action);
            audioPlayer.togglePlayPause();
        } else if (id == R.id.e4 || id == R.id.e8) {
            Analytics.logEvent("ClickPlayerView", "Close");
            // Clearing currentItem and setting loopCount back to 1 means the next bind starts from
            // the expanded panel; the listener runs before every player is stopped.
            RecordSettings.getInstance().currentItem = null;
            RecordSettings.getInstance().loopCount = 1;
            if (topOptionListener != null) {
                topOptionListener.onClose();
            }
            PlayerManager.getInstance().stopAll(true);
        } else if (id == R.id.dp) {
            if (listItem == null) {
                return;
            }
            String action = listItem.bookmarked ? "UnBookmark" : "Bookmark";
            Analytics.logEvent("ClickPlayerView", action);
            // The icon flips right away from the negated flag, but listItem.bookmarked itself is
            // not changed here; the listener gets only an id.
            boolean bookmarked = !listItem.bookmarked;
            bookmarkButton.setImageResource(
                    bookmarked ? R.drawable.ez : R.drawable.ey
            );
            long itemId = listItem.itemId;
            // For items not created by self, when the tracker's cached track has the same path as
            // its targetPath, the cached track's id is reported instead of the item's.
            if (!listItem.createdBySelf) {
                PlaybackTracker.InstanceProvider companion = PlaybackTracker.INSTANCE_HOLDER;
                AudioFile captured = companion.getInstance().cachedTrack;
                if (captured != null && captured.path.equals(companion.getInstance().targetPath)) {
                    itemId = captured.id;
                }
            }
            if (topOptionListener != null) {
                topOptionListener.onBookmarkSelected(itemId);
            }
        } else if (id == R.id.gq) {
            Analytics.logEvent("ClickPlayerView", "SeekBackward");
            long position = audioPlayer.getPosition();
            // Steps back 5000 clamped at 0: position 12000 goes to 7000, 3200 goes to 0, and at 0
            // nothing is sent.
            if (position > 0) {
                long target = Math.max(0, position - 5000);
                audioPlayer.seekTo((int) target);
            }
        } else if (id == R.id.gp) {
            Analytics.logEvent("ClickPlayerView", "SeekForward");
            long position = audioPlayer.getPosition();
            long duration = audioPlayer.getDuration();
            // Steps forward 5000 clamped at the duration: with duration 60000, 58000 goes to
            // 60000; at or past the end nothing is sent.
            if (position < duration) {
                long target = Math.min(duration, position + 5000);
                audioPlayer.seekTo((int) target);
            }
        } else if (id == R.id.jm) {
            Analytics.logEvent("ClickPlayerView", "LoopPlay");
            MediaPlayerController player = audioPlayer;
            // Toggles looping on the controller, passes it to the engine when one exists, and
            // shows it as alpha 1 for on and 0.3 for off, the same rule bindListItem and
            // updateWaveform use.
            boolean looping = player.looping ^= true;
            PlaybackEngine engine = player.player;
            if (engine != null) {
                engine.setLooping(looping);
            }
            loopButton.setAlpha(audioPlayer.looping ? 1f : 0.3f);
        } else if (id == R.id.r_) {
            Analytics.logEvent("ClickPlayerView", "PlaySpeed");
            TextSizePopup popup = new TextSizePopup(getContext());
            // The chosen speed comes back through applySpeed; the popup is given the clicked view
            // and the current speed.
            popup.listener = speed -> applySpeed(this, speed);
            popup.updateSizeLabels(view, audioPlayer.getSpeed());
        }
    }

    public void setTopOptionListener(TopOptionListener listener) {
        topOptionListener = listener;
    }

    public void setUrl(String url) {
        if (audioPlayer != null) {
            audioPlayer.setSource(url);
        }
    }

    /**
     * Null amplitudes leave whatever waveform is already drawn.
     */
    public final void setWaveform(int[] amplitudes, long[] timeMarks, long duration, long playPosition) {
        if (amplitudes == null) {
            return;
        }
        waveformView.setWaveformData(amplitudes, timeMarks, duration, playPosition);
    }

    @Override
    public final void onStateChanged(int state) {
        if (listItem == null) {
            return;
        }
        RecordSettings.getInstance().modeIndex = state;
        switch (state) {
            case -1:
            case 1:
            case 2:
            case 4:
            case 8:
                playPauseButton.setImageResource(R.drawable.g7);
                playButton.setImageResource(R.drawable.g7);
                break;
            case 0:
            case 5:
                int max = seekBar.getMax();
                seekBar.setProgress(max);
                seekBar.setSecondaryProgress(max);
                progressBar.setProgress(max);
                progressBar.setSecondaryProgress(max);
                playPauseButton.setImageResource(R.drawable.g7);
                playButton.setImageResource(R.drawable.g7);
                titleText.setText(listItem.durationText);
                break;
            case 3:
                // Reapplies the speed last chosen in the popup each time the player enters state
                // 3.
                audioPlayer.setSpeed(playbackSpeed);
                playPauseButton.setImageResource(R.drawable.g4);
                playButton.setImageResource(R.drawable.g4);
                break;
            case 6:
            case 7:
                playPauseButton.setImageResource(
                        audioPlayer.isPlaying() ? R.drawable.g4 : R.drawable.g7
                );
                playButton.setImageResource(
                        audioPlayer.isPlaying() ? R.drawable.g4 : R.drawable.g7
                );
                break;
            default:
                break;
        }
    }

    @Override
    public final void onPlaybackCleared() {
    }

    @Override
    public final void onProgress(int duration, int position) {
        if (seeking) {
            return;
        }
        updateProgress(duration, position);
        if (titleText != null) {
            titleText.setText(DurationFormatter.format(duration));
        }
        if (positionText != null) {
            positionText.setText(DurationFormatter.format(position));
        }
        waveformView.setPlayback(position);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        long duration = audioPlayer.getDuration();
        // Scales progress to a position in long arithmetic: with max 1000, duration 120000 and
        // progress 250 this gives 30000.
        long newPosition = (duration * progress) / this.seekBar.getMax();
        int seekPosition = (int) newPosition;
        audioPlayer.seekTo(seekPosition);
        if (positionText != null) {
            positionText.setText(DurationFormatter.format(seekPosition));
        }
        // The waveform follows the new position at once, since onProgress is held off while
        // seeking is set.
        waveformView.updateSeekPosition(newPosition);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Progress updates stop for the whole drag and restart on release.
        seeking = true;
        audioPlayer.stopProgressUpdates();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        seeking = false;
        audioPlayer.startProgressUpdates();
    }

    /**
     * The seek bar is enabled and both bars moved only when duration is positive; the buffer
     * shading is set even when duration is 0.
     */
    public final void updateProgress(int duration, int position) {
        if (seekBar == null) {
            return;
        }
        if (duration > 0) {
            seekBar.setEnabled(true);
            // Position over duration times max: position 30000, duration 120000 and max 1000 give
            // 250.
            int progress = (int) ((position * 1.0 / duration) * seekBar.getMax());
            seekBar.setProgress(progress);
            progressBar.setProgress(progress);
        }
        PlaybackEngine engine = audioPlayer.player;
        // Buffer percent times 10, with 95 or more filling to max: 40 gives 400, 96 gives max; no
        // engine counts as 0.
        int buffered = engine != null ?
                engine.getBufferPercent() : 0;
        if (buffered >= 95) {
            buffered = seekBar.getMax();
        } else {
            buffered *= 10;
        }
        seekBar.setSecondaryProgress(buffered);
        progressBar.setSecondaryProgress(buffered);
    }

    /**
     * Rebinds the views only when no item is bound, the path differs, or playing is true;
     * otherwise it just takes the new item object and reapplies the panel state. When an item is
     * already bound, item.path must be non-null.
     */
    public final void bindListItem(ListItem item, boolean playing) {
        if (item == null) {
            return;
        }
        if (listItem == null || !item.path.equals(listItem.path) || playing) {
            listItem = item;
            waveformShown = item.waveformProcessed;
            nameText.setText(item.getDisplayName());
            nameTextAlt.setText(item.getDisplayName());
            titleText.setText(item.durationText);
            // Loop alpha and speed label come from the shared player and playbackSpeed, not from
            // the item.
            loopButton.setAlpha(audioPlayer.looping ? 1f : 0.3f);
            setSpeedValueText(playbackSpeed);

            if (item.waveformProcessed) {
                showWaveform();
            } else {
                loadingBar.setVisibility(VISIBLE);
                waveformView.setVisibility(GONE);
            }

            setThumbnail(item);

            boolean isBookmarked;

            // For items not created by self, the bookmark button shows only if the file is known;
            // otherwise it is hidden and the method returns early, still binding the item and the
            // panel state.
            if (!item.createdBySelf) {
                // The item counts as present when its path, or the recorder's target path
                // while this item is being recorded, is among the known files
                boolean isExistFile = false;
                String path = item.path;
                AppFileCache registry = AppFileCache.getInstance();
                if (!TextUtils.isEmpty(path)) {
                    // The normalized path is compared with registry.paths entries exactly as
                    // stored; an empty path skips both checks and so hides the bookmark button.
                    String key = FileUtils.normalizePath(path);
                    ArrayList<String> knownPaths = registry.paths;
                    for (String knownPath : knownPaths) {
                        if (key.equals(knownPath)) {
                            isExistFile = true;
                            break;
                        }
                    }

                    if (!isExistFile) {
                        PlaybackTracker tracker = PlaybackTracker.INSTANCE_HOLDER.getInstance();
                        // areEqual compares null-safely, so a null recorderPath matches only a
                        // null current item path.
                        boolean isRecorder = RecordSettings.getInstance().currentItem != null
                                && Intrinsics.areEqual(tracker.recorderPath,
                                      RecordSettings.getInstance().currentItem.path);
                        if (isRecorder) {
                            String targetKey = FileUtils.normalizePath(
                                    PlaybackTracker.INSTANCE_HOLDER.getInstance().targetPath);
                            for (String knownPath : knownPaths) {
                                if (targetKey.equals(knownPath)) {
                                    isExistFile = true;
                                    break;
                                }
                            }
                        }
                    }
                }

                if (!isExistFile) {
                    bookmarkButton.setVisibility(GONE);
                    this.listItem = item;
                    updatePanelState();
                    return;
                }
            }

            // An item with a positive trashTime never shows the bookmark button; otherwise its
            // icon follows item.bookmarked.
            if (item.trashTime <= 0) {
                bookmarkButton.setVisibility(VISIBLE);
                isBookmarked = item.bookmarked;
                bookmarkButton.setImageResource(
                        isBookmarked ? R.drawable.ez : R.drawable.ey
                );
            } else {
                bookmarkButton.setVisibility(GONE);
            }
        }
        this.listItem = item;
        updatePanelState();
    }

    /**
     * loopCount 1 shows the expanded panel and 2 the collapsed one; for any other value both views
     * keep scaleX 1, the play and skip buttons show, alpha is untouched and no translation is
     * applied.
     */
    public final void updatePanelState() {
        // 1 shows the expanded panel, 2 the collapsed one
        int loopCount = RecordSettings.getInstance().loopCount;
        if (loopCount == 1) {
            collapsedView.setScaleX(0);
            playButton.setVisibility(GONE);
            skipNextButton.setVisibility(GONE);
            // The close button handles clicks only while expanded; in every other state its
            // listener is removed.
            closeButton.setOnClickListener(this);
            if (collapsedView.getAlpha() != 0) {
                collapsedView.setAlpha(0f);
            }
            if (expandedView.getAlpha() != 1f) {
                expandedView.setAlpha(1f);
            }
        } else {
            collapsedView.setScaleX(1);
            playButton.setVisibility(VISIBLE);
            skipNextButton.setVisibility(VISIBLE);
            closeButton.setOnClickListener(null);
        }
        if (loopCount == 2) {
            expandedView.setScaleX(0);
            if (collapsedView.getAlpha() != 1f) {
                collapsedView.setAlpha(1f);
            }
            if (expandedView.getAlpha() != 0f) {
                expandedView.setAlpha(0f);
            }
        } else {
            expandedView.setScaleX(1);
        }

        // A move is needed when loopCount differs from settleState or the translation is off its
        // target, 0 for 1 and maxOffset for 2; settleState 3 blocks any move.
        boolean heightChanged = loopCount != settleState
                || loopCount == 2 && getTranslationY() != maxOffset
                || loopCount == 1 && getTranslationY() != 0f;
        if (heightChanged && settleState != 3) {
            if (loopCount == 1) {
                setTranslationY(0f);
                if (settleState != 3) {
                    // dragOffset is pulled back into range so it matches the translation just set:
                    // 0 when expanded, maxOffset when collapsed.
                    if (dragOffset >= maxOffset) {
                        dragOffset = 0;
                    }
                    settleState = 1;
                }
            } else if (loopCount == 2) {
                setTranslationY(maxOffset);
                if (settleState != 3) {
                    if (dragOffset <= 0) {
                        dragOffset = maxOffset;
                    }
                    settleState = 2;
                }
            }
        }
    }

    /**
     * Rounds up to the next label step and stores the raw speed: 0.9 shows "1x", 1.3 shows "1.5x",
     * 3 shows "2x" and 0.2 shows "0.5x".
     */
    private void setSpeedValueText(float speed) {
        playbackSpeed = speed;
        String sizeLabel;
        if (speed <= 0.5f) {
            sizeLabel = "0.5x";
        } else if (speed <= 0.75f) {
            sizeLabel = "0.75x";
        } else if (speed <= 1f) {
            sizeLabel = "1x";
        } else if (speed <= 1.25f) {
            sizeLabel = "1.25x";
        } else if (speed <= 1.5f) {
            sizeLabel = "1.5x";
        } else if (speed <= 1.75f) {
            sizeLabel = "1.75x";
        } else {
            sizeLabel = "2x";
        }
        speedText.setText(sizeLabel);
    }

    /**
     * The layout the constructor inflates; a subclass can override it.
     */
    public int getLayoutId() {
        return R.layout.cw;
    }

    public ListItem getListItem() {
        return listItem;
    }

    /**
     * The listener is called at once with the item's own thumbnail value, without the
     * ThumbnailManager lookup that setThumbnail uses for an empty one.
     */
    public void setOnUpdateThumbnailListener(OnUpdateThumbnailListener listener) {
        thumbnailListener = listener;
        if (thumbnailListener != null && listItem != null) {
            thumbnailListener.updateThumbnail(thumbnailView, listItem.thumbnail);
        }
    }

    public OnUpdateThumbnailListener getOnUpdateThumbnailListener() {
        return thumbnailListener;
    }

    /**
     * With an empty thumbnail the container becomes INVISIBLE, yet the listener still receives
     * ThumbnailManager's stored path for the item.
     */
    public void setThumbnail(ListItem item) {
        if (item == null) {
            return;
        }
        thumbnailContainer.setVisibility(
                TextUtils.isEmpty(item.thumbnail) ? View.INVISIBLE : View.VISIBLE
        );
        String thumbPath = item.thumbnail;
        if (TextUtils.isEmpty(thumbPath)) {
            ThumbnailManager.Companion.getInstance();
            thumbPath = ThumbnailManager.getStoredPath(item.path);
        }
        if (thumbnailListener != null) {
            thumbnailListener.updateThumbnail(thumbnailView, thumbPath);
        }
    }

    /**
     * Redraws the waveform, then refreshes the loop alpha and speed label from the shared player.
     */
    public final void updateWaveform(int[] amplitudes, long[] timeMarks) {
        drawWaveform(amplitudes, timeMarks);
        float speed = audioPlayer.getSpeed();
        loopButton.setAlpha(audioPlayer.looping ? 1f : 0.3f);
        setSpeedValueText(speed);
    }

    /**
     * The position comes from the seek bar, not the player: progress 250 of max 1000 with duration
     * 120000 draws at 30000; nothing is drawn while the duration is 0.
     */
    public final void drawWaveform(int[] amplitudes, long[] timeMarks) {
        int duration = (int) audioPlayer.getDuration();
        if (seekBar != null && duration > 0) {
            float position = seekBar.getProgress() * 1.0f / seekBar.getMax() * duration;
            waveformView.setWaveformData(amplitudes, timeMarks, duration, (long) position);
        }
    }

    /*
     * Members MainActivity reaches on the mini player (appended by the main-screen integration).
     */

    /**
     * Shown while the premium features of the bound recording are open (unlockedView) or locked
     * (lockedView); MainActivity switches them when UnlockManager reports a change.
     */
    public View unlockedView;
    public View lockedView;

    /**
     * Each view is checked for null, so a layout without player_unlocked or player_locked still
     * works.
     */
    public final void showLockedState() {
        if (unlockedView != null) {
            unlockedView.setVisibility(GONE);
        }
        if (lockedView != null) {
            lockedView.setVisibility(VISIBLE);
        }
    }

    /**
     * Back while the expanded panel shows collapses it to the small bar and counts as handled. A
     * collapsed panel (RecordSettings.loopCount 2) leaves back to the screen.
     */
    public final boolean consumeBack() {
        // Any loopCount other than 1 returns false and leaves the panel as it is.
        if (RecordSettings.getInstance().loopCount != 1) {
            return false;
        }
        RecordSettings.getInstance().loopCount = 2;
        updatePanelState();
        return true;
    }

    /** Sets both play icons to what the player is doing now. */
    public final void updatePlayState() {
        // A missing player counts as not playing and shows the paused icon.
        int playIcon = audioPlayer != null && audioPlayer.isPlaying() ? R.drawable.g4 : R.drawable.g7;
        playPauseButton.setImageResource(playIcon);
        playButton.setImageResource(playIcon);
    }
}
