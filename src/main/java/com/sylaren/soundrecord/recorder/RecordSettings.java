/*
 * Holds the recorder's settings as one lazily created singleton, each setting cached in a field
 * and loaded from the Checks2 store on first read. Each getter treats a sentinel value (a negative
 * or zero number, null or empty text, or a false loaded flag) as not yet loaded; it reads the
 * stored value with a default, caches it and returns the cache afterwards. setSampleRate and
 * setBitrate write to the store and then to the field, while the other setters change only the
 * field, so their values last only as long as the object. Recording state is not stored here but
 * read from AudioRecorder's state LiveData. The accessors at the end reuse fields and getters
 * under other names.
 */
package com.sylaren.soundrecord.recorder;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import com.sylaren.soundrecord.bean.ListItem;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AudioFile;
import unnamed.AudioModeTable;
import unnamed.AudioSink;
import unnamed.AudioSourceTypes;
import unnamed.Checks2;
import unnamed.RepairManager;
import androidx.lifecycle.MutableLiveData;

public final class RecordSettings {
    @SuppressLint("StaticFieldLeak")
    public static volatile RecordSettings instance;

    public boolean guideShown;
    public String deviceInfo = "";
    public RecordConfig.AudioFormat2 format;
    public int channelCount = -1;
    /**
     * -1 until incrementCounter first reads the stored count.
     */
    public int counter = -1;
    public int counterStart = 0;
    public int gainMode = -1;
    public int gainLevel = -1;
    public String folderName;
    public String outputPath = "";
    public List<String> tagList = null;
    public ListItem currentItem;
    public int channels = -1;
    public int sampleRate;
    public int qualityTier;
    public boolean monoMode;
    public boolean silenceTrim;
    public boolean autoGain;
    public boolean noiseReduction;
    public boolean limiterEnabled;
    public boolean echoCancel;
    public boolean pauseOnCall;
    public int bitrate;
    public int modeIndex = 0;
    public int maxCount = -1;
    public int minCount = -1;
    public int stepCount = 1;
    /**
     * -1 until the stored retry count is read; after that it is kept in step with the store, up to
     * 2.
     */
    public int retryCount = -1;
    public boolean fadeEnabled;
    public String title = "";
    public int loopCount = 1;
    public final ArrayList<Long> tagItems = new ArrayList<>();
    public String repairTag = "";
    public String lastError = null;
    public boolean recordingAllowedLoaded = false;
    /**
     * Starts true, but isRecordingAllowed overwrites it on first call; recordingAllowedLoaded
     * marks that this has happened.
     */
    public boolean recordingAllowed = true;
    public boolean notifyLoaded;
    public boolean notifyEnabled;
    public boolean keepScreenOn;
    /**
     * Read and written through getGuideCount and setGuideCount; -1 until set.
     */
    public int bufferSize = -1;

    /**
     * speed and volume stay -1 until getSpeed or getVolume loads them; any negative value triggers
     * a reload.
     */
    public float speed = -1;
    public float volume = -1;
    public int qualityMode = 0;
    public boolean promptLoaded = false;
    public boolean promptEnabled = false;
    /**
     * encoderMode, audioMode and qualityMode use 0 to mean not loaded; their getters resolve a
     * stored number to a type on first read.
     */
    public int encoderMode = 0;
    public int audioMode = 0;
    /**
     * -2 marks not loaded, since -1 is a valid stored value and also the default in
     * getAutoStopMode.
     */
    public int autoStopMode = -2;
    public boolean debugLoaded;
    public boolean debugMode;
    public AudioFile encoderConfig;
    public long startTime;
    /**
     * Returned and set by getStorageState and setStorageState; starts at 1.
     */
    public int retryLimit = 1;

    public boolean tipShown = false;

