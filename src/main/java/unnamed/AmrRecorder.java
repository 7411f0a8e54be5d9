package unnamed;

import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.recorder.AudioRecorder;
import com.sylaren.soundrecord.recorder.RecordConfig;
import com.sylaren.soundrecord.recorder.RecordService;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The AMR / 3GP pipeline: AudioRecorder drives a MediaRecorder held here (recorder). running is
 * set once MediaRecorder.start returned, released while it is paused. lastTimestamp is the
 * recorded time in ms; startTime the wall-clock start of the running segment (0 while paused).
 * scheduleUpdate starts the timer that advances lastTimestamp and reports the input level.
 */
public final class AmrRecorder {
    /** Milliseconds between two timer ticks. */
    public static final long TICK_MS = 50L;

    public final Uri inputUri;
    public final RecordConfig config;
    public File outputFile;
    public MediaRecorder recorder;
    public FileOutputStream outputStream;
    public ParcelFileDescriptor parcelDescriptor;
    public boolean usedDefaultPath;
    public RecordCallback listener;
    public AudioRecorder owner;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AtomicBoolean running = new AtomicBoolean(false);
    public final AtomicBoolean released = new AtomicBoolean(false);
    public volatile long startTime;
    public volatile long lastTimestamp;

    public AmrRecorder(Uri inputUri, RecordConfig config, File outputFile) {
        this.inputUri = inputUri;
        this.config = config;
        this.outputFile = outputFile;
    }

    /**
     * Second try at opening the output: through the chosen storage Uri, then the default path of
     * the config (usedDefaultPath). Returns false when there is no Uri to try.
     */
    public boolean openOutput() {
        if (inputUri == null) {
            return false;
        }
        try {
            parcelDescriptor = App.application.getContentResolver().openFileDescriptor(inputUri, "rw");
            if (parcelDescriptor != null) {
                FileDescriptor fd = parcelDescriptor.getFileDescriptor();
                outputStream = new FileOutputStream(fd);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        usedDefaultPath = true;
        outputFile = new File(config.filePath);
        try {
            outputStream = new FileOutputStream(outputFile);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /** (Re)starts the timer; any pending tick is dropped first. */
    public void scheduleUpdate() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::tick, TICK_MS);
    }

    private void tick() {
        if (!running.get() || released.get()) {
            return;
        }
        long now = System.currentTimeMillis();
        if (startTime > 0L) {
            lastTimestamp += now - startTime;
            startTime = now;
        }
        double level = 0.0;
        try {
            MediaRecorder mr = recorder;
            if (mr != null) {
                // getMaxAmplitude is the peak since the last call, 0..32767.
                level = mr.getMaxAmplitude() / 16000.0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AudioRecorder o = owner;
        if (o != null) {
            o.onAmplitude(level, lastTimestamp);
        }
        if (!config.checkStorageSpace()) {
            RecordService.dispatchAction(App.application, "com.sylaren.soundrecord.RecordService.OutOfSpace");
        }
        handler.postDelayed(this::tick, TICK_MS);
    }
}
