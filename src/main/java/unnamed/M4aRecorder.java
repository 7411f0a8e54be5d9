package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.recorder.RecordSettings;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * The M4A pipeline's container: a MediaMuxer writing MPEG-4 to the output (through the chosen
 * storage Uri when there is one, else the path). The encoder (an AacEncoder) registers itself as
 * encoder; the muxer starts once every registered encoder has added its track. After stop() the
 * file is complete and recordListener is told so.
 *
 * resetStorage is set when the Uri could not be opened and the default path was used instead;
 * initFailed when no output could be opened at all. paused is set while the recording waits in
 * DELAY for the encoder to drain.
 */
public final class M4aRecorder {
    public MediaMuxer muxer;
    public ParcelFileDescriptor parcelDescriptor;
    public volatile MediaEncoder encoder;
    public int encoderCount;
    public int startedCount;
    public volatile boolean started;
    public volatile boolean paused;
    public boolean resetStorage;
    public boolean initFailed;
    public RecordCallback recordListener;

    public M4aRecorder(Uri inputUri, String outputPath, String defaultPath) {
        if (inputUri != null && Build.VERSION.SDK_INT >= 26) {
            try {
                parcelDescriptor = App.application.getContentResolver().openFileDescriptor(inputUri, "rw");
                if (parcelDescriptor != null) {
                    muxer = new MediaMuxer(parcelDescriptor.getFileDescriptor(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                }
            } catch (Exception e) {
                e.printStackTrace();
                FileUtils.closeQuietly(parcelDescriptor);
                parcelDescriptor = null;
                muxer = null;
            }
            if (muxer == null) {
                resetStorage = true;
                outputPath = defaultPath;
            }
        }
        if (muxer == null) {
            try {
                File parent = new File(outputPath).getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            } catch (Exception e) {
                e.printStackTrace();
                initFailed = true;
            }
        }
        if (!initFailed) {
            // The recording's row and current path, as the PCM writers' openOutput and the AMR
            // start keep them, so the finish step finds the row to complete.
            ScanRegistry.instance.clear();
            ScanRegistry.scan(outputPath);
            RecordSettings.getInstance().incrementCounter();
            AudioFile row = App.injector.getRepository().findByPath(outputPath);
            if (row != null) {
                Checks2.put(row.id, "x86pos0js7");
                RecordSettings.getInstance().currentTrackId = row.id;
            }
            RecordSettings.getInstance().outputPath = outputPath;
            if (RecordSettings.getInstance().tagList != null) {
                RecordSettings.getInstance().tagList.clear();
            }
        }
    }

    /** Adds the encoder's output track; the format also goes into the repair log. */
    public synchronized int addTrack(MediaFormat format) {
        if (started) {
            throw new IllegalStateException("muxer already started");
        }
        RepairManager.Companion.getInstance().onFormatChanged(format);
        return muxer.addTrack(format);
    }

    /**
     * Counts one encoder as ready; starts the muxer once all are. Returns whether the muxer has
     * started, and wakes encoders waiting on this object for that.
     */
    public synchronized boolean start() {
        startedCount++;
        if (encoderCount > 0 && startedCount >= encoderCount && !started) {
            muxer.start();
            started = true;
            notifyAll();
        }
        return started;
    }

    public synchronized void writeSampleData(int trackIndex, ByteBuffer data, MediaCodec.BufferInfo info) {
        if (started && muxer != null) {
            muxer.writeSampleData(trackIndex, data, info);
        }
    }

    /** Finishes the file (once every encoder has stopped) and reports the recording as complete. */
    public void stop() {
        synchronized (this) {
            startedCount--;
            if (encoderCount > 0 && startedCount > 0) {
                return;
            }
            try {
                if (started) {
                    muxer.stop();
                }
            } finally {
                started = false;
                try {
                    muxer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FileUtils.closeQuietly(parcelDescriptor);
                parcelDescriptor = null;
            }
        }
        RecordCallback callback = recordListener;
        if (callback != null) {
            callback.handleRecordCancel();
        }
    }
}
