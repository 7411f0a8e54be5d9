/*
 * Captures raw PCM audio for a recording session from a regular input source, from device playback
 * capture, or from both at once, and hands it out in chunks. The constructor sizes the buffer,
 * picks the source and builds one or two AudioRecord instances into recorders. It also registers a
 * recording callback. Callers then use startRecording, repeated readMixed calls, stopRecording and
 * release, in that order. readMixed applies a gain to each stream and mixes the two streams when
 * both delivered data. The nested AudioInitChecker separately probes sources and sample rates for
 * a setup that initializes and starts.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.media.projection.MediaProjection;
import android.os.Build;

import com.sylaren.soundrecord.recorder.RecordConfig;
import com.sylaren.soundrecord.recorder.RecordSettings;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class AudioRecorder {

    /* ===== Config ===== */
    public final RecordConfig config;

    /**
     * Fallback order for createRecord and probe order for AudioInitChecker; the first source that
     * gives an initialized AudioRecord wins, so earlier entries take priority.
     */
    public static final int[] audioSources = {
            MediaRecorder.AudioSource.MIC,
            MediaRecorder.AudioSource.DEFAULT,
            MediaRecorder.AudioSource.CAMCORDER,
            MediaRecorder.AudioSource.VOICE_COMMUNICATION,
            MediaRecorder.AudioSource.VOICE_RECOGNITION
    };

    /**
     * Primary stream, which readMixed always reads first; when only one recorder exists it sits
     * here, even if it captures device playback.
     */
    public AudioRecord micRecord;
    /**
     * Secondary stream, non-null only when a playback-capture record and a separate regular record
     * both exist.
     */
    public AudioRecord playbackRecord;

    /**
     * Every AudioRecord owned by this instance, primary first; start, stop and release iterate it,
     * and its size sets dualRecord.
     */
    public final ArrayList<AudioRecord> recorders;
    /**
     * True only after createPlaybackRecord built a real playback-capture record; the constructor
     * uses it to decide whether a second, regular record is needed, and readMixed uses it to pick
     * the gain for the primary stream.
     */
    public boolean playbackCapture;

    /**
     * Shared probe instance; checkInit is synchronized, so concurrent probes through it run one at
     * a time.
     */
    public static final AudioInitChecker INIT_CHECKER = new AudioInitChecker();

    // Preallocated, reused direct buffers for AudioRecord.read(ByteBuffer,...)
    private static final int READ_BUFFER_SIZE = 2048;
    /**
     * Reused by every readMixed call for the primary stream, so readMixed copies the bytes out
     * before the next read overwrites them.
     */
    public final ByteBuffer readBuffer = ByteBuffer.allocateDirect(READ_BUFFER_SIZE);
    /**
     * Created lazily on the first dual read, with the same 2048-byte capacity.
     */
    public ByteBuffer secondaryBuffer;

    // Dual-record flag (mic + playback)
    public boolean dualRecord;

    // Gain factors applied to the captured samples
    public float secondaryGain = 1.0f;
    /**
     * Both gains are overwritten from RecordSettings at the end of the constructor; a gain of
     * exactly 1.0 skips ShortConverter.applyGain.
     */
    public float primaryGain = 1.0f;

    /**
     * Set up on API 29 or later only; callbacksRegistered tells release whether a callback must be
     * unregistered.
     */
    public CallbackExecutor callbackExecutor;
    public RecordingCallback recordingCallback;
    public boolean callbacksRegistered;

    /* ===== Constructor ===== */

    public AudioRecorder(RecordConfig currentConfig) {
        super();

        config = currentConfig;
        recorders = new ArrayList<>();

        recorders.clear();
        playbackCapture = false;

        // Channel count 1 gives mono and any other count stereo; MP3 is always captured as 16-bit
        // PCM, while other formats pass bitDepth straight through as the AudioFormat encoding
        // constant.
        int channelCfg = currentConfig.channelCount == 1
                ? AudioFormat.CHANNEL_IN_MONO
                : AudioFormat.CHANNEL_IN_STEREO;

        int audioFmt = currentConfig.format == RecordConfig.AudioFormat2.MP3
                ? AudioFormat.ENCODING_PCM_16BIT
                : currentConfig.bitDepth;

        // Uses the same rate, channel mask and encoding that newRecord and buildPlaybackRecord use
        // later, so the buffer suits the record actually built.
        int minBuf = AudioRecord.getMinBufferSize(currentConfig.getSampleRate(), channelCfg, audioFmt);

        // getMinBufferSize reports failure as a negative code; then no record is built, recorders
        // stays empty, micRecord stays null and readMixed returns null.
        if (minBuf >= 0) {
            // At least 51200 bytes, otherwise twice the minimum rounded up to whole 2048-byte blocks
            int bufferSize = 51200;
            // Example: minBuf 60000 gives 60000 / 2048 = 29, then (29 + 1) * 2048 = 61440, doubled
            // to 122880 bytes.
            if (51200 < minBuf) {
                bufferSize = ((minBuf / 2048) + 1) * 2048 * 2;
            }

            // Maps config.state back to a source type id: the first id whose mapped source equals
            // it wins, and 1 is used when none matches. Only ids 6 and 5 on API 29 or later take
            // the playback paths below.
            int currentSource = currentConfig.state;
            int[] sourceTypes = AudioSourceTypes.getSourceTypes(6);
            int srcId = 1;
            for (int type : sourceTypes) {
                if (AudioSourceMapper.mapToSource(type) == currentSource) {
                    srcId = type;
                    break;
                }
            }

            // createPlaybackConfig must run before createPlaybackRecord, which reads
            // config.playbackConfig and falls back to a regular record when it is null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && srcId == 6) {
                // Device playback together with the regular source
                currentConfig.createPlaybackConfig();
                AudioRecord recPlay = createPlaybackRecord(bufferSize);
                playbackRecord = recPlay;
                // Only a real playback-capture record needs a regular record beside it; if that
                // regular record cannot be created, the playback record moves to the primary slot
                // and capture stays single-stream.
                if (playbackCapture) {
                    if ((micRecord = createRecord(bufferSize)) == null) {
                        micRecord = playbackRecord;
                        playbackRecord = null;
                    }
                } else {
                    // Playback capture did not happen, so whatever createPlaybackRecord returned
                    // (a regular record or null) becomes the only stream.
                    micRecord = recPlay;
                    playbackRecord = null;
                }
            } else {
                AudioRecord record;
                // Id 5 on API 29 or later captures device playback alone; any other id, or any id
                // on older releases, uses a regular source.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && srcId == 5) {
                    // Device playback only
                    currentConfig.createPlaybackConfig();
                    record = createPlaybackRecord(bufferSize);
                } else {
                    record = createRecord(bufferSize);
                }
                micRecord = record;
            }
            // The primary is added first, so recorders keeps primary-then-secondary order.
            if (micRecord != null) {
                recorders.add(micRecord);
            }
            if (playbackRecord != null) {
                recorders.add(playbackRecord);
            }

            // Determine dual-record based on active recorders
            dualRecord = (recorders.size() >= 2);
        }

        RecordConfig cfg = this.config;
        // Recording callbacks exist only from API 29. Registration is tried on the primary first,
        // and on the secondary only if that failed or the primary is null, so at most one record
        // carries recordingCallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (callbackExecutor == null) {
                callbackExecutor = new CallbackExecutor();
            }
            try {
                if (micRecord != null) {
                    RecordingCallback callback = recordingCallback = new RecordingCallback(this.micRecord, cfg);
                    CallbackExecutor exec = callbackExecutor;
                    micRecord.registerAudioRecordingCallback(exec, callback);
                    callbacksRegistered = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!callbacksRegistered) {
                try {
                    if (playbackRecord != null) {
                        RecordingCallback callback = recordingCallback = new RecordingCallback(playbackRecord, cfg);
                        CallbackExecutor exec = callbackExecutor;
                        playbackRecord.registerAudioRecordingCallback(exec, callback);
                        callbacksRegistered = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Read after the records are built; primaryGain comes from getSpeed and secondaryGain from
        // getVolume.
        primaryGain = RecordSettings.getInstance().getSpeed();
        secondaryGain = RecordSettings.getInstance().getVolume();
    }

    /** Apply the configured effects to the AudioRecord session. */
    public static void applyAudioEffects(AudioRecord record) {
        // Each effect is switched on only when its setting equals 3: automatic gain control from
        // the quality mode, noise suppression from the encoder mode and echo cancellation from the
        // audio mode. Any other value still creates the effect, but explicitly disabled.
        int qualityMode = RecordSettings.getInstance().getQualityMode();
        boolean aecEnabled = false;
        boolean agcEnabled = qualityMode == 3;

        int encoderMode = RecordSettings.getInstance().getEncoderMode();
        boolean nsEnabled = encoderMode == 3;

        int audioMode = RecordSettings.getInstance().getAudioMode();
        try {
            if (audioMode == 3) {
                aecEnabled = true;
            }

            // Effects attach by session id, so they act on this record's input; the outer catch
            // also covers a failure here, such as a null record.
            int sessionId = record.getAudioSessionId();

            // Noise Suppressor, if available
            if (NoiseSuppressor.isAvailable()) {
                // Each effect has its own try, so one that fails to create does not stop the
                // others from being set.
                try {
                    NoiseSuppressor.create(sessionId).setEnabled(nsEnabled);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Acoustic Echo Canceler, if available
            if (AcousticEchoCanceler.isAvailable()) {
                try {
                    AcousticEchoCanceler.create(sessionId).setEnabled(aecEnabled);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Automatic Gain Control, if available
            if (AutomaticGainControl.isAvailable()) {
                try {
                    AutomaticGainControl.create(sessionId).setEnabled(agcEnabled);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Be defensive; errors here shouldn't crash capture
            e.printStackTrace();
        }
    }

    /** Try playback capture; fall back to a regular record when unavailable. */
    public final AudioRecord createPlaybackRecord(int bufferSize) {
        // With no playback config, no capture is tried and playbackCapture keeps its value; any
        // exception while building also falls back to createRecord, which tries every regular
        // source.
        AudioPlaybackCaptureConfiguration playbackCfg = config.playbackConfig;
        if (playbackCfg == null) {
            return createRecord(bufferSize);
        }
        try {
            AudioRecord record = buildPlaybackRecord(playbackCfg, bufferSize);
            if (record != null) {
                applyAudioEffects(record);
            }
            // playbackCapture is set only on this path; the fallback paths leave it unchanged,
            // which is false when called from the constructor.
            playbackCapture = (record != null);
            return record;
        } catch (Exception e) {
            // On any failure, fall back to regular recording capture
            e.printStackTrace();
            return createRecord(bufferSize);
        }
    }

    /** Create a standard AudioRecord using the requested (or fallback) source. */
    public final AudioRecord createRecord(int bufferSize) {
        // Tries the configured source first. If it throws or does not reach STATE_INITIALIZED,
        // each entry of audioSources is tried in order and the first initialized record is
        // returned, or null when all fail.
        AudioRecord result = null;
        int selectedSource = config.state;

        try {
            result = newRecord(selectedSource, bufferSize);
            applyAudioEffects(result);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A constructed AudioRecord can still be unusable, so a wrong state counts as a failure
        // and triggers the fallback loop.
        if (result != null && result.getState() != AudioRecord.STATE_INITIALIZED) {
            result = null;
        }

        if (result == null) {
            // Example: with config.state set to VOICE_RECOGNITION and that source failing, MIC is
            // tried next, then DEFAULT and so on; VOICE_RECOGNITION is tried again last, since it
            // is also in the list.
            for (int source : audioSources) {
                try {
                    result = newRecord(source, bufferSize);
                    applyAudioEffects(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (result != null && result.getState() != AudioRecord.STATE_INITIALIZED) {
                    result = null;
                }
                if (result != null) {
                    return result;
                }
            }
        }

        return result;
    }

    @SuppressLint({"NewApi", "MissingPermission"})
    public final AudioRecord buildPlaybackRecord(AudioPlaybackCaptureConfiguration playbackCfg, int bufferSize) {
        RecordConfig cfg = this.config;
        int channelOut = cfg.channelCount == 1
                ? AudioFormat.CHANNEL_IN_MONO
                : AudioFormat.CHANNEL_IN_STEREO;
        int rate = cfg.getSampleRate();
        int encode = cfg.format == RecordConfig.AudioFormat2.MP3 ? AudioFormat.ENCODING_PCM_16BIT : cfg.bitDepth;
        return new AudioRecord.Builder()
                .setAudioFormat(new AudioFormat.Builder()
                        .setEncoding(encode)
                        .setSampleRate(rate)
                        .setChannelMask(channelOut)
                        .build())
                .setBufferSizeInBytes(bufferSize)
                .setAudioPlaybackCaptureConfig(playbackCfg)
                .build();
    }

    @SuppressLint("MissingPermission")
    public final AudioRecord newRecord(int source, int bufferSize) {
        RecordConfig cfg = this.config;
        int channelIn = cfg.channelCount == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        int rate = cfg.getSampleRate();
        int encode = cfg.format == RecordConfig.AudioFormat2.MP3 ? AudioFormat.ENCODING_PCM_16BIT : cfg.bitDepth;
        return new AudioRecord(source, rate, channelIn, encode, bufferSize);
    }

    /**
     * Reads at most 2048 bytes from the primary record and, when dualRecord is set, at most 2048
     * from the secondary. Returns a new array: the mix when both streams delivered data, otherwise
     * whichever stream did, or null when neither did.
     */
    public final byte[] readMixed() {
        ByteBuffer buffer;
        int primaryRead = 0;
        // Cleared before each read so the full 2048 bytes are available; the cast to Buffer binds
        // clear, position and flip to the Buffer methods.
        buffer = readBuffer;
        ((Buffer) buffer).clear();
        try {
            if (micRecord != null) {
                // A negative return is an error code and, like zero, leaves the primary stream
                // empty for this call.
                primaryRead = micRecord.read(buffer, READ_BUFFER_SIZE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stays -1 when dualRecord is false, so the secondary steps below are skipped.
        int secondaryRead = -1;
        if (dualRecord) {
            if (secondaryBuffer == null) {
                secondaryBuffer = ByteBuffer.allocateDirect(READ_BUFFER_SIZE);
            }

            if (secondaryBuffer != null) {
                ((Buffer) secondaryBuffer).clear();
            }

            try {
                if (playbackRecord != null) {
                    ByteBuffer tempBuffer = secondaryBuffer;
                    secondaryRead = playbackRecord.read(tempBuffer, READ_BUFFER_SIZE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        final float gain = secondaryGain;
        byte[] primaryBytes;
        byte[] secondaryBytes = null;
        byte[] result;

        // AudioRecord.read into a ByteBuffer does not move its position, so position is set to the
        // byte count and flip then makes remaining equal to the bytes read.
        if (primaryRead > 0) {
            result = null;
            try {
                ((Buffer) buffer).position(primaryRead);
                ((Buffer) buffer).flip();
                int remaining = buffer.remaining();
                result = new byte[remaining];
                buffer.get(result, 0, remaining);
                // With playback capture only, the secondary gain applies to the primary stream
                final float primaryGainApplied = playbackCapture && !dualRecord ? gain : primaryGain;
                // Example: with playback capture only and secondaryGain 2.0, the single stream is
                // scaled by 2.0 and primaryGain is ignored; a null from applyGain keeps the
                // unscaled bytes.
                if (primaryGainApplied != 1.0f) {
                    byte[] gained = ShortConverter.applyGain(result, primaryGainApplied);
                    if (gained != null) {
                        result = gained;
                    }
                }
                primaryBytes = result;
            } catch (Throwable npe) {
                // Catches any error, including OutOfMemoryError; primaryBytes keeps whatever copy
                // was made before the failure, and result is cleared.
                npe.printStackTrace();
                System.gc();
                primaryBytes = result;
                result = null;
            }
        } else {
            result = null;
            primaryBytes = null;
        }

        byte[] secondaryGained;
        // The copy-out repeats for the secondary stream; on success result is replaced by it, so
        // when the primary gave nothing the secondary alone is returned.
        if (dualRecord && secondaryBuffer != null && secondaryRead > 0) {
            try {
                if (secondaryBuffer != null) {
                    ((Buffer) secondaryBuffer).position(secondaryRead);
                }
                if (secondaryBuffer != null) {
                    ((Buffer) secondaryBuffer).flip();
                }
                int remaining = secondaryBuffer.remaining();
                secondaryBytes = new byte[remaining];
                if (secondaryBuffer != null) {
                    secondaryBuffer.get(secondaryBytes, 0, remaining);
                }

                // Optional gain
                byte[] gainedSecondary;
                // Gain is skipped at exactly 1.0, and a null from applyGain falls back to the raw
                // bytes.
                if (gain == 1.0f || (gainedSecondary = ShortConverter.applyGain(secondaryBytes, gain)) == null) {
                    gainedSecondary = secondaryBytes;
                }
                result = gainedSecondary;
                secondaryGained = gainedSecondary;
            } catch (Throwable npe) {
                npe.printStackTrace();
                System.gc();
                // result still holds the primary bytes here, because the assignment from the
                // secondary was not reached.
                secondaryGained = secondaryBytes;
            }
        } else {
            secondaryGained = null;
        }

        // Mix the two streams only if both are available; otherwise return the single one
        if (primaryBytes != null && secondaryGained != null) {
            try {
                // Both inputs have already had their gains applied, so gain comes before mixing.
                secondaryGained = ShortConverter.mix(primaryBytes, secondaryGained);
            } catch (Throwable npe) {
                // If mixing throws, the error is reported to Firebase Crashlytics; secondaryGained
                // still holds the scaled secondary bytes, so that stream alone is returned for
                // this chunk.
                try {
                    com.google.firebase.crashlytics.FirebaseCrashlytics crashlytics = com.google.firebase.FirebaseApp.getInstance().get(com.google.firebase.crashlytics.FirebaseCrashlytics.class);
                    if (crashlytics == null) {
                        throw new NullPointerException("FirebaseCrashlytics component is not present.");
                    }
                    crashlytics.recordException(npe);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                System.gc();
            }
            result = secondaryGained;
        }
        return result;
    }

    /** Release all AudioRecord instances and clear dependency state. */
    public final void release() {
        // Unregisters from both records because either one may carry the callback; an exception
        // from either call is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && callbacksRegistered) {
            CallbackExecutor executor = callbackExecutor;
            if (executor != null) {
                try {
                    if (micRecord != null) {
                        micRecord.unregisterAudioRecordingCallback(recordingCallback);
                    }
                } catch (Exception ignored) {
                }

                try {
                    if (playbackRecord != null) {
                        CallbackExecutor cb = callbackExecutor;
                        playbackRecord.unregisterAudioRecordingCallback(recordingCallback);
                    }
                } catch (Exception ignored) {
                }
                callbacksRegistered = false;
            }
        }

        // Stop and release MediaProjection used for playback, if any
        MediaProjection projection = config.mediaProjection;
        // The projection is removed from config only after stop returns, so a failed stop leaves
        // it in place.
        if (projection != null) {
            try {
                projection.stop();
                config.mediaProjection = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Each record is stopped before release, and a failure on one does not keep the rest from
        // being released; clearing the list makes later start and stop calls do nothing.
        for (AudioRecord record : recorders) {
            if (record != null) {
                try {
                    record.stop();
                    record.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        recorders.clear();
    }

    /** Start all recorders regardless of individual failures. */
    public final void startRecording() {
        // A record that throws on start is stopped again, and the loop goes on to start the rest.
        for (AudioRecord recorder : recorders) {
            if (recorder != null) {
                try {
                    recorder.startRecording();
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        recorder.stop();
                    } catch (Exception stopException) {
                        stopException.printStackTrace();
                    }
                }
            }
        }
    }

    /** Stop all recorders regardless of individual failures. */
    public final void stopRecording() {
        try {
            // A failure stopping one record is caught per record, so every record still gets a
            // stop call.
            for (AudioRecord recorder : recorders) {
                if (recorder != null) {
                    try {
                        recorder.stop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Checks if the current codec/rate pairing can be initialized. */
    public static final class AudioInitChecker {

        /**
         * Try multiple sources and sample rates until one initializes.
         * Returns 3 when recording started from a stopped state, 2 otherwise,
         * 1 when starting failed and 4 when nothing initialized.
         */
        @SuppressLint("MissingPermission")
        public final synchronized int checkInit() {
            int bufSize = 0;

            // Reset so only this call's result counts; the first rate written below stays, because
            // later attempts do not overwrite a nonzero value.
            RecordConfig.sampleRateOverride = 0;
            int requestedRate = RecordSettings.getInstance().getSampleRate();

            // Clamp rate for codec-specific max
            if (RecordSettings.getInstance().getFormat() == RecordConfig.AudioFormat2.AMR) {
                // Example: a requested 44100 with AMR becomes 16000, so only table rates up to
                // 16000 are tried.
                if (requestedRate > 16000) {
                    requestedRate = 16000;
                }
            } else if (RecordSettings.getInstance().getFormat() == RecordConfig.AudioFormat2.M4A) {
                if (requestedRate > 48000) {
                    requestedRate = 48000;
                }
            } else if (RecordSettings.getInstance().getFormat() == RecordConfig.AudioFormat2.MP3) {
                if (requestedRate > 48000) {
                    requestedRate = 48000;
                }
            }
            Analytics.logEvent("AudioInitState", "Start");

            int maxChannels = RecordSettings.getInstance().getMaxCount();
            int status = 2;
            // Stereo only when the configured maximum count is exactly 2; the probe always uses
            // 16-bit PCM, whatever format is chosen.
            int channelMask = (maxChannels != 2) ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;

            int[] sources = audioSources;
            AudioRecord trialRecord = null;
            int sourceIndex = 0;
            // The outer loop walks sources in audioSources order and the inner loop walks the rate
            // table for each one; the first record that initializes ends both loops.
            while (sourceIndex < sources.length) {
                int source = sources[sourceIndex];
                // Try from the rate at index 8 down to index 0 to find a working configuration
                int rateIndex = 8;
                // currentIndex is taken before the test, so index 0 is still tried and the loop
                // ends right after it; rates above requestedRate are skipped without building
                // anything. SAMPLE_RATES must have at least nine entries.
                while (true) {
                    int currentIndex = rateIndex - 1;
                    int rate = ShortConverter.SAMPLE_RATES[rateIndex];
                    if (rate <= requestedRate) {
                        try {
                            bufSize = AudioRecord.getMinBufferSize(rate, channelMask, AudioFormat.ENCODING_PCM_16BIT);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (bufSize > 0) {
                            int recommended = 51200;
                            if (51200 < bufSize) {
                                // Example: a minimum of 52000 gives 52000 / 2048 = 25, then (25 +
                                // 1) * 2048 * 2 = 106496 bytes.
                                recommended = (bufSize / 2048 + 1) * 2048 * 2;
                            }
                            try {
                                trialRecord = new AudioRecord(source, rate, channelMask, AudioFormat.ENCODING_PCM_16BIT, recommended);
                                // A record that builds but does not initialize counts as a
                                // failure, and the search goes on.
                                if (trialRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                                    trialRecord = null;
                                }
                                if (RecordConfig.sampleRateOverride == 0) {
                                    RecordConfig.sampleRateOverride = rate;
                                }
                            } catch (Exception ignored) {
                                trialRecord = null;
                            }
                        }
                    }

                    if (currentIndex < 0 || trialRecord != null) {
                        break;
                    }
                    rateIndex = currentIndex;
                }

                if (trialRecord != null) {
                    break;
                }
                sourceIndex++;
            }

            if (trialRecord == null) {
                // Nothing initialized
                Analytics.logEvent("AudioInitState", "Failed");
                return 4;
            }

            // An Exception from start or stop releases the record and yields 1; any other
            // Throwable releases it and is rethrown. On the normal path the record is stopped
            // before release.
            boolean startFailed = false;
            try {
                try {
                    // Read before startRecording, since the point is the state the record was in
                    // beforehand.
                    int startedStatus = trialRecord.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED ? 2 : 3;
                    trialRecord.startRecording();
                    if (trialRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                        trialRecord.stop();
                    } else {
                        status = startedStatus;
                    }
                    trialRecord.stop();
                } catch (Exception e) {
                    trialRecord.release();
                    startFailed = true;
                }
            } catch (Throwable th) {
                trialRecord.release();
                throw th;
            }
            if (startFailed) {
                Analytics.logEvent("AudioInitState", "Failed");
                return 1;
            }
            trialRecord.release();
            // The event text is the clamped requested rate followed by the rate kept in
            // sampleRateOverride, separated by a comma.
            if (RecordConfig.sampleRateOverride != requestedRate) {
                String event = requestedRate + ", " + RecordConfig.sampleRateOverride;
                Analytics.logEvent("AudioInitState", event);
            }
            return status;
        }
    }

}
