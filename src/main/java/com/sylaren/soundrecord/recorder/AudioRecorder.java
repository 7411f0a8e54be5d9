/*
 * Runs one recording session as a process-wide singleton and picks one of three paths from
 * settings.format: an AAC encoder fed through MediaCodec, a MediaRecorder, or a loop that reads
 * PCM and hands it to a writer. RecordThread.run builds the recorder for the format and starts it.
 * For the MediaRecorder and PCM paths it then polls the volatile recordState until another caller
 * moves it out of the recording states through stopRecording, delayRecording or fail. Each state
 * change goes through notifyStateChanged to the view-state LiveData and the home-screen widget.
 * Amplitude reports feed both the timing LiveData and PitchHandler. LOCK serialises checkSilence
 * and stopRecording around the AAC recorder, since both may inspect or tear it down.
 */
package com.sylaren.soundrecord.recorder;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.util.Pair;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.receiver.RecordWidgetProvider;
import com.sylaren.soundrecord.voiceedit.R;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.AacEncoder;
import unnamed.AmrErrorListener;
import unnamed.AmrInfoListener;
import unnamed.AmrRecorder;
import unnamed.Analytics;
import unnamed.AudioFile;
import unnamed.AudioRecordWriter;
import unnamed.AudioSink;
import unnamed.AudioSourceMapper;
import unnamed.Checks2;
import unnamed.CompatHelpers;
import unnamed.FileUtils;
import unnamed.M4aRecorder;
import unnamed.MediaEncoder;
import unnamed.Mp3RecordWriter;
import unnamed.AudioSourceTypes;
import unnamed.SampleWriterThread;
import unnamed.RangeUtils;
import unnamed.RecordAnalytics;
import unnamed.RecordCallback;
import unnamed.RecordViewState;
import unnamed.RecorderCallbacks;
import unnamed.RepairManager;
import unnamed.ScanRegistry;
import unnamed.StringUtils;
import unnamed.WavWriteThread;
import androidx.lifecycle.MutableLiveData;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Registered as listener on the PCM writers and passed to the AAC encoder, so those objects can
 * reach checkSilence and onAmplitude on this instance.
 */
public final class AudioRecorder implements RecorderCallbacks {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference before construction has finished.
     */
    public static volatile AudioRecorder instance = null;
    /**
     * Held only by checkSilence and stopRecording. It keeps one of them from nulling m4aRecorder
     * while the other is reading its encoder; other fields are not guarded by it.
     */
    public static final Object LOCK = new Object();
    /**
     * Volatile because the RecordThread loops poll it on their own thread while stopRecording,
     * delayRecording and fail change it from other threads.
     */
    public volatile RecordState recordState = RecordState.IDLE;
    public final RecordViewState eventDispatcher = new RecordViewState(3);
    public final ArrayList pendingEvents = new ArrayList<>();
    /**
     * Bound to the main looper, so pitch values are appended on the main thread whichever thread
     * reports the amplitude.
     */
    public final PitchHandler pitchHandler = new PitchHandler(Looper.getMainLooper());
    /**
     * Target file of the session. resetStoragePath replaces it with settings.filePath. The M4A and
     * repair calls in run dereference it, so it must be set before the thread starts.
     */
    public File outputFile = null;
    /**
     * Handed to every recorder constructor. On the MediaRecorder path a non-null value selects
     * writing through a file descriptor instead of a path.
     */
    public Uri inputUri = null;
    public String errorMessage = "";
    /**
     * Cleared by run once a recorder has started; nothing in this class sets it back to true.
     */
    public boolean ready = false;
    /**
     * Time in milliseconds of the most recent amplitude report.
     */
    public long lastTimestamp;
    /**
     * Writer for the PCM path. run creates it, and the PCM loop sets it back to null when it ends.
     */
    public AudioRecordWriter pcmEncoder;
    public M4aRecorder m4aRecorder;
    /**
     * Must be assigned before checkSilence, stopRecording or run, since all of them read
     * settings.format without a null check.
     */
    public RecordConfig settings;
    public RecordThread recordThread;
    public AmrRecorder amrRecorder;
    public final RecordAnalytics analytics = new RecordAnalytics();
    public RecordCallback recordListener;

    /**
     * The first caller creates the instance under the class monitor, and later calls return it
     * without locking.
     */
    public static AudioRecorder getInstance() {
        if (instance == null) {
            synchronized (AudioRecorder.class) {
                if (instance == null) {
                    instance = new AudioRecorder();
                }
            }
        }
        return instance;
    }

