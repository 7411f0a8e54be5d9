/*
 * Drives the recording screen. While recording it shows a timer and a pitch graph. While idle it
 * shows a name field with a status line. After a recording, a result panel appears and hides
 * itself after 3400 ms. LiveData from AudioRecorder, both view models and the app event model push
 * state in; the RecordState observer calls updateRecordingUi and, on finish, maybeShowRateDialog.
 * Clicks go through onClick, which sanitises the name, checks permissions, then starts through the
 * view model or pauses, resumes or stops through RecordService. The binding that onCreateView
 * builds is read everywhere else, and the banner ad is loaded in restoreArguments and released in
 * onDestroyView.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.sylaren.soundrecord.OutOfSpaceActivity;
import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.recorder.AudioRecorder;
import com.sylaren.soundrecord.recorder.RecordService;
import com.sylaren.soundrecord.recorder.RecordConfig;
import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.voiceedit.R;
import com.sylaren.soundrecord.widget.RecordingPitchView;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Reflection;

public final class RecordFragment extends BaseViewModelFragment<RecordFileNamer> implements View.OnClickListener, AdCallback, RecordPauseDialog.PauseDialogListener, PlaybackUiCallback {
    public static final int INITIAL_STATE = 0;
    
    public RecordFragmentBinding binding;
    /**
     * Resolves MainViewModel from the host activity's ViewModelStore and default factory through
     * the two provider lambdas, so the instance is shared with the activity rather than scoped to
     * this fragment; it is created on the first getMainViewModel call.
     */
    public final Lazy mainViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(MainViewModel.class), new RequireActivityStoreProvider(this),
            new FragmentFactoryProvider(this));
    /**
     * Whether the last state seen by the state observer was neither IDLE nor FINISH; the observer
     * reads it before overwriting it, to detect an active-to-idle change.
     */
    public boolean wasRecording;
    /**
     * Set when FINISH arrives so the following ordinal-0 update skips a second rate check; cleared
     * by ordinals 0 and 1.
     */
    public boolean pendingFinish;
    /**
     * True while blinkRunnable is scheduled on the timer view; guards against posting it twice.
     */
    public boolean isPulsing;
    public final Runnable blinkRunnable;
    /**
     * Current timer alpha during the pause blink, alternating between 1.0 and 0.4.
     */
    public float blinkAlpha;
    /**
     * Set by the hide animation listener between its start and end; hideRecordPanel does nothing
     * while it is true.
     */
    public boolean hideAnimating;
    /**
     * Local copy of the recorder state, seeded from AudioRecorder at construction and updated by
     * the state observer; click, panel and blink logic read this copy.
     */
    public AudioRecorder.RecordState recordState;
    /**
     * Output file whose length is shown in the info line; null until a state update or a restore
     * while recording sets it, in which case the size reads 0.
     */
    public File recordFile;
    /**
     * Time of the last info-line refresh, used to throttle it to about one rebuild per 500 ms.
     */
    public long lastTimerUpdate;
    public boolean autoClickPending;
    public boolean isEditTouched; // Set when the user touches the file name input
    public long lastNameEditTime; // Tracks the last time user edited the name
    /**
     * Pause dialog, created lazily by pauseRecording and set to null when the idle layout is
     * restored.
     */
    public RecordPauseDialog dialog;
    public TextView fileNameView;
    public View resultPanel;
    public View delayView;
    public View moreButton;
    public Animation showAnimation;
    public Animation hideAnimation;
    /**
     * Time of the last panel show, hide or click; onResume hides a panel whose last interaction is
     * older than 3400 ms.
     */
    public long lastInteractionTime;
    public View playButton;
    /**
     * Task that showRecordPanel posts on the result panel 3400 ms after a show; it is removed
     * before a debug-mode hide and when the More menu opens.
     */
    public final ViewHideAction hideAction;

    public RecordFragment() {
        recordState = AudioRecorder.getInstance().recordState;
        blinkAlpha = 1.0f;
        hideAction = new ViewHideAction(0, this);
        // Blinks the timer while the recording is paused
        blinkRunnable = new Runnable() {
            @Override
            public final void run() {
                // A gone host ends the blink loop instead of rescheduling it.
                if (!isActivityAlive()) {
                    stopBlink();
                    return;
                }
                // Flips between the two levels; an alpha strictly between 0.4 and 1.0 is left
                // unchanged. Example: 1.0 becomes 0.4, and the next run, 500 ms later, brings it
                // back to 1.0.
                float alpha = blinkAlpha;
                if (alpha >= 1.0f) {
                    blinkAlpha = 0.4f;
                } else if (alpha <= 0.4f) {
                    blinkAlpha = 1.0f;
                }
                // Leaving PAUSE forces alpha back to 1 and ends the loop; stopBlink also restores
                // the view's opacity.
                if (recordState != AudioRecorder.RecordState.PAUSE) {
                    blinkAlpha = 1.0f;
                    stopBlink();
                } else {
                    if (binding != null && binding.timerText != null) {
                        // The next run is posted before this run's alpha is applied, and only
                        // while a timer view exists, so a missing view ends the loop.
                        binding.timerText.postDelayed(this, 500L);
                    }
                    View timer = binding != null ? binding.timerText : null;
                    if (timer != null) {
                        timer.setAlpha(blinkAlpha);
                    }
                }
            }
        };
    }

    /**
     * Sets the status line under the name field: success shows message in color gs, failure shows
     * the fixed string R.string.ij in color gt and ignores message. Without a binding or status
     * view nothing changes.
     */
    public static final void setNameStatus(RecordFragment fragment, boolean success, String message) {
        if (success) {
            if (fragment.binding != null && fragment.binding.statusText != null) {
                fragment.binding.statusText.setText(message);
            }
            if (fragment.binding != null && fragment.binding.statusText != null) {
                fragment.binding.statusText.setTextColor(fragment.requireContext().getResources().getColor(R.color.gs));
            }
        } else {
            if (fragment.binding != null && fragment.binding.statusText != null) {
                fragment.binding.statusText.setText(R.string.ij);
            }
            if (fragment.binding != null && fragment.binding.statusText != null) {
                fragment.binding.statusText.setTextColor(fragment.requireContext().getResources().getColor(R.color.gt));
            }
        }
    }

    /**
     * First restores the idle layout, trying the unforced result panel. It then decides from
     * persisted counters whether to show the rate dialog. The dialog needs at least as many
     * counted recordings as the current tier requires. Once shown, the counter restarts at 0 and
     * the tier rises by one.
     */
    public static final void maybeShowRateDialog(RecordFragment fragment) {
        fragment.showRecordPanelOrSpace(false);
        fragment.updateRecordingUi(false, false);
        RatePolicy.Companion policyLock = RatePolicy.Companion;
        RatePolicy policy = RatePolicy.instance;
        // Creates the shared RatePolicy once, locking on its companion and re-checking inside the
        // lock; its threshold field is overwritten below with the chosen tier.
        if (policy == null) {
            synchronized (policyLock) {
                policy = RatePolicy.instance;
                if (policy == null) {
                    policy = new RatePolicy();
                    RatePolicy.instance = policy;
                }
            }
        }
        boolean shouldShow;
        // Each gate forces shouldShow to false: an active recording, an already-rated state, the
        // locally stored disable flag, or a true remote DisableRate value.
        if (!RecordSettings.isRecording()) {
            RateState.Companion rateStateCompanion = RateState.Companion;
            if (!rateStateCompanion.getInstance().rated) {
                RecordSettings settings = RecordSettings.getInstance();
                if (!settings.rateDialogDisabledLoaded) {
                    Boolean disabled = Checks2.getBoolean("x86xos0js18", false);
                    // A missing stored value counts as disabled, and the loaded flag keeps the
                    // stored value from being read again for this settings instance.
                    settings.rateDialogDisabled = disabled != null ? disabled.booleanValue() : true;
                    settings.rateDialogDisabledLoaded = true;
                }
                if (!settings.rateDialogDisabled) {
                    Analytics.ensureInit();
                    boolean blocked = Analytics.remoteConfigBlocked;
                    boolean remoteDisabled;
                    readDisableRate:
                    {
                        // DisableRate is looked up only when Analytics reports remote config as
                        // ready and not blocked; otherwise it reads as false. The activated value
                        // decides when it matches truePattern or falsePattern. A null value, or
                        // one matching neither pattern, falls back to the value from handler.d. A
                        // missing or unmatched default is logged and read as false.
                        if (!blocked && Analytics.remoteConfigReady) {
                            eq handler = ff0.b().f;
                            zp activatedConfigs = handler.c;
                            String activatedValue = eq.d(activatedConfigs, "DisableRate");
                            Pattern falsePattern = eq.f;
                            Pattern truePattern = eq.e;
                            if (activatedValue != null) {
                                if (truePattern.matcher(activatedValue).matches()) {
                                    handler.b(eq.c(activatedConfigs), "DisableRate");
                                    remoteDisabled = true;
                                    break readDisableRate;
                                }
                                if (falsePattern.matcher(activatedValue).matches()) {
                                    handler.b(eq.c(activatedConfigs), "DisableRate");
                                    remoteDisabled = false;
                                    break readDisableRate;
                                }
                            }
                            String defaultValue = eq.d(handler.d, "DisableRate");
                            if (defaultValue != null) {
                                if (truePattern.matcher(defaultValue).matches()) {
                                    remoteDisabled = true;
                                } else {
                                    if (!falsePattern.matcher(defaultValue).matches()) {
                                        Log.w("FirebaseRemoteConfig",
                                                String.format("No value of type '%s' exists for parameter key '%s'.",
                                                "Boolean", "DisableRate"));
                                    }
                                    remoteDisabled = false;
                                }
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        String.format("No value of type '%s' exists for parameter key '%s'.", "Boolean",
                                        "DisableRate"));
                                remoteDisabled = false;
                            }
                        } else {
                            remoteDisabled = false;
                        }
                    }
                    if (!remoteDisabled) {
                        long currentTimeMillis = System.currentTimeMillis();
                        RateState rateState = rateStateCompanion.getInstance();
                        // Measured from the later of the last background and the last foreground
                        // timestamp.
                        long sinceForeground = currentTimeMillis
                                - Math.max(rateState.lastBackgroundTime, rateState.lastForegroundTime);
                        RecordSettings showCountSettings = RecordSettings.getInstance();
                        // A negative rateShowCount means not yet loaded; a missing stored value
                        // keeps -1, which lands in the first tier below.
                        if (showCountSettings.rateShowCount < 0) {
                            Integer stored = Checks2.getInt(0, "x86xos0js16");
                            showCountSettings.rateShowCount = stored != null ? stored.intValue() : -1;
                        }
                        int showCount = showCountSettings.rateShowCount;
                        RecordSettings recordCountSettings = RecordSettings.getInstance();
                        // A counterStart of 0 or less is re-read from storage on each check,
                        // defaulting to 0.
                        if (recordCountSettings.counterStart <= 0) {
                            Integer stored = Checks2.getInt(0, "x86xos0js17");
                            recordCountSettings.counterStart = stored != null ? stored.intValue() : 0;
                        }
                        int recordCount = recordCountSettings.counterStart;
                        // The required record count grows with the number of earlier shows: 0 or
                        // fewer (including -1) needs 1, one needs 3, two need 6, three or more
                        // need 10. Example: rateShowCount 2 with counterStart 5 gives threshold 6
                        // and shouldShow false.
                        if (showCount <= 0) {
                            policy.threshold = 1;
                            shouldShow = recordCount >= 1;
                        } else if (showCount <= 1) {
                            policy.threshold = 3;
                            shouldShow = recordCount >= 3;
                        } else if (showCount <= 2) {
                            policy.threshold = 6;
                            shouldShow = recordCount >= 6;
                        } else {
                            policy.threshold = 10;
                            shouldShow = recordCount >= 10;
                        }
                        // A dialog that would qualify within 10 s of the last background or
                        // foreground change, while recentlyResumed is set, is suppressed, and the
                        // counter is lowered below the threshold instead.
                        if (shouldShow && sinceForeground < 10000L && rateStateCompanion.getInstance().recentlyResumed) {
                            RecordSettings countSettings = RecordSettings.getInstance();
                            if (countSettings.counterStart <= 0) {
                                Integer stored = Checks2.getInt(0, "x86xos0js17");
                                countSettings.counterStart = stored != null ? stored.intValue() : 0;
                            }
                            int previousCount = countSettings.counterStart - 1;
                            int threshold = policy.threshold;
                            // Caps per threshold: 1 gives 0, 3 gives 2, 6 gives 5 and any other
                            // gives 9, never above counterStart − 1 and never below 0. Example:
                            // threshold 6 with counterStart 8 gives previousCount 7, then min(5,
                            // 7) = 5, which is stored in memory and persisted.
                            int max = Math.max(0, threshold == 1 ? 0
                                    : Math.min(threshold != 3 ? threshold == 6 ? 5 : 9 : 2, previousCount));
                            RecordSettings.getInstance().counterStart = max;
                            Checks2.putInt(max, "x86xos0js17");
                            shouldShow = false;
                        }
                    } else {
                        shouldShow = false;
                    }
                } else {
                    shouldShow = false;
                }
            } else {
                shouldShow = false;
            }
        } else {
            shouldShow = false;
        }
        // Showing resets the record counter to 0 in memory and storage and adds one to the show
        // count. Example: show count 1 becomes 2, so the next check needs 6 recordings.
        if (shouldShow) {
            new RateDialog(fragment.getHostActivity()).showDialog();
            RecordSettings.getInstance().counterStart = 0;
            Checks2.putInt(0, "x86xos0js17");
            RecordSettings target = RecordSettings.getInstance();
            RecordSettings source = RecordSettings.getInstance();
            // Reloads rateShowCount if it still holds the negative not-loaded marker, so the
            // increment starts from the stored value.
            if (source.rateShowCount < 0) {
                Integer stored = Checks2.getInt(0, "x86xos0js16");
                source.rateShowCount = stored != null ? stored.intValue() : -1;
            }
            Checks2.putInt(target.rateShowCount = source.rateShowCount + 1, "x86xos0js16");
        }
    }

    @Override
    public final void onStart() {
        boolean shouldLoadAd = false;
        boolean networkOk = false;
        super.onStart();
        AdManager.Companion adManagerCompanion = AdManager.companion;
        AdConfig config = adManagerCompanion.getInstance().adConfig;
        if (config != null) {
            // Ad loading counts as wanted only when a config exists, it is neither disabled nor
            // hidden, and the network is connected.
            boolean enabled = !(config.disabled || config.hidden);
            if (enabled) {
                networkOk = NetworkUtils.isNetworkConnected(App.ServiceLocator.getApplication());
            }
            shouldLoadAd = networkOk;
        }

        // In every other case the open ad is requested at once if none is held, and its AdView is
        // resumed, matching the pause in onStop.
        if (!shouldLoadAd) {
            AdManager adManager = adManagerCompanion.getInstance();
            Context context = requireContext();
            if (adManager.openAd == null) {
                adManager.loadOpenAd(context, this);
            }
            AdBannerManager adBanner = adManager.openAd;
            if (adBanner != null) {
                AdView adView = adBanner.adView;
                if (adView != null) {
                    adView.resume();
                }
            }
        } else {
            // Otherwise the work goes to IdleQueueHandler on the calling thread's MessageQueue, so
            // it runs only once that queue has no pending messages.
            IdleQueueHandler idleHandler = new IdleQueueHandler(this);
            MessageQueue queue = Looper.myQueue();
            queue.addIdleHandler(idleHandler);
        }
    }

    @Override
    public final void onStop() {
        // Pauses the held banner's AdView, if any, while the fragment is stopped.
        super.onStop();
        AdBannerManager adBanner = AdManager.companion.getInstance().openAd;
        if (adBanner != null) {
            AdView adView = adBanner.adView;
            if (adView != null) {
                adView.pause();
            }
        }
    }

    @Override
    public final void initView() {
        Observer stateObserver = new Observer() {
            @Override
            public final void onChanged(Object value) {
                AudioRecorder.RecordState state = (AudioRecorder.RecordState) value;
                if (state == null) {
                    return;
                }
                // recordFile is rebuilt from outputPath on every state change, so size reads in
                // the timing observer follow the current output.
                File outputFile = new File(RecordSettings.getInstance().outputPath);
                recordFile = outputFile;
                recordState = state;
                int stateOrdinal = state.ordinal();
                AudioRecorder.RecordState finishState = AudioRecorder.RecordState.FINISH;
                // Branches go by enum ordinal, so reordering AudioRecorder.RecordState changes
                // which branch runs.
                switch (stateOrdinal) {
                    case 0:
                        // wasRecording still holds the previous update's value here, because it is
                        // assigned after the switch. The rate check runs only when the previous
                        // state was active and no finish is pending; otherwise the idle layout is
                        // restored directly.
                        if (wasRecording && !pendingFinish) {
                            maybeShowRateDialog(RecordFragment.this);
                        } else {
                            updateRecordingUi(false, false);
                        }
                        pendingFinish = false;
                        break;
                    case 1:
                        // Ordinal 1 clears the stored custom name and the input field before
                        // switching to the live recording layout.
                        pendingFinish = false;
                        RecordStorage.getInstance().customName = "";
                        if (binding != null && binding.fileNameInput != null) {
                            binding.fileNameInput.setText("");
                        }
                        updateRecordingUi(true, true);
                        break;
                    case 2:
                        updateRecordingUi(true, false);
                        break;
                    case 3:
                        // Ordinal 3 shows the same paused layout as ordinal 2 and also tries to
                        // show the result panel without forcing.
                        updateRecordingUi(true, false);
                        showRecordPanelOrSpace(false);
                        break;
                    case 4:
                    case 5:
                        // Ordinals 4 and 5 both run the rate check; only FINISH marks
                        // pendingFinish, so a following ordinal-0 update does not repeat the
                        // check.
                        if (state == finishState) {
                            pendingFinish = true;
                        }
                        maybeShowRateDialog(RecordFragment.this);
                        break;
                    default:
                        break;
                }
                boolean isActive = state != finishState && state != AudioRecorder.RecordState.IDLE;
                wasRecording = isActive;
            }
        };
        RecordSettings.getRecordHelper().observe(getViewLifecycleOwner(), stateObserver);
        // Errors are one-shot: a non-empty value shows the fixed toast R.string.iw, without the
        // error text itself, and is then cleared to "" so a re-attached observer does not show it
        // again.
        MutableLiveData nameError = (MutableLiveData) AudioRecorder.getInstance().eventDispatcher.error;
        Observer nameErrorObserver = new Observer() {
            @Override
            public final void onChanged(Object value) {
                String message = (String) value;
                boolean isEmpty = message == null || message.length() == 0;
                if (isEmpty) {
                    return;
                }
                ToastUtils.show(getContext(), R.string.iw);
                RecordViewState viewState = AudioRecorder.getInstance().eventDispatcher;
                ((MutableLiveData) viewState.error).setValue("");
            }
        };
        nameError.observe(getViewLifecycleOwner(), nameErrorObserver);
        MutableLiveData timingLiveData = (MutableLiveData) AudioRecorder.getInstance().eventDispatcher.timing;
        Observer timingObserver = new Observer() {
            @Override
            public final void onChanged(Object value) {
                Pair timing = (Pair) value;
                if (timing == null) {
                    return;
                }
                Long durationMs = (Long) timing.first;
                // A null first element of the pair is shown as duration 0.
                long duration = durationMs == null ? 0L : durationMs.longValue();
                TextView timerView = binding != null ? binding.timerText : null;
                if (timerView != null) {
                    timerView.setText(DurationFormatter.format(duration));
                }
                long timeStamp = System.currentTimeMillis();
                // The timer text changes on every tick, but the sample rate, format and size line
                // is rebuilt only when more than 500 ms have passed. Example: ticks 300 ms and 600
                // ms after the last rebuild update the line only on the second.
                if (timeStamp - lastTimerUpdate > 500L) {
                    TextView fileInfo = binding != null ? binding.fileInfoText : null;
                    if (fileInfo != null) {
                        String extension = RecordSettings.getInstance().getFormat().extension;
                        int sampleRate = RecordSettings.getInstance().getSampleRate();
                        File file = recordFile;
                        long fileSize = file != null ? file.length() : 0L;
                        fileInfo.setText(RecordFileNamer.formatRecordInfo(sampleRate, extension, fileSize));
                    }
                    lastTimerUpdate = timeStamp;
                }
            }
        };
        timingLiveData.observe(getViewLifecycleOwner(), timingObserver);
        RecordFileNamer viewModel = getViewModel();
        Observer nameObserver = new Observer() {
            @Override
            public final void onChanged(Object value) {
                String name = (String) value;
                if (name == null) {
                    return;
                }
                TextView hintView = binding != null ? binding.nameHintText : null;
                if (hintView != null) {
                    hintView.setText(name);
                }
            }
        };
        viewModel.fileNameLiveData.observe(getViewLifecycleOwner(), nameObserver);
        RecordFileNamer viewModel2 = getViewModel();
        // Handles only ErrorEvent: its value is cast to String and formatted into R.string.l0, and
        // a snackbar anchored to binding.nameCard offers R.string.ji with ShowErrorAction1 for
        // that event. Without a context both texts are null.
        EventListener storageErrorListener = new EventListener() {
            @Override
            public final void onEvent(Event event) {
                if (!(event instanceof ErrorEvent)) {
                    return;
                }
                CardView anchor = binding != null ? binding.nameCard : null;
                Context ctx = getContext();
                String errorText;
                if (ctx != null) {
                    Object[] args = new Object[1];
                    Object msg = ((ErrorEvent) event).value;
                    args[0] = (String) msg;
                    errorText = ctx.getString(R.string.l0, args);
                } else {
                    errorText = null;
                }
                Context ctx2 = getContext();
                String actionText = ctx2 != null ? ctx2.getString(R.string.ji) : null;
                ToastUtils.showSnackbar(anchor, errorText, actionText, new ShowErrorAction1(RecordFragment.this, event));
            }
        };
        viewModel2.lockHelper.addListener(getViewLifecycleOwner(), storageErrorListener);
        RecordFileNamer viewModel3 = getViewModel();
        Observer statusObserver = new Observer() {
            @Override
            public final void onChanged(Object value) {
                String status = (String) value;
                boolean isEmpty = status == null || status.length() == 0;
                if (isEmpty) {
                    return;
                }
                boolean isValid = !(status == null || status.length() == 0);
                // Empty statuses have already returned, so isValid is true here and only the
                // success branch of setNameStatus runs from this observer.
                setNameStatus(RecordFragment.this, isValid, status);
            }
        };
        viewModel3.errorMessage.observe(getViewLifecycleOwner(), statusObserver);
        Observer permissionObserver = new Observer() {
            @Override
            public final void onChanged(Object value) {
                PermissionResult result = (PermissionResult) value;
                if (result == null) {
                    return;
                }
                // While a start is already in progress the result is ignored, so the same grant
                // cannot start a second recording.
                if (getViewModel().startingRecord) {
                    return;
                }
                boolean hasPermissions = PermissionHelper.hasStoragePermission(getContext());
                // The list button is visible only while storage permission is missing.
                setRecordButtonVisible(!hasPermissions);
                boolean granted = result.allGranted;
                if (!granted) {
                    return;
                }
                getMainViewModel().resultVisible.setValue(Boolean.FALSE);
                AudioRecorder.RecordState recordStateValue = recordState;
                AudioRecorder.RecordState prevState1 = AudioRecorder.RecordState.IDLE;
                AudioRecorder.RecordState prevState2 = AudioRecorder.RecordState.FINISH;
                // A grant starts recording only from IDLE or FINISH; in other states it just hides
                // the result through resultVisible.
                if (recordStateValue == prevState1 || recordStateValue == prevState2) {
                    // recordSource picks the analytics category: 2 logs under ClickRecordPage and
                    // 3 under ClickRecordListPage, each with an extra retention event when
                    // isWithinRetryLimit holds.
                    int version = RecordSettings.getInstance().recordSource;
                    if (version == 2) {
                        Analytics.logEvent("ClickRecordPage", "StartRecordAfterGrantPermission");
                        if (RecordSettings.getInstance().isWithinRetryLimit()) {
                            Analytics.logEvent("UserRetention", "StartRecordAfterGrantPermission");
                        }
                    } else if (version == 3) {
                        Analytics.logEvent("ClickRecordListPage", "StartRecordAfterGrantPermission");
                        if (RecordSettings.getInstance().isWithinRetryLimit()) {
                            Analytics.logEvent("UserRetention", "StartRecordAfterGrantPermission1");
                        }
                    }
                    int version2 = RecordSettings.getInstance().recordSource;
                    // For any source other than 1, every launch flag is cleared before
                    // getRecordStateName is read, and its event is sent only for a non-empty name.
                    if (version2 != 1) {
                        RecordAnalytics.launchedFromShortcut = false;
                        RecordAnalytics.launchedFromNotification = false;
                        RecordAnalytics.launchedFromWidget = false;
                        RecordAnalytics.launchedFromTile = false;
                        RecordAnalytics.launchedFromFloating = false;
                        String stateName = RecordAnalytics.getRecordStateName();
                        boolean hasRecord = stateName.length() > 0;
                        if (hasRecord) {
                            Analytics.logEvent(stateName, "StartRecordAfterGrantPermission");
                        }
                    }
                    getViewModel().startRecord(getContext());
                }
            }
        };
        getMainViewModel().permissionEvent.observe(getViewLifecycleOwner(), permissionObserver);
        // Owned by the fragment rather than its view. The name is refreshed only in IDLE or
        // FINISH, so a running recording's name is not overwritten.
        App.ServiceLocator.getEventViewModel().nameChanged.observe(this, new Observer() {
            @Override
            public final void onChanged(Object value) {
                Integer curPos = (Integer) value;
                if (curPos == null) {
                    return;
                }
                AudioRecorder.RecordState state = recordState;
                if (state == AudioRecorder.RecordState.IDLE || state == AudioRecorder.RecordState.FINISH) {
                    updateRecordName();
                }
            }
        });
        AppEventViewModel appEvents = App.ServiceLocator.getEventViewModel();
        Observer sourceObserver = new Observer() {
            @Override
            public final void onChanged(Object value) {
                kotlin.Pair sourceEvent = (kotlin.Pair) value;
                if (sourceEvent == null) {
                    return;
                }
                Number source = (Number) sourceEvent.getFirst();
                int sourceValue = source.intValue();
                // Sources 1 and 5 skip the free-space recalculation, and every other source
                // relaunches AvailableSpaceCalculator on the IO dispatcher. Sources 2 and 5 also
                // refresh the displayed name. Example: source 2 does both, 5 only the name, 1
                // neither.
                if (sourceValue != 5 && source.intValue() != 1) {
                    RecordFileNamer viewModel = getViewModel();
                    Context ctx = getContext();
                    Coroutines.launch(Coroutines.viewModelScope(viewModel), Dispatchers.getIO(), new AvailableSpaceCalculator(viewModel, ctx, null), 2);
                }
                boolean shouldUpdate = source.intValue() == 2 || source.intValue() == 5;
                if (shouldUpdate) {
                    updateRecordName();
                }
            }
        };
        appEvents.settingsChanged.observe(getViewLifecycleOwner(), sourceObserver);
        AppEventViewModel eventViewModel2 = App.ServiceLocator.getEventViewModel();
        EventListener progressListener = new EventListener() {
            @Override
            public final void onEvent(Event event) {
                if (!(event instanceof ShowDialogEvent)) {
                    return;
                }
                if (!isActivityAlive()) {
                    return;
                }
                new ProgressDialog2(getHostActivity()).show();
            }
        };
        eventViewModel2.events.addListener(getViewLifecycleOwner(), progressListener);
        getMainViewModel().pauseEvent.addListener(getViewLifecycleOwner(), new EventListener() {
            @Override
            public final void onEvent(Event event) {
                pauseRecording();
            }
        });
        App.ServiceLocator.getEventViewModel().refreshRequested.observe(this, new Observer() {
            @Override
            public final void onChanged(Object value) {
                Boolean shouldShowPanel = (Boolean) value;
                if (shouldShowPanel != null && shouldShowPanel) {
                    // Reset to FALSE before showing, so the request is consumed once even though
                    // LiveData re-delivers its last value to a new observer.
                    App.ServiceLocator.getEventViewModel().refreshRequested.setValue(Boolean.FALSE);
                    showRecordPanel(false);
                }
            }
        });
        getMainViewModel().autoClick.addListener(getViewLifecycleOwner(), new EventListener() {
            @Override
            public final void onEvent(Event event) {
                // Marks the programmatic click; onClick reads the flag in its R.id.o4 branch to
                // log permission requests under RecordWidget, then clears it.
                autoClickPending = true;
                if (binding != null && binding.nameCard != null) {
                    binding.nameCard.performClick();
                }
            }
        });
        Observer recordFilesObserver = new Observer() {
            @Override
            public final void onChanged(Object value) {
                List records = (List) value;
                boolean hasRecords = records != null && !records.isEmpty();
                if (hasRecords) {
                    String outputPath = RecordSettings.getInstance().outputPath;
                    // The panel is hidden only when the list has entries, the current output path
                    // is non-empty and tagList contains it.
                    boolean shouldCheck = outputPath != null && outputPath.length() > 0;
                    if (shouldCheck) {
                        List<String> tagList = RecordSettings.getInstance().tagList;
                        if (tagList != null && tagList.contains(RecordSettings.getInstance().outputPath)) {
                            hideRecordPanel();
                        }
                    }
                }
            }
        };
        getMainViewModel().recordFiles.observe(getViewLifecycleOwner(), recordFilesObserver);
    }

    @Override
    public final void restoreArguments(Bundle bundle) {
        View root = binding != null ? binding.root : null;
        resultPanel = root != null ? root.findViewById(R.id.p3) : null;
        root = binding != null ? binding.root : null;
        fileNameView = root != null ? (TextView) root.findViewById(R.id.p8) : null;
        root = binding != null ? binding.root : null;
        delayView = root != null ? root.findViewById(R.id.p6) : null;
        root = binding != null ? binding.root : null;
        moreButton = root != null ? root.findViewById(R.id.ku) : null;
        root = binding != null ? binding.root : null;
        playButton = root != null ? root.findViewById(R.id.n5) : null;

        // While a recording is already running, recordFile is rebuilt from a non-empty outputPath
        // so the size shown below is not 0 before the next state update.
        boolean isRecording = RecordSettings.isRecording();
        if (isRecording) {
            if (recordFile == null) {
                String outputPath = RecordSettings.getInstance().outputPath;
                if (!TextUtils.isEmpty(outputPath)) {
                    recordFile = new File(RecordSettings.getInstance().outputPath);
                }
            }
        }
        updateRecordName();
        TextView nameText = binding != null ? binding.recordNameText : null;
        if (nameText != null) {
            String recordName = RecordFileNamer.getRecordingName();
            nameText.setText(recordName);
        }
        TextView fileInfo = binding != null ? binding.fileInfoText : null;
        if (fileInfo != null) {
            String extension = RecordSettings.getInstance().getFormat().extension;
            int sampleRate = RecordSettings.getInstance().getSampleRate();
            File recFile = recordFile;
            String info = RecordFileNamer.formatRecordInfo(sampleRate, extension,
                    recFile != null ? recFile.length() : 0L);
            fileInfo.setText(info);
        }
        RecordFileNamer viewModel3 = getViewModel();
        Context context = getContext();
        // Starts the available-space calculation on the IO dispatcher in the view model's scope.
        Coroutines.launch(Coroutines.viewModelScope(viewModel3), Dispatchers.getIO(), new AvailableSpaceCalculator(viewModel3, context, null), 2);
        if (binding != null) {
            View panel = resultPanel;
            if (panel != null) {
                panel.setOnClickListener(this);
            }
            View more = moreButton;
            if (more != null) {
                more.setOnClickListener(this);
            }
            View play = playButton;
            if (play != null) {
                play.setOnClickListener(this);
            }
            View listBtn = binding.listButton;
            if (listBtn != null) {
                listBtn.setOnClickListener(this);
            }
            View nameCard = binding.nameCard;
            if (nameCard != null) {
                nameCard.setOnClickListener(this);
            }
            View saveIcon = binding.saveIcon;
            if (saveIcon != null) {
                saveIcon.setOnClickListener(this);
            }
            View deleteBtn = binding.deleteButton;
            if (deleteBtn != null) {
                deleteBtn.setOnClickListener(this);
            }
            View stopBtn = binding.stopIcon;
            if (stopBtn != null) {
                stopBtn.setOnClickListener(this);
            }
            TextWatcher fileNameTextWatcher = new TextWatcher() {
                @Override
                public final void afterTextChanged(Editable editable) {
                    String fileName = String.valueOf(editable);
                    int start = 0;
                    int end = fileName.length() - 1;
                    boolean scanning = false;
                    // Trims leading and trailing whitespace and control characters
                    while (start <= end) {
                        int compareInt = start;
                        if (scanning) {
                            compareInt = end;
                        }
                        char c = fileName.charAt(compareInt);
                        boolean matches = c <= ' ';
                        if (!scanning) {
                            if (matches) {
                                start++;
                            } else {
                                scanning = true;
                            }
                        } else {
                            if (matches) {
                                end--;
                            } else {
                                break;
                            }
                        }
                    }
                    // Same as stripping every char up to ' ' from both ends. Example: "  take 1\n"
                    // ends with start 2 and end 7, giving "take 1"; an all-blank string ends with
                    // start past end and trims to "".
                    String trimmed = fileName.subSequence(start, end + 1).toString();
                    Matcher matcher = RecordFileNamer.INVALID_FILENAME_PATTERN.matcher(trimmed);
                    boolean hasMatch = matcher.find();
                    // When the trimmed name has no INVALID_FILENAME_PATTERN match,
                    // setNameStatus(false, "") shows R.string.ij in color gt; a name with a match
                    // leaves the status line untouched.
                    if (!hasMatch) {
                        setNameStatus(RecordFragment.this, false, "");
                    }
                    // Every edit stamps lastNameEditTime, which onClick compares against a 2500 ms
                    // window before logging ModifyRecordName.
                    lastNameEditTime = System.currentTimeMillis();
                }

                @Override
                public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public final void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            };
            binding.fileNameInput.addTextChangedListener(fileNameTextWatcher);
            binding.fileNameInput.setOnFocusChangeListener(new EditFocusListener(this));
            TextView.OnEditorActionListener editorListener = new TextView.OnEditorActionListener() {
                @Override
                public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                    // Only actionId 2, EditorInfo.IME_ACTION_GO, is handled. A name that fails
                    // validation returns true, consuming the action; a valid one returns false so
                    // the default handling proceeds.
                    if (actionId != 2) return false;
                    RecordFileNamer viewModel = getViewModel();
                    EditText input = binding != null ? binding.fileNameInput : null;
                    boolean valid = viewModel.validateFileName(input);
                    return !valid;
                }
            };
            binding.fileNameInput.setOnEditorActionListener(editorListener);
            View.OnTouchListener touchListener = new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View v, MotionEvent event) {
                    // Action 0 is MotionEvent.ACTION_DOWN; returning false leaves the touch to the
                    // EditText's own handling, so focus and cursor placement still work.
                    boolean isDown = event != null && event.getAction() == 0;
                    if (isDown) {
                        isEditTouched = true;
                    }
                    return false;
                }
            };
            binding.fileNameInput.setOnTouchListener(touchListener);
        }
        SaveCoroutine saveInst = new SaveCoroutine(null);
        Coroutines.launch(Coroutines.viewModelScope(getViewModel()), Dispatchers.getIO(), saveInst, 2);
        boolean recordStarted = RecordSettings.isRecording();
        AudioRecorder.RecordState state = recordState;
        AudioRecorder.RecordState recordingState = AudioRecorder.RecordState.RECORDING;
        // The second flag is true only in RECORDING, so a restored PAUSE shows the paused layout
        // with the blinking timer.
        updateRecordingUi(recordStarted, state == recordingState);
        // A restored DELAY state shows the panel forced, so the show animation is skipped.
        if (recordState == AudioRecorder.RecordState.DELAY) {
            showRecordPanelOrSpace(true);
        }
        // The RecordPage retention event is sent at most once per process, tracked by the static
        // recordReadyReported flag.
        boolean isShowTooltip = RecordSettings.getInstance().isWithinRetryLimit();
        if (isShowTooltip && !RecordAnalytics.recordReadyReported) {
            Analytics.logEvent("UserRetention", "RecordPage");
            RecordAnalytics.recordReadyReported = true;
        }
        AdManager manager = AdManager.companion.getInstance();
        Context ctx = requireContext();
        // The ad is requested with this fragment as its AdCallback; the billing listener added
        // here is removed again in onDestroyView.
        manager.loadOpenAd(ctx, this);
        BillingManager.holder.getInstance().addListener(this);
    }

    @Override
    public final void onPurchaseStateChanged() {
        // Hides the ad container, visibility 8 being View.GONE, once a purchase is recorded;
        // nothing is restored when there is none.
        if (!isActivityAlive()) return;
        boolean premium = BillingManager.holder.getInstance().hasPurchase;
        if (!premium) return;
        View container = binding != null ? binding.adContainer : null;
        if (container != null) {
            container.setVisibility(8);
        }
    }

    @Override
    public final void onFinished() {
        // Moves the held banner into adContainer; with a gone activity or no banner nothing
        // happens.
        if (!isActivityAlive()) return;
        AdManager manager = AdManager.companion.getInstance();
        FrameLayout bannerContainer = binding != null ? binding.adContainer : null;
        AdBannerManager adBanner = manager.openAd;
        if (adBanner != null) {
            adBanner.attachAdTo(bannerContainer);
        }
    }

    public final void updateRecordName() {
        String recordNameText = RecordFileNamer.getRecordingName();
        boolean empty = recordNameText.length() == 0;
        // An empty generated name leaves the input and extension untouched, so an unavailable name
        // never blanks the field.
        if (empty) return;
        String extension = RecordSettings.getInstance().getFormat().extension;
        if (binding != null && binding.fileNameInput != null) {
            binding.fileNameInput.setText(recordNameText);
        }
        TextView extensionView = binding != null ? binding.extensionText : null;
        if (extensionView != null) {
            extensionView.setText(extension);
        }
    }

    /**
     * Shows the result panel for the current output file. When the panel was hidden, it is
     * animated in and hideAction is scheduled 3400 ms later. force only suppresses the show
     * animation. In DELAY the panel shows the delay view with play and more disabled, and no
     * auto-hide is scheduled.
     */
    public final void showRecordPanel(boolean force) {
        lastInteractionTime = System.currentTimeMillis();
        RecordSettings settings = RecordSettings.getInstance();
        boolean debugMode = settings.debugLoaded;
        ViewHideAction hideAction = this.hideAction;
        // With debugLoaded set, the panel is never shown from here; the call only hides a visible
        // panel in STOP, after removing the pending hideAction.
        if (debugMode) {
            boolean isStopped = recordState == AudioRecorder.RecordState.STOP;
            if (isStopped) {
                View panel = resultPanel;
                boolean isVisible = panel != null && panel.getVisibility() == 0;
                if (isVisible) {
                    View visiblePanel = resultPanel;
                    if (visiblePanel != null) {
                        visiblePanel.removeCallbacks(hideAction);
                    }
                    hideRecordPanel();
                }
            }
            return;
        }

        View panel = resultPanel;
        boolean panelVisible = panel != null && panel.getVisibility() == 0;
        // invertedVisible means the panel was not yet visible; it controls the page-view event,
        // the animation and the auto-hide below.
        boolean invertedVisible = !panelVisible;
        View panelForVis = resultPanel;
        if (panelForVis != null) {
            panelForVis.setVisibility(0);
        }
        View panelForScale = resultPanel;
        if (panelForScale != null) {
            // Scale goes back to 1 because hideRecordPanel sets it to 0 when it hides without
            // animation.
            panelForScale.setScaleX(1.0f);
        }
        TextView nameText = fileNameView;
        if (nameText != null) {
            String path = RecordSettings.getInstance().outputPath;
            String fileName = FileUtils.getFileName(path);
            nameText.setText(fileName);
        }
        AudioRecorder.RecordState waitingState = AudioRecorder.RecordState.DELAY;
        if (recordState == waitingState) {
            View delay = this.delayView;
            if (delay != null) {
                delay.setVisibility(0);
            }
            View play = playButton;
            if (play != null) {
                // Visibility 4 is View.INVISIBLE, so play and more keep their layout space while
                // hidden and unclickable during the delay.
                play.setVisibility(4);
            }
            View more = moreButton;
            if (more != null) {
                more.setVisibility(4);
            }
            View play2 = playButton;
            if (play2 != null) {
                play2.setClickable(false);
            }
            View more2 = moreButton;
            if (more2 != null) {
                more2.setClickable(false);
            }
            View panelClick = resultPanel;
            if (panelClick != null) {
                panelClick.setClickable(false);
            }
        } else {
            if (invertedVisible) {
                Analytics.logEvent("PV", "RecordResultPage");
            }
            // A panel that was visible but still showing the delay view counts as newly shown. The
            // switch from DELAY to the result therefore gets the animation and the auto-hide.
            // Example: visible panel with delayView VISIBLE makes invertedVisible true.
            if (!invertedVisible) {
                View delayParent = delayView;
                boolean visible = delayParent != null && delayParent.getVisibility() == 0;
                if (visible) {
                    invertedVisible = true;
                }
            }
            View delay = this.delayView;
            if (delay != null) {
                delay.setVisibility(8);
            }
            View play = playButton;
            if (play != null) {
                play.setVisibility(0);
            }
            View more = moreButton;
            if (more != null) {
                more.setVisibility(0);
            }
            View play2 = playButton;
            if (play2 != null) {
                play2.setClickable(true);
            }
            View more2 = moreButton;
            if (more2 != null) {
                more2.setClickable(true);
            }
            View panelClick = resultPanel;
            if (panelClick != null) {
                panelClick.setClickable(true);
            }
        }
        // Below STARTED the panel stays visible without animation and without an auto-hide timer.
        boolean isStarted = getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        if (!isStarted) return;
        boolean animatingShow = showAnimation == null;
        if (animatingShow) {
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.ag);
            showAnimation = anim;
            if (anim != null) {
                anim.setFillAfter(true);
            }
        }
        if (invertedVisible) {
            boolean noForce = !force;
            if (noForce) {
                View panel2 = resultPanel;
                if (panel2 != null) {
                    panel2.startAnimation(showAnimation);
                }
            }
        }
        AudioRecorder.RecordState currentState = this.recordState;
        boolean isNotDelay = currentState != waitingState;
        // Every newly shown panel outside DELAY posts hideAction after 3400 ms; the More branch of
        // onClick removes it while its menu is open.
        if (isNotDelay && invertedVisible) {
            View finalPanel = resultPanel;
            if (finalPanel != null) {
                finalPanel.postDelayed(hideAction, 3400L);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 113 returns from the write-settings permission screen. Without the permission, a
        // toast with R.string.kv is shown. With it, encoderConfig is converted to a ListItem and
        // passed to setAsRingtone with callbacks built on the view model.
        if (requestCode == 113) {
            boolean canWrite = PermissionHelper.canWriteSettings(getContext());
            if (!canWrite) {
                Context ctx = getContext();
                Context ctx1 = getContext();
                String message = null;
                if (ctx1 != null) {
                    message = ctx1.getString(R.string.kv);
                }
                ToastUtils.show(ctx, message);
                return;
            }
            RecordFileNamer viewModel = getViewModel();
            ListItem listItem = AudioUtils.recordToListItem(RecordSettings.getInstance().encoderConfig);
            FragmentActivity host = getActivity();
            ItemCallback callback = new ItemCallback(host, viewModel, listItem);
            ItemErrorCallback errorCallback = new ItemErrorCallback(viewModel);
            ShareUtils.setAsRingtone(host, listItem, callback, errorCallback);
        }
    }

    public final void showRecordPanelOrSpace(boolean isFromRecordStart) {
        // The first time retryLimit equals 2, OutOfSpaceActivity opens instead of the panel;
        // outOfSpaceShown is set before launching, so later calls skip this branch while it stays
        // set.
        if (!RecordSettings.getInstance().outOfSpaceShown && RecordSettings.getInstance().retryLimit == 2) {
            RecordSettings.getInstance().outOfSpaceShown = true;
            OutOfSpaceActivity.Launcher.start(requireContext(), true);
            return;
        }
        // suppressResultPanel blocks the panel entirely; otherwise the argument becomes
        // showRecordPanel's force flag.
        if (RecordSettings.getInstance().suppressResultPanel) return;
        showRecordPanel(isFromRecordStart);
    }

    @Override
    public final void stopRecordByTag(String tag) {
        // Stores the tag as repair tag before asking RecordService to stop; without a context the
        // tag is stored but no stop is sent.
        Analytics.logEvent("ClickRecordPage", "StopRecordByTag");
        RecordSettings.getInstance().setRepairTag(tag);
        Context ctx = getContext();
        if (ctx != null) {
            RecordService.sendStop(ctx);
        }
    }

    /**
     * Hides the result panel, animated when the fragment is at least STARTED and at once
     * otherwise. It returns early when the activity is gone, the panel is already GONE, or a hide
     * animation is running, so repeated calls do not restart the animation. A null panel passes
     * the GONE check and only stamps the time.
     */
    public final void hideRecordPanel() {
        boolean isAlive = isActivityAlive();
        if (!isAlive) return;
        lastInteractionTime = System.currentTimeMillis();
        View panel = resultPanel;
        boolean isGone = panel != null && panel.getVisibility() == 8;
        if (isGone) return;
        boolean isStarted = getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        if (!isStarted) {
            View p = resultPanel;
            if (p != null) {
                p.setVisibility(8);
            }
            View scaleP = resultPanel;
            if (scaleP != null) {
                scaleP.setScaleX(0.0f);
            }
            return;
        }
        Animation useAnim = hideAnimation;
        boolean animLoaded = useAnim != null;
        boolean animateHide;
        if (!animLoaded) {
            animateHide = true;
        } else {
            // animateHide is false only when the animation exists and its listener has marked it
            // running.
            animateHide = !hideAnimating;
        }
        if (!animateHide) return;
        if (hideAnimation == null) {
            Context ctx = getContext();
            Animation anim = AnimationUtils.loadAnimation(ctx, R.anim.af);
            hideAnimation = anim;
            if (anim != null) {
                anim.setFillAfter(true);
            }
            Animation hideAnim = hideAnimation;
            if (hideAnim != null) {
                // The listener is attached once, when the animation is first loaded; with
                // fillAfter the last frame stays drawn, and the real visibility change to GONE
                // happens in onAnimationEnd.
                Animation.AnimationListener l = new Animation.AnimationListener() {
                    @Override
                    public final void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public final void onAnimationStart(Animation animation) {
                        hideAnimating = true;
                    }

                    @Override
                    public final void onAnimationEnd(Animation animation) {
                        hideAnimating = false;
                        boolean done = isActivityAlive();
                        if (!done) return;
                        View v = resultPanel;
                        if (v != null) {
                            v.setVisibility(8);
                        }
                        lastInteractionTime = System.currentTimeMillis();
                    }
                };
                hideAnim.setAnimationListener(l);
            }
        }
        View doneP = resultPanel;
        if (doneP != null) {
            doneP.startAnimation(hideAnimation);
        }
        lastInteractionTime = System.currentTimeMillis();
    }

    /**
     * Opens the pause dialog and asks RecordService to pause, passing false, whereas the pause
     * button in onClick passes true. The dialog is built once with this fragment as its listener,
     * until updateRecordingUi drops it. While it is already showing, nothing is sent, so repeated
     * pause events do not repeat the command.
     */
    public final void pauseRecording() {
        boolean isAlive = isActivityAlive();
        if (!isAlive) return;
        boolean dialogMissing = dialog == null;
        if (dialogMissing) {
            FragmentActivity activity = requireActivity();
            dialog = new RecordPauseDialog(activity);
            RecordPauseDialog dlg = dialog;
            dlg.listener = RecordFragment.this;
        }
        RecordPauseDialog dialogNow = dialog;
        boolean visible = false;
        if (dialogNow != null) {
            boolean showing = dialogNow.isShowing();
            visible = showing;
        }
        if (visible) return;
        RecordPauseDialog dlg2 = dialog;
        if (dlg2 != null) {
            dlg2.showDialog();
        }
        Context ctx = getContext();
        if (ctx != null) {
            RecordService.sendPause(ctx, false);
        }
    }

    /**
     * Switches between the idle layout (name input, extension, status) and the recording layout
     * (timer, pitch graph, record name, file info). isRecording selects the layout. Within it,
     * isRecording2 selects live capture (pitch refresh, save shown, blink stopped, pause dialog
     * dismissed) or paused (pitch frozen, delete shown, timer blinking). Callers pass (true,
     * true), (true, false) or (false, false).
     */
    public final void updateRecordingUi(boolean isRecording, boolean isRecording2) {
        if (isRecording) {
            getMainViewModel().resultVisible.setValue(Boolean.FALSE);
            View nameHintView = binding != null ? binding.nameHintText : null;
            if (nameHintView != null) {
                nameHintView.setVisibility(View.GONE);
            }
            View timerView2 = binding != null ? binding.timerText : null;
            if (timerView2 != null) {
                timerView2.setVisibility(View.VISIBLE);
            }
            ImageView stopView = binding != null ? binding.stopIcon : null;
            if (stopView != null) {
                stopView.setVisibility(View.VISIBLE);
            }
            if (isRecording2) {
                RecordingPitchView pitchView = binding != null ? binding.pitchView : null;
                if (pitchView != null) {
                    pitchView.startRefresh();
                }
                ImageView recordIcon = binding != null ? binding.recordIcon : null;
                if (recordIcon != null) {
                    recordIcon.setImageResource(R.drawable.gl);
                }
                ImageView saveExistingView = binding != null ? binding.saveIcon : null;
                if (saveExistingView != null) {
                    saveExistingView.setVisibility(View.VISIBLE);
                }
                ImageView deleteExistingView = binding != null ? binding.deleteButton : null;
                if (deleteExistingView != null) {
                    deleteExistingView.setVisibility(View.GONE);
                }
                // stopBlink restores alpha 1, so resuming never leaves a dimmed timer.
                stopBlink();
                boolean showingPause = dialog != null && dialog.isShowing();
                if (showingPause) {
                    RecordPauseDialog pauseDialog = dialog;
                    if (pauseDialog != null) {
                        pauseDialog.dismiss();
                    }
                }
            } else {
                RecordingPitchView pitchView2 = binding != null ? binding.pitchView : null;
                if (pitchView2 != null) {
                    pitchView2.stopRefresh();
                }
                ImageView recordIcon2 = binding != null ? binding.recordIcon : null;
                if (recordIcon2 != null) {
                    recordIcon2.setImageResource(R.drawable.gm);
                }
                ImageView saveExistingView2 = binding != null ? binding.saveIcon : null;
                if (saveExistingView2 != null) {
                    saveExistingView2.setVisibility(View.GONE);
                }
                ImageView deleteExistingView2 = binding != null ? binding.deleteButton : null;
                if (deleteExistingView2 != null) {
                    deleteExistingView2.setVisibility(View.VISIBLE);
                }
                // isPulsing keeps blinkRunnable from being posted twice, which would run two
                // chains flipping the alpha. blinkAlpha starts at 1, so the first run dims the
                // timer to 0.4.
                if (!isPulsing) {
                    isPulsing = true;
                    blinkAlpha = 1.0f;
                    View timerBlink = binding != null ? binding.timerText : null;
                    if (timerBlink != null) {
                        Runnable blinkRun = blinkRunnable;
                        timerBlink.post(blinkRun);
                    }
                }
            }
            ImageView recordIconWhite = binding != null ? binding.recordIcon : null;
            if (recordIconWhite != null) {
                // The record icon gets the h8 tint in both recording sub-states; the idle branch
                // clears the tint.
                int whiteColor = getResources().getColor(R.color.h8);
                ColorStateList tintList = ColorStateList.valueOf(whiteColor);
                recordIconWhite.setImageTintList(tintList);
            }
            TextView recordName = binding != null ? binding.recordNameText : null;
            if (recordName != null) {
                String recordingName = RecordFileNamer.getRecordingName();
                recordName.setText(recordingName);
            }
            View pitchFrame = binding != null ? binding.pitchView : null;
            if (pitchFrame != null) {
                pitchFrame.setVisibility(View.VISIBLE);
            }
            View nameInput = binding != null ? binding.fileNameInput : null;
            if (nameInput != null) {
                nameInput.setVisibility(View.GONE);
            }
            View extensionView = binding != null ? binding.extensionText : null;
            if (extensionView != null) {
                extensionView.setVisibility(View.GONE);
            }
            View statusText = binding != null ? binding.statusText : null;
            if (statusText != null) {
                statusText.setVisibility(View.GONE);
            }
            View recordNameView = binding != null ? binding.recordNameText : null;
            if (recordNameView != null) {
                recordNameView.setVisibility(View.VISIBLE);
            }
            View fileInfo2 = binding != null ? binding.fileInfoText : null;
            if (fileInfo2 != null) {
                fileInfo2.setVisibility(View.VISIBLE);
            }
        } else {
            RecordingPitchView pitchView3 = binding != null ? binding.pitchView : null;
            if (pitchView3 != null) {
                pitchView3.stopRefresh();
            }
            updateRecordName();
            TextView recordNameView2 = binding != null ? binding.recordNameText : null;
            if (recordNameView2 != null) {
                String recordingName = RecordFileNamer.getRecordingName();
                recordNameView2.setText(recordingName);
            }
            View nameHintView2 = binding != null ? binding.nameHintText : null;
            if (nameHintView2 != null) {
                nameHintView2.setVisibility(View.VISIBLE);
            }
            View timerText = binding != null ? binding.timerText : null;
            if (timerText != null) {
                timerText.setVisibility(View.GONE);
            }
            ImageView saveIcon = binding != null ? binding.saveIcon : null;
            if (saveIcon != null) {
                saveIcon.setVisibility(View.GONE);
            }
            ImageView rcvDelete = binding != null ? binding.deleteButton : null;
            if (rcvDelete != null) {
                rcvDelete.setVisibility(View.GONE);
            }
            ImageView rcvStop = binding != null ? binding.stopIcon : null;
            if (rcvStop != null) {
                rcvStop.setVisibility(View.GONE);
            }
            ImageView recordIcon = binding != null ? binding.recordIcon : null;
            if (recordIcon != null) {
                recordIcon.setImageResource(R.drawable.gn);
            }
            ImageView recordIcon3 = binding != null ? binding.recordIcon : null;
            if (recordIcon3 != null) {
                recordIcon3.setImageTintList(null);
            }
            View pitchFrame2 = binding != null ? binding.pitchView : null;
            if (pitchFrame2 != null) {
                pitchFrame2.setVisibility(View.GONE);
            }
            RecordingPitchView pitchView4 = binding != null ? binding.pitchView : null;
            if (pitchView4 != null) {
                // The pitch history lives in static fields of RecordingPitchView, which outlive
                // any single view, so it is reset here together with the graph's marker bitmap.
                RecordingPitchView.pitchValues.clear();
                RecordingPitchView.currentTime = 0L;
                RecordingPitchView.scrollPixels = 0.0F;
                RecordingPitchView.trimmedCount = 0L;
                RecordingPitchView.scrollOffset = 0L;
                pitchView4.graph.markerBitmap = null;
            }
            View nameInput2 = binding != null ? binding.fileNameInput : null;
            if (nameInput2 != null) {
                nameInput2.setVisibility(View.VISIBLE);
            }
            View extText = binding != null ? binding.extensionText : null;
            if (extText != null) {
                extText.setVisibility(View.VISIBLE);
            }
            View statusText2 = binding != null ? binding.statusText : null;
            if (statusText2 != null) {
                statusText2.setVisibility(View.VISIBLE);
            }
            View recordNameView3 = binding != null ? binding.recordNameText : null;
            if (recordNameView3 != null) {
                recordNameView3.setVisibility(View.GONE);
            }
            View fileInfo3 = binding != null ? binding.fileInfoText : null;
            if (fileInfo3 != null) {
                fileInfo3.setVisibility(View.GONE);
            }
            // Leaving the recording layout stops the blink, resets the touch flag and drops the
            // pause dialog so the next pause builds a new one.
            stopBlink();
            isEditTouched = false; // Reset touch state when recording stops
            dialog = null;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates R.layout.bu and binds 15 required children into RecordFragmentBinding, one
        // lookup at a time. id always holds the id being looked up, so a null result leaves the
        // exception naming that view, and binding stays unset.
        View root = inflater.inflate(R.layout.bu, container, false);
        int id = R.id.b7;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(root, R.id.b7);
        if (frameLayout != null) {
            id = R.id.f7;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, R.id.f7);
            if (imageView != null) {
                id = R.id.h0;
                EditText editText = (EditText) ViewBindings.findChildViewById(root, R.id.h0);
                if (editText != null) {
                    id = R.id.h3;
                    TextView textView = (TextView) ViewBindings.findChildViewById(root, R.id.h3);
                    if (textView != null) {
                        id = R.id.h4;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(root, R.id.h4);
                        if (textView2 != null) {
                            id = R.id.h6;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(root, R.id.h6);
                            if (textView3 != null) {
                                id = R.id.j7;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(root, R.id.j7);
                                if (textView4 != null) {
                                    id = R.id.jo;
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(root, R.id.jo);
                                    if (imageView2 != null) {
                                        id = R.id.jr;
                                        View view = ViewBindings.findChildViewById(root, R.id.jr);
                                        if (view != null) {
                                            id = R.id.o4;
                                            CardView cardView = (CardView) ViewBindings.findChildViewById(root, R.id.o4);
                                            if (cardView != null) {
                                                id = R.id.o6;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(root, R.id.o6);
                                                if (textView5 != null) {
                                                    id = R.id.o7;
                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(root, R.id.o7);
                                                    if (textView6 != null) {
                                                        id = R.id.oh;
                                                        RecordingPitchView recordingPitchView = (RecordingPitchView) ViewBindings.findChildViewById(root, R.id.oh);
                                                        if (recordingPitchView != null) {
                                                            id = R.id.rl;
                                                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(root, R.id.rl);
                                                            if (imageView3 != null) {
                                                                id = R.id.rs;
                                                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(root, R.id.rs);
                                                                if (imageView4 != null) {
                                                                    // The root is cast to ConstraintLayout, so the
                                                                    // layout's root element must be one.
                                                                    ConstraintLayout root2 = (ConstraintLayout) root;
                                                                    this.binding = new RecordFragmentBinding(
                                                                            root2,
                                                                            frameLayout,
                                                                            imageView,
                                                                            editText,
                                                                            textView,
                                                                            textView2,
                                                                            textView3,
                                                                            textView4,
                                                                            imageView2,
                                                                            view,
                                                                            cardView,
                                                                            textView5,
                                                                            textView6,
                                                                            recordingPitchView,
                                                                            imageView3,
                                                                            imageView4);
                                                                    return root2;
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
        String resName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resName);
    }

    @Override
    public final void onClick(View view) {
        // Dispatches by view id: R.id.o4 starts, pauses or resumes recording, R.id.rs stops or
        // pauses, R.id.f7 asks to delete, R.id.p3 and R.id.n5 play, R.id.ku opens the menu,
        // R.id.jo adds a time mark. A null view gives a null id and nothing runs.
        Integer id = null;
        if (view != null) {
            int viewId = view.getId();
            id = viewId;
        }
        AudioRecorder.RecordState recordingState = AudioRecorder.RecordState.RECORDING;
        
        if (id != null && id == R.id.o4) {
            // dialogAction and saveEvent are set TRUE on every click here, even when a start is in
            // progress and the method returns right after.
            MutableLiveData<Boolean> dialogAction = getMainViewModel().dialogAction;
            Boolean trueValue = Boolean.TRUE;
            dialogAction.setValue(trueValue);
            getMainViewModel().saveEvent.setValue(trueValue);
            boolean isStarting = getViewModel().startingRecord;
            if (isStarting) return;

            EditText input = binding != null ? binding.fileNameInput : null;

            AudioRecorder.RecordState curState = AudioRecorder.getInstance().recordState;

            AudioRecorder.RecordState prepareState = AudioRecorder.RecordState.IDLE;
            AudioRecorder.RecordState finishedState = AudioRecorder.RecordState.FINISH;
            // The name is prepared only when AudioRecorder's own state is IDLE or FINISH; the
            // start decision below reads this fragment's recordState copy instead.
            boolean stateIsReady = (curState == prepareState) || (curState == finishedState);
            if (stateIsReady) {
                // Get current text from input
                String currentText = "";
                if (input != null) {
                    Editable text = input.getText();
                    if (text != null) {
                        String val = text.toString();
                        if (val != null) {
                            currentText = val;
                        }
                    }
                }

                RecordStorage.getInstance().customName = currentText;

                // Each INVALID_FILENAME_PATTERN match becomes '_' and the result replaces
                // customName; for example, if '?' matches, "take?1" becomes "take_1". An empty
                // input shows the generated getRecordingName text while customName stays "".
                Matcher matcher = RecordFileNamer.INVALID_FILENAME_PATTERN.matcher(currentText);
                boolean hasInvalidChars = matcher.find();
                if (hasInvalidChars) {
                    String sanitized = matcher.replaceAll("_");
                    currentText = sanitized;
                    RecordStorage.getInstance().customName = sanitized;
                }

                boolean isBlank = currentText.length() == 0;
                if (isBlank) {
                    // Auto-generate name
                    if (input != null) {
                        input.setText(RecordFileNamer.getRecordingName());
                    }
                } else {
                    // Use current text
                    if (input != null) {
                        input.setText(currentText);
                    }
                }
            }

            RecordFileNamer viewModel3 = getViewModel();
            BaseActivity activity = getHostActivity();
            MainViewModel mainViewModel = getMainViewModel();

            boolean hasAudioPermission = PermissionHelper.hasRecordAudioPermission(activity);
            boolean hasStoragePermission = PermissionHelper.hasStoragePermission(activity);
            boolean granted;
            // Recording needs both audio and storage permission. Otherwise minCount is set to 3
            // and PermissionDialog is shown with the current grant flags and a
            // PermissionResultCallback. Only analytics run here after that.
            if (hasAudioPermission && hasStoragePermission) {
                granted = true;
            } else {
                RecordSettings.getInstance().minCount = 3;
                PermissionDialog permRequester = new PermissionDialog(activity);
                permRequester.recordAudioGranted = hasAudioPermission;
                permRequester.storageGranted = hasStoragePermission;
                permRequester.callback = new PermissionResultCallback(
                        mainViewModel,
                        hasAudioPermission,
                        hasStoragePermission,
                        viewModel3,
                        activity);
                permRequester.show();
                granted = false;
            }

            if (granted) {
                getMainViewModel().resultVisible.setValue(Boolean.FALSE);

                AudioRecorder.RecordState recState = recordState;
                AudioRecorder.RecordState failState = AudioRecorder.RecordState.STOP;
                // STOP also counts as ready to start besides IDLE and FINISH; RECORDING pauses
                // through RecordService with true, PAUSE resumes, and any other state does
                // nothing.
                boolean needsRecord = (recState == prepareState) || (recState == finishedState) || (recState == failState);
                if (needsRecord) {
                    // Start recording
                    TextView timerView = binding != null ? binding.timerText : null;
                    if (timerView != null) {
                        timerView.setText(DurationFormatter.format(0L));
                    }

                    RecordSettings.getInstance().recordSource = 2;
                    Analytics.logEvent("ClickRecordPage", "StartRecord");
                    RecordAnalytics.launchedFromShortcut = false;
                    RecordAnalytics.launchedFromNotification = false;
                    RecordAnalytics.launchedFromWidget = false;
                    RecordAnalytics.launchedFromFloating = false;
                    RecordAnalytics.launchedFromTile = false;

                    String recName = RecordAnalytics.getRecordStateName();
                    boolean hasState = recName.length() > 0;
                    if (hasState) {
                        Analytics.logEvent(recName, "ClickStartRecord");
                    }

                    boolean needTooltip = RecordSettings.getInstance().isWithinRetryLimit();
                    if (needTooltip) {
                        Analytics.logEvent("UserRetention", "ClickStartRecord");
                    }

                    // Animations are cancelled and the panel hidden before startRecord is called.
                    cancelAnimations();
                    hideRecordPanel();
                    getViewModel().startRecord(getContext());

                    // ModifyRecordName is logged only when the input was touched and the last edit
                    // was at most 2500 ms before this click. Example: edit at 10 000 ms, click at
                    // 12 000 ms logs; a click at 13 000 ms does not.
                    if (isEditTouched) {
                        long now = System.currentTimeMillis();
                        long diff = now - lastNameEditTime;
                        if (diff <= 2500L) {
                            Analytics.logEvent("ClickRecordPage", "ModifyRecordName");
                        }
                    }

                } else {
                    // Pause/Resume recording
                    if (recState == recordingState) {
                        Analytics.logEvent("ClickRecordPage", "PauseRecord");
                        Context ctx = getContext();
                        if (ctx != null) {
                            RecordService.sendPause(ctx, true);
                        }
                    } else if (recState == AudioRecorder.RecordState.PAUSE) {
                        Analytics.logEvent("ClickRecordPage", "ResumeRecord");
                        Context ctx = getContext();
                        if (ctx != null) {
                            RecordService.sendResume(ctx);
                        }
                    }
                }
            } else {
                RecordSettings.getInstance().recordSource = 2;
                
                // A click raised by the autoClick event logs the request under RecordWidget
                // instead of ClickRecordPage.
                if (autoClickPending) {
                    Analytics.logEvent("RecordWidget", "RequirePermission");
                } else {
                    Analytics.logEvent("ClickRecordPage", "RequirePermission");
                }

                String recName = RecordAnalytics.getRecordStateName();
                boolean hasState = recName.length() > 0;
                if (hasState) {
                    Analytics.logEvent(recName, "ClickRequirePermission");
                }

                boolean needTooltip = RecordSettings.getInstance().isWithinRetryLimit();
                if (needTooltip) {
                    Analytics.logEvent("UserRetention", "RequirePermission");
                }
            }
            // Cleared on every path through this branch except the early return for a start in
            // progress, where the flag stays set.
            autoClickPending = false;
            return;
        }

        if (id != null && id == R.id.rs) {
            // Stop button clicked
            RecordSettings.getInstance().setRepairTag("");
            boolean allowChange = RecordSettings.getInstance().isRecordingAllowed();
            if (allowChange) {
                boolean isRec = recordState == recordingState;
                if (isRec) {
                    Analytics.logEvent("ClickRecordPage", "PauseRecordByTag");
                }
                pauseRecording();
            } else {
                Analytics.logEvent("ClickRecordPage", "StopRecord");
                Context ctx = getContext();
                if (ctx != null) {
                    RecordService.sendStop(ctx);
                }
            }
            return;
        }

        if (id != null && id == R.id.f7) {
            // Delete button clicked
            Analytics.logEvent("ClickRecordPage", "DeleteRecord");
            BaseActivity activity2 = getHostActivity();
            String fileName = FileUtils.getFileName(RecordSettings.getInstance().outputPath);
            DeleteAction deleteClick = new DeleteAction(this);
            CancelAction cancelClick = new CancelAction();

            // Delete confirmation dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(activity2);
            String defaultMessage = activity2.getString(R.string.d0);
            // The message names the file when outputPath yields a non-empty name and otherwise
            // falls back to R.string.d0; DeleteAction and CancelAction are wrapped in the positive
            // and negative button listeners.
            String deleteMessage = !TextUtils.isEmpty(fileName)
                    ? activity2.getString(R.string.d4, fileName) : defaultMessage;
            builder.setTitle(R.string.d1).setMessage(deleteMessage)
                    .setPositiveButton(R.string.cy, new DialogDismissListener(activity2, deleteClick))
                    .setNegativeButton(R.string.c1, new NegativeClickListener(activity2, cancelClick)).show();

            Analytics.logEvent("PV", "DeleteDialog");
            return;
        }

        if (id != null && (id == R.id.p3 || id == R.id.n5)) {
            // Play button clicked
            Analytics.logEvent("ClickRecordResult", "Play");
            getMainViewModel().playAction.set(true);
            
            // Play hides the panel immediately, without the hide animation, and stamps
            // lastInteractionTime.
            View panel = this.resultPanel;
            if (panel != null) {
                panel.setVisibility(8);
            }
            
            lastInteractionTime = System.currentTimeMillis();
            cancelAnimations();
            return;
        }

        // More button clicked
        if (id != null && id == R.id.ku) {
            // The menu opens only when encoderConfig holds a saved record; the pending hideAction
            // is removed so the panel stays while the menu is open, and MenuDismissListener gets
            // this fragment.
            if (view != null) {
                AudioFile savedRecord = RecordSettings.getInstance().encoderConfig;
                if (savedRecord != null) {
                    RecordAnalytics analytics = new RecordAnalytics();
                    PopupMenu popup = new PopupMenu(getContext(), view);
                    popup.setOnMenuItemClickListener(new MenuItemClickListener(analytics, this, savedRecord));
                    popup.setOnDismissListener(new MenuDismissListener(this));
                    popup.getMenuInflater().inflate(R.menu.e, popup.getMenu());
                    popup.show();
                    cancelAnimations();
                    View rp = resultPanel;
                    if (rp != null) {
                        rp.removeCallbacks(hideAction);
                    }
                    lastInteractionTime = System.currentTimeMillis();
                    analytics.reportClickEvent(2, "More");
                }
            }
            return;
        }

        if (id != null && id == R.id.jo) {
            // R.id.jo adds a time mark, passing false.
            RecordConfig.addTimeMark(false);
        }
    }

    @Override
    public final void onDestroyView() {
        // Releases view-bound resources: stops pitch refresh, cancels animations, removes the
        // billing listener added in restoreArguments and destroys the banner. suppressCallbacks is
        // set before destroyAd. openAd is cleared so the next view requests a new ad instead of
        // reusing a destroyed one.
        super.onDestroyView();
        
        if (binding != null && binding.pitchView != null) {
            binding.pitchView.stopRefresh();
        }
        cancelAnimations();
        BillingManager.holder.getInstance().removeListener(this);
        
        AdManager manager = AdManager.companion.getInstance();
        AdBannerManager adBanner = manager.openAd;
        if (adBanner != null) {
            adBanner.suppressCallbacks = true;
        }
        if (adBanner != null) {
            adBanner.destroyAd();
        }
        manager.openAd = null;
        ViewGroup container = binding != null ? binding.adContainer : null;
        if (container != null) {
            container.removeAllViews();
        }
        View adContainer = binding != null ? binding.adContainer : null;
        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResume() {
        // The pitch graph restarts only while visible, that is, in the recording layout; the
        // posted task stops it again after 200 ms when the recorder's state is PAUSE.
        super.onResume();
        
        View pitchFrame = binding != null ? binding.pitchView : null;
        boolean pitchVisible = pitchFrame != null && pitchFrame.getVisibility() == 0;
        if (pitchVisible) {
            RecordingPitchView pitch = binding != null ? binding.pitchView : null;
            if (pitch != null) {
                pitch.startRefresh();
            }
            View pitchHolder = binding != null ? binding.pitchView : null;
            if (pitchHolder != null) {
                // Stops the pitch drawing again when the recording is paused
                Runnable stopPitchTask = new Runnable() {
                    @Override
                    public final void run() {
                        boolean isAlive = isActivityAlive();
                        if (!isAlive) return;
                        boolean isPaused = RecordSettings.getRecordHelper().getValue() == AudioRecorder.RecordState.PAUSE;
                        if (!isPaused) return;
                        if (binding != null && binding.pitchView != null) {
                            binding.pitchView.stopRefresh();
                        }
                    }
                };
                pitchHolder.postDelayed(stopPitchTask, 200L);
            }
        }
        Analytics.logEvent("PV", "RecordPage");
        boolean storagePermission = PermissionHelper.hasStoragePermission(getContext());
        // The list button is visible while storage permission is missing, as in the permission
        // observer.
        setRecordButtonVisible(!storagePermission);
        View rp = resultPanel;
        boolean rpVisible = rp != null && rp.getVisibility() == 0;
        if (rpVisible) {
            long now = System.currentTimeMillis();
            long diff = now - lastInteractionTime;
            // A visible panel whose last interaction is more than 3400 ms old, the auto-hide
            // delay, is hidden at once without animation. Example: panel shown, app in background
            // for 5 s, resumed, panel GONE.
            if (diff > 3400L) {
                View rpAfter = resultPanel;
                if (rpAfter != null) {
                    rpAfter.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final void setupListeners() {
    }

    @Override
    public final void onPurchaseResult(String requestId, boolean success) {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.bu;
    }

    @Override
    public final void loadData() {
    }

    public final void stopBlink() {
        // Stops the blink that updateRecordingUi started and restores full opacity; does nothing
        // when no blink is running.
        boolean alreadyStopped = !isPulsing;
        if (alreadyStopped) return;
        isPulsing = false;
        if (binding != null && binding.timerText != null) {
            Runnable blinkRun = blinkRunnable;
            binding.timerText.removeCallbacks(blinkRun);
        }
        if (binding != null && binding.timerText != null) {
            binding.timerText.setAlpha(1.0f);
        }
    }

    public final MainViewModel getMainViewModel() {
        // Reading the lazy creates or fetches MainViewModel from the activity's store, so it needs
        // an attached activity.
        MainViewModel vm = (MainViewModel) mainViewModelLazy.getValue();
        return vm;
    }

    public final void setRecordButtonVisible(boolean visible) {
        // Toggles binding.listButton between VISIBLE and GONE; without a binding or that view
        // nothing changes.
        if (!visible) {
            View listButton = binding != null ? binding.listButton : null;
            if (listButton == null) return;
            listButton.setVisibility(View.GONE);
        } else {
            View listButton = binding != null ? binding.listButton : null;
            if (listButton == null) return;
            listButton.setVisibility(View.VISIBLE);
        }
    }

    public final void cancelAnimations() {
        // Clears whatever animation runs on the panel and cancels both cached animations.
        View panel = resultPanel;
        if (panel != null) {
            panel.clearAnimation();
        }
        Animation showAnim = showAnimation;
        if (showAnim != null) {
            showAnim.cancel();
        }
        Animation hideAnim = hideAnimation;
        if (hideAnim != null) {
            hideAnim.cancel();
        }
    }

    @Override
    public final void onPause() {
        // Pitch refresh stops while the fragment is not resumed; onResume restarts it if the pitch
        // view is visible.
        super.onPause();
        
        RecordingPitchView pitch = binding != null ? binding.pitchView : null;
        if (pitch != null) {
            pitch.stopRefresh();
        }
    }
}
