// Stand-in for androidx CardView's rounded background (RoundRectDrawable, package-private in
// cardview 1.0.0): a rounded rectangle of cornerRadius, inset by the shadow size (radius) when the
// card adds compat padding or keeps content off the corners.
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class RoundRectBackground extends Drawable {
    public float radius;
    public float cornerRadius;
    public boolean compatPadding;
    public boolean preventOverlap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final RectF boundsF = new RectF();
    private final Rect boundsI = new Rect();

    public RoundRectBackground(int color, float cornerRadius) {
        this.cornerRadius = cornerRadius;
        paint.setColor(color);
    }

    /** Recomputes the drawn rectangle from the given bounds, or from the current ones when null. */
    public void applyPadding(Rect bounds) {
        if (bounds == null) {
            bounds = getBounds();
        }
        boundsF.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        boundsI.set(bounds);
        if (compatPadding) {
            float vInset = (float) CardViewShadowHelper.computeShadowPadding(radius, cornerRadius, preventOverlap);
            float hInset = preventOverlap
                    ? (float) (radius + (1 - CardViewShadowHelper.SHADOW_MULTIPLIER) * cornerRadius)
                    : radius;
            boundsI.inset((int) Math.ceil(hInset), (int) Math.ceil(vInset));
            boundsF.set(boundsI);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        applyPadding(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boundsF, cornerRadius, cornerRadius, paint);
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
        return PixelFormat.TRANSLUCENT;
    }
}
