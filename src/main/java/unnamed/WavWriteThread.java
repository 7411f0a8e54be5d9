/*
 * A writer thread that takes PCM audio chunks from chunkQueue and writes them to a WAV file,
 * through a FileChannel when a Uri target is used and otherwise through the output stream. run
 * keeps writing until recording is no longer ready and the queue is empty, and records after each
 * chunk whether the queue is drained. finish sends an empty chunk to unblock the writer, waits for
 * it, then writes the WAV header at the start of the file using the final file length, closes the
 * streams and notifies the callback. writeFooter and writeHeader share lastTime, paused and
 * queueEmpty to flag a growing backlog and to decide when draining is over.
 */
package unnamed;

import android.net.Uri;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.recorder.AudioRecorder;
import com.sylaren.soundrecord.recorder.RecordConfig;
import com.sylaren.soundrecord.recorder.RecordService;
import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.recorder.ServiceStopCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.Collection;
import java.util.concurrent.LinkedBlockingQueue;
import kotlin.jvm.internal.Intrinsics;

public final class WavWriteThread extends AudioRecordWriter {
    public final RecordConfig config2;
    public final File outputFile2;
    /**
     * Updated after every chunk and when run exits; writeHeader reads it to decide whether
     * draining has finished.
     */
    public boolean queueEmpty;
    public final Uri uri;
    /**
     * Set only in run, when a Uri is given and the default path is not used; finish uses it to
     * rewrite the header at position 0.
     */
    public FileChannel channel;

    public WavWriteThread(Uri uri, RecordConfig recordConfig, File file) {
        super(uri, recordConfig, file);
        // Throws on a null file or config; uri may be null.
        Intrinsics.checkNotNullParameter(file, "outputFile");
        Intrinsics.checkNotNullParameter(recordConfig, "currentConfig");
        this.outputFile2 = file;
        this.uri = uri;
        this.config2 = recordConfig;
    }

    @Override
    public final String getMimeType() {
        return "audio/x-wav";
    }

    @Override
    public final boolean writeHeader() {
        // Done after 30 s (in microseconds) or once the queue has drained
        if (System.nanoTime() / 1000 - this.lastTime > 30000000) {
            // Both exits set paused, which makes writeFooter return false from then on even with a
            // backlog.
            this.paused = true;
            return true;
        } else if (!this.queueEmpty) {
            return false;
        } else {
            this.paused = true;
            return true;
        }
    }

    @Override
    public final void finish() {
        try {
            // Lets the writer thread write out what is still queued before the length is read.
            if (Thread.currentThread() != this && this.chunkQueue.offer(new AudioChunk(0, 0L, null))) join(3000L);
            FileChannel fileChannel = this.channel;
            if (fileChannel != null) {
                // Rewinds the channel so the header write overwrites the first header.length bytes
                // of the file.
                fileChannel.position(0L);
            }
            File file = this.outputFile2;
            // The WAV header is written last, once the final file length is known
            byte[] header = WavHeader.create((int) file.length(), this.config2.getSampleRate(), this.config2.channelCount, this.config2.getBitDepth());
            if (this.channel != null) {
                ByteBuffer allocate = ByteBuffer.allocate(header.length);
                // The byte order does not change a byte[] put, which copies the header bytes as
                // they are; flip then sets the position to 0 and the limit to the header length so
                // exactly the header is written.
                allocate.order(ByteOrder.BIG_ENDIAN);
                allocate.put(header);
                ((Buffer) allocate).flip();
                try {
                    FileChannel fileChannel2 = this.channel;
                    if (fileChannel2 != null) {
                        fileChannel2.write(allocate);
                    }
                } catch (Exception e) {
                    // A failed header write is only printed, and the cleanup below still runs.
                    e.printStackTrace();
                }
            } else {
                boolean isFile;
                // Without a channel, the header is written through a RandomAccessFile, and only if
                // the path exists as a regular file; otherwise no header is written.
                if (file.exists() && file.isFile()) {
                    isFile = true;
                } else {
                    isFile = false;
                }
                if (isFile) {
                    RandomAccessFile randomAccessFile = null;
                    try {
                        randomAccessFile = new RandomAccessFile(file, "rw");
                        randomAccessFile.seek(0L);
                        randomAccessFile.write(header);
                        randomAccessFile.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Covers the exception path; a second close after the close in the try
                        // block has no effect.
                        if (randomAccessFile != null) {
                            try {
                                randomAccessFile.close();
                            } catch (IOException unused) {
                            }
                        }
                    }
                }
            }
            // Streams are closed only after the header write, because the channel comes from
            // outputStream.
            FileUtils.closeQuietly(this.outputStream);
            FileUtils.closeQuietly(this.parcelDescriptor);
            RecordCallback recordCallback = this.callback;
            if (recordCallback != null) {
                ((ServiceStopCallback) recordCallback).handleRecordCancel();
            }
        } catch (Throwable t) {
            // Any other failure, checked or not, reaches the caller unchanged.
            throw rethrowUnchecked(t);
        }
    }

