package unnamed;

import com.sylaren.soundrecord.recorder.RecordConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

/**
 * Repairs an AMR recording whose 3GP/MPEG-4 container was never closed: the AMR frames are
 * taken out of its media data and written as a plain AMR file (the "#!AMR" / "#!AMR-WB" storage
 * format), which replaces the recording. A file that already is plain AMR is only measured.
 */
public final class AmrRepairer extends RepairJob {

    /** Frame payload sizes by frame type, narrow band and wide band (header byte not counted). */
    private static final int[] NB_SIZES = {12, 13, 15, 17, 19, 20, 26, 31, 5, 6, 5, 5, 0, 0, 0, 0};
    private static final int[] WB_SIZES = {17, 23, 32, 36, 40, 46, 50, 58, 60, 5, 0, 0, 0, 0, 0, 0};

    public AmrRepairer(String targetPath, String sourcePath, RepairListener listener) {
        super(targetPath, sourcePath, listener);
    }

    public void repairRecording() {
        File track = new File(targetPath == null ? "" : (String) targetPath);
        RecordConfig config = sourcePath == null ? null : RepairManager.readRepairConfig(new File((String) sourcePath));
        boolean wideBand = config != null && config.getSampleRate() > 8000;
        long frames = 0L;
        try (RandomAccessFile raf = new RandomAccessFile(track, "r")) {
            byte[] magic = new byte[9];
            int read = raf.read(magic);
            String head = read > 0 ? new String(magic, 0, read, "ISO-8859-1") : "";
            if (head.startsWith("#!AMR")) {
                wideBand = head.startsWith("#!AMR-WB");
                long pos = wideBand ? 9L : 6L;
                frames = countFrames(raf, pos, wideBand, null);
            } else {
                long start = findMediaData(raf);
                if (start >= 0) {
                    File temp = new File(track.getParentFile(), track.getName() + ".repair");
                    try (FileOutputStream out = new FileOutputStream(temp)) {
                        out.write((wideBand ? "#!AMR-WB\n" : "#!AMR\n").getBytes("ISO-8859-1"));
                        frames = countFrames(raf, start, wideBand, out);
                    }
                    if (frames > 0 && (track.delete() || !track.exists()) && temp.renameTo(track)) {
                        // replaced
                    } else {
                        frames = 0L;
                        temp.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every AMR frame is 20 ms.
        long duration = getDuration(track.getAbsolutePath());
        if (duration <= 0L) {
            duration = frames * 20L;
        }
        if (frames > 0 || duration > 0) {
            notifySuccess(duration);
        } else {
            notifyFailed();
        }
    }

    /** Walks whole frames from pos; copies them to out when given. */
    private static long countFrames(RandomAccessFile raf, long pos, boolean wideBand, FileOutputStream out) throws java.io.IOException {
        long length = raf.length();
        long frames = 0L;
        byte[] buffer = new byte[64];
        while (pos < length) {
            raf.seek(pos);
            int header = raf.read();
            if (header < 0 || (header & 0x83) != 0) {
                break;
            }
            int type = (header >> 3) & 0x0f;
            int size = (wideBand ? WB_SIZES : NB_SIZES)[type];
            if (size == 0 && type != 15) {
                break;
            }
            if (pos + 1 + size > length) {
                break;
            }
            if (out != null) {
                buffer[0] = (byte) header;
                raf.readFully(buffer, 1, size);
                out.write(buffer, 0, size + 1);
            }
            pos += 1 + size;
            frames++;
        }
        return frames;
    }
}