    /*
     * Fields read and written by callers across the app. Several stand for a value the class
     * already holds under another name; those are reached through the accessors further below.
     */
    /** Row id of the recording being made (stored under "x86pos0js7"); -1 when unknown. */
    public int currentTrackId = -1;
    /** Cache of the pause-on-call preference "x86xos0js27". */
    public boolean pauseOnCallLoaded;
    public boolean pauseOnCallEnabled;
    /** Analytics page of the permission request (0 list, 1 bookmarks, 2 result, 3 record, 4 shared entry, 5 edit). */
    public int permissionPromptCount;
    public int permissionRequestSource;
    /** Page that started the last recording (1 direct, 2 record page, 3 record list). */
    public int recordSource = 1;
    public boolean checkSpaceOnResume;
    public boolean spaceWarningShown;
    public boolean outOfSpaceShown;
    public boolean lowSpaceWarned;
    public boolean outOfSpaceNotified;
    public boolean suppressResultPanel;
    public boolean notificationAskLoaded;
    public boolean notificationAsked;
    public boolean rateDialogDisabledLoaded;
    public boolean rateDialogDisabled;
    /** How often the rate dialog was shown ("x86xos0js16"); -1 until read. */
    public int rateShowCount = -1;

    /**
     * Double-checked lock: the unlocked test avoids synchronizing once the instance exists, and
     * the second test inside the lock stops two threads from each creating one.
     */
    public static RecordSettings getInstance() {
        if (instance == null) {
            synchronized (RecordSettings.class) {
                if (instance == null) {
                    instance = new RecordSettings();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches the AudioRecorder singleton and returns its event dispatcher's state LiveData, cast
     * raw; every state accessor in this class goes through here.
     */
    public static MutableLiveData getRecordHelper() {
        AudioRecorder recorder = AudioRecorder.getInstance();
        return (MutableLiveData) recorder.eventDispatcher.state;
    }

    public static boolean isRecording() {
        // No value posted yet (null) counts as not recording, as do IDLE and FINISH; any other
        // state counts as recording.
        AudioRecorder.RecordState state = (AudioRecorder.RecordState) getRecordHelper().getValue();
        return state != null && (state != AudioRecorder.RecordState.IDLE && state != AudioRecorder.RecordState.FINISH);
    }

    public boolean isWithinRetryLimit() {
        // The first call loads the stored count, using 0 when none is stored.
        if (retryCount < 0) {
            Integer stored = Checks2.getInt(0, "x86xos0js12");
            retryCount = stored != null ? stored : 0;
        }
        // True for counts 0 and 1 only; once incrementRetryCount reaches 2 it stays false.
        return retryCount <= 1;
    }

    public void incrementRetryCount() {
        if (retryCount < 0) {
            Integer stored = Checks2.getInt(0, "x86xos0js12");
            retryCount = stored != null ? stored : 0;
        }
        // Caps the stored count at 2: from 0 it goes to 1, then to 2, and later calls return
        // without writing.
        if (retryCount > 1) {
            return;
        }
        Checks2.put(++retryCount, "x86xos0js12");
    }

    public void incrementCounter() {
        if (counter < 0) {
            Integer stored = Checks2.getInt(0, "x86qos0js6");
            counter = stored != null ? stored : 0;
        }
        // No cap here: for example, a stored 4 is loaded, then 5 is cached and written back, and
        // each later call adds one more.
        int next = counter + 1;
        counter = next;
        Checks2.put(next, "x86qos0js6");
    }

    public boolean isNotifyEnabled() {
        // A loaded flag is needed because both true and false are valid cached values; the default
        // is true.
        if (!notifyLoaded) {
            Boolean stored = Checks2.getBoolean("x86mos0js10", true);
            notifyEnabled = stored != null ? stored : true;
            notifyLoaded = true;
        }
        return notifyEnabled;
    }

    public boolean isRecordingAllowed() {
        if (!recordingAllowedLoaded) {
            Boolean stored = Checks2.getBoolean("x86xos0js15", true);
            // A null from the store yields false here, although the default handed to the store is
            // true.
            recordingAllowed = stored != null ? stored : false;
            recordingAllowedLoaded = true;
        }
        return recordingAllowed;
    }

    public boolean isDebugMode() {
        // Loads the preference cached in pauseOnCallLoaded and pauseOnCallEnabled, default false;
        // debugLoaded and debugMode are neither read nor changed.
        if (!pauseOnCallLoaded) {
            Boolean stored = Checks2.getBoolean("x86xos0js27", false);
            pauseOnCallEnabled = stored != null ? stored : false;
            pauseOnCallLoaded = true;
        }
        return pauseOnCallEnabled;
    }

    public int getSampleRate() {
        // Zero or negative means not loaded, so a 0 passed to setSampleRate is replaced by the
        // stored value (default 44100) on the next read.
        if (sampleRate <= 0) {
            Integer stored = Checks2.getInt(44100, "x86vos0js3");
            sampleRate = stored != null ? stored : 44100;
        }
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        // Writes the store first and then the cache, so the next getSampleRate returns the new
        // value without reading the store.
        Checks2.put(sampleRate, "x86vos0js3");
        this.sampleRate = sampleRate;
    }

    public String getDeviceInfo() {
        // Built once from Build.VERSION.RELEASE and Build.MODEL and then reused; empty or null
        // text causes it to be rebuilt.
        if (TextUtils.isEmpty(deviceInfo)) {
            deviceInfo = "Version: " + Build.VERSION.RELEASE + " ,device: " + Build.MODEL;
        }
        return deviceInfo;
    }

    public boolean canStartRecording() {
        // Both checks must pass: the retry count is still 0 or 1, and the recorder is idle,
        // finished or has not yet reported a state.
        return isWithinRetryLimit() && !isRecording();
    }

    public void setRepairTag(String tag) {
        // Saves the tag on this object, then stores it under "RepairTag_" plus the absolute path
        // of the repair manager's current output file; with no recorder or no file the path is
        // empty and nothing is stored.
        String filePath;
        repairTag = tag;
        AudioSink recorder = RepairManager.Companion.getInstance().recorder;
        if (recorder != null) {
            File file = recorder.outputFile;
            if (file != null) {
                filePath = file.getAbsolutePath();
            } else {
                filePath = null;
            }
        } else {
            filePath = null;
        }
        if (filePath == null) {
            filePath = "";
        }
        if (filePath.length() != 0) {
            // getInstance().repairTag is the tag set above when this object is the singleton.
            Checks2.put(getInstance().repairTag, "RepairTag_" + filePath);
        }
    }

    public int getChannels() {
        // Zero or negative reloads; the stored default is 1.
        if (channels <= 0) {
            Integer stored = Checks2.getInt(1, "x86nos0js8");
            channels = stored != null ? stored : 1;
        }
        return channels;
    }

    public int getAudioMode() {
        if (audioMode == 0) {
            // When nothing is saved, the store's default -1 comes back as is; only a null turns
            // into 0.
            Integer stored = Checks2.getInt(-1, "x86xos0js25");
            int mode = stored != null ? stored : 0;
            // falls back to 2 when no type matches the stored value
            int found = 2;
            // Takes the first type from AudioSourceTypes.getValues(3) whose
            // AudioModeTable.rawValue equals the stored number; when no type matches, 2 is cached.
            for (int type : AudioSourceTypes.getValues(3)) {
                if (AudioModeTable.rawValue(type) == mode) {
                    found = type;
                    break;
                }
            }
            audioMode = found;
        }
        return audioMode;
    }

    public int getQualityMode() {
        // Same lookup as getAudioMode, under the quality key; 0 marks not loaded.
        if (qualityMode == 0) {
            Integer stored = Checks2.getInt(-1, "x86xos0js23");
            int mode = stored != null ? stored : 0;
            int found = 2;
            for (int type : AudioSourceTypes.getValues(3)) {
                if (AudioModeTable.rawValue(type) == mode) {
                    found = type;
                    break;
                }
            }
            qualityMode = found;
        }
        return qualityMode;
    }

    public int getEncoderMode() {
        // Same lookup again, under the encoder key.
        if (encoderMode == 0) {
            Integer stored = Checks2.getInt(-1, "x86xos0js24");
            int mode = stored != null ? stored : 0;
            int found = 2;
            for (int type : AudioSourceTypes.getValues(3)) {
                if (AudioModeTable.rawValue(type) == mode) {
                    found = type;
                    break;
                }
            }
            encoderMode = found;
        }
        return encoderMode;
    }

    public float getSpeed() {
        // Any negative value reloads; without an MMKV instance or a stored float, 1.0 is cached.
        if (speed < 0) {
            MMKV mmkv = Checks2.getMmkv();
            Float stored = mmkv != null ? mmkv.b("x86xos0js28") : null;
            speed = stored != null ? stored : 1.0F;
        }
        return speed;
    }

    public float getVolume() {
        // Loaded the same way as getSpeed under its own key, with the same 1.0 fallback.
        if (volume < 0) {
            MMKV mmkv = Checks2.getMmkv();
            Float stored = mmkv != null ? mmkv.b("x86xos0js29") : null;
            volume = stored != null ? stored : 1.0F;
        }
        return volume;
    }

    public int getAutoStopMode() {
        // Only values below -1 reload, so a cached -1, which is also the default, is kept.
        if (autoStopMode < -1) {
            Integer stored = Checks2.getInt(-1, "x86xos0js26");
            autoStopMode = stored != null ? stored : -1;
        }
        return autoStopMode;
    }

    public int getChannelCount() {
        // 0 is a valid cached count here; only negative values reload.
        if (channelCount < 0) {
            Integer stored = Checks2.getInt(1, "x86axos0js1");
            channelCount = stored != null ? stored : 1;
        }
        return channelCount;
    }

    public String getFolderName() {
        // Null or empty text reloads, with "record" as the default.
        if (TextUtils.isEmpty(folderName)) {
            String stored = Checks2.getString("x865os0js5", "record");
            folderName = stored != null ? stored : "record";
        }
        return folderName;
    }

    public int getBitrate() {
        // Zero or negative reloads; the default is 128000.
        if (bitrate <= 0) {
            Integer stored = Checks2.getInt(128000, "x86oos0js4");
            bitrate = stored != null ? stored : 128000;
        }
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        Checks2.put(bitrate, "x86oos0js4");
        this.bitrate = bitrate;
    }

    public int getMaxCount() {
        // Negative values reload; the default is 1.
        if (maxCount < 0) {
            Integer stored = Checks2.getInt(1, "x86xos0js11");
            maxCount = stored != null ? stored : 1;
        }
        return maxCount;
    }

    public RecordConfig.AudioFormat2 getFormat() {
        if (format == null) {
            // The saved file extension picks the format; the default is ".m4a".
            String extension = Checks2.getString("x86xdos0js2", ".m4a");
            if (extension == null) {
                extension = ".m4a";
            }
            RecordConfig.AudioFormat2[] values = RecordConfig.AudioFormat2.values();
            RecordConfig.AudioFormat2 found = RecordConfig.AudioFormat2.M4A;
            // Compares each format's extension exactly, so an unknown or differently cased
            // extension falls back to M4A.
            for (RecordConfig.AudioFormat2 fmt : values) {
                if (fmt.extension.equals(extension)) {
                    found = fmt;
                    break;
                }
            }
            format = found;
        }
        return format;
    }

    public int getQualityTier() {
        // Computed once and cached; later setSampleRate or setBitrate calls do not change it while
        // it is non-zero.
        if (qualityTier == 0) {
            int rate = getInstance().getSampleRate();
            int bits = getInstance().getBitrate();
            // Tiers run from strict to loose. For example, 48000 Hz at 256000 bps fails tier 1
            // (which needs 96000 and 320000) and passes tier 2, giving 2. 44100 Hz at 128000 bps
            // fails tier 2's bitrate and gives 3. Anything below 22000 Hz or 128000 bps gives 4.
            qualityTier = rate >= 96000 && bits >= 320000 ? 1 : rate >= 44000 && bits >= 192000 ? 2 : rate >= 22000 && bits >= 128000 ? 3 : 4;
        }
        return qualityTier;
    }

    /** The recorder state LiveData, as the settings screen reads it. */
    public MutableLiveData recordState() {
        return getRecordHelper();
    }

    public static MutableLiveData getStateData() {
        return getRecordHelper();
    }

    public boolean allowAsk() {
        return isRecordingAllowed();
    }

    /**
     * Returns the cached field without loading it; allowAsk loads it first.
     */
    public boolean getAllowAskEnabled() {
        return recordingAllowed;
    }

    /**
     * Changes only the cache, not the store; setAllowAskLoaded(false) makes the next allowAsk
     * reload from the store.
     */
    public void setAllowAskEnabled(boolean enabled) {
        recordingAllowed = enabled;
    }

    public boolean getAllowAskLoaded() {
        return recordingAllowedLoaded;
    }

    public void setAllowAskLoaded(boolean loaded) {
        recordingAllowedLoaded = loaded;
    }

    /**
     * Returns the pause-on-call preference loaded by isDebugMode.
     */
    public boolean pauseOnCall() {
        return isDebugMode();
    }

    /**
     * Reads the same cached preference as isNotifyEnabled, loading it on the first call.
     */
    public boolean keepScreenOn() {
        return isNotifyEnabled();
    }

    public boolean getKeepScreenEnabled() {
        return notifyEnabled;
    }

    public void setKeepScreenEnabled(boolean enabled) {
        notifyEnabled = enabled;
    }

    public boolean getKeepScreenLoaded() {
        return notifyLoaded;
    }

    public void setKeepScreenLoaded(boolean loaded) {
        notifyLoaded = loaded;
    }

    /** The audio source setting ("x86axos0js1"), cached in channelCount. */
    public int getAudioSource() {
        return getChannelCount();
    }

    public int getBitRate() {
        return getBitrate();
    }

    public RecordConfig.AudioFormat2 getCurrentFormat() {
        return getFormat();
    }

    /**
     * Changes only the cache; the stored extension is left as it was.
     */
    public void setCurrentFormat(RecordConfig.AudioFormat2 format) {
        this.format = format;
    }

    /**
     * Returns outputPath as is; it starts as an empty string.
     */
    public String getCurrentActiveRecordPath() {
        return outputPath;
    }

    /** Echo cancel, gain and noise suppression: 3 on, 2 off. */
    public int currentEchoCancelMode() {
        return getAudioMode();
    }

    public int getEchoCancelMode() {
        return getAudioMode();
    }

    /**
     * Changes only the cache; setting 0 makes the next getAudioMode reload from the store.
     */
    public void setEchoCancelMode(int mode) {
        audioMode = mode;
    }

    public int currentGainMode() {
        // The settings screen writes the gain switch into gainMode.
        if (gainMode > 0) {
            // A positive gainMode replaces the cached value, which getQualityMode then returns
            // unchanged because it is non-zero; while gainMode stays at -1, the stored lookup is
            // used.
            qualityMode = gainMode;
        }
        return getQualityMode();
    }

    public int currentNoiseSuppressionMode() {
        return getEncoderMode();
    }

    public int getNoiseSuppressionMode() {
        return getEncoderMode();
    }

    public void setNoiseSuppressionMode(int mode) {
        // Changes only the cache; setting 0 makes the next getEncoderMode reload from the store.
        encoderMode = mode;
    }

    /** Index of the chosen app language ("x86xos0js26"); -1 follows the system. */
    public int languageIndex() {
        return getAutoStopMode();
    }

    /** 2 after a recording was stopped for lack of space, 1 otherwise. */
    public int getStorageState() {
        return retryLimit;
    }

    public void setStorageState(int state) {
        retryLimit = state;
    }

    /** The mini player's panel (loopCount): 1 expanded, 2 collapsed. */
    public int getPlayerMode() {
        return loopCount;
    }

    public void setPlayerMode(int mode) {
        loopCount = mode;
    }

    /** Cloud backup guide: shown flag "x86xos0js30" and success count "x86xos0js31". */
    public boolean getGuideFlag() {
        return echoCancel;
    }

    public void setGuideFlag(boolean flag) {
        echoCancel = flag;
    }

    public boolean getGuideFlagLoaded() {
        return limiterEnabled;
    }

    public void setGuideFlagLoaded(boolean loaded) {
        limiterEnabled = loaded;
    }

    public int getGuideCount() {
        return bufferSize;
    }

    public void setGuideCount(int count) {
        bufferSize = count;
    }

    /** Name of the file a cut or merge is saving. */
    public String getSrcCutterFileName() {
        return title;
    }

    public boolean isRetentionUser() {
        // Same check as isNewUser: the retry count is still 0 or 1.
        return isWithinRetryLimit();
    }

    /** The recorder state, typed, for observers that read the state itself. */
    public MutableLiveData<AudioRecorder.RecordState> getStateChangeEvent() {
        // Unchecked cast of the raw LiveData to its element type; a value of another type would
        // fail only when it is read as a RecordState.
        return (MutableLiveData<AudioRecorder.RecordState>) getRecordHelper();
    }

    /** The item last opened in the player. */
    public ListItem getLastItem() {
        return currentItem;
    }

    public boolean isNewUser() {
        // Shares isWithinRetryLimit with isRetentionUser, so both always give the same answer.
        return isWithinRetryLimit();
    }
}
