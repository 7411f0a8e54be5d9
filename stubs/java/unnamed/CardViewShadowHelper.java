// Stand-in for androidx CardView's shadow geometry (RoundRectDrawableWithShadow, package-private
// in cardview 1.0.0). A rounded corner of radius r leaves (1 - cos 45°) * r of its bounding square
// outside the arc, which is the extra inset that keeps content off the corners; the shadow is
// drawn 1.5 times deeper along the vertical axis.
package unnamed;

public final class CardViewShadowHelper {
    private CardViewShadowHelper() {
    }

    /** cos 45°, the share of a corner's radius that the arc covers along each axis. */
    public static final double SHADOW_MULTIPLIER = Math.cos(Math.toRadians(45));

    /** How much deeper the shadow is drawn along the vertical axis. */
    public static final float VERTICAL_SHADOW_SCALE = 1.5f;

    /** The compat inset of the shadow, in pixels. */
    public static final int DEFAULT_INSET = 1;

    /** Vertical padding for a shadow of maxShadowSize around corners of cornerRadius. */
    public static float computeShadowPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize * VERTICAL_SHADOW_SCALE + (1 - SHADOW_MULTIPLIER) * cornerRadius);
        }
        return maxShadowSize * VERTICAL_SHADOW_SCALE;
    }
}
