/*
 * Runs the playback screen for one recording. It reads the file path and record id from the
 * launching intent and asks PlayerViewModel to load the record on the IO dispatcher. Once the
 * record's waveform data is ready, it draws the waveform and attaches the MediaPlayerController
 * kept in PlayerManager under the "BgPlayerInRecordList" key. The controller calls back into
 * onProgress and onStateChanged, which keep the seek bar, time texts, waveform playhead and play
 * button in step; seek bar drags, waveform scrolls, mark taps and button clicks flow back to the
 * controller as seek, speed, loop and play calls. Time marks live in one list shared by the
 * adapter and the view model, and are saved on pause and, when changed, before the cutter screen
 * opens. A volume receiver and a banner ad follow the start, stop and destroy lifecycle.
 */
package com.sylaren.soundrecord;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.player.MediaPlayerController;
import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.voiceedit.R;
import com.sylaren.soundrecord.widget.PlayerSeekBar;
import com.sylaren.soundrecord.widget.WaveformViewNew;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.ActivityPlayerBinding;
import unnamed.AdBannerManager;
import com.google.android.gms.ads.AdView;
import unnamed.AdManager;
import unnamed.Analytics;
import kotlin.collections.ArraysKt;
import unnamed.AudioFile;
import unnamed.AudioSegment;
import unnamed.BaseActivity;
import unnamed.MarkDialogBinding;
import unnamed.Coroutines;
import unnamed.DecodeServiceManager;
import unnamed.DeleteClickListener;
import androidx.lifecycle.MutableLiveData;
import unnamed.FileUtils;
import unnamed.LoadRecordTask;
import unnamed.MarkDeleteAction;
import unnamed.MarkDialog;
import unnamed.PlaybackCallback;
import unnamed.PlaybackEngine;
import unnamed.PlaybackUiCallback;
import unnamed.PlayerDismissListener;
import unnamed.PlayerManager;
import unnamed.PlayerViewModel;
import unnamed.ReceiverCompat;
import unnamed.SaveMarksTask;
import unnamed.ScreenUtils;
import unnamed.ShareUtils;
import kotlin.text.StringsKt;
import unnamed.TextSizePopup;
import unnamed.DurationFormatter;
import unnamed.TimeMarkAdapter;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBindings;
import unnamed.VolumeMonitor;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;

/**
 * Serves as the single listener for clicks, seek bar drags, controller progress and state, mark
 * list actions, the mark dialog, volume changes and ad callbacks, so every callback works on the
 * same fields below.
 */
