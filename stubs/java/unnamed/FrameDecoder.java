// Stand-in for a Glide 3 GIF internal that the app's copy of GifFrameLoader uses (package-private or private in Glide 3.8.0: GifFrameResourceDecoder): decodes the frame at the state's current index with the state's
// GifDecoder into a bitmap resource returned to the pool. kind is the first argument GifFrameLoader
// passes (1).
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class FrameDecoder implements ResourceDecoder<GifState, Bitmap> {
    public final int kind;
    public final BitmapPool bitmapPool;

    public FrameDecoder(int kind, BitmapPool bitmapPool) {
        this.kind = kind;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource<Bitmap> decode(GifState state, int width, int height) {
        int frameCount = state.decoder.getFrameCount();
        for (int i = 0; i < frameCount && state.decoder.getCurrentFrameIndex() != state.currentIndex; i++) {
            state.decoder.advance();
        }
        return BitmapResource.obtain(state.decoder.getNextFrame(), bitmapPool);
    }

    @Override
    public String getId() {
        return "unnamed.FrameDecoder";
    }
}