    /**
     * Stall check for the AAC path, entered only after delayRecording has marked the codec failed.
     * When the stall looks confirmed it sets encoder.running and calls delayRecording, which then
     * skips its AAC delay branch because running is set. With no PCM writer, that call ends in
     * stopRecording. Any other format stops at once.
     */
    @Override
    public final void checkSilence() {
        if (settings.format == RecordConfig.AudioFormat2.M4A && m4aRecorder != null) {
            synchronized (LOCK) {
                if (m4aRecorder != null) {
                    MediaEncoder encoder = m4aRecorder.encoder;
                    boolean codecFailed = encoder != null && encoder.codecFailed;
                    M4aRecorder recorder = m4aRecorder;
                    if (codecFailed) {
                        boolean hasError;
                        MediaEncoder encoder2 = recorder.encoder;
                        if (encoder2 != null) {
                            // Microseconds since the encoder last took a sample. Above 30,000,000
                            // µs, which is 30 s, the stall counts as confirmed without the
                            // timestamp test.
                            long gap = (System.nanoTime() / 1000L) - encoder2.lastSampleTime;
                            if (gap > 30000000L) {
                                encoder2.running = true;
                                hasError = true;
                            } else {
                                long last = encoder2.lastPresentationUs;
                                long timestamp = encoder2.firstPresentationUs;
                                if (timestamp <= 0) {
                                    timestamp = 0L;
                                }
                                // Example: currentPtsUs 5,120,000, lastPresentationUs 5,000,000
                                // and firstPresentationUs 50,000 give 70,000 ≤ 100,000, so the
                                // error holds. With current 5,200,000 the result is 150,000, no
                                // error, and the queue test below decides.
                                hasError = encoder2.currentPtsUs - last - timestamp <= 100000L;
                                if (!hasError) {
                                    boolean isAac = encoder2 instanceof AacEncoder;
                                    if (isAac) {
                                        Collection collection = encoder2.sampleQueue;
                                        // For an AAC encoder, an empty sample queue also counts as
                                        // a stall even when presentation time has moved.
                                        hasError = collection != null && collection.isEmpty();
                                    }
                                }
                                if (hasError) {
                                    encoder2.running = true;
                                }
                            }
                        } else {
                            hasError = true;
                        }
                        if (hasError) {
                            delayRecording();
                        }
                    }
                }
            }
        } else {
            // Reached for any format other than M4A, or when no AAC recorder exists.
            stopRecording();
        }
    }

