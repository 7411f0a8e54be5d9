/*
 * Keeps a per-frame log of audio writes in a side file in the repair directory, with the recording
 * thread as producer and this thread as consumer. write packs each frame's length and time gap
 * into short text entries and gathers them in serializationBuffer. Once it passes 1024 characters,
 * the batch goes to a bounded queue. run takes batches from that queue and writeLine appends them
 * to the file, preceded once by the header object. The constructor sets ready only when a repair
 * directory exists, and run only loops when ready. stopRecording clears running, wakes a thread
 * waiting on an empty queue and closes the writer and any descriptor.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.recorder.RecordConfig;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;

public final class AudioLogWriter extends AudioSink {
    public FileWriter writer;
    public long lastTimestamp;
    public ParcelFileDescriptor mLogFileDescriptor =null;
    /**
     * Capacity is 2048 batches; put in write blocks the producer while that many are waiting.
     */
    public final LinkedBlockingQueue<String> queue = new LinkedBlockingQueue(2048);
    /**
     * Gathers entries until it passes 1024 characters and is cleared after each hand-off.
     */
    public final StringBuilder serializationBuffer = new StringBuilder();
    public String repailPath;
    /**
     * Written before the first data line, then set to null so writeLine skips it afterwards.
     */
    public JSONObject header = new JSONObject();

    public AudioLogWriter(File file, RecordConfig config) {
        super(file, config);
        RepairManager.Companion.getInstance();
        File repairDir = RepairManager.getRepairDir();
        // Without a repair directory no path, writer or ready flag is set, so run does nothing.
        if (repairDir != null) {
            String absolutePath = sourceFile.getAbsolutePath();
            String repairDirPath = repairDir.getAbsolutePath();
            char separator = File.separatorChar;
            String fileName = FileUtils.getFileName(absolutePath);
            long currentTimeMillis = System.currentTimeMillis();
            StringBuilder sb = new StringBuilder();
            sb.append(repairDirPath);
            sb.append(separator);
            sb.append(fileName);
            // The millisecond timestamp suffix keeps logs for the same source apart when they are
            // created at different moments.
            sb.append("_" + new SimpleDateFormat("yy-MM-dd_HH:mm:ss.SSS").format(new Date(currentTimeMillis)));
            sb.append(".m4a");
            repailPath = sb.toString();
            outputFile = new File(repailPath);
            try {
                writer = new FileWriter(repailPath);
            } catch (IOException e) {
                e.printStackTrace();
                // Fall back to a descriptor opened through the content resolver
                if (TextUtils.isEmpty(repailPath)) {
                    return;
                }
                // The fallback opens the same path as a file Uri in read-write mode and keeps the
                // descriptor so closeResources can release it.
                Uri fromFile = Uri.fromFile(new File(repailPath));

                try {
                    ContentResolver contentResolver = App.instance.getContentResolver();
                    ParcelFileDescriptor mLogFileDescriptor = contentResolver.openFileDescriptor(fromFile, "rw");
                    this.mLogFileDescriptor = mLogFileDescriptor;
                    FileDescriptor fileDescriptor = mLogFileDescriptor.getFileDescriptor();
                    writer = new FileWriter(fileDescriptor);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            // ready is set whenever a repair directory exists, even if no writer could be opened;
            // write checks writer for null and then produces nothing.
            ready = true;
        }
    }
    @Override
    public final void stopRecording() {
        running = false;
        // Interrupting only when the queue is empty wakes a run loop blocked in take; with batches
        // still queued the loop exits at its next running check.
        if (queue ==null||queue.isEmpty()){
            try {
                this.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // closeResources nulls each field it closes, so the second call that run makes after
        // stopping finds nothing left to close.
        closeResources();
    }
    @Override
    public final void run() {
        boolean keepRunning;
        super.run();
        if (ready) {
            try {
                while (true) {
                    keepRunning = running;
                    if (!keepRunning) {
                        break;
                    }
                    // take blocks until write hands over a batch; an interrupt from stopRecording
                    // arrives as InterruptedException and lands in the catch below.
                    String line = queue.take();
                    if (!TextUtils.isEmpty(line)) {
                        writeLine(line);
                    }
                    queue.isEmpty();
                }
            } catch (Exception ignored) {
                // Any Exception, usually that interrupt, closes resources and ends the thread
                // without rethrowing; other Throwables are closed and rethrown below.
                if (queue == null)
                    closeResources();
                else {
                    queue.isEmpty();
                    closeResources();
                }
                return;
            } catch (Throwable t) {
                if (queue != null) {
                    queue.isEmpty();
                }
                closeResources();
                throw t;
            }
            closeResources();
        }
    }

    public final void writeLine(String data) {

        // The header is tried once only, because it is cleared even when its write failed.
        JSONObject json = this.header;
        if (json != null) {
            try {
                writer.write(json.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
            this.header = null;
        }
        if (this.writer != null && !TextUtils.isEmpty(data)) {
            try {
                // Character 10 is a newline, so each batch starts on its own line after the
                // header.
                this.writer.write((int) 10);
                this.writer.write(data);
                this.writer.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void write(byte[] data, int length, long timestamp) {
        if (this.writer != null) {
            // lastTimestamp starts at 0, so the first entry records the absolute timestamp rather
            // than a gap.
            long previousTimestamp = this.lastTimestamp;
            // Entry format: 1,<length>,<time since previous frame>;
            StringBuilder sb = new StringBuilder();
            sb.append('1');
            sb.append(',');
            sb.append(length);
            sb.append(',');
            // For example, length 4096 at timestamp 1500 after a previous frame at 1480 gives the
            // entry 1,4096,20;.
            sb.append(timestamp - previousTimestamp);
            sb.append(';');
            this.lastTimestamp = timestamp;
            this.serializationBuffer.append(sb.toString());
            // Batches go out only after the buffer passes 1024 characters, so the consumer writes
            // many entries per line rather than one per frame.
            if (this.serializationBuffer.length() > 1024) {
                try {
                    this.queue.put(this.serializationBuffer.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Cleared even when put failed, so a batch lost to an interrupt is dropped, not
                // retried.
                this.serializationBuffer.setLength(0);
            }
        }
    }

    /**
     * Closes the writer before the descriptor it may wrap, and nulls each so later calls skip
     * them.
     */
    public final void closeResources() {

        Writer writer = this.writer;
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            this.writer = null;
        }
        ParcelFileDescriptor parcelFileDescriptor = this.mLogFileDescriptor;
        if (parcelFileDescriptor != null) {
            try {
                parcelFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            this.mLogFileDescriptor = null;
        }
    }
}
