/*
 * Holds the settings for one recording: format, channel count, a bit-depth code, sample rate, bit
 * rate and output path. It derives the bit depth and sample rate that each format actually uses.
 * It also builds a playback-capture configuration from a MediaProjection and runs a throttled
 * free-space check that logs an analytics event once. The static addTimeMark appends elapsed-time
 * marks to RecordSettings.tagItems and saves them under the current output file's path. State
 * shared across calls lives in the static sampleRateOverride, RecordAnalytics.outOfSpaceLogged and
 * the RecordSettings singleton.
 */
package com.sylaren.soundrecord.recorder;

import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.projection.MediaProjection;
import android.util.Pair;

import java.io.File;
import java.io.Serializable;
import java.util.Locale;

import unnamed.Analytics;
import unnamed.AudioSink;
import unnamed.AudioUtils;
import unnamed.Checks2;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import unnamed.FileUtils;
import androidx.lifecycle.MutableLiveData;
import unnamed.RecordAnalytics;
import unnamed.RepairManager;

public final class RecordConfig implements Serializable {
    public AudioFormat2 format;


    /**
     * extensionSuffix always equals extension, which keeps the leading dot, while label is the
     * same text without the dot.
     */
    public enum AudioFormat2 {
        MP3(".mp3", "mp3"),
        WAV(".wav", "wav"),
        M4A(".m4a", "m4a"),
        MP4(".mp4", "mp4"),
        AMR(".amr", "amr"),
        THREEGP(".3gp", "3gp"),
        PCM(".pcm", "pcm");
        public final String extension;
        public final String label;
        public final String extensionSuffix;

        AudioFormat2(String extension, String label) {
            this.extension = extension;
            this.label = label;
            this.extensionSuffix = extension;
        }

        /** The extension with its dot, as Kotlin callers read it through {@code format.suffix}. */
        public String getSuffix() {
            return extension;
        }
    }

    /**
     * 声道数
     */
    public int channelCount = 1;
    /**
     * 位深
     */
    public int bitDepth = 2;
    /**
     * 采样率
     */
    public int sampleRate = 44100;
    /**
     * 位率
     */
    public int bitRate = 128000;

    public String filePath = "";
    public String fileName = null;

    /**
     * Only the format is taken from the saved settings; every other field keeps its default, and
     * FileUtils.init() runs before any path work.
     */
    public RecordConfig() {
        this.format = RecordSettings.getInstance().getFormat();
        FileUtils.init();
    }

    /**
     * Unlike the no-argument constructor, this one skips FileUtils.init() and leaves filePath and
     * fileName at their defaults.
     */
    public RecordConfig(AudioFormat2 format, int channelCount, int bitDepth, int sampleRate) {

        this.format = format;
        this.channelCount = channelCount;
        this.bitDepth = bitDepth;
        this.sampleRate = sampleRate;
    }


    /**
     * Reads bitDepth as a code: 3 gives 8 bits, 2 gives 16 bits and any other value gives 0. MP3
     * ignores the code and always reports 16.
     */
    public final int getBitDepth() {
        if (format == AudioFormat2.MP3)
            return 16;
        if (bitDepth == 3) {
            return 8;
        } else if (bitDepth == 2) {
            return 16;
        }
        return 0;
    }

    /**
     * A positive static override replaces the instance rate first. MP3 rates are then rounded up
     * to 8000 or 16000, kept unchanged up to 48000 and capped at 48000 above that, so 11025
     * becomes 16000 and 96000 becomes 48000. M4A is only capped at 48000, and every other format
     * passes the rate through.
     */
    public final int getSampleRate() {
        int rate = sampleRate;
        if (sampleRateOverride > 0) {
            rate = sampleRateOverride;
        }
        if (format == AudioFormat2.MP3) {
            if (rate <= 8000) {
                return 8000;
            }
            if (rate <= 16000) {
                return 16000;
            }
            if (rate <= 48000) {
                return rate;
            }
        } else if (format == AudioFormat2.M4A) {
            if (rate <= 48000) {
                return rate;
            }
        } else {
            return rate;
        }
        return 48000;
    }


    public int state = 1;

    /**
     * Static, so a value set here changes getSampleRate for every instance; zero or a negative
     * value means no override.
     */
    public static int sampleRateOverride;

    /**
     * 播放配置
     */
    public AudioPlaybackCaptureConfiguration playbackConfig;

    public Intent projectionIntent;

    public MediaProjection mediaProjection;

    public long lastCheckTime = 0;


