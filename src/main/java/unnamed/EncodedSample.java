package unnamed;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * A copy of one encoded output buffer and its info, so the codec buffer can be released before
 * the writer thread puts the sample into the file.
 */
public final class EncodedSample {
    public final ByteBuffer data;
    public final MediaCodec.BufferInfo info;

    public EncodedSample(ByteBuffer encoded, MediaCodec.BufferInfo source) {
        info = new MediaCodec.BufferInfo();
        info.set(0, source.size, source.presentationTimeUs, source.flags);
        data = ByteBuffer.allocate(Math.max(source.size, 0));
        if (source.size > 0) {
            ByteBuffer view = encoded.duplicate();
            view.position(source.offset);
            view.limit(source.offset + source.size);
            data.put(view);
        }
        data.flip();
    }
}
