package unnamed;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import com.sylaren.soundrecord.recorder.RecordConfig;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * One repair of a recording left broken. targetPath is the recording, sourcePath the marker file
 * in the repair directory (its path keys the saved repair config). outputUri is the storage Uri
 * the recording was written through, when the config names one.
 */
public abstract class RepairJob {
    public Object listener;
    public Object targetPath;
    public Object sourcePath;
    public Object outputUri;

    public RepairJob(String targetPath, String sourcePath, RepairListener listener) {
        this.targetPath = targetPath;
        this.sourcePath = sourcePath;
        this.listener = listener;
        RecordConfig config = sourcePath == null ? null : RepairManager.readRepairConfig(new File(sourcePath));
        if (config != null && !TextUtils.isEmpty(config.fileName)) {
            this.outputUri = Uri.parse(config.fileName);
        }
    }

    /**
     * Playing time in ms as the media framework reads it; a WAV it cannot read is measured from
     * its header instead. 0 when unknown.
     */
    public long getDuration(String path) {
        long duration = 0L;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(value)) {
                duration = Long.parseLong(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (duration <= 0L && path != null && path.toLowerCase().endsWith(".wav")) {
            duration = wavDuration(new File(path));
        }
        return duration;
    }

    /** From a 44-byte PCM WAV header: data bytes / byte rate. */
    public static long wavDuration(File file) {
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            if (raf.length() < 44) {
                return 0L;
            }
            byte[] h = new byte[44];
            raf.readFully(h);
            if (h[0] != 'R' || h[1] != 'I' || h[2] != 'F' || h[3] != 'F' || h[8] != 'W' || h[9] != 'A') {
                return 0L;
            }
            long byteRate = (h[28] & 0xffL) | (h[29] & 0xffL) << 8 | (h[30] & 0xffL) << 16 | (h[31] & 0xffL) << 24;
            long dataSize = (h[40] & 0xffL) | (h[41] & 0xffL) << 8 | (h[42] & 0xffL) << 16 | (h[43] & 0xffL) << 24;
            dataSize = Math.min(dataSize, raf.length() - 44);
            return byteRate <= 0 ? 0L : dataSize * 1000L / byteRate;
        } catch (Exception e) {
            return 0L;
        }
    }

    /** The start of the payload of the first top-level "mdat" box, or -1. */
    public static long findMediaData(RandomAccessFile raf) throws java.io.IOException {
        long pos = 0L;
        long length = raf.length();
        byte[] header = new byte[8];
        while (pos + 8 <= length) {
            raf.seek(pos);
            raf.readFully(header);
            long size = (header[0] & 0xffL) << 24 | (header[1] & 0xffL) << 16 | (header[2] & 0xffL) << 8 | (header[3] & 0xffL);
            String type = new String(header, 4, 4, "ISO-8859-1");
            long headerSize = 8L;
            if (size == 1L && pos + 16 <= length) {
                size = raf.readLong();
                headerSize = 16L;
            }
            if ("mdat".equals(type)) {
                return pos + headerSize;
            }
            if (size < headerSize) {
                // A box still being written (size 0) reaches to the end of the file.
                return -1L;
            }
            pos += size;
        }
        return -1L;
    }

    protected void notifySuccess(long duration) {
        RepairListener l = (RepairListener) listener;
        if (l != null) {
            l.onRepairSuccess((String) targetPath, (Uri) outputUri, (String) sourcePath, duration);
        }
    }

    protected void notifyFailed() {
        RepairListener l = (RepairListener) listener;
        if (l != null) {
            l.onRepairFailed(sourcePath == null ? "" : (String) sourcePath);
        }
    }
}
