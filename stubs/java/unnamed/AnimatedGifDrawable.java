// Stand-in for a Glide 3 GIF internal that the app's copy of GifFrameLoader uses (package-private or private in Glide 3.8.0: GifDrawable with its fields open): a drawable of a GIF whose GifFrameLoader it is the callback
// of, drawing the loader's current frame; it counts loops up to maxLoopCount (-1: forever), and
// stop() stops the loader.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class AnimatedGifDrawable extends Drawable implements GifFrameLoader.FrameCallback {
    public final GifState gifState;
    public final GifFrameLoader frameLoader;
    public int loopCount;
    public int maxLoopCount = -1;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public AnimatedGifDrawable(Context context, GifState gifState, int width, int height) {
        this.gifState = gifState;
        this.frameLoader = new GifFrameLoader(context, this, gifState, width, height);
    }

    public void stop() {
        frameLoader.isRunning = false;
    }

    @Override
    public void draw(Canvas canvas) {
        GifFrameLoader.FrameTarget frame = frameLoader.currentFrame;
        Bitmap bitmap = frame == null ? null : frame.bitmap;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
