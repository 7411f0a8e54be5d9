/*
 * Encodes queued PCM chunks to MP3 and appends the frames to the output stream that the base
 * writer opened. openOutput must succeed first, because it initialises the static Mp3Encoder from
 * the config's channel count, sample rate and bit rate. run then takes chunks from chunkQueue
 * until ready becomes false or the thread is interrupted. It converts each chunk to 16-bit
 * samples, encodes and writes them, and finally flushes the encoder and reports the stop through
 * the callback. writeFooter and writeHeader use the queue backlog and the elapsed time to drive
 * the paused flag and the DELAY state.
 */
package unnamed;

import android.net.Uri;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.recorder.AudioRecorder;
import com.sylaren.soundrecord.recorder.RecordConfig;
import com.sylaren.soundrecord.recorder.RecordService;
import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.recorder.ServiceStopCallback;
import com.sylaren.soundrecord.recorder.audiomp3.Mp3Encoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.concurrent.LinkedBlockingQueue;

public final class Mp3RecordWriter extends AudioRecordWriter {
    public final File outputFile3;
    public final RecordConfig currentConfig;
    /**
     * Scratch output for the encoder. A fresh 2048-byte array replaces it for every chunk and
     * again for the final flush.
     */
    public byte[] encodedBuffer;
    /**
     * run refreshes this after each chunk and in its finally block, from whether chunkQueue is
     * empty. writeHeader treats true as a cue to pause.
     */
    public boolean queueEmpty;

    public Mp3RecordWriter(Uri uri, RecordConfig currentConfig, File outputFile3) {
        super(uri, currentConfig, outputFile3);
        this.outputFile3 = outputFile3;
        this.currentConfig = currentConfig;
    }

    @Override
    public final String getMimeType() {
        return "audio/mpeg";
    }

    @Override
    public final boolean openOutput() {
        if (!super.openOutput()) {
            return false;
        } else {
            int sampleRate = this.currentConfig.getSampleRate();
            // The config value is divided by 1000 and clamped. For example, 128000 becomes 128,
            // and 384000 becomes 384, which is capped to 320.
            int bitRate = this.currentConfig.bitRate / 1000;
            if (bitRate > 320) {
                bitRate = 320;
            }

            // If the native library is not loaded, openOutput reports failure even though the base
            // output opened.
            if (Mp3Encoder.libraryLoaded) {
                // The config sample rate is passed for both rate arguments.
                Mp3Encoder.init(this.currentConfig.channelCount, sampleRate, sampleRate, bitRate, 7);
                return true;


            } else {
                return false;
            }
        }
    }

    @Override
    public final boolean writeHeader() {
        // Times are in microseconds: stop after 30 seconds or once the queue has drained.
        if (System.nanoTime() / 1000L - this.lastTime > 30000000L) {
            // Elapsed time is measured from lastTime, which writeFooter stamps on its first call.
            // For example, lastTime 5000000 and now 36000000 gives 31 seconds, which is past the
            // limit.
            this.paused = true;
            return true;

        } else {

            // A drained queue also pauses; a false result means neither condition has been met
            // yet.
            if (this.queueEmpty) {
                this.paused = true;
                return true;
            }


        }
        return false;

    }

    @Override
    public final boolean writeFooter() {
        // A lastTime of zero or less means timing has not started, so the first call stamps the
        // current time for writeHeader's check.
        if (this.lastTime <= 0L) {
            this.lastTime = System.nanoTime() / 1000L;
        }

        LinkedBlockingQueue queue = this.chunkQueue;
        // A null queue counts as size 0. Only a backlog of ten or more chunks, while not paused,
        // switches the state to DELAY and schedules an update.
        if ((queue != null ? queue.size() : 0) >= 10) {


            if (this.paused) {
                return false;
            } else {
                this.state = AudioRecorder.RecordState.DELAY;
                this.scheduleUpdate();
                return true;
            }
        }
        return false;
    }

