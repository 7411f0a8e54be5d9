package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.sylaren.soundrecord.recorder.AudioRecorder;
import com.sylaren.soundrecord.recorder.RecordConfig;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * The AAC encoder of the M4A pipeline. Its CaptureThread reads PCM (microphone and/or device
 * playback, through the PCM reader unnamed.AudioRecorder) and feeds it to the MediaCodec that
 * AudioRecorder configured; MediaEncoder drains the codec and a SampleWriterThread writes the
 * samples into the M4aRecorder's muxer.
 *
 * stopRequested is the pause flag (pauseTimeUs the time it was set; resume moves the
 * presentation clock on by the paused time), codecFailed the DELAY flag; in both states the
 * input is read and dropped. handler runs the timer that reports the recorded time and level
 * to the recorder and, in DELAY, asks it whether the stop can finish.
 */
public final class AacEncoder extends MediaEncoder {
    public static final long TICK_MS = 50L;

    /** Both are set by AudioRecorder once, before the recording starts. */
    public CaptureThread captureThread;
    public Thread writerThread;
    public RecorderCallbacks audioCallback;
    public byte[] audioData;
    public unnamed.AudioRecorder captureSession;
    public ArrayList<byte[]> pendingBuffers;
    public Handler handler;
    public volatile long pauseTimeUs;
    public volatile double lastLevel;
    private Runnable tickTask;

    public AacEncoder(M4aRecorder muxer, RecordConfig config, RecordCallback listener, RecorderCallbacks owner) {
        super(muxer, config, listener, owner);
        audioCallback = owner;
        pendingBuffers = new ArrayList<>();
        handler = new Handler(Looper.getMainLooper());
        tickTask = this::tick;
    }

    @Override
    public void onStart() {
        wakeUp();
    }

    /** Asks the encoder thread to finish: it drains the codec, ends the stream and stops the muxer. */
    @Override
    public void onStop() {
        synchronized (lock) {
            if (!recording || finished) {
                return;
            }
            finished = true;
            lock.notifyAll();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /** Wakes threads waiting on lock and (re)starts the timer. */
    public void wakeUp() {
        synchronized (lock) {
            lock.notifyAll();
        }
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(tickTask, TICK_MS);
    }

    /** Ends a pause: the paused time is left out of the presentation clock. */
    public void resume() {
        synchronized (lock) {
            if (!recording || finished) {
                return;
            }
            if (pauseTimeUs > 0L) {
                timeOffsetUs += System.nanoTime() / 1000L - pauseTimeUs;
                pauseTimeUs = 0L;
            }
            stopRequested = false;
            lock.notifyAll();
        }
        wakeUp();
    }

    /** Recorded time in microseconds: running time since the start, pauses left out. */
    public long recordedTimeUs() {
        long now = System.nanoTime() / 1000L;
        long paused = stopRequested && pauseTimeUs > 0L ? now - pauseTimeUs : 0L;
        long time = now - startTimeUs - timeOffsetUs - paused;
        return Math.max(time, 0L);
    }

    private void tick() {
        if (!recording || finished) {
            return;
        }
        RecorderCallbacks owner = audioCallback;
        if (owner != null) {
            if (!stopRequested && !codecFailed) {
                owner.onAmplitude(lastLevel, recordedTimeUs() / 1000L);
            }
            if (owner instanceof AudioRecorder && ((AudioRecorder) owner).recordState == AudioRecorder.RecordState.DELAY) {
                owner.checkSilence();
            }
        }
        handler.postDelayed(tickTask, TICK_MS);
    }

    /** Reads PCM while recording and hands it to the codec. */
    public final class CaptureThread extends Thread {

        public CaptureThread() {
            super("AacCaptureThread");
        }

        @Override
        public void run() {
            unnamed.AudioRecorder reader = new unnamed.AudioRecorder(storageMonitor);
            if (reader.micRecord == null) {
                reader.release();
                RecordCallback callback = (RecordCallback) listener;
                if (callback != null) {
                    callback.handleRecordEnd();
                }
                return;
            }
            captureSession = reader;
            reader.startRecording();
            while (recording && !finished) {
                byte[] pcm;
                try {
                    pcm = reader.readMixed();
                } catch (Exception e) {
                    e.printStackTrace();
                    pcm = null;
                }
                if (pcm == null || pcm.length == 0) {
                    try {
                        Thread.sleep(5L);
                    } catch (InterruptedException e) {
                        break;
                    }
                    continue;
                }
                if (stopRequested || codecFailed) {
                    continue;
                }
                audioData = pcm;
                short[] samples = ShortConverter.toShortArray(pcm);
                double sum = 0.0;
                for (short s : samples) {
                    sum += s * s;
                }
                lastLevel = samples.length == 0 ? 0.0 : Math.sqrt(sum / samples.length) / 6000;
                queueInput(pcm.length, recordedTimeUs(), ByteBuffer.wrap(pcm));
                requestSync();
            }
        }
    }
}