    /**
     * Leaves playbackConfig null when there is no projection or when the builder throws. The
     * capture matches media, game and unknown usages. A failure while reporting to Crashlytics is
     * printed and swallowed, so this method never throws.
     */
    public final void createPlaybackConfig() {

        if (mediaProjection != null) {
            try {
                playbackConfig = new AudioPlaybackCaptureConfiguration.Builder(mediaProjection)
                        .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                        .addMatchingUsage(AudioAttributes.USAGE_GAME)
                        .addMatchingUsage(AudioAttributes.USAGE_UNKNOWN)
                        .build();
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    FirebaseCrashlytics crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
                    if (crashlytics == null) {
                        throw new NullPointerException("FirebaseCrashlytics component is not present.");
                    }
                    crashlytics.recordException(e);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                playbackConfig = null;
            }
        } else {
            playbackConfig = null;
        }

    }

    /**
     * Returns false when less than 20971520 bytes (20 MiB) are free. Calls within 2000 ms of the
     * last real check return true without checking and without moving lastCheckTime. Because
     * lastCheckTime starts at 0, the first call always checks.
     */
    public final boolean checkStorageSpace() {
        long currentTime = System.currentTimeMillis();

        if (currentTime - lastCheckTime < 2000) {
            return true;
        }
        lastCheckTime = currentTime;
        if (FileUtils.getAvailableSpace() < 20971520) {
            String eventName = "";
            if (!RecordAnalytics.outOfSpaceLogged) {
                // The event name comes from the saved settings format, not this instance's format.
                // MP4, AMR, PCM or a null format yield no event, so the logged flag stays unset.
                AudioFormat2 currentFormat = RecordSettings.getInstance().getFormat();
                if (currentFormat != null) {
                    switch (currentFormat) {
                        case MP3:
                            eventName = "RecordStateMP3";
                            break;
                        case WAV:
                            eventName = "RecordStateWave";
                            break;
                        case M4A:
                            eventName = "RecordStateM4a";
                            break;
                        case THREEGP:
                            eventName = "RecordState3gp";
                            break;
                        default:
                            eventName = "";

                    }
                }
            }
            if (eventName.length() > 0) {
                Analytics.logEvent(eventName, "OutOfSpaceStopRecord");
                boolean within = RecordSettings.getInstance().isWithinRetryLimit();
                if (within)
                    Analytics.logEvent("UserRetention", "OutOfSpaceStopRecord");

                RecordAnalytics.outOfSpaceLogged = true;
            }

            // Low space returns false whether or not an event was logged.
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // Shows both the raw sampleRate and the converted getSampleRate value, for example 44100
        // and 44100 for WAV but 11025 and 16000 for MP3.
        return String.format(Locale.getDefault(), "录制格式： %s,采样率：%sHz,位宽：%s bit,声道数：%s,转化后的采样率：%sHz", this.format, this.sampleRate, this.getBitDepth(), this.channelCount, this.getSampleRate());
    }


    /**
     * Returns without marking unless the recorder is recording, at least 1000 ms of wall time have
     * passed since startTime, the timing value exists, and the recorded time is at least 1000 ms
     * past the last mark. For example, with the last mark at 5000 and recorded time at 5600, no
     * mark is added.
     */
    public static void addTimeMark(boolean isFloatClick) {
        RecordSettings parameter = RecordSettings.getInstance();
        RecordConfig params = RecordService.params;
        if (AudioRecorder.getInstance().recordState != AudioRecorder.RecordState.RECORDING) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - RecordSettings.getInstance().startTime < 1000) {
            return;
        }
        // The timing LiveData is read as a Pair whose first value is the recorded duration; only
        // that value is stored as the mark.
        Pair<Long, Boolean> recordedDuration = (Pair<Long, Boolean>) ((MutableLiveData) AudioRecorder.getInstance().eventDispatcher.timing).getValue();
        if (recordedDuration == null) {
            return;
        }
        int lastTagSize = RecordSettings.getInstance().tagItems.size();
        if (lastTagSize > 0 && (recordedDuration.first - RecordSettings.getInstance().tagItems.get(lastTagSize - 1) < 1000L)) {
            return;
        }

        RecordSettings.getInstance().tagItems.add(recordedDuration.first);
        // Resetting startTime makes it the time of the last accepted mark, which drives the 1000
        // ms wall-clock gate above.
        RecordSettings.getInstance().startTime = System.currentTimeMillis();
        Analytics.logEvent(isFloatClick ? "RecordWidget" : "ClickRecordPage", "TimeMark");

        // 按录音文件路径保存时间标记
        AudioSink sink = RepairManager.Companion.getInstance().recorder;
        File file;
        String absolutePath;
        if (sink != null && (file = sink.outputFile) != null) {
            absolutePath = file.getAbsolutePath();
        } else {
            absolutePath = null;
        }
        // With no sink or output file, the mark stays in memory only and nothing is persisted.
        if (absolutePath == null) {
            absolutePath = "";
        }
        if (absolutePath.length() != 0) {
            // The whole mark list is serialized again on each call, under the key "RepairMarks_"
            // plus the absolute path.
            Checks2.putString(AudioUtils.toJson(RecordSettings.getInstance().tagItems), "RepairMarks_".concat(absolutePath));
        }
    }
}
