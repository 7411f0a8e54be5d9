/*
 * Background task that looks up a cached bitmap by the key in holder.adConfig.interstitialParams.z
 * and wraps it in a BitmapDrawable. If blurring is enabled in those params, it first blurs a copy
 * with RenderScript. The drawable is then posted to MainThread.handler inside a
 * ViewUpdateRunnable. If no bitmap is cached under the key, the task does nothing and posts
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.google.android.gms.ads.internal.zzj;

import java.util.Map;

/**
 * 模糊的封面
 */
public final class BlurredCoverTask extends BackgroundTask {

    /**
     * Supplies both the Context used for resources and RenderScript and the ad config that holds
     * the bitmap key and blur settings.
     */
    public final OverlayContext holder;

    public BlurredCoverTask(OverlayContext holder) {
        this.holder = holder;
    }

    @Override
    public final void execute() {
        BitmapStore store = AppGlobals.instance.bitmapStore;
        Bitmap bitmap = (Bitmap) ((Map) store.bitmaps).get(holder.adConfig.interstitialParams.z);
        BitmapDrawable drawable;
        if (bitmap != null) {
            zzj settings = holder.adConfig.interstitialParams;
            float percent;
            Context context = holder.context;
            // Blurs only when x is set and y is in (0, 25], the radius range ScriptIntrinsicBlur
            // accepts; e.g. y = 10 blurs with radius 10, while y = 0 or y = 30 shows the bitmap
            // unblurred.
            if (!settings.x || (percent = settings.y) <= 0.0f || percent > 25.0f) {
                drawable = new BitmapDrawable(context.getResources(), bitmap);
            } else {
                try {
                    // The input and output bitmaps both have the source's size, so the two
                    // Allocations match as forEach needs.
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
                    Bitmap copyBitmap = Bitmap.createBitmap(scaledBitmap);
                    RenderScript rs = RenderScript.create(context);
                    ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                    Allocation inputAlloc = Allocation.createFromBitmap(rs, scaledBitmap);
                    Allocation outputAlloc = Allocation.createFromBitmap(rs, copyBitmap);
                    blur.setRadius(percent);
                    blur.setInput(inputAlloc);
                    blur.forEach(outputAlloc);
                    outputAlloc.copyTo(copyBitmap);
                    // The RenderScript objects are destroyed only after copyTo has filled
                    // copyBitmap, so the result outlives them.
                    inputAlloc.destroy();
                    outputAlloc.destroy();
                    blur.destroy();
                    rs.destroy();
                    drawable = new BitmapDrawable(context.getResources(), copyBitmap);
                } catch (RuntimeException ignore) {
                    drawable = new BitmapDrawable(context.getResources(), bitmap);
                }
            }
            // Passes this task along with the drawable, so the runnable can reach holder when it
            // runs on the main thread.
            MainThread.handler.post(new ViewUpdateRunnable(0, this, drawable));
        }
    }

}
