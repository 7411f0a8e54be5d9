/*
 * Adapts a bitmap-to-bitmap transform to Glide's Resource-based Transformation. It checks the
 * requested size and uses the source bitmap's own dimensions in place of Target.SIZE_ORIGINAL. It
 * then calls the abstract transform with the stored pool and wraps the result.
 */
package unnamed;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

import android.graphics.Bitmap;

public abstract class BitmapTransformation implements Transformation<Bitmap> {
    public final BitmapPool bitmapPool;

    public BitmapTransformation(BitmapPool pool) {
        bitmapPool = pool;
    }

    public abstract Bitmap transform(int width, int height, Bitmap source, BitmapPool pool);

    @Override
    public final Resource<Bitmap> transform(Resource<Bitmap> resource, int width, int height) {
        Resource<Bitmap> result;
        if (Util.isValidDimensions(width, height)) {
            Bitmap bitmap = (Bitmap) resource.get();
            // Integer.MIN_VALUE is Target.SIZE_ORIGINAL: for a 640x480 source and a request of
            // (MIN_VALUE, 200), the subclass receives 640 by 200.
            if (width == Integer.MIN_VALUE) {
                width = bitmap.getWidth();
            }

            if (height == Integer.MIN_VALUE) {
                height = bitmap.getHeight();
            }

            Bitmap transformedBitmap = this.transform(width, height, bitmap, this.bitmapPool);
            // An unchanged bitmap returns the incoming resource, so no second wrapper holds the
            // same bitmap. A null transform result yields a null resource, and any new bitmap is
            // wrapped with the pool for recycling.
            if (bitmap.equals(transformedBitmap)) {
                result = resource;
            } else {
                if (transformedBitmap == null) {
                    result = null;
                } else {
                    result = new BitmapResource(transformedBitmap, this.bitmapPool);

                }
            }
        } else {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + width + " or height: " + height + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }

        return result;
    }
}