    @Override
    public final void run() {
        super.run();
        // Start events are logged only when the writer is ready and the record state name is
        // non-empty. The retention event also requires the retry-limit check to pass.
        if (this.ready) {
            String stateName = RecordAnalytics.getRecordStateName();
            if (stateName.length() > 0) {
                Analytics.logEvent(stateName, "StartRecord");
                if (RecordSettings.getInstance().isWithinRetryLimit()) {
                    Analytics.logEvent("UserRetention", "StartRecord");
                }
            }
        }
        try {
            // take blocks, so the interrupt from stopWriting ends the wait and leaves the loop
            // before the encoder flush.
            while (this.ready) {
                // A null queue ends the loop and leads straight to the encoder flush below.
                LinkedBlockingQueue queue = this.chunkQueue;
                if (queue == null) {
                    break;
                }
                AudioChunk chunk;
                try {
                    chunk = (AudioChunk) queue.take();
                } catch (InterruptedException e) {
                    break;
                }
                // The storage check runs for every chunk taken. On failure the service receives
                // the out-of-space action, but this chunk is still encoded.
                if (!this.currentConfig.checkStorageSpace()) {
                    RecordService.dispatchAction(App.ServiceLocator.getApplication(), "com.sylaren.soundrecord.RecordService.OutOfSpace");
                }

                if ((chunk != null ? chunk.buffer : null) != null) {
                    ByteBuffer buffer = chunk.buffer;
                    byte[] pcmBytes;
                    if (buffer == null) {
                        pcmBytes = new byte[0];
                    } else {
                        // Only the bytes between the buffer's position and its limit are copied.
                        // get advances the position, so this consumes the chunk's buffer.
                        int remaining = buffer.remaining();
                        pcmBytes = new byte[remaining];
                        buffer.get(pcmBytes, 0, remaining);
                    }

                    // Chunks that yield no samples are neither encoded nor written.
                    short[] samples = ShortConverter.toShorts(pcmBytes);
                    if (samples.length != 0) {
                        // A new 2048-byte buffer receives each chunk's output, and the count
                        // returned by encode is how many of its bytes get written.
                        byte[] outputBuffer = this.encodedBuffer = new byte[2048];
                        int encoded;
                        // Mono passes the same array as both channels, with samples.length frames.
                        if (this.currentConfig.channelCount == 1) {
                            encoded = Mp3Encoder.encode(samples, samples, samples.length, outputBuffer);
                        } else {
                            // Split interleaved stereo samples into left and right channels.
                            short[] left = new short[samples.length / 2];
                            short[] right = new short[samples.length / 2];
                            // last is the final even index in 0..length-1. For example, length 6
                            // and length 5 both give 4, so indexes 0, 2 and 4 are visited.
                            int last = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(0, samples.length - 1, 2);
                            if (last >= 0) {
                                int index = 0;
                                while (true) {
                                    int next = index + 1;
                                    // This check drops a trailing unpaired sample. With length 5,
                                    // index 4 has no partner, so left and right each keep 2
                                    // samples.
                                    if (next < samples.length) {
                                        left[index / 2] = samples[index];
                                        right[index / 2] = samples[next];
                                    }
                                    if (index == last) {
                                        break;
                                    }
                                    index += 2;
                                }
                            }
                            // Each channel holds samples.length / 2 frames; for example, 4096
                            // interleaved samples become 2048 per side.
                            encoded = Mp3Encoder.encode(left, right, samples.length / 2, this.encodedBuffer);
                        }

                        // A negative result from encode writes nothing for this chunk.
                        if (encoded >= 0) {
                            byte[] encodedBytes = this.encodedBuffer;
                            if (encodedBytes != null) {
                                try {
                                    // Each encoded block is written and flushed at once, so the
                                    // file grows chunk by chunk.
                                    FileOutputStream stream = this.outputStream;
                                    if (stream != null) {
                                        stream.write(encodedBytes, 0, encoded);
                                    }

                                    OutputStream flushStream = this.outputStream;
                                    if (flushStream != null) {
                                        flushStream.flush();
                                    }

                                    // After each write, an empty write is sent to the
                                    // RepairManager's recorder when one is set.
                                    RepairManager repairManager = RepairManager.Companion.getInstance();
                                    byte[] empty = new byte[0];
                                    AudioSink listener = repairManager.recorder;
                                    if (listener != null) {
                                        listener.write(empty, 0, 0L);
                                    }
                                } catch (Exception e) {
                                    // Any exception from the write, the flush or the repair call
                                    // goes to handleWriteError. That method acts only on
                                    // IOException, and the loop continues.
                                    this.handleWriteError(e);
                                }
                            }
                        }
                    }
                }

                Collection pending = this.chunkQueue;
                this.queueEmpty = pending != null ? pending.isEmpty() : true;
            }

            // After the loop ends, the encoder's remaining frames are flushed into a fresh buffer
            // and appended.
            int flushed = Mp3Encoder.flush(this.encodedBuffer = new byte[2048]);
            if (flushed > 0) {
                try {
                    FileOutputStream stream = this.outputStream;
                    if (stream != null) {
                        stream.write(this.encodedBuffer, 0, flushed);
                    }

                    // The stream is closed here only when the flush produced bytes. The finally
                    // block also passes it to FileUtils.closeQuietly.
                    FileOutputStream closeStream = this.outputStream;
                    if (closeStream != null) {
                        closeStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This block runs however run ends. It refreshes queueEmpty, releases the stream and
            // the file descriptor, and reports a cancel. The callback must be a
            // ServiceStopCallback for the cast to succeed.
            Collection pending = this.chunkQueue;
            this.queueEmpty = pending != null ? pending.isEmpty() : true;
            FileUtils.closeQuietly(this.outputStream);
            FileUtils.closeQuietly(this.parcelDescriptor);
            RecordCallback stopCallback = this.callback;
            if (stopCallback != null) {
                ((ServiceStopCallback) stopCallback).handleRecordCancel();
            }
        }
    }

    public final void handleWriteError(Exception e) {
        if (e instanceof IOException) {
            // An error is dispatched at most once per writer. The first IOException while ready,
            // with sampleSize 1 and no output file present, sets sampleSize to 2, so later errors
            // skip the dispatch.
            if (this.ready && this.sampleSize == 1 && !FileUtils.exists(this.outputFile3)) {
                this.sampleSize = 2;
                App app = App.instance;
                RecordService.dispatchAction(app, "com.sylaren.soundrecord.RecordService.RecordError");
            }
        }

    }

    @Override
    public final void finish() {
        // Stopping depends on run's blocking take reacting to this interrupt.
        interrupt();
    }

}
