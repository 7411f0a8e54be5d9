/*
 * Finishes a recording after the recorder stops. It logs outcome and duration analytics, has the
 * media scanner index the output file, and reads the file's first audio track with MediaExtractor
 * to build a RecordInfo. Those values are then written into the matching repository row.
 * Afterwards run waits on the HandlerWorker's latch and quits its looper, and only then marks the
 * AudioRecorder as FINISH and notifies it. Settings held in the RecordSettings singleton (track
 * id, tags, repair tag, counters) are read and updated along the way.
 */
package com.sylaren.soundrecord.recorder;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.recorder.bean.RecordInfo;

import java.io.File;

import unnamed.Checks2;
import unnamed.AppFileCache;
import unnamed.AudioFile;
import unnamed.AudioUtils;
import unnamed.Analytics;
import unnamed.BackupManager;
import unnamed.GoogleDriveSession;
import unnamed.DocumentTree;
import unnamed.FileUtils;
import unnamed.FormatUtils;
import unnamed.HandlerWorker;
import unnamed.MediaFileUtils;
import unnamed.RecordAnalytics;
import unnamed.RecordStorage;
import unnamed.RecordingDao;
import unnamed.RepairManager;
import kotlin.jvm.internal.Intrinsics;

public final class RecordFinishTask implements Runnable {

  /**
   * Recorder whose output file, timestamp, error message and state this task reads and resets.
   */
  final AudioRecorder task;
  /**
   * Worker whose handler thread is drained and shut down at the end of run.
   */
  final HandlerWorker worker;

