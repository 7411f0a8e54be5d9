/*
 * Disables a ToggleView and its q member while an animation runs, and enables both again when the
 * animation ends or is cancelled, so input is blocked only during the animation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ViewToggleAnimatorListener extends AnimatorListenerAdapter {
    public final ToggleView view;

    public ViewToggleAnimatorListener(ToggleView view) {
        this.view = view;
    }

    /**
     * Cancelling enables both again, just as ending does, so an interrupted animation never leaves
     * them disabled.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
        ToggleView toggleView = this.view;
        toggleView.setEnabled(true);
        toggleView.q.setEnabled(true);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ToggleView toggleView = this.view;
        toggleView.setEnabled(true);
        toggleView.q.setEnabled(true);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        ToggleView toggleView = this.view;
        toggleView.setEnabled(false);
        toggleView.q.setEnabled(false);
    }
}
