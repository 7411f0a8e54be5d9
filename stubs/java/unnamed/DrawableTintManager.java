// Stand-in for a renamed AndroidX (appcompat) internal: the shared drawable tint manager. It keeps
// the tints registered for drawable resources and applies a TintState to a drawable
// (BackgroundTintHelper).
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

public final class DrawableTintManager {
    private static DrawableTintManager instance;

    public final ResourceTints resourceTints = new ResourceTints();

    public static synchronized DrawableTintManager get() {
        if (instance == null) {
            instance = new DrawableTintManager();
        }
        return instance;
    }

    /**
     * Tints the drawable with the state's colour for the given drawable state, in the state's mode
     * (SRC_IN when unset); a state with neither list nor mode set clears the tint.
     */
    public static void tintDrawable(Drawable drawable, TintState tint, int[] drawableState) {
        if (tint.hasTintList || tint.hasTintMode) {
            ColorStateList list = tint.hasTintList ? tint.tintList : null;
            PorterDuff.Mode mode = tint.hasTintMode && tint.tintMode != null ? tint.tintMode : PorterDuff.Mode.SRC_IN;
            if (list == null) {
                drawable.clearColorFilter();
            } else {
                int color = list.getColorForState(drawableState, list.getDefaultColor());
                drawable.setColorFilter(new PorterDuffColorFilter(color, mode));
            }
        } else {
            drawable.clearColorFilter();
        }
    }

    /** The tint lists registered for drawable resource ids. */
    public static final class ResourceTints {
        private final SparseArray<ColorStateList> tints = new SparseArray<>();

        public ColorStateList getTintList(Context context, int resId) {
            return tints.get(resId);
        }
    }
}
