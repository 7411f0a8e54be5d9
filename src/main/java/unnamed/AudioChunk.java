package unnamed;

import java.nio.ByteBuffer;

/**
 * One block of PCM bytes queued for a writer, with the presentation time of its first sample.
 */
public final class AudioChunk {
    public final int size;
    public final long presentationTimeUs;
    public final ByteBuffer buffer;

    public AudioChunk(int size, long presentationTimeUs, ByteBuffer buffer) {
        this.size = size;
        this.presentationTimeUs = presentationTimeUs;
        this.buffer = buffer;
    }
}
