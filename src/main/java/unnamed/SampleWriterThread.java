package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Takes the encoder's samples from its sampleQueue and writes them to the muxer, each also
 * noted in the repair log (its size and presentation time). Ends when the encoder has finished
 * and dropped its queue.
 */
public final class SampleWriterThread extends Thread {
    public final AacEncoder encoder;

    public SampleWriterThread(AacEncoder encoder) {
        super("SampleWriterThread");
        this.encoder = encoder;
    }

    @Override
    public void run() {
        while (true) {
            LinkedBlockingQueue queue = encoder.sampleQueue;
            if (queue == null) {
                break;
            }
            EncodedSample sample;
            try {
                sample = (EncodedSample) queue.poll(100L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                break;
            }
            if (sample == null) {
                continue;
            }
            M4aRecorder muxer = encoder.muxerRef.get();
            if (muxer == null || sample.info.size <= 0) {
                continue;
            }
            try {
                muxer.writeSampleData(encoder.trackIndex, sample.data, sample.info);
                AudioSink sink = RepairManager.Companion.getInstance().recorder;
                if (sink != null) {
                    sink.write(null, sample.info.size, sample.info.presentationTimeUs);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
