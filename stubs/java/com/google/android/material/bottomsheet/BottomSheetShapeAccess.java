// Not a stand-in: a same-package door to the served BottomSheetBehavior's package-private
// getMaterialShapeDrawable(), for the bottom sheet's shape animator that the first commit keeps
// outside Material's package (BottomSheetAnimatorListener, through ShapeBackgroundDrawable).
package com.google.android.material.bottomsheet;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class BottomSheetShapeAccess {
    private BottomSheetShapeAccess() {
    }

    public static MaterialShapeDrawable getMaterialShapeDrawable(BottomSheetBehavior<?> behavior) {
        return behavior.getMaterialShapeDrawable();
    }
}
