/*
 * Runs an audio MediaCodec encoder on its own thread and moves its output toward a muxer held by
 * weak reference. The constructor attaches the encoder to the muxer, starts the encoder thread and
 * a SampleWriterThread, then blocks until run() signals that it has reset its state. Each
 * requestSync() call raises pendingCount and wakes run(), which calls drainOutput() to put encoded
 * buffers into sampleQueue. Once finished turns true, run() queues end of stream, drains the
 * remainder and releases the codec, queue and muxer. The concrete class must be an AacEncoder,
 * because both the constructor and run() cast this to one.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.util.Log;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.recorder.RecordConfig;
import com.sylaren.soundrecord.recorder.RecordService;
import com.sylaren.soundrecord.recorder.ServiceStopCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class MediaEncoder implements Runnable {
  public MediaCodec mediaCodec;
  /**
   * Held weakly so the encoder never keeps the muxer alive; drainOutput() returns, and shutdown
   * skips muxer.stop(), once the muxer has been collected.
   */
  public final WeakReference<M4aRecorder> muxerRef;
  public int trackIndex;
  /**
   * Gates both the drain loop and queueInput(). It is cleared on end of stream, on codec failure,
   * at shutdown, and on unrecoverable errors.
   */
  public volatile boolean recording;
  /**
   * Set once an end-of-stream buffer is queued or an input dequeue fails. While it is set, empty
   * output polls no longer end a drain.
   */
  public boolean eos;
  public boolean muxerStarted;
  public volatile boolean stopRequested;
  /**
   * Must be a ServiceStopCallback whenever it is non-null, since every end-of-recording path casts
   * it to one.
   */
  public final RecordCallback listener;
  public MediaCodec.BufferInfo bufferInfo;
  public final RecorderCallbacks eventListener;
  /**
   * Monitor used for the constructor/run() start handshake, the pendingCount/finished wakeups, and
   * reads of startTimeUs.
   */
  public final Object lock = new Object();
  public volatile boolean running;
  public volatile boolean finished;
  public long lastPresentationUs = 0;
  /**
   * Number of drain requests from requestSync() that run() has not yet served; each loop pass
   * consumes one.
   */
  public int pendingCount;
  public long previousPtsUs;
  public long currentPtsUs;
  public long timeOffsetUs;
  public long startTimeUs = 0;
  public long lastSampleTime = 0;
  /**
   * Largest positive step seen between successive currentPtsUs values while samples are written. A
   * value of -1 or less switches this tracking off.
   */
  public long maxGapUs;
  public LinkedBlockingQueue sampleQueue;
  public int errorCount = 0;
  public int retryCount = 0;
  public final RecordConfig storageMonitor;
  public long startMillis = 0;
  public long lastOutputMillis = 0;
  /**
   * Set when releasing an output buffer throws. From then on isNearEnd() can suppress samples and
   * drains, and requestSync() stops refreshing currentPtsUs.
   */
  public volatile boolean codecFailed;
  public long lastDrainTime;
  public long lastUpdateTime;
  /**
   * Stays at -1 until the first non-empty sample is queued, then holds that sample's presentation
   * time.
   */
  public long firstPresentationUs = -1;
  public long lastPts;
  public long lastTimestamp;

  public abstract void onStart();

  public abstract void onStop();

  public MediaEncoder(final M4aRecorder muxer, RecordConfig configMonitor,
      final RecordCallback listener, RecorderCallbacks eventListener) {
    if (muxer == null) {
      throw new NullPointerException("MediaMuxerWrapper is null");
    }

    this.storageMonitor = configMonitor;
    muxerRef = new WeakReference<M4aRecorder>(muxer);
    // only one audio encoder may be attached; a second one is reported, not added
    if (muxer.encoder != null) {
      IllegalArgumentException error = new IllegalArgumentException("Audio encoder already added.");
      try {
        FirebaseCrashlytics crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
        if (crashlytics == null) {
          throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        crashlytics.recordException(error);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    } else {
      muxer.encoder = this;
      muxer.encoderCount = 1;
    }
    this.listener = listener;
    this.eventListener = eventListener;
    // The lock is held while both threads start, and lock.wait() releases it. So run() can take
    // the lock and notify only after this constructor is already waiting, and the constructor
    // returns with run()'s state reset. The queue holds at most 4096 samples, so put() in
    // drainOutput() blocks when it is full.
    synchronized (lock) {
      this.bufferInfo = new MediaCodec.BufferInfo();
      final Thread thread = new Thread(this, getClass().getSimpleName());
      thread.start();

      if (sampleQueue != null) {
        sampleQueue.clear();
      }
      sampleQueue = new LinkedBlockingQueue<EncodedSample>(4096);
      (((AacEncoder) this).writerThread = new SampleWriterThread((AacEncoder) this)).start();

      try {
        lock.wait();
      } catch (final InterruptedException ie) {
      }
    }
  }

  /**
   * Pulls output from the codec until one of these happens: recording ends, six empty polls in a
   * row pass without eos, or an error ends the pass. Each real buffer becomes an EncodedSample in
   * sampleQueue, and the first format change adds the track and starts the muxer. Any exception
   * that reaches the outer catch is reported, marks the encoder finished, and calls
   * handleRecordEnd().
   */
  public final void drainOutput() {
    if (mediaCodec == null) {
      return;
    }
    ByteBuffer[] encoderOutputBuffers;
    try {
      encoderOutputBuffers = mediaCodec.getOutputBuffers();
    } catch (Exception e) {
      e.printStackTrace();
      encoderOutputBuffers = null;
    }
    final M4aRecorder muxer = muxerRef.get();
    if (muxer == null) {
      return;
    }

    try {
      int count = 0;
      for (; recording; ) {
        int encoderStatus;
        try {
          // Waits up to 10,000 µs (10 ms) for an output buffer, so six empty polls cost about 60
          // ms.
          encoderStatus = mediaCodec.dequeueOutputBuffer(bufferInfo, 10000);
        } catch (Exception e) {
          e.printStackTrace();
          errorCount++;
          // give up after repeated failures once no output arrived for a while
          boolean needStop = errorCount > 5
              && !(System.currentTimeMillis() - lastOutputMillis <= 15000L && recording && !finished);
          // For example, a sixth failure 16 s after the last output stops recording. A sixth
          // failure 3 s after it, while still recording, only ends this pass, and errorCount keeps
          // climbing until a delivered buffer resets it.
          if (needStop) {
            recording = false;
            finished = true;
            final RecordCallback listener = this.listener;
            if (listener != null) {
              ((ServiceStopCallback) listener).handleRecordEnd();
            }
          }
          break;
        }

        // Before eos, the sixth empty poll in a row ends this pass so run() can go back to
        // waiting. After eos, polling continues until the end-of-stream buffer arrives.
        if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
          if (eos) {
          } else {
            if (++count > 5) {
              break;
            }
          }
        } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
          encoderOutputBuffers = mediaCodec.getOutputBuffers();
        } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
          // The track may be added only once. A second format change throws, which the outer catch
          // turns into a stop of the recording.
          if (muxerStarted) {
            throw new RuntimeException("format changed twice");
          }

          final MediaFormat format = mediaCodec.getOutputFormat();
          try {
            trackIndex = muxer.addTrack(format);
          } catch (Exception e) {
            e.printStackTrace();
            // muxerStarted is set even when addTrack() fails, so run() still calls muxer.stop() at
            // shutdown.
            muxerStarted = true;
            break;
          }
          muxerStarted = true;
          // When start() returns false, this waits on the muxer's monitor in 100 ms steps until
          // started turns true. It gives up, calls handleRecordEnd() and returns only after more
          // than ten waits, and only once 20 s have passed since run() began, recording has
          // stopped, or finished is set. An interrupt also returns.
          if (!muxer.start()) {
            synchronized (muxer) {
              while (!muxer.started) {
                try {
                  // stop waiting once the muxer has not started in time
                  boolean needStop = retryCount > 10
                      && !(System.currentTimeMillis() - startMillis <= 20000L && recording && !finished);
                  if (!needStop) {
                    muxer.wait(100);
                    retryCount++;
                    continue;
                  }
                  if (listener != null) {
                    ((ServiceStopCallback) listener).handleRecordEnd();
                  }
                } catch (final InterruptedException e) {
                }
                return;
              }
            }
          }
        } else if (encoderStatus < 0) {
        } else {
          final ByteBuffer encodedData = encoderOutputBuffers[encoderStatus];
          if (encodedData == null) {
            throw new RuntimeException(
                "encoderOutputBuffer " + encoderStatus + " was null");
          }

          // Codec-config buffers carry setup data that the output format already holds. Zeroing
          // their size keeps them out of the sample queue.
          if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            bufferInfo.size = 0;
          }

          // Any delivered buffer restarts both failure counters and renews the 15 s output timer.
          errorCount = 0;
          retryCount = 0;
          lastOutputMillis = System.currentTimeMillis();
          boolean flag =
              (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
          if (bufferInfo.size != 0 && !isNearEnd()) {
            if (!muxerStarted) {
              throw new RuntimeException("drain:muxer hasn't started");
            }

            if (this instanceof AacEncoder) {
              long pts = bufferInfo.presentationTimeUs;
            }

            try {
              if (sampleQueue != null) {
                sampleQueue.put(new EncodedSample(encodedData, bufferInfo));
              }
            } catch (Exception e) {
              e.printStackTrace();
            }

            // lastPresentationUs is the floor that queueInput(), syncTime() and
            // updateCurrentTime() clamp later timestamps to.
            lastPresentationUs = bufferInfo.presentationTimeUs;
            if (firstPresentationUs < 0) {
              firstPresentationUs = lastPresentationUs;
            }

            if (maxGapUs > -1) {
              long pts = currentPtsUs - previousPtsUs;
              if (pts > 0 && pts > maxGapUs) {
                maxGapUs = pts;
              }
              previousPtsUs = currentPtsUs;
            }
          }

          try {
            // A failed release marks the codec as failed, which switches on the timestamp check in
            // isNearEnd().
            mediaCodec.releaseOutputBuffer(encoderStatus, false);
          } catch (Exception e) {
            recording = false;
            codecFailed = true;
            break;
          }
          // The end-of-stream buffer, already released above, ends both recording and this drain.
          if (flag) {
            recording = false;
            break;
          }
          // Free space is checked after every buffer. When it runs out, the out-of-space action is
          // sent through RecordService.
          if (!storageMonitor.checkStorageSpace()) {
            RecordService.dispatchAction(App.instance,
                "com.sylaren.soundrecord.RecordService.OutOfSpace");
          }
          // a delivered buffer restarts the count of empty polls
          count = 0;
        }

      }
    } catch (Exception e) {
      e.printStackTrace();
      try {
        FirebaseCrashlytics crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
        if (crashlytics == null) {
          throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        crashlytics.recordException(e);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      recording = false;
      finished = true;
      final RecordCallback listener = this.listener;
      if (listener != null) {
        ((ServiceStopCallback) listener).handleRecordEnd();
      }
    }

  }

  /**
   * Active only after codecFailed. Returns true when currentPtsUs is less than 100 ms past
   * lastPresentationUs plus the first sample time. Example: with first 0, last 5,000,000 µs and
   * current 5,050,000 µs, the result is 50,000, which is below 100,000, so it returns true and the
   * sample or drain is skipped.
   */
  public final boolean isNearEnd() {
    if (codecFailed) {
      long pts = firstPresentationUs <= 0 ? 0 : firstPresentationUs;
      return (currentPtsUs - lastPresentationUs - pts) < 100000L;
    }
    return false;
  }

  /**
   * Queues end-of-stream input at the current stream time: microseconds since startTimeUs, minus
   * timeOffsetUs. Example: startTimeUs 1,000,000, now 3,500,000 and offset 200,000 give 2,300,000.
   */
  public final void syncTime() {
    long time;
    synchronized (lock) {
      time = System.nanoTime() / 1000L - startTimeUs;
    }
    time -= timeOffsetUs;
    if (time < lastPresentationUs) {
      // Adding the difference makes time equal to lastPresentationUs, so timestamps never move
      // backward. In the example above, with lastPresentationUs at 2,400,000, the time becomes
      // 2,400,000.
      time += lastPresentationUs - time;
    }
    queueInput(0, time, null);
  }

  @Override
  public final void run() {
    // Resetting state and notifying under the same lock releases the constructor that is blocked
    // in lock.wait().
    synchronized (lock) {
      finished = false;
      pendingCount = 0;
      currentPtsUs = 0;

      startMillis = System.currentTimeMillis();
      lastOutputMillis = System.currentTimeMillis();

      lock.notify();
    }
    for (; ; ) {
      boolean isRunning;
      boolean needsDrain;

      // finished is read into isRunning. While it is false, each pass serves one pending request
      // by draining, unless isNearEnd() returns true, and otherwise sleeps until notified. An
      // interrupt during that sleep leaves the loop and skips the shutdown steps below.
      synchronized (lock) {
        isRunning = finished;
        needsDrain = pendingCount > 0;
        if (needsDrain) {
          pendingCount--;

        }
      }
      if (!isRunning) {
        if (needsDrain && !isNearEnd()) {
          drainOutput();
          continue;
        } else {
          synchronized (lock) {
            try {
              lock.wait();
            } catch (final InterruptedException e) {
              break;
            }
          }
          continue;
        }
      }


      // Shutdown drains what is pending, queues end of stream, then drains again. With eos set,
      // the second drain keeps polling until the end-of-stream buffer clears recording.
      drainOutput();
      syncTime();
      drainOutput();

      // Cast to AacEncoder so its capture session and buffers can be released.
      final AacEncoder audioEncoder = (AacEncoder) this;
      if (audioEncoder.captureSession != null) {
        audioEncoder.captureSession.release();
        audioEncoder.captureSession = null;
      }

      recording = false;
      if (mediaCodec != null) {
        try {
          mediaCodec.stop();
          mediaCodec.release();
          mediaCodec = null;
        } catch (final Exception e) {
          e.printStackTrace();

          Log.e("MediaEncoder", "failed releasing MediaCodec", e);
        }
      }

      if (sampleQueue != null) {
        sampleQueue.clear();
        sampleQueue = null;
      }

      // The muxer is stopped only if this encoder added or tried to add a track, and only if the
      // muxer is still reachable.
      if (muxerStarted) {
        final M4aRecorder muxer =
            muxerRef != null ? (M4aRecorder) muxerRef.get() : null;
        if (muxer != null) {
          try {
            muxer.stop();
          } catch (final Exception e) {
            Log.e("MediaEncoder", "failed stopping muxer", e);
          }
        }
      }
      bufferInfo = null;
      audioEncoder.audioData = null;

      audioEncoder.pendingBuffers.clear();
      audioEncoder.pendingBuffers = null;

      audioEncoder.audioCallback = null;

      break;
    }

    // Runs on every exit from the loop, including an interrupt. It leaves the encoder finished and
    // not recording, so requestSync() ignores later calls.
    synchronized (lock) {
      finished = true;
      recording = false;
    }
  }


  /**
   * Hands one input buffer to the codec, blocking until a slot is free. A length of zero or less
   * marks end of stream and sets eos. Otherwise the data is queued with its timestamp raised to
   * lastPresentationUs when it is lower. If queuing the data throws, an empty buffer at time 0
   * gives the slot back to the codec.
   */
  public final void queueInput(final int length, final long presentationTimeUs,
      final ByteBuffer buffer) {
    if (!recording || mediaCodec == null) {
      return;
    }

    ByteBuffer[] encoderInputBuffers;
    try {
      encoderInputBuffers = mediaCodec.getInputBuffers();
    } catch (Exception e) {
      return;
    }
    for (; recording; ) {
      final int inputBufferIndex;
      try {
        // A timeout of -1 waits indefinitely; a failure here sets eos, so later drains keep
        // polling.
        inputBufferIndex = mediaCodec.dequeueInputBuffer(-1);
      } catch (Exception e) {
        e.printStackTrace();
        eos = true;
        break;
      }
      if (inputBufferIndex >= 0) {
        final ByteBuffer inputBuffer = encoderInputBuffers[inputBufferIndex];
        inputBuffer.clear();
        if (buffer != null) {
          inputBuffer.put(buffer);
        }

        if (length <= 0) {
          eos = true;
          mediaCodec.queueInputBuffer(inputBufferIndex, 0, 0, presentationTimeUs,
              MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        } else {
          long timestamp = presentationTimeUs;

          if (timestamp < lastPresentationUs) {
            timestamp += lastPresentationUs - timestamp;
          }

          try {
            mediaCodec.queueInputBuffer(inputBufferIndex, 0, length, timestamp, 0);
          } catch (Exception e) {
            e.printStackTrace();
            try {
              mediaCodec.queueInputBuffer(inputBufferIndex, 0, 0, 0L, 0);
            } catch (Exception e0) {
              break;
            }
          }
        }
        break;
      }
    }
  }

  /**
   * Asks run() for one more drain pass and wakes it. It does nothing once recording stops or
   * finished is set. Unless a stop was requested or the codec failed, it also refreshes
   * currentPtsUs.
   */
  public final void requestSync() {
    synchronized (lock) {
      if (!recording || finished) {
        return;
      }

      pendingCount++;
      lock.notifyAll();
    }

    if (!stopRequested && !codecFailed) {
      updateCurrentTime();
    }
  }

  /**
   * Runs at most once per 1000 ms of elapsedRealtime. It computes the stream time the same way
   * syncTime() does and stores it in currentPtsUs, which isNearEnd() and the gap tracking in
   * drainOutput() read.
   */
  public final void updateCurrentTime() {
    if ((SystemClock.elapsedRealtime() - lastUpdateTime) < 1000) {
      return;
    }
    lastUpdateTime = SystemClock.elapsedRealtime();

    long time;
    synchronized (lock) {
      time = System.nanoTime() / 1000L - startTimeUs;
    }
    time -= timeOffsetUs;
    if (time < lastPresentationUs) {
      time += (lastPresentationUs - time);
    }
    currentPtsUs = time;
  }
}
