// Stand-in for a Glide 3 GIF internal that the app's copy of GifFrameLoader uses (package-private or private in Glide 3.8.0: the decoder state GifFrameLoader steps through): a GIF read by Glide's own GifDecoder, its header
// (frame count and delays, read from the decoder) and the index of the frame being shown.
package unnamed;

import com.bumptech.glide.gifdecoder.GifDecoder;

public class GifState {
    public final GifDecoder decoder;
    public final GifInfo header = new GifInfo();
    public int currentIndex;

    public GifState(GifDecoder decoder) {
        this.decoder = decoder;
        header.frameCount = decoder.getFrameCount();
        for (int i = 0; i < header.frameCount; i++) {
            header.frames.add(new FrameInfo(decoder.getDelay(i)));
        }
        currentIndex = decoder.getCurrentFrameIndex();
    }
}
