/*
 * Rebuilds a playable M4A from a recording that has no index. repair turns the frame log's header
 * into a MediaFormat and its entries into (size, time step) pairs. It then reads the raw AAC
 * frames back-to-back from the start of the media data and muxes them into a temporary file. That
 * file replaces the recording only if at least one frame was written. The listener gets success
 * with a positive duration, or failure on any error or empty result.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.sylaren.soundrecord.recorder.RecordConfig;

import org.json.JSONObject;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Repairs an M4A recording whose muxer was never stopped (no index, so no playing time). The
 * marker file is the recording's frame log (AudioLogWriter): a JSON header with the track format
 * ("a" mime type, "b" sample rate, "e" codec specific data) and one "1,length,time step;" entry
 * per AAC frame. The frames are read back in that order from the recording's media data and
 * muxed into a new file, which replaces the recording.
 */
public final class M4aRepairer extends RepairJob {

    public M4aRepairer(String targetPath, String sourcePath, RepairListener listener) {
        super(targetPath, sourcePath, listener);
    }

    public void repair() {
        File track = new File(targetPath == null ? "" : (String) targetPath);
        File marker = new File(sourcePath == null ? "" : (String) sourcePath);
        // The temporary file sits next to the marker, so a failed run deletes it and leaves the
        // recording untouched until the final swap.
        File temp = new File(marker.getParentFile(), marker.getName() + ".repair.m4a");
        long lastPtsUs = 0L;
        int written = 0;
        try {
            RecordConfig config = RepairManager.readRepairConfig(marker);
            String log = new String(Files.readAllBytes(marker.toPath()), StandardCharsets.UTF_8);
            // The header runs up to the first closing brace, and the frame entries start right
            // after it.
            int headerEnd = log.indexOf('}');
            if (config == null || !log.startsWith("{") || headerEnd < 0) {
                notifyFailed();
                return;
            }
            JSONObject header = new JSONObject(log.substring(0, headerEnd + 1));
            String mime = header.optString("a", MediaFormat.MIMETYPE_AUDIO_AAC);
            int sampleRate = header.optInt("b", config.getSampleRate());
            MediaFormat format = MediaFormat.createAudioFormat(mime, sampleRate, config.channelCount);
            format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitRate);
            String csd = header.optString("e", "");
            if (!csd.isEmpty()) {
                // The codec specific data is stored as comma-separated signed byte values; for
                // example, "18,16" becomes the two bytes 0x12 0x10.
                String[] parts = csd.split(",");
                byte[] bytes = new byte[parts.length];
                for (int i = 0; i < parts.length; i++) {
                    bytes[i] = Byte.parseByte(parts[i].trim());
                }
                format.setByteBuffer("csd-0", ByteBuffer.wrap(bytes));
            }
            ArrayList<long[]> frames = new ArrayList<>();
            for (String entry : log.substring(headerEnd + 1).split(";")) {
                String[] fields = entry.trim().split(",");
                // Pieces with other than three fields are skipped, including the empty piece after
                // a trailing semicolon. Field 0 is never read.
                if (fields.length == 3) {
                    frames.add(new long[]{Long.parseLong(fields[1].trim()), Long.parseLong(fields[2].trim())});
                }
            }
            try (RandomAccessFile in = new RandomAccessFile(track, "r")) {
                long pos = findMediaData(in);
                // A negative position means no media data was found. Both this case and an empty
                // frame list fail before any output file is created.
                if (pos < 0 || frames.isEmpty()) {
                    notifyFailed();
                    return;
                }
                MediaMuxer muxer = new MediaMuxer(temp.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                try {
                int trackIndex = muxer.addTrack(format);
                muxer.start();
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                long length = in.length();
                long pts = 0L;
                for (long[] frame : frames) {
                    int size = (int) frame[0];
                    // Time stamps are running sums of the steps, in microseconds; steps of 23219
                    // and 23220 give frames at 23219 and 46439.
                    pts += frame[1];
                    // A non-positive size or a frame that runs past the end of the recording stops
                    // the walk, and the frames already written are kept.
                    if (size <= 0 || pos + size > length) {
                        break;
                    }
                    byte[] data = new byte[size];
                    in.seek(pos);
                    in.readFully(data);
                    info.set(0, size, pts, 0);
                    muxer.writeSampleData(trackIndex, ByteBuffer.wrap(data), info);
                    pos += size;
                    lastPtsUs = pts;
                    written++;
                }
                muxer.stop();
                } finally {
                muxer.release();
                }
            }
            // The rename is tried only once the old recording is gone. If a still-existing
            // recording can't be deleted, the run aborts and the recording is kept.
            if (written == 0 || !(track.delete() || !track.exists()) || !temp.renameTo(track)) {
                temp.delete();
                notifyFailed();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            temp.delete();
            notifyFailed();
            return;
        }
        long duration = getDuration(track.getAbsolutePath());
        if (duration <= 0L) {
            // When the rebuilt file reports no duration, the last frame time is converted to
            // milliseconds; for example, 46439 gives 46.
            duration = lastPtsUs / 1000L;
        }
        if (duration > 0L) {
            notifySuccess(duration);
        } else {
            notifyFailed();
        }
    }
}
