/*
 * Buffers 16-bit PCM audio on the way to an output file and reports its loudness. Each writeData
 * call puts a timestamped copy of the data on a bounded chunk queue, and fills a fixed-size window
 * whose root-mean-square amplitude goes to the listeners whenever the window is full. openOutput
 * opens the output stream, falling back from the plain file to a custom Uri, then the configured
 * default path, then a document Uri. Only after one of these succeeds does it record the path and
 * track id in the shared settings. Header, footer, MIME type and finishing are left to subclasses.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.recorder.AudioRecorder;
import com.sylaren.soundrecord.recorder.RecordConfig;
import com.sylaren.soundrecord.recorder.RecordSettings;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class AudioRecordWriter extends Thread {
    public static final int DEFAULT_STATUS = 0;
    public final Uri outputUri;
    public final Handler mainHandler;
    public File outputFile;
    public volatile AudioRecorder.RecordState state;
    public RecordCallback callback;
    public AmplitudeListener listener;
    public volatile boolean ready;
    public FileOutputStream outputStream;
    public volatile long timestamp;
    public long lastTime;
    public int sampleSize;
    public final RecordConfig config;
    public long totalBytes;
    public ParcelFileDescriptor parcelDescriptor;
    public boolean usedDefaultPath;
    public long startTime;
    public boolean paused;
    /**
     * Bounded to 2048 chunks, so writeData's put blocks the caller while the queue is full.
     */
    public final LinkedBlockingQueue chunkQueue;
    public final byte[] buffer;
    public final int bufferSize;
    /**
     * Number of bytes already in buffer. It runs from zero to bufferSize and is reset to zero each
     * time an amplitude is computed.
     */
    public int bufferPos;

    public AudioRecordWriter(Uri uri, @NonNull RecordConfig config, @NonNull File file) {
        this.outputFile = file;
        this.outputUri = uri;
        this.config = config;
        this.state = AudioRecorder.RecordState.IDLE;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.sampleSize = 1;
        this.chunkQueue = new LinkedBlockingQueue(2048);
        // The window length comes from two dpToPx results, so it depends on the device's screen
        // density.
        int oneDp = ScreenUtils.dpToPx(App.ServiceLocator.getApplication(), 1.0);
        // length in milliseconds of audio collected for one amplitude measurement
        int bufferMillis = (ScreenUtils.dpToPx(App.ServiceLocator.getApplication(), 2.0) + oneDp) * 10;
        // Byte size of one window: frames for bufferMillis at the sample rate, times channels,
        // times two bytes per sample. For example, 44100 Hz, 100 ms and mono give 4410 frames
        // times 2, which is 8820 bytes.
        int size = (int) (config.getSampleRate() * bufferMillis / 1000.0F) * config.channelCount * 2;
        this.buffer = new byte[size];
        this.bufferSize = size;
        this.ready = true;
    }

    public final void writeData(byte[] rawData) throws InterruptedException {
        // A null input counts as an empty chunk. It still queues a zero-length chunk but skips the
        // amplitude work.
        int length = rawData != null ? rawData.length : 0;
        byte[] data = new byte[length];
        System.arraycopy(rawData != null ? rawData : new byte[0], 0, data, 0, length);
        LinkedBlockingQueue queue = this.chunkQueue;
        if (queue != null) {
            ByteBuffer wrapped = ByteBuffer.wrap(data);
            // totalBytes/2 is the number of 16-bit samples written so far, so dividing by the rate
            // and the channel count gives the chunk's start time. For example, 176400 bytes at
            // 44100 Hz stereo is 88200 samples, which gives 1,000,000 µs. It is read before
            // totalBytes grows, so each chunk is stamped with where it begins.
            long presentationTimeUs = (this.totalBytes >> 1) * 1000000L / this.config.getSampleRate() / this.config.channelCount;
            queue.put(new AudioChunk(length, presentationTimeUs, wrapped));
        }

        this.totalBytes += (long) length;
        if (length != 0) {
            int pos = this.bufferPos;
            int end = pos + length;
            int count;
            if (end > this.bufferSize) {
                // Takes only as many bytes as still fit in the window. For example, with
                // bufferSize 8820, bufferPos 8000 and a 1000-byte chunk, count is 820.
                count = length - (end - this.bufferSize);
            } else {
                count = length;
            }

            System.arraycopy(data, 0, this.buffer, pos, count);
            this.bufferPos += count;

            boolean needWriteAmplitude;
            do {
                needWriteAmplitude = false;
                if (this.bufferPos >= this.bufferSize) {
                    short[] shorts = ShortConverter.toShortArray(this.buffer);
                    double sum = 0.0D;
                    for (short shortValue : shorts) {
                        sum += (double) (shortValue * shortValue);
                    }

                    // root mean square of the buffered samples, scaled down
                    double amplitude = Math.sqrt(sum / shorts.length) / 6000;
                    // The amplitude is always computed and the window always reset. Listeners are
                    // told only while the state is RECORDING, first the own listener and then
                    // every listener in the recorder's pendingEvents.
                    if (this.state == AudioRecorder.RecordState.RECORDING) {
                        AmplitudeListener currentListener = this.listener;
                        if (currentListener != null) {
                            currentListener.onAmplitude(amplitude, this.timestamp);
                        }

                        for (AmplitudeListener amplitudeListener : (ArrayList<AmplitudeListener>) AudioRecorder.getInstance().pendingEvents) {
                            amplitudeListener.onAmplitude(amplitude, this.timestamp);
                        }
                    }

                    this.bufferPos = 0;
                    // Leftover bytes of the chunk start the next window. In the example above, the
                    // remaining 180 bytes go to the front and bufferPos becomes 180.
                    int remLen = length - count;
                    if (remLen > 0) {
                        int free = this.bufferSize - 0;
                        int copied = Math.min(remLen, free);
                        System.arraycopy(data, count, this.buffer, this.bufferPos, copied);
                        this.bufferPos = copied;
                        count += copied;
                        // If the leftover is larger than a whole window, the window is now full
                        // again, so the loop computes another amplitude and keeps copying from
                        // count.
                        if (free < remLen) {
                            needWriteAmplitude = true;
                        }
                    }
                }
            } while (needWriteAmplitude);
        }
    }

    public boolean openOutput() {
        try {
            Analytics.log(this.getTag(), "Start");
            this.outputStream = new FileOutputStream(this.outputFile);
            Analytics.log(this.getTag(), "Success");
        } catch (Exception e) {
            try {
                Analytics.log(this.getTag(), "Retry");
                // retryWithCustomUri returns false only when outputUri is null or every one of its
                // fallbacks failed. Only then is a document Uri created with the subclass's MIME
                // type. Its descriptor is kept in parcelDescriptor.
                if (!this.retryWithCustomUri()) {
                    Uri uri = FileUtils.createDocumentUri(App.ServiceLocator.getApplication(), this.outputFile.getAbsolutePath(), this.getMimeType());
                    ParcelFileDescriptor descriptor = App.ServiceLocator.getApplication().getContentResolver().openFileDescriptor(uri, "rw");
                    this.parcelDescriptor = descriptor;
                    FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
                    this.outputStream = new FileOutputStream(fileDescriptor);
                    Analytics.log(this.getTag(), "RetrySucceed");
                }
            } catch (Exception retryError) {
                Analytics.log(this.getTag(), "RetryFailed");
                return false;
            }
        }

        // Everything from here on runs only after some stream opened. It uses outputFile, which
        // the retry may have replaced with the default path.
        ScanRegistry.instance.clear();
        String absolutePath = this.outputFile.getAbsolutePath();
        ScanRegistry.scan(absolutePath);
        RecordSettings.getInstance().incrementCounter();
        AudioFile audioFile = App.ServiceLocator.getInjector().getRepository().findByPath(this.outputFile.getAbsolutePath());
        RecordSettings settings = RecordSettings.getInstance();
        int trackId;
        if (audioFile != null) {
            trackId = audioFile.id;
        } else {
            trackId = -1;
        }

        // A track id is stored only when the repository already knows a file at this path.
        if (trackId != -1) {
            Checks2.put(trackId, "x86pos0js7");
            settings.currentTrackId = trackId;
        }

        RecordSettings currentSettings = RecordSettings.getInstance();
        currentSettings.outputPath = this.outputFile.getAbsolutePath();
        List<String> tagList = currentSettings.tagList;
        if (tagList != null) {
            tagList.clear();
        }

        this.ready = true;
        return true;
    }

    /**
     * Tries to open outputUri through the content resolver, and failing that as a plain file path.
     * If no usable stream comes from it, switches outputFile to config.filePath and sets
     * usedDefaultPath. Returns true as soon as any stream opens.
     */
    public final boolean retryWithCustomUri() {
        Uri advancedUri = this.outputUri;
        if (advancedUri != null) {
            Analytics.log(this.getTag(), "RetryWithCustomPath");

            try {
                this.parcelDescriptor = App.ServiceLocator.getApplication().getContentResolver().openFileDescriptor(advancedUri, "rw");
            } catch (Exception e) {
                e.printStackTrace();
                Analytics.log(this.getTag(), "RetryWithCustomPath2");

                try {
                    // read-write, created if missing
                    this.parcelDescriptor = ParcelFileDescriptor.open(new File(advancedUri.getPath()), 939524096);
                } catch (Exception openError) {
                    openError.printStackTrace();
                    Analytics.log(this.getTag(), "RetryCustomFail2");
                }
            }

            ParcelFileDescriptor descriptor = this.parcelDescriptor;
            if (descriptor != null) {
                try {
                    FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
                    this.outputStream = new FileOutputStream(fileDescriptor);
                    Analytics.log(this.getTag(), "RetryCustomSucceed");
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    // The descriptor is closed and cleared so a failed attempt leaves no open
                    // handle before falling back to the default path.
                    FileUtils.closeQuietly(this.parcelDescriptor);
                    this.parcelDescriptor = null;
                    Analytics.log("InitStoragePathFail", advancedUri.toString());
                    Analytics.log("InitStorageFailDevice", RecordSettings.getInstance().getDeviceInfo());
                }
            }

            this.usedDefaultPath = true;
            this.outputFile = new File(this.config.filePath);

            try {
                Analytics.log(this.getTag(), "RetryWithDefault");
                this.outputStream = new FileOutputStream(this.outputFile);
                Analytics.log(this.getTag(), "RetryDefaultSucceed");
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean writeHeader() {
        throw null;
    }

    public String getMimeType() {
        throw null;
    }

    public void finish() {
        throw null;
    }

    public boolean writeFooter() {
        throw null;
    }

    public final String getTag() {
        // Picks the analytics tag by writer type. Every writer other than Mp3RecordWriter logs
        // under the WAV tag.
        return this instanceof Mp3RecordWriter ? "InitMP3RecordPath" : "InitWavRecordPath";
    }

    public final void scheduleUpdate() {
        Handler handler = this.mainHandler;
        // A null token removes every pending callback and message on this handler. Calls that come
        // within 13 ms of each other therefore collapse into a single delayed ViewHideAction.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new ViewHideAction(1, this), 13L);
    }
}
