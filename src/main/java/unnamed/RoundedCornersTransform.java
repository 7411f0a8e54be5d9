/*
 * Crops a cover bitmap to the requested size and paints it as a rounded rectangle through a bitmap
 * shader. It draws into a bitmap taken from Glide's pool when one is free. The radius is turned
 * into pixels once, in the constructor, while getId names the transform by its dp value, so two
 * transforms with the same radius share one id.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that centre-crops a cover picture to the target size and rounds its
 * corners by radiusDp (list rows, player bar).
 */
public final class RoundedCornersTransform extends BitmapTransformation {
    public final float radiusPx;
    public final int radiusDp;

    public RoundedCornersTransform(Context context, int radiusDp) {
        super(context);
        this.radiusDp = radiusDp;
        // Converted with the device density, e.g. 8 dp at density 2.75 gives 22 px.
        this.radiusPx = radiusDp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        if (source == null) {
            return null;
        }
        Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        // The pool may have no bitmap of this size and config; a new one is allocated instead.
        if (result == null) {
            result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        }
        // Centre crop: the source is scaled to cover the target and the overflow is cut evenly.
        float scale = Math.max(outWidth / (float) source.getWidth(), outHeight / (float) source.getHeight());
        // Worked example: source 200x100 into 100x100 gives scale = max(0.5, 1.0) = 1, dx = (100 -
        // 200) / 2 = -50, dy = 0, so 50 px are cut from each side.
        float dx = (outWidth - source.getWidth() * scale) / 2f;
        float dy = (outHeight - source.getHeight() * scale) / 2f;
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setScale(scale, scale);
        // Scale is set first and the translate is applied after it, so dx and dy stay in output
        // pixels; the other order would scale the offsets too.
        matrix.postTranslate(dx, dy);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        new Canvas(result).drawRoundRect(new RectF(0, 0, outWidth, outHeight), radiusPx, radiusPx, paint);
        return result;
    }

    @Override
    public String getId() {
        // Built from the dp value, not the pixel value, so the id is the same on every density.
        return "RoundedCornersTransform(radius=" + radiusDp + ")";
    }
}