  @Override
  public final void run() {
    // Success analytics and the start counter advance only when the recorder holds no error
    // message; the retry count below advances either way.
    if (TextUtils.isEmpty(task.errorMessage)) {
      task.analytics.getClass();
      String recordStateName = RecordAnalytics.getRecordStateName();
      // An empty state name skips both success events.
      if (recordStateName.length() > 0) {
        Analytics.logEvent(recordStateName, "RecordSavedSuccess");
        if (RecordSettings.getInstance().isWithinRetryLimit()) {
          Analytics.logEvent("UserRetention", "RecordSavedSuccess");
        }
      }
      RecordSettings.getInstance().counterStart++;
      // The incremented counter is written out through Checks2 under a fixed key.
      Checks2.putInt(RecordSettings.getInstance().counterStart, "x86xos0js17");
    }
    RecordSettings.getInstance().incrementRetryCount();
    MediaFileUtils.scanMediaFile(App.application, task.outputFile.getAbsolutePath());
    task.analytics.getClass();
    // lastTimestamp is divided by 1000 and treated as seconds; for example, 150000 gives 150.0.
    float m = task.lastTimestamp * 1.0f / 1000;
    // Up to 30 s logs "0.5" and up to 60 s logs "1"; longer recordings log whole minutes plus one,
    // so 150 s gives (int)2.5 + 1 = "3". The Object cast keeps the other branches as Integer;
    // without it the ternary would promote them to double and log "1.0".
    Analytics.logEvent("RecordDuration", String.valueOf(
        m <= 30.0f ? (Object) 0.5 : m <= 60.0f ? 1 : (int) (m / 60) + 1));
    task.analytics.getClass();
    String selectedPath = task.outputFile.getAbsolutePath();
    Intrinsics.checkNotNull(selectedPath, "selectedPath");
    App.ServiceLocator.getApplication();
    RecordStorage.getInstance().getClass();
    if (RecordStorage.isCustomStorage(selectedPath)) {
      Analytics.logEvent("RecordSavedConfig", "ChangeStorage");
    }
    // Reset after the duration is logged so the next recording starts from zero.
    task.lastTimestamp = 0L;
    File outputFile = task.outputFile;
    RecordInfo recordInfo = null;
    long contentDuration = 0;
    boolean isDel = false;

    MediaExtractor extractor = null;
    ParcelFileDescriptor descriptor = null;

    try {
        // A missing file leaves recordInfo null, so the repository step below is skipped.
        if (outputFile.exists()) {
            String[] nameParts = outputFile.getName().toLowerCase().split("\\.");

            // A name without a dot splits into a single part and also yields no RecordInfo.
            if (nameParts.length >= 2) {
                String extension = nameParts[nameParts.length - 1];
                // A trailing del extension only sets the isDel flag; the file is still probed.
                if ("del".equalsIgnoreCase(extension)) {
                    isDel = true;
                }
                extractor = new MediaExtractor();

                try {
                    extractor.setDataSource(outputFile.getPath());
                } catch (Exception e) {
                    // The path is not directly readable, open it through its content URI instead
                    DocumentTree.MediaSource mediaSource = AppFileCache.getInstance()
                        .entries.get(outputFile.getAbsolutePath());

                    // A URI cached for this path is preferred; otherwise one is resolved from the
                    // absolute path. The descriptor opened here is closed in the finally block.
                    Uri contentUri = mediaSource != null && mediaSource.uri != null
                        ? mediaSource.uri
                        : FileUtils.getContentUri(App.application, outputFile.getAbsolutePath());

                    descriptor = App.application.getContentResolver()
                        .openFileDescriptor(contentUri, "r");
                    extractor.setDataSource(descriptor.getFileDescriptor());
                }

                String audioMime;
                int trackCount = extractor.getTrackCount();
                MediaFormat format = null;

                int trackIndex = 0;
                // Selects the first track whose MIME type starts with audio/. Tracks that are not
                // audio, or that throw while being read or selected, are skipped.
                while (trackIndex < trackCount) {
                    format = extractor.getTrackFormat(trackIndex);

                    try {
                        if (!format.getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                            trackIndex++;
                            continue;
                        }
                        extractor.selectTrack(trackIndex);
                    } catch (Exception e) {
                        e.printStackTrace();
                        trackIndex++;
                        continue;
                    }
                    break;
                }

                // trackIndex equal to trackCount means no audio track was selected, so recordInfo
                // stays null; the format null check also covers a file with no tracks.
                if (trackIndex != trackCount && format != null) {
                    int channelCount;
                    try {
                        // Each key is read on its own with a zero or empty fallback, so one
                        // missing key does not discard the others.
                        channelCount = format.getInteger("channel-count");
                    } catch (Exception e) {
                        e.printStackTrace();
                        channelCount = 0;
                    }

                    int sampleRate;
                    try {
                        sampleRate = format.getInteger("sample-rate");
                    } catch (Exception e) {
                        e.printStackTrace();
                        sampleRate = 0;
                    }

                    int bitRate;
                    try {
                        bitRate = format.getInteger("bitrate");
                    } catch (Exception e) {
                        e.printStackTrace();
                        bitRate = 0;
                    }

                    long parseLong;
                    try {
                        // KEY_DURATION is in microseconds, and the division by 1000 below turns it
                        // into milliseconds; for example, 5000000 gives 5000.
                        parseLong = format.getLong(MediaFormat.KEY_DURATION);
                    } catch (Exception e) {
                        e.printStackTrace();
                        parseLong = 0;
                    }

                    try {
                        audioMime = format.getString(MediaFormat.KEY_MIME);
                    } catch (Exception e) {
                        e.printStackTrace();
                        audioMime = "";
                    }

                    recordInfo = new RecordInfo(
                        FileUtils.getNameWithoutExtension(outputFile.getName()),
                        FormatUtils.getFormat(outputFile, audioMime),
                        parseLong / 1000L,
                        outputFile.length(),
                        outputFile.getAbsolutePath(),
                        outputFile.lastModified(),
                        sampleRate, channelCount,
                        bitRate, isDel);
                }
            } else {
                recordInfo = null;
            }
        }
    } catch (Exception e) {
        e.printStackTrace();
        // Any failure while probing still describes the file, with an empty format, zero duration
        // and zero audio parameters, so the repository row can still be updated.
        recordInfo = new RecordInfo(
            FileUtils.getNameWithoutExtension(outputFile.getName()),
            "",
            contentDuration,
            outputFile.length(),
            outputFile.getAbsolutePath(),
            outputFile.lastModified(),
            0, 0, 0, isDel);
    } finally {
        // Release and close run on every path, including the fallback above.
        if (extractor != null) {
            extractor.release();
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
        if (recordInfo != null) {
            // The duration is taken from recordInfo as is, with no fallback to the stored row.
            long duration = recordInfo.duration;
            RecordingDao audioDao = App.injector.getRepository();
            // A negative currentTrackId means it has not been loaded yet; it is read from the store,
            // defaulting to -1, and used as the row id to look up.
            if (RecordSettings.getInstance().currentTrackId < 0) {
                Integer gainValue = Checks2.getInt(-1, "x86pos0js7");
                RecordSettings.getInstance().currentTrackId = gainValue != null ? gainValue : -1;
            }
            AudioFile audioFile = audioDao.getById(
                    RecordSettings.getInstance().currentTrackId);
            // If the id lookup finds no row, the row is looked up by the output path instead.
            if (audioFile == null) {
                audioFile = App.injector.getRepository().findByPath(task.outputFile.getAbsolutePath());
            }
            if (audioFile != null) {
                long currentTimeMillis = System.currentTimeMillis();
                String tags = AudioUtils.formatTags(RecordSettings.getInstance().tagItems);
                int connectionAudioTrackId = audioFile.id;
                String fileName = audioFile.name;
                long lastPlayedAt = audioFile.lastPlayedAt;
                String path = audioFile.path;
                // Zero values from the extractor fall back to the stored row.
                String format = TextUtils.isEmpty(recordInfo.format) ? audioFile.format : recordInfo.format;
                int infoSampleRate = recordInfo.sampleRate;
                long fileSize = recordInfo.fileSize;
                int sampleRate = infoSampleRate == 0 ? audioFile.sampleRate : infoSampleRate;
                int infoChannelCount = recordInfo.channelCount;
                int channelCount = infoChannelCount == 0 ? audioFile.channelCount : infoChannelCount;
                int infoBitRate = recordInfo.bitRate;
                int bitRate = infoBitRate == 0 ? audioFile.bitRate : infoBitRate;
                boolean isFavorite = audioFile.favorite;
                String albumArtKey = RecordSettings.getInstance().repairTag;
                // Id, name, last-played time, path and favorite flag come from the stored row.
                // Duration, size and audio parameters come from the probe, and both timestamp
                // arguments get the current time.
                AudioFile updatedFile = new AudioFile(connectionAudioTrackId, fileName,
                    duration, currentTimeMillis,
                    currentTimeMillis, lastPlayedAt, path,
                    format, fileSize, sampleRate, channelCount, bitRate, isFavorite, false,
                    null, tags, albumArtKey, false,
                    "");
                App.injector.getRepository().update(updatedFile);
                String encodedTags = AudioUtils.encodeTags(
                    tags);
                // The encoded tags are stored under the path taken from the stored row.
                App.injector.getRepository().savePreference(audioFile.path, encodedTags);
                RecordSettings.getInstance().encoderConfig = updatedFile;
                int autoMode = BackupManager.provider.getInstance().autoMode;
                // A negative auto mode becomes 1 after saveCounterA(1), so no backup is queued on
                // that run; only mode 0 queues the updated file for backup.
                if (autoMode < 0) {
                    GoogleDriveSession.getInstance().getClass();
                    GoogleDriveSession.saveCounterA(1);
                    autoMode = 1;
                }
                if (autoMode == 0) {
                    BackupManager.provider.getInstance().queueBackup(AudioUtils.toBackupItem(updatedFile), true);
                }
            }
        }
    HandlerWorker handlerWorker = worker;
    handlerWorker.getClass();
    try {
      // Blocks until the latch is counted down, then drops pending messages. If waiting throws,
      // pending messages are left in place but the looper is still quit.
      handlerWorker.latch.await();
      handlerWorker.handler.removeCallbacksAndMessages(null);
    } catch (Exception e) {
      e.printStackTrace();
    }
    handlerWorker.handler.getLooper().quit();
    // FINISH is set and broadcast only after the worker's looper has been told to quit, and the
    // writer is stopped last.
    task.recordState = AudioRecorder.RecordState.FINISH;
    task.notifyStateChanged();
    RepairManager.Companion.getInstance().stopWriter(false);
  }

  /**
   * Only stores the recorder and worker; no work happens until run is called.
   */
  public RecordFinishTask(AudioRecorder recorder, HandlerWorker handlerWorker) {
    task = recorder;
    worker = handlerWorker;
  }
}
