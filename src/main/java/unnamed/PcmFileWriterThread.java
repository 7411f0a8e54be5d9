/*
 * Writes recorded PCM audio to a timestamped file in the repair directory. It uses a bounded queue
 * between the producer calling write and this thread's run loop. The constructor opens the output
 * file and sets outputReady only on success. write copies each chunk into the queue, and run takes
 * chunks one at a time, writing and flushing each one. stopRecording clears running and may
 * interrupt a blocked take. The stream is closed when run finishes.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.sylaren.soundrecord.recorder.RecordConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public final class PcmFileWriterThread extends AudioSink {
    public final LinkedBlockingQueue pcmQueue;
    public FileOutputStream outputStream;

    public PcmFileWriterThread(File recordFile, RecordConfig config) {
        super(recordFile, config);
        HandlerThread thread = new HandlerThread("PCMWriter");
        thread.start();
        Looper looper = thread.getLooper();
        new Handler(looper);
        thread.quit();
        this.pcmQueue = new LinkedBlockingQueue<byte[]>(1024);
        RepairManager.Companion.getInstance();
        File root = RepairManager.getRepairDir();
        if (root != null) {
            try {
                // The file name is split on dots, and only the first two parts are used. For
                // example, take.pcm becomes take_ plus a timestamp in yy-MM-dd_HH:mm:ss.SSS form,
                // plus .pcm.
                String dir = FileUtils.getFileName(recordFile.getAbsolutePath());
                List list = kotlin.text.StringsKt.split(dir, new String[]{"."}, false, 0);
                String dir1 = (String) list.get(0);
                long currentTimeMillis = System.currentTimeMillis();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy-MM-dd_HH" + ':' + "mm" + ':' + "ss" + "." + "SSS");
                String str = simpleDateFormat.format(new Date(currentTimeMillis));
                String out = (dir1 + "_" + str) + "." + ((String) list.get(1));
                this.outputFile = new File(root, out);
                outputStream = new FileOutputStream(this.outputFile);
                // outputReady gates both the writing loop in run and the enqueueing in write.
                this.outputReady = true;
            } catch (Exception e) {
                // Any failure, including a name without a dot (list.get(1) then throws), leaves
                // outputReady unset and no stream opened.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void stopRecording() {
        this.running = false;
        Collection queue = this.pcmQueue;
        boolean empty = false;
        // The thread is interrupted only when nothing is queued, which wakes a run loop blocked in
        // take. With chunks still queued, the loop ends at its next check of running.
        if (queue != null && queue.isEmpty()) {
            empty = true;
        }
        if (empty) {
            try {
                this.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void run() {
        LinkedBlockingQueue queue = this.pcmQueue;
        super.run();
        if (this.outputReady) {
            try {
                try {
                    while (this.running && queue != null) {
                        // take blocks until a chunk arrives. An interrupt from stopRecording
                        // throws InterruptedException, which the outer catch handles, ending the
                        // loop.
                        byte[] element = (byte[]) queue.take();
                        if (element != null) {
                            // Errors from write or flush are ignored, and the loop goes on with
                            // the next chunk.
                            try {
                                FileOutputStream outputStream = this.outputStream;
                                if (outputStream != null) {
                                    outputStream.write(element, 0, element.length);
                                }
                                OutputStream flushTarget = this.outputStream;
                                if (flushTarget != null) {
                                    // Each chunk is flushed right after it is written, so data
                                    // reaches the file chunk by chunk.
                                    flushTarget.flush();
                                }
                            } catch (Exception e) {
                            }
                        }
                        queue.isEmpty();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } finally {
                if (queue != null) {
                    queue.isEmpty();
                }
                // The stream is closed however the loop ends.
                FileUtils.closeQuietly(this.outputStream);
            }
        }
    }

    @Override
    public final void write(byte[] audioData, int flags, long timestamp) {
        try {
            int length = 0;
            if (audioData != null) {
                length = audioData.length;
            }
            // The caller's buffer is copied, so reusing it later cannot alter queued data; null
            // input becomes an empty chunk.
            byte[] pcmBytes = new byte[length];
            if (audioData == null) {
                audioData = new byte[0];
            }
            System.arraycopy(audioData, 0, pcmBytes, 0, pcmBytes.length);
            LinkedBlockingQueue queue = this.pcmQueue;
            // Chunks are dropped when the output file could not be set up.
            if (queue != null && this.outputReady) {
                // put blocks while 1024 chunks are waiting, which slows the producer. An
                // InterruptedException escapes through sneakyRethrow.
                queue.put(pcmBytes);
            }
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as an interrupted put) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // The unchecked cast lets the compiler treat any Throwable as T, so the original exception
        // propagates unchanged; the return type only lets callers write throw.
        throw (T) thrown;
    }
}