public final class PlayerActivity extends BaseActivity<PlayerViewModel> implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, PlaybackCallback, MediaPlayerController.ProgressListener,
        TimeMarkAdapter.TimeMarkListener, MarkDialog.MarkDialogListener, VolumeMonitor.VolumeListener,
        PlaybackUiCallback {
    public static final int INITIAL_VALUE;
    /**
     * Built by createContentView from the inflated layout. Every method still reads it into a
     * local and null-checks it before touching a view.
     */
    public ActivityPlayerBinding binding;
    public TimeMarkAdapter markAdapter;
    /**
     * Path from the "PlayPath" intent extra. It is used to load the record, to share the file and
     * as the key when saving marks.
     */
    public String playPath;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while set, onProgress ignores
     * controller updates so they do not fight the user's drag.
     */
    public boolean isTrackingTouch;
    /**
     * Created on the first edit request and reused afterwards, so its listener and dismiss
     * listener are attached only once.
     */
    public MarkDialog markDialog;
    public VolumeMonitor volumeMonitor;
    /**
     * Id from the "RecordId" extra, with -1 when absent. The decode observer only reacts to ids of
     * zero or more, so -1 never triggers a reload.
     */
    public long recordId = -1L;
    /**
     * Mark list kept in time order by the insert logic in onClick. The same instance is handed to
     * TimeMarkAdapter, saved through the view model and converted to mark times for the seek bar
     * and waveform.
     */
    public final ArrayList marks = new ArrayList<>();
    /**
     * Guards the decode request so the record observer enqueues a decode at most once per
     * activity, even though the record LiveData can emit several times before decoding finishes.
     */
    public boolean needDecode = true;
    /**
     * Starts as whatever controller PlayerManager already holds under "BgPlayerInRecordList", and
     * may be null. The record observer creates and registers a new one when it is still null.
     */
    public MediaPlayerController<?> player = PlayerManager.getInstance().players.get("BgPlayerInRecordList");
    /**
     * Last speed shown or applied. onStateChanged case 3 pushes it back to the controller, and
     * updateSpeedText overwrites it on each label change.
     */
    public float playSpeed = 1.0F;

    static {
        INITIAL_VALUE = 0;
    }

    @Override
    public final void onMarkEdit(AudioSegment mark) {
        if (markDialog == null) {
            MarkDialog dialog = new MarkDialog(this);
            markDialog = dialog;
            dialog.listener = this;
            dialog.setOnDismissListener(new PlayerDismissListener(this));
        }
        Dialog dialog = markDialog;
        boolean showing = dialog != null && dialog.isShowing();
        if (!showing) {
            MarkDialog editDialog = markDialog;
            if (editDialog != null) {
                editDialog.mark = mark;
                // The dialog is shown before its text is filled in. The binding fields are read
                // only after show(), and each access is null-guarded in case the binding was not
                // created.
                editDialog.show();
                MarkDialogBinding dialogBinding = editDialog.binding;
                if (dialogBinding != null) {
                    TextView editText = dialogBinding.editText;
                    if (editText != null) {
                        editText.setText(mark.label);
                    }
                }
                if (dialogBinding != null) {
                    View editText = dialogBinding.editText;
                    if (editText != null) {
                        editText.requestFocus();
                    }
                }
            }
        }
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        playPath = getIntent().getStringExtra("PlayPath");
        recordId = getIntent().getLongExtra("RecordId", -1L);
        String fileName = FileUtils.getFileName(playPath);
        // If FileUtils returned null for a path without a file name, this check throws before the
        // extension test runs.
        Intrinsics.checkNotNullParameter(fileName, "nameWithExtension");
        // Without an extension, take the stored file name of the record instead
        if (!StringsKt.contains(fileName, ".", false)) {
            App app = App.instance;
            // Looks up the stored AudioFile by the same path; when no row exists the
            // extension-less name from the path is kept as the title.
            AudioFile audioFile = App.ServiceLocator.getInjector().getRepository().findByPath(playPath);
            if (audioFile != null) {
                fileName = audioFile.name;
            }
        }
        ActivityPlayerBinding activityBinding = binding;
        TextView titleText;
        if (activityBinding != null) {
            titleText = activityBinding.titleText;
        } else {
            titleText = null;
        }
        if (titleText != null) {
            // The title shows the name without its extension, for example "memo.m4a" becomes
            // "memo", using either the path name or the stored record name.
            titleText.setText(FileUtils.getNameWithoutExtension(fileName));
        }
        activityBinding = binding;
        WaveformViewNew waveformView;
        if (activityBinding != null) {
            waveformView = activityBinding.waveformView;
        } else {
            waveformView = null;
        }
        if (waveformView != null) {
            waveformView.setShowGridLine(true);
        }
        activityBinding = binding;
        if (activityBinding != null) {
            WaveformViewNew waveform = activityBinding.waveformView;
            if (waveform != null) {
                // With a fixed playhead, the marker is pinned at startX plus offset and the
                // waveform itself scrolls beneath it, which is why onScroll maps an x position
                // back to a time.
                waveform.fixedPlayhead = true;
                float offset = waveform.offset;
                waveform.playheadX = waveform.startX + offset;
                waveform.invalidate();
            }
        }
        activityBinding = binding;
        RecyclerView recyclerView;
        if (activityBinding != null) {
            recyclerView = activityBinding.markList;
        } else {
            recyclerView = null;
        }
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        // The adapter is created over the shared marks list, so later addAll and insert calls on
        // marks are seen by the adapter after notifyDataSetChanged.
        TimeMarkAdapter adapter = markAdapter = new TimeMarkAdapter(this, marks);
        activityBinding = binding;
        if (activityBinding != null) {
            recyclerView = activityBinding.markList;
        } else {
            recyclerView = null;
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        PlayerViewModel viewModel = getViewModel();
        String path = playPath;
        // Loads the record off the main thread; the result arrives through the view model's record
        // LiveData observed in initViews. The trailing 2 is passed through to Coroutines.launch as
        // given.
        Coroutines.launch(Coroutines.viewModelScope(viewModel), Dispatchers.getIO(),
                new LoadRecordTask(viewModel, path, null), 2);
        AdManager.companion.getInstance().loadSecondInterstitial(this, this);
        // The monitor is only created here. Its receiver is registered in onStart, which runs
        // after this setup, and removed in onStop.
        VolumeMonitor monitor = new VolumeMonitor(this);
        volumeMonitor = monitor;
        monitor.listener = this;
        AudioManager audioManager = monitor.audioManager;
        ImageView volumeButton;
        // Without an AudioManager the volume reads as -1, which takes the zero-volume branch, so
        // the screen shows the same icon as for a muted stream.
        if ((audioManager != null ? audioManager.getStreamVolume(3) : -1) <= 0) {
            activityBinding = binding;
            if (activityBinding != null) {
                volumeButton = activityBinding.volumeButton;
                if (volumeButton != null) {
                    volumeButton.setImageResource(R.drawable.h1);
                }
            }
        } else {
            activityBinding = binding;
            if (activityBinding != null) {
                volumeButton = activityBinding.volumeButton;
                if (volumeButton != null) {
                    volumeButton.setImageResource(R.drawable.h2);
                }
            }
        }
        activityBinding = binding;
        if (activityBinding != null) {
            WaveformViewNew waveform = activityBinding.waveformView;
            if (waveform != null) {
                waveform.setOnSeekListener(new WaveformViewNew.OnSeekListener() {
                    @Override
                    public final void onScroll(int x) {
                        PlayerActivity activity = PlayerActivity.this;
                        MediaPlayerController<?> current = activity.player;
                        if (current != null) {
                            ActivityPlayerBinding b = activity.binding;
                            WaveformViewNew view;
                            long position;
                            if (b != null && (view = b.waveformView) != null) {
                                position = view.positionAtX(x);
                            } else {
                                position = 0L;
                            }
                            current.seekTo(position);
                        }
                    }

                    @Override
                    public final void onSeek(long position) {
                        PlayerActivity activity = PlayerActivity.this;
                        MediaPlayerController<?> current = activity.player;
                        if (current != null) {
                            current.seekTo(position);
                        }
                        MediaPlayerController<?> controller = activity.player;
                        activity.updatePlaybackProgress(controller != null ? (int) controller.getDuration() : 0,
                                (int) position);
                    }

                    @Override
                    public final void onSeekStart() {}
                });
            }
        }
        activityBinding = binding;
        if (activityBinding != null) {
            View backButton = activityBinding.backButton;
            if (backButton != null) {
                backButton.setOnClickListener(this);
            }
        }
        activityBinding = binding;
        if (activityBinding != null) {
            View volume = activityBinding.volumeButton;
            if (volume != null) {
                volume.setOnClickListener(this);
            }
        }
        activityBinding = binding;
        if (activityBinding != null) {
            View shareButton = activityBinding.shareButton;
            if (shareButton != null) {
                shareButton.setOnClickListener(this);
            }
        }
        activityBinding = binding;
        if (activityBinding != null) {
            View loopButton = activityBinding.loopButton;
            if (loopButton != null) {
                loopButton.setOnClickListener(this);
            }
        }
        activityBinding = binding;
        if (activityBinding != null) {
            View backwardButton = activityBinding.backwardButton;
            if (backwardButton != null) {
                backwardButton.setOnClickListener(this);
            }
        }
        activityBinding = binding;
        if (activityBinding != null) {
            View forwardButton = activityBinding.forwardButton;
            if (forwardButton != null) {
                forwardButton.setOnClickListener(this);
            }
        }
        activityBinding = binding;
        if (activityBinding != null) {
            View playButton = activityBinding.playButton;
            if (playButton != null) {
                playButton.setOnClickListener(this);
            }
        }
        activityBinding = binding;
        if (activityBinding != null) {
            View speedText = activityBinding.speedText;
            if (speedText != null) {
                speedText.setOnClickListener(this);
            }
        }
        activityBinding = binding;
        if (activityBinding != null) {
            View addMarkButton = activityBinding.addMarkButton;
            if (addMarkButton != null) {
                addMarkButton.setOnClickListener(this);
            }
        }
        activityBinding = binding;
        if (activityBinding != null) {
            View editButton = activityBinding.editButton;
            if (editButton != null) {
                editButton.setOnClickListener(this);
            }
        }
        activityBinding = binding;
        if (activityBinding != null) {
            SeekBar seekBar = activityBinding.seekBar;
            if (seekBar != null) {
                seekBar.setOnSeekBarChangeListener(this);
            }
        }
        TimeMarkAdapter timeMarkAdapter = markAdapter;
        if (timeMarkAdapter != null) {
            // Registers this activity for edit, delete, seek and list-change events from rows;
            // done last so the adapter exists and the views are bound.
            timeMarkAdapter.setListener(this);
        }
    }

    @Override
    public final void onListChanged(String from) {
        ((PlayerViewModel) getViewModel()).marksChanged = true;
        RecyclerView.Adapter adapter = markAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps a playback time onto the seek bar scale. The primary progress is only updated when
     * total is positive, so an unknown duration leaves both the bar and its enabled state as they
     * were. The secondary progress always reflects the controller's buffer percent.
     */
    public final void updatePlaybackProgress(int total, int current) {
        ActivityPlayerBinding activityBinding = binding;
        if (activityBinding != null) {
            ProgressBar seekBar = activityBinding.seekBar;
            if (seekBar != null) {
                int max = seekBar.getMax();
                ProgressBar bar = null;
                if (total > 0) {
                    ActivityPlayerBinding b = binding;
                    View enabledBar;
                    if (b != null) {
                        enabledBar = b.seekBar;
                    } else {
                        enabledBar = null;
                    }
                    if (enabledBar != null) {
                        enabledBar.setEnabled(true);
                    }
                    // Scales by the bar's own max in floating point. For example total 200000 ms,
                    // current 50000 ms and max 1000 give 0.25 * 1000 = 250.
                    int progress = (int) (current * 1.0 / total * max);
                    ActivityPlayerBinding b1 = binding;
                    ProgressBar progressBar;
                    if (b1 != null) {
                        progressBar = b1.seekBar;
                    } else {
                        progressBar = null;
                    }
                    if (progressBar != null) {
                        progressBar.setProgress(progress);
                    }
                }
                MediaPlayerController<?> controller = player;
                int buffered = 0;
                if (controller != null) {
                    PlaybackEngine engine = controller.player;
                    if (engine != null) {
                        buffered = engine.getBufferPercent();
                    }
                }
                // At 95 percent buffered or more the secondary track is filled to max. Below that
                // it uses buffered * 10, for example 40 percent gives 400, and with no controller
                // or engine buffered stays 0.
                if (buffered >= 95) {
                    ActivityPlayerBinding b = binding;
                    if (b != null) {
                        bar = b.seekBar;
                    }
                    if (bar != null) {
                        bar.setSecondaryProgress(max);
                    }
                } else {
                    int secondary = buffered * 10;
                    ActivityPlayerBinding b = binding;
                    if (b != null) {
                        bar = b.seekBar;
                    }
                    if (bar != null) {
                        bar.setSecondaryProgress(secondary);
                    }
                }
            }
        }
    }

    @Override
    public final void onFinished() {
        if (isFinishing()) {
            return;
        }
        AdManager manager = AdManager.companion.getInstance();
        ActivityPlayerBinding activityBinding = binding;
        FrameLayout layout = activityBinding != null ? activityBinding.adContainer : null;
        AdBannerManager banner = manager.secondInterstitialAd;
        if (banner != null) {
            banner.attachAdTo(layout);
        }
    }

    @Override
    public final void onMarkDelete(AudioSegment mark) {
        MarkDeleteAction action = new MarkDeleteAction(this, mark);
        View view = LayoutInflater.from(this).inflate(R.layout.ba, null);
        if (view != null) {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(1);
            dialog.setContentView(view);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.show();
            TextView titleView = (TextView) view.findViewById(R.id.tk);
            TextView confirmView = (TextView) view.findViewById(R.id.fk);
            // The cancel view is looked up through the dialog rather than the inflated view; this
            // works because setContentView has already attached that view to the dialog.
            View cancelView = (TextView) dialog.findViewById(R.id.dg);
            DeleteClickListener clickListener = new DeleteClickListener(action, dialog);
            confirmView.setOnClickListener(clickListener);
            cancelView.setOnClickListener(clickListener);
            titleView.setText(R.string.d2);
            confirmView.setText(R.string.cy);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = 17;
                // The dialog is sized to 80 percent of the screen width, for example 864 px on a
                // 1080 px wide screen, with the content behind dimmed at 0.5.
                attributes.width = (int) (ScreenUtils.getScreenWidth(this) * 0.8);
                attributes.dimAmount = 0.5F;
                dialog.getWindow().setAttributes(attributes);
            }
            Analytics.logEvent("PV", "DeleteMarkDialog");
        }
    }

    @Override
    public void onClick(View view) {
        ImageButton button = null;
        AudioSegment next = null;
        Integer integer;
        if (view != null) {
            integer = view.getId();
        } else {
            integer = null;
        }
        // Used as the value 1 in the later true-or-false expressions for the play label and loop
        // alpha.
        int i = 1;
        if (integer == null || integer.intValue() != R.id.by) {
            int volume = -1;
            if (integer == null || integer.intValue() != R.id.ut) {
                if (integer == null || integer.intValue() != R.id.qf) {
                    int insertAt = 0;
                    // Also reused as the full 1.0 alpha for the loop button, next to 0.3 when
                    // looping is off.
                    float defaultSpeed = 1.0F;
                    if (integer == null || integer.intValue() != R.id.jm) {
                        if (integer == null || integer.intValue() != R.id.gq) {
                            if (integer == null || integer.intValue() != R.id.gp) {
                                if (integer == null || integer.intValue() != R.id.n5) {
                                    String event;
                                    if (integer == null || integer.intValue() != R.id.r_) {
                                        ArrayList list = marks;
                                        if (integer != null && integer.intValue() == R.id.bb) {
                                            PlayerViewModel viewModel = getViewModel();
                                            viewModel.marksChanged = true;
                                            // The position comes from PlayerManager's current
                                            // controller, not the player field, so both must be
                                            // the same controller for the mark to line up with
                                            // what is shown.
                                            long position = PlayerManager.getInstance().getController().getPosition();
                                            int size;
                                            if (list != null) {
                                                size = list.size();
                                            } else {
                                                size = 0;
                                            }
                                            // Find the last mark at or before the current position
                                            int index = size - 1;
                                            // Walks back from the end of the time-ordered list. If
                                            // every mark is later than the position, the walk
                                            // passes -1 and index is reset to 0. For marks at 2000
                                            // and 6000 with position 4500, index 1 (6000) is
                                            // skipped and the walk stops at index 0 (2000). A null
                                            // list or a null entry ends the click with no change.
                                            while (true) {
                                                if (-1 >= index) {
                                                    index = 0;
                                                    break;
                                                }
                                                if (list == null) {
                                                    return;
                                                }
                                                AudioSegment mark = (AudioSegment) list.get(index);
                                                if (mark == null) {
                                                    return;
                                                }
                                                if (mark.timeMs <= position) {
                                                    break;
                                                }
                                                index--;
                                            }
                                            // Reject a mark closer than one second to its neighbours
                                            if (size > 0) {
                                                Intrinsics.checkNotNull(list);
                                                AudioSegment previous = (AudioSegment) list.get(index);
                                                int nextIndex = index + 1;
                                                if (nextIndex < size) {
                                                    next = (AudioSegment) list.get(nextIndex);
                                                }
                                                if (Math.abs(position - previous.timeMs) < 1000L) {
                                                    index = -1;
                                                }
                                                if (next != null && Math.abs(position - next.timeMs) < 1000L) {
                                                    index = -1;
                                                }
                                            }
                                            MutableLiveData<Integer> markInserted = viewModel.markInserted;
                                            if (index < 0) {
                                                // -1 tells the inserted observer to do nothing. The
                                                // flag marksChanged has already been set even though
                                                // nothing was added.
                                                markInserted.setValue(-1);
                                                return;
                                            }
                                            AudioSegment newMark = new AudioSegment(position, "");
                                            // Insertion keeps the list in time order. An empty
                                            // list just appends. At index 0 the new mark goes
                                            // after the first mark only if that mark is earlier;
                                            // otherwise, as when every mark was later, it goes to
                                            // the front. For any other index it goes right after
                                            // the found mark. For marks 2000 and 6000 with
                                            // position 4500, index 0 holds 2000, which is earlier,
                                            // so the mark lands at 1.
                                            if (size <= 0) {
                                                if (list != null) {
                                                    list.add(newMark);
                                                }
                                            } else if (index == 0) {
                                                Intrinsics.checkNotNull(list);
                                                if (((AudioSegment) list.get(0)).timeMs < position) {
                                                    insertAt = index + 1;
                                                }
                                                list.add(insertAt, newMark);
                                            } else if (list != null) {
                                                insertAt = index + 1;
                                                list.add(insertAt, newMark);
                                            }
                                            viewModel.addedCount++;
                                            // Posts the found index, not the insert position. The
                                            // observer scrolls to index + 1, which is the new row
                                            // in the usual after-index case.
                                            markInserted.setValue(index);
                                            Analytics.logEvent("PlayerPage", "TimeMark");
                                            return;
                                        }
                                        if (integer == null || integer.intValue() != R.id.fv) {
                                            return;
                                        }
                                        PlayerViewModel viewModel = getViewModel();
                                        // The edit button only acts once a record has loaded;
                                        // before that only the "Edit" event is logged.
                                        LiveData recordData = viewModel.record;
                                        if (recordData.getValue() != null) {
                                            MediaPlayerController current = PlayerManager.getInstance().getController();
                                            if (current != null) {
                                                current.pause();
                                            }
                                            // Unsaved mark changes are written on the IO
                                            // dispatcher, while the cutter screen is started at
                                            // once with the in-memory mark times. The save and the
                                            // launch run independently of each other.
                                            if (viewModel.marksChanged) {
                                                Coroutines.launch(Coroutines.viewModelScope(viewModel), Dispatchers.getIO(),
                                                        new SaveMarksTask(viewModel, list, null), 2);
                                            }
                                            ListItem item = (ListItem) recordData.getValue();
                                            if (item != null) {
                                                String path = item.path;
                                                Intrinsics.checkNotNullParameter(path, "it.path");
                                                CutterActivity.Launcher.start(this, path, viewModel.getMarkTimes(list),
                                                        item.recordTag);
                                            }
                                        }
                                        event = "Edit";
                                    } else {
                                        // Despite the type's name, this popup is used to pick the
                                        // playback speed. The selected value is applied to the
                                        // controller, and the label is refreshed from the
                                        // controller's reported speed so it shows what actually
                                        // took effect.
                                        TextSizePopup popup = new TextSizePopup(this);
                                        popup.listener = new TextSizePopup.OnSizeSelectedListener() {
                                            @Override
                                            public final void onSizeSelected(float speed) {
                                                PlayerActivity activity = PlayerActivity.this;
                                                MediaPlayerController<?> current = activity.player;
                                                if (current != null) {
                                                    current.setSpeed(speed);
                                                }
                                                MediaPlayerController<?> controller = activity.player;
                                                activity.updateSpeedText(controller != null ? controller.getSpeed() : 1.0F);
                                            }
                                        };
                                        MediaPlayerController<?> current = player;
                                        // The popup is anchored to the clicked speed label and
                                        // told the current speed, falling back to 1.0 when there
                                        // is no controller.
                                        popup.updateSizeLabels(view, current != null ? current.getSpeed() : defaultSpeed);
                                        event = "PlaySpeed";
                                    }
                                    Analytics.logEvent("PlayerPage", event);
                                } else {
                                    MediaPlayerController<?> current = player;
                                    // The event name reflects the state before the toggle:
                                    // "PausePlay" when it was playing, "ResumePlay" otherwise.
                                    Analytics.logEvent("PlayerPage",
                                            (current == null || !current.isPlaying() ? 0 : i) != 0 ? "PausePlay" : "ResumePlay");
                                    MediaPlayerController<?> controller = player;
                                    if (controller != null) {
                                        controller.togglePlayPause();
                                    }
                                }
                            } else {
                                Analytics.logEvent("PlayerPage", "SeekForward");
                                getViewModel();
                                MediaPlayerController<?> current = player;
                                if (current != null) {
                                    long position = current.getPosition();
                                    long duration = current.getDuration();
                                    // Jumps 5 seconds ahead, clamped to the duration. For example
                                    // at 58000 of 60000 ms it seeks to 60000. When already at or
                                    // past the end nothing is sent. The target is narrowed to int
                                    // before seeking.
                                    if (position < duration) {
                                        current.seekTo((int) Math.min(duration, position + 5000));
                                    }
                                }
                            }
                        } else {
                            Analytics.logEvent("PlayerPage", "SeekBackward");
                            getViewModel();
                            MediaPlayerController<?> current = player;
                            if (current != null) {
                                long position = current.getPosition();
                                // Jumps 5 seconds back, clamped at 0. For example 3000 ms seeks to
                                // 0. When already at 0 nothing is sent.
                                if (position > 0L) {
                                    current.seekTo((int) Math.max(0L, position - 5000));
                                }
                            }
                        }
                    } else {
                        Analytics.logEvent("PlayerPage", "LoopPlay");
                        MediaPlayerController<?> current = player;
                        if (current != null) {
                            // Flips the controller's loop flag and mirrors the new value onto the
                            // engine. The button is then drawn at full opacity when looping and at
                            // 0.3 when not.
                            boolean looping = current.looping ^= true;
                            PlaybackEngine engine = current.player;
                            if (engine != null) {
                                engine.setLooping(looping);
                            }
                        }
                        ActivityPlayerBinding activityBinding = binding;
                        if (activityBinding != null) {
                            button = activityBinding.loopButton;
                        }
                        if (button != null) {
                            MediaPlayerController<?> controller = player;
                            button.setAlpha((controller == null || !controller.looping ? 0 : i) == 0 ? 0.3F : defaultSpeed);
                        }
                    }
                } else {
                    String path = playPath;
                    FileUtils.getFileName(path);
                    // Shares the file at playPath using the MIME type derived from the same path.
                    // The name computed just before is not used.
                    ShareUtils.shareAudioFile(this, path, FileUtils.getMimeType(playPath));
                    Analytics.logEvent("PlayerPage", "Share");
                }
            } else {
                VolumeMonitor monitor = volumeMonitor;
                if (monitor != null) {
                    AudioManager audioManager = monitor.audioManager;
                    if (audioManager != null) {
                        if (audioManager != null) {
                            volume = audioManager.getStreamVolume(3);
                        }
                        if (volume >= 0) {
                            // Re-applies the current volume so that the system volume panel shows up
                            audioManager.setStreamVolume(3, volume, 1);
                        }
                    }
                }
            }
        } else {
            // The back button closes the screen and sets refreshList synchronously, so the list
            // screen reloads when it returns.
            finish();
            App app = App.instance;
            App.ServiceLocator.getEventViewModel().refreshList.setValue(true);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AdManager.Companion holder = AdManager.companion;
        AdManager manager = holder.getInstance();
        AdBannerManager banner = manager.secondInterstitialAd;
        if (banner != null) {
            banner.suppressCallbacks = true;
        }
        if (banner != null) {
            banner.destroyAd();
        }
        View view = null;
        manager.secondInterstitialAd = null;
        holder.getInstance();
        ActivityPlayerBinding activityBinding = binding;
        ViewGroup adContainer;
        if (activityBinding != null) {
            adContainer = activityBinding.adContainer;
        } else {
            adContainer = null;
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        ActivityPlayerBinding b = binding;
        if (b != null) {
            view = b.adContainer;
        }
        if (view != null) {
            view.setVisibility(8);
        }
        MediaPlayerController<?> current = player;
        if (current != null) {
            ArrayList listeners = current.stateListeners;
            if (listeners != null) {
                listeners.remove(this);
            }
            ArrayList progressListeners = current.progressListeners;
            if (progressListeners != null) {
                progressListeners.remove(this);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Analytics.logEvent("PV", "PlayerPage");
    }

    @Override
    public final void onStart() {
        super.onStart();
        VolumeMonitor monitor = volumeMonitor;
        if (monitor != null) {
            monitor.receiver = new VolumeMonitor.VolumeReceiver(monitor);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.media.VOLUME_CHANGED_ACTION");
            VolumeMonitor.VolumeReceiver receiver = monitor.receiver;
            int sdk = Build.VERSION.SDK_INT;
            Context context = monitor.context;
            if (sdk >= 34) {
                ReceiverCompat.register(context, receiver, filter);
            } else {
                context.registerReceiver(receiver, filter);
            }
            monitor.listener = PlayerActivity.this;
            monitor.registered = true;
        }
        AdManager manager = AdManager.companion.getInstance();
        if (manager.secondInterstitialAd == null) {
            manager.loadSecondInterstitial(this, this);
        }
        AdBannerManager banner = manager.secondInterstitialAd;
        if (banner != null) {
            AdView lifecycle = banner.adView;
            if (lifecycle != null) {
                lifecycle.resume();
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        VolumeMonitor monitor = volumeMonitor;
        if (monitor != null && monitor.registered) {
            try {
                monitor.context.unregisterReceiver(monitor.receiver);
                monitor.listener = null;
                monitor.registered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AdBannerManager banner = AdManager.companion.getInstance().secondInterstitialAd;
        if (banner != null) {
            AdView lifecycle = banner.adView;
            if (lifecycle != null) {
                lifecycle.pause();
            }
        }
    }

    @Override
    public final void onStateChanged(int state) {
        RecordSettings.getInstance().modeIndex = state;
        int icon = R.drawable.g4;
        ImageView playButton;
        ImageView pausedButton;
        switch (state) {
            case -1:
            case 1:
            case 2:
            case 4:
            case 8:
                {
                    ActivityPlayerBinding activityBinding = binding;
                    if (activityBinding != null) {
                        pausedButton = activityBinding.playButton;
                        if (pausedButton != null) {
                            break;
                        }
                    }
                    return;
                }
            case 0:
            case 5:
                {
                    ActivityPlayerBinding activityBinding = binding;
                    if (activityBinding != null) {
                        ProgressBar seekBar = activityBinding.seekBar;
                        if (seekBar != null) {
                            int max = seekBar.getMax();
                            ActivityPlayerBinding b = binding;
                            ProgressBar bar = null;
                            ProgressBar progressBar;
                            if (b != null) {
                                progressBar = b.seekBar;
                            } else {
                                progressBar = null;
                            }
                            if (progressBar != null) {
                                progressBar.setProgress(max);
                            }
                            ActivityPlayerBinding b1 = binding;
                            if (b1 != null) {
                                bar = b1.seekBar;
                            }
                            if (bar != null) {
                                bar.setSecondaryProgress(max);
                            }
                            ActivityPlayerBinding b2 = binding;
                            if (b2 != null) {
                                pausedButton = b2.playButton;
                                if (pausedButton != null) {
                                    break;
                                }
                            }
                            return;
                        }
                    }
                    return;
                }
            case 3:
                {
                    MediaPlayerController<?> current = player;
                    if (current != null) {
                        // Reapplying the stored speed here carries the chosen speed over into this
                        // state.
                        current.setSpeed(playSpeed);
                    }
                    ActivityPlayerBinding activityBinding = binding;
                    if (activityBinding != null) {
                        playButton = activityBinding.playButton;
                        if (playButton != null) {
                            playButton.setImageResource(icon);
                            return;
                        }
                    }
                    return;
                }
            case 6:
            case 7:
                {
                    ActivityPlayerBinding activityBinding = binding;
                    if (activityBinding != null) {
                        playButton = activityBinding.playButton;
                        if (playButton != null) {
                            MediaPlayerController<?> current = player;
                            if ((current != null && current.isPlaying() ? 1 : 0) != 0) {
                                playButton.setImageResource(icon);
                                return;
                            }
                            icon = R.drawable.g7;
                            playButton.setImageResource(icon);
                            return;
                        }
                    }
                    return;
                }
            default:
                return;
        }
        // Only reached through a break from the first two case groups, after pausedButton has been
        // assigned and null-checked.
        pausedButton.setImageResource(R.drawable.g7);
    }

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.af, null, false);
        int missingId = R.id.b7;
        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.b7);
        if (adContainer != null) {
            missingId = R.id.b_;
            View placeholderView = ViewBindings.findChildViewById(view, R.id.b_);
            if (placeholderView != null) {
                missingId = R.id.bb;
                ImageButton addMarkButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.bb);
                if (addMarkButton != null) {
                    missingId = R.id.by;
                    ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.by);
                    if (backButton != null) {
                        missingId = R.id.fr;
                        TextView durationText = (TextView) ViewBindings.findChildViewById(view, R.id.fr);
                        if (durationText != null) {
                            missingId = R.id.fv;
                            ImageButton editButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.fv);
                            if (editButton != null) {
                                missingId = R.id.gp;
                                ImageButton forwardButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.gp);
                                if (forwardButton != null) {
                                    missingId = R.id.gq;
                                    ImageButton backwardButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.gq);
                                    if (backwardButton != null) {
                                        missingId = R.id.jm;
                                        ImageButton loopButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.jm);
                                        if (loopButton != null) {
                                            missingId = R.id.n5;
                                            ImageButton playButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.n5);
                                            if (playButton != null) {
                                                missingId = R.id.n6;
                                                PlayerSeekBar seekBar = (PlayerSeekBar) ViewBindings.findChildViewById(view,
                                                        R.id.n6);
                                                if (seekBar != null) {
                                                    missingId = R.id.n7;
                                                    FrameLayout progressContainer = (FrameLayout) ViewBindings.findChildViewById(
                                                            view, R.id.n7);
                                                    if (progressContainer != null) {
                                                        missingId = R.id.nm;
                                                        TextView positionText = (TextView) ViewBindings.findChildViewById(view,
                                                                R.id.nm);
                                                        if (positionText != null) {
                                                            missingId = R.id.o3;
                                                            WaveformViewNew waveformView = (WaveformViewNew) ViewBindings
                                                                    .findChildViewById(view, R.id.o3);
                                                            if (waveformView != null) {
                                                                missingId = R.id.qf;
                                                                ImageButton shareButton = (ImageButton) ViewBindings
                                                                        .findChildViewById(view, R.id.qf);
                                                                if (shareButton != null) {
                                                                    missingId = R.id.r_;
                                                                    TextView speedText = (TextView) ViewBindings
                                                                            .findChildViewById(view, R.id.r_);
                                                                    if (speedText != null) {
                                                                        missingId = R.id.tc;
                                                                        RecyclerView markList = (RecyclerView) ViewBindings
                                                                                .findChildViewById(view, R.id.tc);
                                                                        if (markList != null) {
                                                                            missingId = R.id.tk;
                                                                            TextView titleText = (TextView) ViewBindings
                                                                                    .findChildViewById(view, R.id.tk);
                                                                            if (titleText != null) {
                                                                                missingId = R.id.tl;
                                                                                if ((LinearLayout) ViewBindings.findChildViewById(view,
                                                                                        R.id.tl) != null) {
                                                                                    missingId = R.id.ut;
                                                                                    ImageButton volumeButton = (ImageButton) ViewBindings
                                                                                            .findChildViewById(view, R.id.ut);
                                                                                    if (volumeButton != null) {
                                                                                        missingId = R.id.v0;
                                                                                        FrameLayout bottomContainer = (FrameLayout) ViewBindings
                                                                                                .findChildViewById(view, R.id.v0);
                                                                                        if (bottomContainer != null) {
                                                                                            missingId = R.id.v2;
                                                                                            ProgressBar loadingProgress = (ProgressBar) ViewBindings
                                                                                                    .findChildViewById(view, R.id.v2);
                                                                                            if (loadingProgress != null) {
                                                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                                                binding = new ActivityPlayerBinding(root,
                                                                                                        adContainer, placeholderView,
                                                                                                        addMarkButton, backButton,
                                                                                                        durationText, editButton,
                                                                                                        forwardButton, backwardButton,
                                                                                                        loopButton, playButton, seekBar,
                                                                                                        progressContainer, positionText,
                                                                                                        waveformView, shareButton,
                                                                                                        speedText, markList, titleText,
                                                                                                        volumeButton, bottomContainer,
                                                                                                        loadingProgress);
                                                                                                return root;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any missing view aborts content creation with a NullPointerException carrying the
        // resource name of the first id that was not found.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void initViews() {
        DecodeServiceManager decodeManager = DecodeServiceManager.singleton.getInstance();
        Observer decodedObserver = new Observer() {
            @Override
            public final void onChanged(Object value) {
                Long decodedId = (Long) value;
                // Ids below 0 and ids of other records are ignored; a match restarts the same
                // LoadRecordTask used in initData, so the record observer runs again with decoded
                // data.
                if (decodedId != null && decodedId >= 0L) {
                    PlayerActivity activity = PlayerActivity.this;
                    long currentId = activity.recordId;
                    if (decodedId.longValue() == currentId) {
                        PlayerViewModel viewModel = activity.getViewModel();
                        String path = activity.playPath;
                        Coroutines.launch(Coroutines.viewModelScope(viewModel), Dispatchers.getIO(),
                                new LoadRecordTask(viewModel, path, null), 2);
                    }
                }
            }
        };
        decodeManager.currentItemId.observe(this, decodedObserver);
        PlayerViewModel viewModel = getViewModel();
        Observer recordObserver = new Observer() {
            @Override
            public final void onChanged(Object value) {
                ListItem item = (ListItem) value;
                if (item != null) {
                    boolean decoded = item.waveformProcessed;
                    int looping = 0;
                    PlayerActivity activity = PlayerActivity.this;
                    // Until the waveform has been processed, the screen keeps its placeholder and
                    // loading views, and the decode service is asked to process the item.
                    if (!decoded) {
                        // Ask for decoding once; the decoded observer reloads the record afterwards
                        if (activity.needDecode) {
                            DecodeServiceManager.singleton.getInstance().enqueue(item);
                            activity.needDecode = false;
                        }
                    } else {
                        ActivityPlayerBinding activityBinding = activity.binding;
                        View loopView = null;
                        View placeholderView;
                        if (activityBinding != null) {
                            placeholderView = activityBinding.placeholderView;
                        } else {
                            placeholderView = null;
                        }
                        // Swaps the placeholder and loading indicator for the waveform: the
                        // placeholder and loading views get visibility 8 and the waveform 0.
                        if (placeholderView != null) {
                            placeholderView.setVisibility(8);
                        }
                        ActivityPlayerBinding b1 = activity.binding;
                        View waveformView;
                        if (b1 != null) {
                            waveformView = b1.waveformView;
                        } else {
                            waveformView = null;
                        }
                        if (waveformView != null) {
                            waveformView.setVisibility(0);
                        }
                        ActivityPlayerBinding b2 = activity.binding;
                        View loadingProgress;
                        if (b2 != null) {
                            loadingProgress = b2.loadingProgress;
                        } else {
                            loadingProgress = null;
                        }
                        if (loadingProgress != null) {
                            loadingProgress.setVisibility(8);
                        }
                        ActivityPlayerBinding b3 = activity.binding;
                        if (b3 != null) {
                            WaveformViewNew waveform = b3.waveformView;
                            if (waveform != null) {
                                int[] amplitudes = item.amplitudes;
                                long[] markTimes = item.timeMarks;
                                long duration = item.duration;
                                MediaPlayerController<?> current = activity.player;
                                // The waveform starts at the controller's current position, or 0
                                // without a controller, so a record that was already playing opens
                                // at its current spot.
                                waveform.setWaveformData(amplitudes, markTimes, duration,
                                        current != null ? current.getPosition() : 0L);
                            }
                        }
                        long[] markTimes = item.timeMarks;
                        if (markTimes != null) {
                            ActivityPlayerBinding b4 = activity.binding;
                            if (b4 != null) {
                                PlayerSeekBar seekBar = b4.seekBar;
                                if (seekBar != null) {
                                    // The seek bar draws markers relative to the record duration;
                                    // postInvalidate schedules the redraw.
                                    seekBar.markers = ArraysKt.toList(markTimes);
                                    seekBar.duration = item.duration;
                                    seekBar.postInvalidate();
                                }
                            }
                        }
                        // Creates a controller only when none was found at startup. It replaces
                        // and releases any controller still registered under the shared key, so
                        // PlayerManager holds one entry for this key.
                        if (activity.player == null) {
                            activity.player = new MediaPlayerController<>();
                            PlayerManager manager = PlayerManager.getInstance();
                            MediaPlayerController created = activity.player;
                            LinkedHashMap<String, MediaPlayerController> players = manager.players;
                            MediaPlayerController previous = players.get("BgPlayerInRecordList");
                            if (previous != null) {
                                previous.release();
                                players.remove("BgPlayerInRecordList");
                            }
                            players.put("BgPlayerInRecordList", created);
                        }
                        MediaPlayerController<?> controller = activity.player;
                        if (controller != null) {
                            // Subscribes this activity to progress and state updates; onDestroy
                            // removes both. A record emitted again adds the same listener again,
                            // and whether that duplicates entries depends on
                            // MediaPlayerController.
                            controller.addProgressListener(activity);
                        }
                        MediaPlayerController<?> controller1 = activity.player;
                        if (controller1 != null) {
                            controller1.addStateListener(activity);
                        }
                        MediaPlayerController<?> controller2 = activity.player;
                        if (controller2 != null) {
                            long duration = controller2.getDuration();
                            MediaPlayerController<?> controller3 = activity.player;
                            if (controller3 != null) {
                                int position = (int) controller3.getPosition();
                                // Draws the current progress right away instead of waiting for the
                                // first onProgress tick, using the controller's duration and
                                // position cast to int.
                                activity.updatePlaybackProgress((int) duration, position);
                                ActivityPlayerBinding b5 = activity.binding;
                                TextView positionText;
                                if (b5 != null) {
                                    positionText = b5.positionText;
                                } else {
                                    positionText = null;
                                }
                                if (positionText != null) {
                                    positionText.setText(DurationFormatter.format(position));
                                }
                                ActivityPlayerBinding b6 = activity.binding;
                                if (b6 != null) {
                                    ImageView playButton = b6.playButton;
                                    if (playButton != null) {
                                        MediaPlayerController<?> controller4 = activity.player;
                                        // g4 is shown while the controller reports playing and g7
                                        // otherwise, the same pair onStateChanged uses.
                                        playButton.setImageResource((controller4 != null && controller4.isPlaying() ? 1 : 0) != 0
                                                ? R.drawable.g4
                                                : R.drawable.g7);
                                    }
                                }
                                ActivityPlayerBinding b7 = activity.binding;
                                TextView durationText;
                                if (b7 != null) {
                                    durationText = b7.durationText;
                                } else {
                                    durationText = null;
                                }
                                if (durationText != null) {
                                    durationText.setText(item.durationText);
                                }
                                MediaPlayerController<?> controller4 = activity.player;
                                if (controller4 != null && controller4.looping) {
                                    looping = 1;
                                }
                                ActivityPlayerBinding b8 = activity.binding;
                                if (b8 != null) {
                                    loopView = b8.loopButton;
                                }
                                float speed = 1.0F;
                                if (loopView != null) {
                                    // Shows the current loop state: full opacity when looping, 0.3
                                    // when not, as in the loop click branch.
                                    loopView.setAlpha(looping != 0 ? 1.0F : 0.3F);
                                }
                                MediaPlayerController<?> controller5 = activity.player;
                                if (controller5 != null) {
                                    speed = controller5.getSpeed();
                                }
                                // Adopts the controller's current speed, falling back to 1.0
                                // without one, so a later state 3 reapplies the same speed.
                                activity.playSpeed = speed;
                                activity.updateSpeedText(speed);
                            }
                        }
                    }
                }
            }
        };
        viewModel.record.observe(this, recordObserver);
        PlayerViewModel viewModel2 = getViewModel();
        Observer marksObserver = new Observer() {
            @Override
            public final void onChanged(Object value) {
                // Appends each emitted list to the shared marks list rather than replacing its
                // contents, then refreshes the adapter. A null emission is ignored.
                List list = (List) value;
                if (list != null) {
                    PlayerActivity activity = PlayerActivity.this;
                    ArrayList markList = activity.marks;
                    if (markList != null) {
                        markList.addAll((Collection) list);
                    }
                    RecyclerView.Adapter adapter = activity.markAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        };
        viewModel2.marks.observe(this, marksObserver);
        PlayerViewModel viewModel3 = getViewModel();
        Observer insertedObserver = new Observer() {
            @Override
            public final void onChanged(Object value) {
                Integer integer = (Integer) value;
                // Values below 0 come from a rejected insert and are ignored. For an accepted one,
                // the list is refreshed and, if a row exists at index + 1, scrolled to it.
                if (integer != null && integer.intValue() >= 0) {
                    PlayerActivity activity = PlayerActivity.this;
                    RecyclerView.Adapter adapter = activity.markAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    TimeMarkAdapter timeMarkAdapter = activity.markAdapter;
                    if ((timeMarkAdapter != null ? timeMarkAdapter.getItemCount() : 0) > integer.intValue() + 1) {
                        ActivityPlayerBinding activityBinding = activity.binding;
                        if (activityBinding != null) {
                            RecyclerView markList = activityBinding.markList;
                            if (markList != null) {
                                markList.smoothScrollToPosition(integer.intValue() + 1);
                            }
                        }
                    }
                    // Recomputes the mark times from the shared list and pushes them to the seek
                    // bar, with the loaded record's duration or 0 if none, and to the waveform, so
                    // both show the new mark.
                    long[] markTimes = ((PlayerViewModel) activity.getViewModel()).getMarkTimes(activity.marks);
                    ActivityPlayerBinding activityBinding = activity.binding;
                    if (activityBinding != null) {
                        PlayerSeekBar seekBar = activityBinding.seekBar;
                        if (seekBar != null) {
                            List<Long> list = ArraysKt.toList(markTimes);
                            ListItem item = ((PlayerViewModel) activity.getViewModel()).record.getValue();
                            long duration = item != null ? item.duration : 0L;
                            seekBar.markers = list;
                            seekBar.duration = duration;
                            seekBar.postInvalidate();
                        }
                    }
                    ActivityPlayerBinding b1 = activity.binding;
                    if (b1 != null) {
                        WaveformViewNew waveform = b1.waveformView;
                        if (waveform != null) {
                            waveform.markTimes = markTimes;
                            waveform.postInvalidate();
                        }
                    }
                }
            }
        };
        viewModel3.markInserted.observe(this, insertedObserver);
    }

    @Override
    public final void loadData() {}

    @Override
    public final void updateVolumeIcon(int volume) {
        ImageView volumeButton;
        int icon;
        if (volume <= 0) {
            ActivityPlayerBinding activityBinding = binding;
            if (activityBinding == null) {
                return;
            }
            volumeButton = activityBinding.volumeButton;
            if (volumeButton == null) {
                return;
            }
            icon = R.drawable.h1;
        } else {
            ActivityPlayerBinding activityBinding = binding;
            if (activityBinding == null) {
                return;
            }
            volumeButton = activityBinding.volumeButton;
            if (volumeButton == null) {
                return;
            }
            icon = R.drawable.h2;
        }
        volumeButton.setImageResource(icon);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.af;
    }

    @Override
    public final void bindEvents() {}

    /**
     * Stores the speed and rounds it up to the nearest preset label. For example 1.1 shows
     * "1.25x", 0.6 shows "0.75x", anything at or below 0.5 shows "0.5x", and anything above 1.75
     * shows "2x".
     */
    public final void updateSpeedText(float speed) {
        playSpeed = speed;
        String label = speed <= 0.5F ? "0.5x"
                : speed <= 0.75F ? "0.75x"
                : speed <= 1.0F ? "1x" : speed <= 1.25F ? "1.25x" : speed <= 1.5F ? "1.5x" : speed <= 1.75F ? "1.75x" : "2x";
        ActivityPlayerBinding activityBinding = binding;
        TextView speedText;
        if (activityBinding != null) {
            speedText = activityBinding.speedText;
        } else {
            speedText = null;
        }
        if (speedText != null) {
            speedText.setText(label);
        }
    }

    @Override
    public final void onMarkSeek(long positionMs) {
        MediaPlayerController<?> current = player;
        if (current != null) {
            long position = current.getPosition();
            MediaPlayerController<?> controller = player;
            if (controller != null) {
                long duration = controller.getDuration();
                if (position == positionMs) {
                    return;
                }
                if (positionMs >= 0L && positionMs <= duration) {
                    MediaPlayerController<?> controller1 = player;
                    if (controller1 != null) {
                        controller1.seekTo(positionMs);
                    }
                }
            }
        }
    }

    @Override
    public final void onPlaybackCleared() {}

    @Override
    public final void onProgress(int duration, int position) {
        if (isTrackingTouch) {
            return;
        }
        updatePlaybackProgress(duration, position);
        ActivityPlayerBinding activityBinding = binding;
        TextView textView = null;
        TextView durationText;
        if (activityBinding != null) {
            durationText = activityBinding.durationText;
        } else {
            durationText = null;
        }
        if (durationText != null) {
            durationText.setText(DurationFormatter.format(duration));
        }
        ActivityPlayerBinding b1 = binding;
        if (b1 != null) {
            textView = b1.positionText;
        }
        if (textView != null) {
            textView.setText(DurationFormatter.format(position));
        }
        ActivityPlayerBinding b2 = binding;
        if (b2 != null) {
            WaveformViewNew waveform = b2.waveformView;
            if (waveform != null) {
                waveform.setPlayback(position);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        PlayerViewModel viewModel = getViewModel();
        ArrayList list = marks;
        viewModel.saveMarks(playPath, list);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        MediaPlayerController<?> current = player;
        if (current != null) {
            long duration = current.getDuration();
            ActivityPlayerBinding activityBinding = binding;
            if (activityBinding != null) {
                ProgressBar bar = activityBinding.seekBar;
                if (bar != null) {
                    // Maps bar progress back to milliseconds in long arithmetic. For example a
                    // duration of 120000 ms, progress 250 and max 1000 give 30000 ms. The position
                    // text and waveform are updated here directly, because onProgress is being
                    // ignored during the drag.
                    long position = duration * progress / bar.getMax();
                    MediaPlayerController<?> controller = player;
                    if (controller != null) {
                        controller.seekTo((int) position);
                    }
                    ActivityPlayerBinding b1 = binding;
                    TextView positionText;
                    if (b1 != null) {
                        positionText = b1.positionText;
                    } else {
                        positionText = null;
                    }
                    if (positionText != null) {
                        positionText.setText(DurationFormatter.format((int) position));
                    }
                    ActivityPlayerBinding b2 = binding;
                    if (b2 != null) {
                        WaveformViewNew waveform = b2.waveformView;
                        if (waveform != null) {
                            waveform.updateSeekPosition(position);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        isTrackingTouch = true;
        MediaPlayerController<?> current = player;
        if (current != null) {
            current.stopProgressUpdates();
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        isTrackingTouch = false;
        MediaPlayerController<?> current = player;
        if (current != null) {
            current.startProgressUpdates();
        }
    }

    @Override
    public final void handleBackPress() {
        super.handleBackPress();
        App app = App.instance;
        App.ServiceLocator.getEventViewModel().refreshList.postValue(true);
    }
}
