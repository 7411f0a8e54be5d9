/*
 * Skips a leading ID3v2 tag, then walks MPEG audio frame headers one after another. It adds up
 * each frame's playing time and stops at the first header that cannot be read or at a frame that
 * runs past the file's end. The file is then truncated at the end of the last whole frame. Success
 * is reported with the duration read back from the file, or with the summed frame time when that
 * read gives nothing.
 */
package unnamed;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * Repairs an MP3 recording that was not closed: MP3 frames stand on their own, so the file is
 * cut after its last complete frame and its playing time is taken from the frames.
 */
public final class Mp3Repairer extends RepairJob {

    /**
     * MPEG Layer III bitrate tables in kbps, indexed by the header's 4-bit bitrate field; 0
     * entries mark free-format or invalid values.
     */
    private static final int[] BITRATES_V1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0};
    private static final int[] BITRATES_V2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160, 0};
    private static final int[] RATES_V1 = {44100, 48000, 32000, 0};

    public Mp3Repairer(String targetPath, String sourcePath, RepairListener listener) {
        super(targetPath, sourcePath, listener);
    }

    public void repairRecording() {
        File track = new File(targetPath == null ? "" : (String) targetPath);
        long durationMs = 0L;
        // The file is opened read-write because setLength truncates it in place.
        try (RandomAccessFile raf = new RandomAccessFile(track, "rw")) {
            long length = raf.length();
            long pos = skipId3(raf);
            long end = pos;
            double seconds = 0.0;
            byte[] h = new byte[4];
            while (pos + 4 <= length) {
                raf.seek(pos);
                raf.readFully(h);
                int frameLength = 0;
                int samples = 0;
                int sampleRate = 0;
                if ((h[0] & 0xff) == 0xff && (h[1] & 0xe0) == 0xe0) {
                    int version = (h[1] >> 3) & 3;      // 3 MPEG1, 2 MPEG2, 0 MPEG2.5
                    int layer = (h[1] >> 1) & 3;        // 1 Layer III
                    int bitrateIndex = (h[2] >> 4) & 15;
                    int rateIndex = (h[2] >> 2) & 3;
                    int padding = (h[2] >> 1) & 1;
                    // Only Layer III frames with a known version and sample rate are measured; any
                    // other header leaves frameLength at 0.
                    if (layer == 1 && version != 1 && rateIndex != 3) {
                        // MPEG2 halves the MPEG1 rate and MPEG2.5 quarters it; for example, index
                        // 0 under MPEG2 gives 44100 / 2 = 22050 Hz.
                        sampleRate = RATES_V1[rateIndex] / (version == 3 ? 1 : version == 2 ? 2 : 4);
                        int bitrate = (version == 3 ? BITRATES_V1 : BITRATES_V2)[bitrateIndex] * 1000;
                        samples = version == 3 ? 1152 : 576;
                        if (bitrate > 0) {
                            // For example, MPEG1 at 128 kbps and 44100 Hz with no padding: 1152 /
                            // 8 = 144, 144 * 128000 / 44100 = 417 bytes, and the frame lasts about
                            // 26.1 ms.
                            frameLength = samples / 8 * bitrate / sampleRate + padding;
                        }
                    }
                }
                // A frame that is unreadable or cut short ends the walk, and everything after the
                // last whole frame is dropped.
                if (frameLength <= 4 || pos + frameLength > length) {
                    break;
                }
                seconds += samples / (double) sampleRate;
                pos += frameLength;
                end = pos;
            }
            // With no tag and no frames, end stays 0 and the file is left alone; if end is at or
            // past the length, nothing is cut.
            if (end > 0 && end < length) {
                raf.setLength(end);
            }
            durationMs = (long) (seconds * 1000.0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long playing = getDuration(track.getAbsolutePath());
        // If getDuration reports nothing usable, the frame sum is used instead; it stays 0 when
        // reading threw.
        if (playing <= 0L) {
            playing = durationMs;
        }
        if (playing > 0L) {
            notifySuccess(playing);
        } else {
            notifyFailed();
        }
    }

    private static long skipId3(RandomAccessFile raf) throws java.io.IOException {
        if (raf.length() < 10) {
            return 0L;
        }
        byte[] tag = new byte[10];
        raf.seek(0);
        raf.readFully(tag);
        if (tag[0] == 'I' && tag[1] == 'D' && tag[2] == '3') {
            // The tag size is synchsafe, 7 bits per byte, and excludes the 10-byte header; for
            // example, bytes 0, 0, 2, 1 give 257, so frames start at 267.
            int size = (tag[6] & 0x7f) << 21 | (tag[7] & 0x7f) << 14 | (tag[8] & 0x7f) << 7 | (tag[9] & 0x7f);
            return 10L + size;
        }
        return 0L;
    }
}