    @Override
    public final boolean writeFooter() {
        // The first call records the start time in microseconds, which writeHeader's 30-second
        // window is measured from.
        if (this.lastTime <= 0) {
            this.lastTime = System.nanoTime() / 1000;
        }
        LinkedBlockingQueue linkedBlockingQueue = this.chunkQueue;
        // With 10 or more queued chunks and not paused, the state moves to DELAY, an update is
        // scheduled and true is returned; for example, 12 queued gives true, 12 queued after
        // writeHeader set paused gives false, and 9 queued gives false.
        if ((linkedBlockingQueue != null ? linkedBlockingQueue.size() : 0) >= 10) {
            if (this.paused) {
                return false;
            }
            this.state = AudioRecorder.RecordState.DELAY;
            scheduleUpdate();
            return true;
        }
        return false;
    }

    public final void handleWriteError(Exception exc) {
        // Acts only on an IOException while recording is ready, only when sampleSize is 1, and
        // only when the output file is missing. It then sets sampleSize to 2, so later errors do
        // not dispatch again, and sends RecordError to the service.
        if (!(exc instanceof IOException) || !this.ready) {
            return;
        }
        if (!(this.sampleSize == 1) || FileUtils.exists(this.outputFile2)) {
            return;
        }
        this.sampleSize = 2;
        App app = App.instance;
        App application = App.instance;
        RecordService.dispatchAction(application, "com.sylaren.soundrecord.RecordService.RecordError");
    }

    @Override
    public final void run() {
        // super.run runs first, and outputStream is read only after it returns.
        super.run();
        FileChannel fileChannel = null;
        if (this.uri != null && !this.usedDefaultPath) {
            FileOutputStream fileOutputStream = this.outputStream;
            if (fileOutputStream != null) {
                fileChannel = fileOutputStream.getChannel();
            }
            this.channel = fileChannel;
        }
        // The start events are logged only when recording is ready and the state name is not
        // empty.
        if (this.ready) {
            String recordStateName = RecordAnalytics.getRecordStateName();
            if (recordStateName.length() > 0) {
                Analytics.logEvent(recordStateName, "StartRecord");
                if (RecordSettings.getInstance().isWithinRetryLimit()) {
                    Analytics.logEvent("UserRetention", "StartRecord");
                }
            }
        }
        try {
            // The loop keeps going after ready turns false until the queue is empty, so queued
            // audio is still written; take() blocks until a chunk, such as finish's empty one,
            // arrives.
            while (this.ready || !this.chunkQueue.isEmpty()) {
                LinkedBlockingQueue linkedBlockingQueue = this.chunkQueue;
                if (linkedBlockingQueue == null) {
                    break;
                }
                AudioChunk chunk = (AudioChunk) linkedBlockingQueue.take();
                // Running out of space dispatches OutOfSpace, but the current chunk is still
                // written.
                if (!this.config2.checkStorageSpace()) {
                    App app = App.instance;
                    App application = App.instance;
                    RecordService.dispatchAction(application, "com.sylaren.soundrecord.RecordService.OutOfSpace");
                }
                // Chunks with a null buffer, such as the one finish sends, are not written.
                if ((chunk != null ? chunk.buffer : null) != null) {
                    try {
                        if (this.channel != null) {
                            FileChannel fileChannel2 = this.channel;
                            if (fileChannel2 != null) {
                                fileChannel2.write(chunk.buffer);
                            }
                        } else {
                            FileOutputStream fileOutputStream2 = this.outputStream;
                            if (fileOutputStream2 != null) {
                                ByteBuffer byteBuffer = chunk.buffer;
                                byte[] bytes = new byte[0];
                                if (byteBuffer != null) {
                                    // Copies the buffer's remaining bytes and writes the first
                                    // chunk.size of them; chunk.size must not exceed the remaining
                                    // count, or write throws IndexOutOfBoundsException, which
                                    // handleWriteError ignores because it is not an IOException.
                                    bytes = new byte[byteBuffer.remaining()];
                                    byteBuffer.get(bytes, 0, bytes.length);
                                }
                                fileOutputStream2.write(bytes, 0, chunk.size);
                            }
                            FileOutputStream fileOutputStream3 = this.outputStream;
                            if (fileOutputStream3 != null) {
                                fileOutputStream3.flush();
                            }
                        }
                        // After each written chunk, a zero-length write is passed to the repair
                        // manager's recorder when one is set.
                        byte[] emptyBytes = new byte[0];
                        RepairManager repairManager = RepairManager.Companion.getInstance();
                        AudioSink audioSink = repairManager.recorder;
                        if (audioSink != null) {
                            audioSink.write(emptyBytes, 0, 0L);
                        }
                    } catch (Exception e) {
                        // A failure on one chunk does not stop the loop.
                        handleWriteError(e);
                    }
                }
                Collection queue = this.chunkQueue;
                // Refreshed after each chunk so writeHeader sees the latest drain state.
                this.queueEmpty = queue != null ? queue.isEmpty() : true;
            }
        } catch (Exception e2) {
            // An interrupt during take() or any other escaping exception ends the loop, and the
            // finally block still records whether the queue is empty.
            e2.printStackTrace();
        } finally {
            Collection queue = this.chunkQueue;
            this.queueEmpty = queue != null ? queue.isEmpty() : true;
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