    @Override
    public final void onAmplitude(double amplitude, long timeMs) {
        // Boxed so it can travel as msg.obj; PitchHandler casts it back to Double, so the object
        // type must stay Double.
        final Double value = amplitude;
        PitchHandler handler = pitchHandler;
        Message msg = handler.obtainMessage(57, value);
        // The cast truncates, so times above Integer.MAX_VALUE ms (about 24.8 days) wrap to
        // negative in the pitch view.
        msg.arg1 = (int) timeMs;
        handler.sendMessage(msg);
        RecordViewState dispatcher = eventDispatcher;

        try {
            // postValue may be called from any thread; the pair of time and amplitude reaches
            // observers later on the main thread.
            MutableLiveData state = (MutableLiveData) dispatcher.timing;
            state.postValue(new Pair<>(timeMs, amplitude));
        } catch (Throwable th) {
            System.gc();
            try {
                // A missing Crashlytics component becomes an NPE that the inner catch prints, so
                // reporting never throws out of onAmplitude.
                FirebaseCrashlytics crashReporter = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
                if (crashReporter == null) {
                    throw new NullPointerException("FirebaseCrashlytics component is not present.");
                }
                crashReporter.recordException(th);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        this.lastTimestamp = timeMs;
        boolean widgetEnabled = !RecordWidgetProvider.widgetDisabled;
        // Refresh the widget at most every 500 ms
        if (System.currentTimeMillis() - RecordWidgetProvider.lastWidgetTime > 500L) {
            // Throttled by lastWidgetTime. Example: after an update at t=1,000 ms, a report at
            // 1,300 is skipped and one at 1,501 updates.
            RecordWidgetProvider.WidgetUpdater.requestWidgetUpdate();
            RecordWidgetProvider.lastWidgetTime = System.currentTimeMillis();
        }
    }

    /**
     * Ends the session with an error. It stores the message, sets FINISH so the RecordThread loops
     * exit, posts the message to the error LiveData, releases the PCM reader and tells the
     * listener that recording ended.
     */
    public final void fail(String message) {
        errorMessage = message;
        recordState = RecordState.FINISH;
        RecordViewState vm = eventDispatcher;
        MutableLiveData errorState = (MutableLiveData) vm.error;
        errorState.postValue(message);
        if (recordThread != null) {
            // Releasing the reader also clears the writer's ready flag; recordThread may be null
            // if run was never started through it.
            recordThread.cancel();
        }
        RecordCallback callback = recordListener;
        if (callback != null) {
            // The listener must be a ServiceStopCallback here, or the cast throws
            // ClassCastException.
            ServiceStopCallback svc = (ServiceStopCallback) callback;
            svc.handleRecordEnd();
        }
    }

    /**
     * Publishes the current recordState. Because postValue is used, several quick changes may
     * reach observers only as the last one. Unlike onAmplitude, the widget refresh here is not
     * throttled.
     */
    public final void notifyStateChanged() {
        RecordViewState vm = eventDispatcher;
        RecordState state = recordState;
        MutableLiveData liveData = (MutableLiveData) vm.state;
        liveData.postValue(state);
        boolean widgetEnabled = !RecordWidgetProvider.widgetDisabled;
        RecordWidgetProvider.WidgetUpdater.requestWidgetUpdate();
    }

    /**
     * Called when a recorder reports that it fell back to the default path or needs its storage
     * reset. It deletes the file written so far, logs its path and the device info, and points
     * outputFile and the stored output path at settings.filePath.
     */
    public final void resetStoragePath() {
        // Deletes the old file before the reference is replaced, because after the next assignment
        // this method can no longer reach it.
        FileUtils.delete(outputFile);
        RangeUtils.logError(new IOException(outputFile.getAbsolutePath()));
        RangeUtils.logError(new IllegalStateException(RecordSettings.getInstance().getDeviceInfo()));
        outputFile = new File(settings.filePath);
        RecordSettings vm = RecordSettings.getInstance();
        vm.outputPath = settings.filePath;
        List<String> tags = vm.tagList;
        // Tag list is cleared because it belonged to the previous output path.
        if (tags != null) {
            tags.clear();
        }
        Analytics.logEvent("InitStoragePath", "Replace");
    }

    /**
     * Does nothing in IDLE. An AAC recorder is stopped and dropped here directly. Otherwise only
     * recordState changes, and the RecordThread loop that polls it does the teardown.
     */
    public final void stopRecording() {
        if (recordState == RecordState.IDLE) {
            return;
        }
        synchronized (LOCK) {
            // The AAC path has no polling loop, so its encoder is stopped here and both references
            // are cleared under LOCK.
            if (m4aRecorder != null) {
                analytics.reportStopToSaveRecord();
                M4aRecorder recorder = m4aRecorder;
                MediaEncoder encoder = recorder.encoder;
                if (encoder != null) {
                    encoder.onStop();
                }
                recorder.encoder = null;
                m4aRecorder = null;
                recordState = RecordState.STOP;
                notifyStateChanged();
                return;
            }
            // In PAUSE the loops may still be running. This branch flushes the PCM writer for
            // format ordinals 0 and 1, moves to IDLE and releases any MediaRecorder itself.
            if (recordState == RecordState.PAUSE) {
                analytics.reportStopToSaveRecord();
                int ord = settings.format.ordinal();
                if (ord == 0 || ord == 1) {
                    flushEncoder();
                }
                recordState = RecordState.IDLE;
                notifyStateChanged();
                releaseAmrRecorder();
                return;
            }
            RecordConfig.AudioFormat2 fmt = settings.format;
            // FINISH when the recorder for the current format is missing, STOP otherwise. Example:
            // WAV with pcmEncoder null gives FINISH, and WAV with a live writer gives STOP, which
            // makes the PCM loop flush.
            boolean needFinish = (fmt == RecordConfig.AudioFormat2.M4A && m4aRecorder == null) || (fmt == RecordConfig.AudioFormat2.WAV || fmt == RecordConfig.AudioFormat2.MP3) && pcmEncoder == null || fmt == RecordConfig.AudioFormat2.AMR && amrRecorder == null;
            recordState = needFinish ? RecordState.FINISH : RecordState.STOP;
            notifyStateChanged();
        }
    }

    /**
     * Stops and frees the MediaRecorder only when it is marked running, then notifies the listener
     * of a cancel and resets the recorder's flags. amrRecorder is cleared in every case.
     */
    public final void releaseAmrRecorder() {
        if (amrRecorder != null) {
            analytics.reportStopToSaveRecord();
            AmrRecorder recorder = amrRecorder;
            boolean isRunning = recorder.running.get();
            if (isRunning) {
                // Removes pending periodic updates before the recorder goes away.
                recorder.handler.removeCallbacksAndMessages(null);
                recorder.startTime = 0L;
                try {
                    // Listeners are detached first so stop and release do not fire callbacks into
                    // a recorder being torn down.
                    recorder.recorder.setOnErrorListener(null);
                    recorder.recorder.setOnInfoListener(null);
                    // MediaRecorder.stop throws RuntimeException when no valid audio was captured,
                    // so the exception is swallowed and release still runs.
                    recorder.recorder.stop();
                } catch (RuntimeException ignored) {
                }
                recorder.recorder.release();
                RecordCallback callback = recorder.listener;
                if (callback != null) {
                    ServiceStopCallback cb = (ServiceStopCallback) callback;
                    cb.handleRecordCancel();
                }
                // Streams stay open only for the input-URI case; without a URI, run closed them
                // right after opening.
                if (recorder.inputUri != null) {
                    FileUtils.closeQuietly(recorder.outputStream);
                    FileUtils.closeQuietly(recorder.parcelDescriptor);
                }
                recorder.lastTimestamp = 0L;
                recorder.running.set(false);
                recorder.released.set(false);
                recorder.recorder = null;
            }
        }
        // Cleared even when the recorder was not running, so a later run builds a fresh one.
        amrRecorder = null;
    }

    /**
     * Moves into DELAY instead of stopping when a recorder shows buffered but stalled data. The
     * AAC check runs first, then the PCM writer check, and stopRecording runs when neither applies
     * or debugLoaded is set.
     */
    public final void delayRecording() {
        if (recordState == RecordState.IDLE) {
            return;
        }
        // With debugLoaded set, both delay checks are skipped and the call goes straight to
        // stopRecording.
        if (!RecordSettings.getInstance().debugLoaded) {
            M4aRecorder recorder = m4aRecorder;
            if (recorder != null) {
                MediaEncoder encoder = recorder.encoder;
                boolean hasFrame = false;
                if (encoder != null) {
                    boolean stale;
                    long diff = encoder.lastPresentationUs;
                    long delta = encoder.currentPtsUs - diff;
                    long timestamp = encoder.firstPresentationUs;
                    if (timestamp <= 0) {
                        timestamp = 0L;
                    }
                    // Example: currentPtsUs 5,300,000, lastPresentationUs 5,000,000 and
                    // firstPresentationUs 100,000 give 200,000 > 100,000, so the encoder counts as
                    // stale.
                    stale = delta - timestamp > 100000L;
                    // Seeded on the first check, so checkSilence's 30 s gap is measured from this
                    // point when no sample time was recorded yet.
                    if (encoder.lastSampleTime <= 0) {
                        encoder.lastSampleTime = System.nanoTime() / 1000L;
                    }
                    // A delay needs stale timing, queued samples and running not set. checkSilence
                    // sets running to force the stop path on its next call here.
                    if (stale && !encoder.sampleQueue.isEmpty() && !encoder.running) {
                        encoder.codecFailed = true;
                        hasFrame = true;
                    }
                }
                if (hasFrame) {
                    // Analytics fire only on entry into DELAY, not on repeated checks.
                    if (recordState != RecordState.DELAY) {
                        analytics.reportDelayRecord();
                    }
                    recordState = RecordState.DELAY;
                    notifyStateChanged();
                    M4aRecorder rec = m4aRecorder;
                    rec.paused = true;
                    MediaEncoder enc = rec.encoder;
                    if (enc != null) {
                        AacEncoder aac = (AacEncoder) enc;
                        // notifyAll wakes the encoder threads waiting on aac.lock so they see
                        // codecFailed.
                        synchronized (aac.lock) {
                            if (aac.recording && !aac.finished && !aac.codecFailed) {
                                aac.codecFailed = true;
                                aac.lock.notifyAll();
                            }
                        }
                        aac.wakeUp();
                    }
                    return;
                }
            }
        }
        if (!RecordSettings.getInstance().debugLoaded) {
            AudioRecordWriter writer = pcmEncoder;
            boolean hasData = false;
            if (writer != null) {
                // writeFooter's result decides: true means the writer holds data, so the session
                // enters DELAY instead of stopping.
                hasData = writer.writeFooter();
            }
            if (hasData) {
                if (recordState != RecordState.DELAY) {
                    analytics.reportDelayRecord();
                }
                recordState = RecordState.DELAY;
                notifyStateChanged();
                return;
            }
        }
        // No recorder qualified for DELAY, so the session stops.
        stopRecording();
    }

    /**
     * Finalises the PCM writer's output; there is no writer on the other paths, so the call does
     * nothing there.
     */
    public final void flushEncoder() {
        AudioRecordWriter writer = pcmEncoder;
        if (writer != null) {
            writer.finish();
        }
    }

    /**
     * DELAY is entered only through delayRecording. FINISH comes from fail or from stopRecording
     * when the format's recorder is missing.
     */
    public enum RecordState {
        IDLE,
        RECORDING,
        PAUSE,
        DELAY,
        STOP,
        FINISH;

        RecordState() {
        }
    }

    /**
     * Builds and runs the recorder for settings.format on its own thread. The AAC path returns
     * once its encoder threads are started, while the MediaRecorder and PCM paths block in a
     * polling loop until recordState leaves the recording states.
     */
    public final class RecordThread extends Thread {

        /**
         * PCM capture source for format ordinals 0 and 1. It is released and set to null by
         * cancel.
         */
        public unnamed.AudioRecorder pcmReader;

        @SuppressLint("MissingPermission")
        public RecordThread() {
        }

        /**
         * Stops capture. fail calls it from other threads and the loops call it on exit.
         */
        public final void cancel() {
            AudioRecordWriter writer = pcmEncoder;
            if (writer != null) {
                // Clearing ready tells the writer to stop accepting data before the reader is
                // released.
                writer.ready = false;
            }
            unnamed.AudioRecorder r = this.pcmReader;
            if (r != null) {
                try {
                    // Release errors are ignored so the reference is still cleared and a second
                    // cancel does nothing.
                    r.release();
                } catch (Exception ignored) {
                }
                this.pcmReader = null;
            }
        }

        @Override
        public final void run() {
            super.run();
            RecordConfig.AudioFormat2 format = settings.format;

            // Only constructs the MediaRecorder wrapper here; opening the file and starting happen
            // in the ordinal-4 branch below.
            if (format == RecordConfig.AudioFormat2.AMR) {
                if (amrRecorder == null) {
                    amrRecorder = new AmrRecorder(inputUri, settings, outputFile);
                    AmrRecorder rec = amrRecorder;
                    rec.listener = recordListener;
                    rec.owner = AudioRecorder.this;
                }
            } else if (format == RecordConfig.AudioFormat2.M4A) {
                if (m4aRecorder == null) {
                    // Takes both the current output path and settings.filePath, the path
                    // resetStoragePath falls back to.
                    m4aRecorder = new M4aRecorder(inputUri, outputFile.getAbsolutePath(), settings.filePath);
                    M4aRecorder rec = m4aRecorder;
                    if (rec.resetStorage) {
                        resetStoragePath();
                    }
                    // Initialisation failure ends the session through fail, with no encoder
                    // created.
                    if (m4aRecorder.initFailed) {
                        fail(App.application.getString(R.string.ix));
                    } else {
                        // Repair data is saved and its writer started before encoding, so a file
                        // cut off mid-recording can be repaired.
                        RepairManager.Companion.getInstance().saveRepairConfig(outputFile);
                        RepairManager.Companion.getInstance().startWriter();
                        try {
                            M4aRecorder m4a = m4aRecorder;
                            m4a.recordListener = recordListener;
                            // The encoder is read back from m4aRecorder.encoder below rather than
                            // from this expression.
                            new AacEncoder(m4a, settings, m4a.recordListener, AudioRecorder.this);
                            M4aRecorder prepared = m4aRecorder;
                            // Start time in microseconds from the monotonic clock, the same unit
                            // as lastSampleTime in checkSilence.
                            long startUs = System.nanoTime() / 1000L;
                            MediaEncoder enc = prepared.encoder;
                            if (enc != null) {
                                MediaEncoder aacEncoder = (AacEncoder) enc;
                                // Resets muxer track state so a new muxer track is set up for this
                                // session.
                                aacEncoder.trackIndex = -1;
                                aacEncoder.muxerStarted = false;
                                aacEncoder.eos = false;
                                // The codec is only set up when some encoder supports AAC
                                setupCodec:
                                {
                                    try {
                                        // Scans for the first encoder that supports AAC; the
                                        // labelled break ends both loops on the first match.
                                        int codecCount = MediaCodecList.getCodecCount();
                                        MediaCodecInfo info = null;
                                        search:
                                        for (int index = 0; index < codecCount; index++) {
                                            MediaCodecInfo candidate = MediaCodecList.getCodecInfoAt(index);
                                            if (candidate.isEncoder()) {
                                                for (String type : candidate.getSupportedTypes()) {
                                                    if (type.equalsIgnoreCase("audio/mp4a-latm")) {
                                                        info = candidate;
                                                        break search;
                                                    }
                                                }
                                            }
                                        }
                                        // With no AAC encoder, codec creation is skipped but
                                        // startTimeUs is still set after the block.
                                        if (info == null) {
                                            break setupCodec;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    RecordConfig encoderConfig = aacEncoder.storageMonitor;
                                    MediaFormat mediaFormat = MediaFormat.createAudioFormat("audio/mp4a-latm", encoderConfig.getSampleRate(), encoderConfig.channelCount);
                                    // Profile 2 is AAC-LC; bitrate, channel count and sample rate
                                    // come from the encoder's RecordConfig.
                                    mediaFormat.setInteger("aac-profile", 2);
                                    mediaFormat.setInteger("bitrate", encoderConfig.bitRate);
                                    mediaFormat.setInteger("channel-count", encoderConfig.channelCount);
                                    mediaFormat.setInteger("sample-rate", encoderConfig.getSampleRate());
                                    try {
                                        aacEncoder.mediaCodec = MediaCodec.createEncoderByType("audio/mp4a-latm");
                                        // Flag 1 configures the codec as an encoder with no
                                        // surface and no crypto.
                                        aacEncoder.mediaCodec.configure(mediaFormat, null, null, 1);
                                        aacEncoder.mediaCodec.start();
                                    } catch (Exception codecError) {
                                        // Rethrown to the outer catch, which ends the session
                                        // through fail and reports to Crashlytics.
                                        throw codecError;
                                    }
                                }
                                prepared.encoder.startTimeUs = startUs;
                            }
                            MediaEncoder startEnc = m4aRecorder.encoder;
                            if (startEnc != null) {
                                AacEncoder aac = (AacEncoder) startEnc;
                                // Flags are reset under the encoder lock and waiters are woken, so
                                // threads blocked on it see the recording state.
                                synchronized (aac.lock) {
                                    aac.recording = true;
                                    aac.finished = false;
                                    aac.stopRequested = false;
                                    aac.codecFailed = false;
                                    aac.lock.notifyAll();
                                }
                                // Capture and writer threads start only if absent, so a second
                                // start on the same encoder does not spawn duplicates.
                                if (aac.captureThread == null) {
                                    (aac.captureThread = aac.new CaptureThread()).start();
                                }
                                if (aac.writerThread == null) {
                                    (aac.writerThread = new SampleWriterThread(aac)).start();
                                }
                                aac.wakeUp();
                            }
                            analytics.reportStartRecord();
                            // The AAC path sets RECORDING here and does not loop, so later stops
                            // go through stopRecording's AAC branch.
                            recordState = RecordState.RECORDING;
                            ready = false;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            fail(App.application.getString(R.string.ix));
                            try {
                                FirebaseCrashlytics c = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
                                if (c == null) {
                                    throw new NullPointerException("FirebaseCrashlytics component is not present.");
                                }
                                c.recordException(ex);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Publishes RECORDING on success or FINISH after fail.
                        notifyStateChanged();
                    }
                }
            } else {
                // MP3 writes to Mp3RecordWriter and any other format reaching here to
                // WavWriteThread. Opening and starting happen in the PCM branch below.
                pcmEncoder = (format == RecordConfig.AudioFormat2.MP3) ? new Mp3RecordWriter(inputUri, settings, outputFile) : new WavWriteThread(inputUri, settings, outputFile);
                pcmEncoder.callback = recordListener;
                // Links the writer back to this object so its callbacks reach checkSilence and
                // onAmplitude.
                pcmEncoder.listener = AudioRecorder.this;
            }
            // Logs the session's settings as labels for diagnostics; nothing below depends on
            // these calls.
            RecordSettings s = RecordSettings.getInstance();
            RangeUtils.logInfo(s.getMaxCount() == 2 ? "Stereo" : "Mono");
            s = RecordSettings.getInstance();
            RangeUtils.logInfo(s.isRecordingAllowed() ? "AllowMoreAsk" : "NoMoreAsk");
            RangeUtils.logInfo(RecordSettings.getInstance().getQualityMode() == 3 ? "GainEnable" : "GainDisable");
            RangeUtils.logInfo(RecordSettings.getInstance().getEncoderMode() == 3 ? "NoiseSuppressionEnable" : "NoiseSuppressionDisable");
            RangeUtils.logInfo(RecordSettings.getInstance().getAudioMode() == 3 ? "EchoCancelEnable" : "EchoCancelDisable");
            s = RecordSettings.getInstance();
            String screenStatus = s.isNotifyEnabled() ? "ScreenOn" : "DisableScreenOn";
            RangeUtils.logInfo(RecordSettings.getInstance().isDebugMode() ? "PauseForCallOn" : "PauseForCallOFF");
            RangeUtils.logInfo(screenStatus);
            // Values logged from RecordService.params, which may differ from this object's
            // settings.
            RecordConfig rc = RecordService.params;
            RangeUtils.logInfo(rc.bitRate + "bps");
            RangeUtils.logInfo(rc.sampleRate + "HZ");
            RangeUtils.logInfo(CompatHelpers.qualityName(RecordSettings.getInstance().getQualityTier()));
            RangeUtils.logInfo(rc.state + "AS");
            RangeUtils.logInfo(RecordSettings.getInstance().getFolderName() + "(FN)");
            int src = rc.state;
            // Finds the code whose mapped source equals the configured state. Example: if none
            // maps to rc.state, the code stays 1 and the last branch logs only VolumeM.
            int[] codeArray = AudioSourceTypes.getSourceTypes(6);
            int defaultCode = 1;
            for (int code : codeArray) {
                if (AudioSourceMapper.mapToSource(code) == src) {
                    defaultCode = code;
                    break;
                }
            }
            if (defaultCode == 6) {
                StringBuilder sb = new StringBuilder("VolumeM: ");
                RecordSettings rs = RecordSettings.getInstance();
                sb.append(StringUtils.formatVolume(rs.getSpeed()));
                sb.append(", VolumeI: ");
                rs = RecordSettings.getInstance();
                sb.append(StringUtils.formatVolume(rs.getVolume()));
                RangeUtils.logInfo(sb.toString());
            } else if (defaultCode == 5) {
                StringBuilder sb = new StringBuilder("VolumeI: ");
                RecordSettings rs = RecordSettings.getInstance();
                sb.append(StringUtils.formatVolume(rs.getVolume()));
                RangeUtils.logInfo(sb.toString());
            } else {
                StringBuilder sb = new StringBuilder("VolumeM: ");
                RecordSettings rs = RecordSettings.getInstance();
                sb.append(StringUtils.formatVolume(rs.getSpeed()));
                RangeUtils.logInfo(sb.toString());
            }

            // Ordinals 0 and 1 take the PCM loop and ordinal 4 takes the MediaRecorder path. Any
            // other ordinal does nothing more here, so the thread ends after the AAC start above.
            int ord = settings.format.ordinal();
            if (ord != 0 && ord != 1) {
                if (ord == 4) {
                    boolean started = false;
                    AmrRecorder rec = amrRecorder;
                    if (rec != null) {
                        Uri aUri = rec.inputUri;
                        try {
                            Analytics.logEvent("Init3GPRecordPath", "Start");
                            File f = rec.outputFile;
                            // A direct stream on the output file is tried first; on failure the
                            // catch retries through the recorder's own openOutput and then a
                            // document URI.
                            rec.outputStream = new FileOutputStream(f);
                            Analytics.logEvent("Init3GPRecordPath", "Success");
                            started = true;
                        } catch (Exception ex) {
                            try {
                                Analytics.logEvent("Init3GPRecordPath", "Retry");
                                // openOutput returning true means the recorder opened its output
                                // itself; otherwise a document URI is created and opened
                                // read-write.
                                if (!rec.openOutput()) {
                                    Uri uri = FileUtils.createDocumentUri(App.application, rec.outputFile.getAbsolutePath(), "audio/amr");
                                    ParcelFileDescriptor pfd = App.application.getContentResolver().openFileDescriptor(uri, "rw");
                                    rec.parcelDescriptor = pfd;
                                    FileDescriptor fd = pfd.getFileDescriptor();
                                    rec.outputStream = new FileOutputStream(fd);
                                    Analytics.logEvent("Init3GPRecordPath", "RetrySucceed");
                                }
                                started = true;
                            } catch (Exception ex2) {
                                ex2.printStackTrace();
                                Analytics.logEvent("Init3GPRecordPath", "RetryFailed");
                            }
                        } finally {
                            // Without an input URI the streams are closed at once. The
                            // MediaRecorder then writes by path in the branch below, so the stream
                            // only confirmed that the file opens.
                            if (aUri == null) {
                                FileUtils.closeQuietly(rec.outputStream);
                                FileUtils.closeQuietly(rec.parcelDescriptor);
                            }
                        }
                        // On success the file is rescanned and its store track id is kept in
                        // currentTrackId; -1 means it was not found. The path becomes the new output
                        // path.
                        if (started) {
                            ScanRegistry.instance.clear();
                            ScanRegistry.scan(rec.outputFile.getAbsolutePath());
                            RecordSettings.getInstance().incrementCounter();
                            AudioFile af = App.injector.getRepository().findByPath(rec.outputFile.getAbsolutePath());
                            RecordSettings store = RecordSettings.getInstance();
                            int trackId = af == null ? -1 : af.id;
                            if (trackId != -1) {
                                Checks2.put(trackId, "x86pos0js7");
                                store.currentTrackId = trackId;
                            }
                            RecordSettings pathStore = RecordSettings.getInstance();
                            pathStore.outputPath = rec.outputFile.getAbsolutePath();
                            List<String> tags = pathStore.tagList;
                            if (tags != null) {
                                tags.clear();
                            }
                        }
                    }
                    if (started) {
                        // A fallback to the default path triggers resetStoragePath before
                        // recording starts.
                        if (amrRecorder.usedDefaultPath) {
                            resetStoragePath();
                        }
                        AmrRecorder rec2 = amrRecorder;
                        RecordConfig cfg = rec2.config;
                        try {
                            rec2.recorder = new MediaRecorder();
                            int amrSource = cfg.state;
                            int amrCode = 1;
                            int[] codes = AudioSourceTypes.getSourceTypes(6);
                            for (int c : codes) {
                                if (AudioSourceMapper.mapToSource(c) == amrSource) {
                                    amrCode = c;
                                    break;
                                }
                            }
                            // Codes 5 and 6 fall back to source 1 instead of their mapped source.
                            boolean audioFocused = (amrCode == 5 || amrCode == 6);
                            if (!audioFocused) {
                                MediaRecorder mr = rec2.recorder;
                                int audioSource = AudioSourceMapper.mapToSource(amrCode);
                                mr.setAudioSource(audioSource);
                            } else {
                                rec2.recorder.setAudioSource(1);
                            }
                            // Example: a configured rate of 44,100 takes the first branch and
                            // records at 16,000 Hz; 8,000 takes the second and records at 8,000
                            // Hz.
                            if (cfg.getSampleRate() > 8000) {
                                rec2.recorder.setOutputFormat(2);
                                rec2.recorder.setAudioEncoder(2);
                                rec2.recorder.setAudioEncodingBitRate(cfg.bitRate);
                                rec2.recorder.setAudioSamplingRate(16000);
                            } else {
                                rec2.recorder.setOutputFormat(1);
                                rec2.recorder.setAudioEncoder(1);
                                rec2.recorder.setAudioEncodingBitRate(cfg.bitRate);
                                rec2.recorder.setAudioSamplingRate(8000);
                            }
                            // A negative maximum duration turns off MediaRecorder's time limit.
                            rec2.recorder.setMaxDuration(-1);
                            ParcelFileDescriptor descriptor;
                            // A descriptor is used only with an input URI, without the
                            // default-path fallback and with an open descriptor; otherwise the
                            // file path is used.
                            if (rec2.inputUri != null && !rec2.usedDefaultPath && (descriptor = rec2.parcelDescriptor) != null) {
                                FileDescriptor fd = descriptor.getFileDescriptor();
                                rec2.recorder.setOutputFile(fd);
                            } else {
                                rec2.recorder.setOutputFile(rec2.outputFile.getAbsolutePath());
                            }
                            rec2.recorder.setOnErrorListener(new AmrErrorListener(rec2));
                            rec2.recorder.setOnInfoListener(new AmrInfoListener(rec2));
                            // MediaRecorder requires prepare after all setters and before start; a
                            // failure in either lands in the catch below.
                            rec2.recorder.prepare();
                            rec2.recorder.start();
                            String statName = RecordAnalytics.getRecordStateName();
                            if (statName.length() > 0) {
                                Analytics.logEvent(statName, "StartRecord");
                                if (RecordSettings.getInstance().isWithinRetryLimit()) {
                                    Analytics.logEvent("UserRetention", "StartRecord");
                                }
                            }
                            // running is set only after start succeeds, which the catch relies on
                            // to decide whether to release.
                            rec2.startTime = System.currentTimeMillis();
                            rec2.running.set(true);
                            rec2.scheduleUpdate();
                            rec2.released.set(false);
                            RepairManager rm = RepairManager.Companion.getInstance();
                            // A zero-length write to the repair sink, made once recording is under
                            // way.
                            byte[] data = new byte[0];
                            AudioSink sink = rm.recorder;
                            if (sink != null) {
                                sink.write(data, 0, 0L);
                            }
                        } catch (Exception ex3) {
                            ex3.printStackTrace();
                            // Releases a recorder that never reached running, so a failed start
                            // leaves no native recorder behind.
                            if (rec2.recorder != null && !rec2.running.get()) {
                                rec2.recorder.release();
                                rec2.recorder = null;
                            }
                            started = false;
                        }
                    }
                    if (started) {
                        RepairManager.Companion.getInstance().saveRepairConfig(outputFile);
                        RepairManager.Companion.getInstance().startWriter();
                        recordState = RecordState.RECORDING;
                        notifyStateChanged();
                        ready = false;
                        // Polls every 10 ms. PAUSE keeps the loop alive, and stopRecording or fail
                        // end it by changing recordState.
                        while (recordState == RecordState.RECORDING || recordState == RecordState.PAUSE) {
                            try {
                                sleep(10L);
                            } catch (Exception ignored) {
                            }
                        }
                        cancel();
                        // IDLE means stopRecording already released the recorder in its PAUSE
                        // branch; STOP, FINISH or DELAY lead to the release here.
                        if (recordState != RecordState.PAUSE && recordState != RecordState.IDLE) {
                            recordState = RecordState.IDLE;
                            notifyStateChanged();
                            releaseAmrRecorder();
                        }
                        return;
                    }
                    // Any failure to open or start the MediaRecorder ends here.
                    fail(App.application.getString(R.string.ix));
                }
            } else {
                // The state that means a normal stop; only that exit flushes the writer.
                RecordState stopState = RecordState.STOP;
                pcmReader = new unnamed.AudioRecorder(settings);
                // A reader with no microphone recorder could not open capture, so the session
                // fails before anything is written.
                if (pcmReader.micRecord == null) {
                    fail(App.application.getString(R.string.ix));
                } else {
                    AudioRecordWriter enc = pcmEncoder;
                    if (enc != null) {
                        // The writer's own state, start time and periodic updates start before
                        // recordState changes.
                        enc.state = RecordState.RECORDING;
                        if (enc.startTime == 0L) {
                            enc.startTime = System.currentTimeMillis();
                        }
                        enc.scheduleUpdate();
                    }
                    // RECORDING is published before the output is opened, so an open failure shows
                    // as a quick move to FINISH through fail.
                    recordState = RecordState.RECORDING;
                    notifyStateChanged();
                    try {
                        // On open failure the writer's pending messages are removed and the writer
                        // dropped before returning.
                        if (!pcmEncoder.openOutput()) {
                            fail(App.application.getString(R.string.ix));
                            pcmEncoder.mainHandler.removeCallbacksAndMessages(null);
                            pcmEncoder = null;
                            return;
                        }
                        if (pcmEncoder.usedDefaultPath) {
                            resetStoragePath();
                        }
                        RepairManager.Companion.getInstance().saveRepairConfig(outputFile);
                        RepairManager.Companion.getInstance().startWriter();
                        // The writer thread starts before capture, so the first buffers have a
                        // consumer.
                        pcmEncoder.start();
                        pcmReader.startRecording();
                        ready = false;
                        byte[] buf = null;
                        boolean firstLoop = true;
                        while (true) {
                            if (recordState != RecordState.RECORDING && recordState != RecordState.PAUSE && recordState != RecordState.DELAY) {
                                // firstLoop still set means DELAY was never entered, so a null
                                // write is sent to the writer before cancel.
                                if (firstLoop) {
                                    pcmEncoder.writeData(null);
                                }
                                cancel();
                                // Only a STOP exit flushes; FINISH from fail skips it.
                                if (recordState == stopState) {
                                    analytics.reportStopToSaveRecord();
                                    int formatOrdinal = settings.format.ordinal();
                                    if (formatOrdinal == 0 || formatOrdinal == 1) {
                                        flushEncoder();
                                    }
                                }
                                break;
                            }
                            // In DELAY nothing is read. The writer gets one null write on entry,
                            // then the loop sleeps 20 ms per pass until the state changes.
                            if (recordState == RecordState.DELAY) {
                                if (firstLoop) {
                                    pcmEncoder.writeData(null);
                                    firstLoop = false;
                                }
                                try {
                                    Thread.sleep(20L);
                                } catch (Exception ignored) {
                                }
                            } else {
                                // In PAUSE buffers are still read, but the check below writes them
                                // only in RECORDING.
                                buf = pcmReader.readMixed();
                            }
                            // buf keeps the last read buffer across passes; a null result writes
                            // nothing.
                            if (recordState == RecordState.RECORDING && buf != null) {
                                pcmEncoder.writeData(buf);
                            }
                        }
                    } catch (Exception ex) {
                        // Any failure in opening, starting or the loop ends the session through
                        // fail.
                        fail(App.application.getString(R.string.ix));
                    }
                    // Unless the state became PAUSE, the session returns to IDLE and the writer's
                    // state, timestamps and pending messages are reset.
                    if (recordState != RecordState.PAUSE) {
                        recordState = RecordState.IDLE;
                        AudioRecordWriter writer = pcmEncoder;
                        if (writer != null) {
                            writer.state = stopState;
                            writer.timestamp = 0L;
                            writer.mainHandler.removeCallbacksAndMessages(null);
                            writer.startTime = 0L;
                        }
                        notifyStateChanged();
                    }
                    // The writer is dropped at the end, so the next run creates a new one.
                    pcmEncoder = null;
                }
            }
        }
    }
}
