package unnamed;

import android.animation.ValueAnimator;

/**
 * Follows the settle animation of a released DragSliderView: the listener hears the progress of
 * every frame, and at the end the offset matches where the panel came to rest.
 */
public final class SettleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DragSliderView slider;
    /** True when the panel goes back to the top. */
    public final boolean toTop;
    /** The offset at release. */
    public final float startOffset;

    public SettleUpdateListener(DragSliderView slider, boolean toTop, float startOffset) {
        this.slider = slider;
        this.toTop = toTop;
        this.startOffset = startOffset;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float max = slider.maxOffset;
        float progress = max > 0f ? slider.getTranslationY() / max : 0f;
        DragSliderView.DragListener listener = slider.dragListener;
        if (listener != null) {
            listener.onDragProgress(progress);
        }
        if (animation.getAnimatedFraction() >= 1f) {
            slider.dragOffset = toTop ? 0f : slider.getTranslationY();
        }
    }
}
