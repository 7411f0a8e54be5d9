// Stand-in for Material's MaterialShapeDrawable as BottomSheetAnimatorListener sees it (renamed; the
// drawable's state and path flag are private in Material 1.4.0): a view of a bottom sheet's served
// shape drawable whose state holds the interpolation; invalidateSelf() hands the state's
// interpolation to the drawable, which rebuilds its path and redraws.
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetShapeAccess;
import com.google.android.material.shape.MaterialShapeDrawable;

public class ShapeBackgroundDrawable {
    /** The drawable's state: the interpolation the shape is drawn at. */
    public static class State {
        public float interpolation;
    }

    public final MaterialShapeDrawable drawable;
    public final State state = new State();
    public boolean pathDirty;

    public ShapeBackgroundDrawable(MaterialShapeDrawable drawable) {
        this.drawable = drawable;
        state.interpolation = drawable.getInterpolation();
    }

    /** The behavior's shape drawable, or null when the behavior has none. */
    public static ShapeBackgroundDrawable of(BottomSheetBehavior behavior) {
        MaterialShapeDrawable drawable = BottomSheetShapeAccess.getMaterialShapeDrawable(behavior);
        return drawable == null ? null : new ShapeBackgroundDrawable(drawable);
    }

    public void invalidateSelf() {
        drawable.setInterpolation(state.interpolation);
    }
}
