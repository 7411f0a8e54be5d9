/*
 * Feeds each animation frame's value into the bottom sheet's background drawable as its
 * interpolation. Nothing happens when the sheet has no such drawable.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener{
	
	public final BottomSheetBehavior behavior;
	public BottomSheetAnimatorListener(BottomSheetBehavior behavior){
		this.behavior=behavior;
	}
	
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
		float value = (float) animation.getAnimatedValue();
		ShapeBackgroundDrawable drawable = ShapeBackgroundDrawable.of(behavior);
		if (drawable != null) {
			ShapeBackgroundDrawable.State state = drawable.state;
			// Redraws only when the value actually changes, and marks the path dirty before
			// invalidating.
			if (state.interpolation != value) {
				state.interpolation = value;
				drawable.pathDirty = true;
				drawable.invalidateSelf();
			}
		}
	}
}
