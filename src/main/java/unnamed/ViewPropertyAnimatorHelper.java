/*
 * Forwards animation settings to a view's ViewPropertyAnimator while holding the view only weakly.
 * Every method does nothing once the view has been collected.
 */
package unnamed;

import android.view.View;
import androidx.core.view.ViewPropertyAnimatorListener;

import java.lang.ref.WeakReference;

public final class ViewPropertyAnimatorHelper {

    public final WeakReference<View> viewRef;

    public ViewPropertyAnimatorHelper(View view) {
        this.viewRef = new WeakReference<View>(view);
    }

    public final void setTranslationY(float translationY) {
        // get may return null on any call, so each method fetches the view again and checks it.
        View view = viewRef.get();
        if (view != null) {
            view.animate().translationY(translationY);
        }
    }

    public final void setDuration(long duration) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().setDuration(duration);
        }
    }

    public final void setAlpha(float v) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().alpha(v);
        }
    }

    public final void cancelAnimation() {
        View view = viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    public final void setAnimatorListener(final ViewPropertyAnimatorListener listener) {
        View view = viewRef.get();
        if (view != null) {
            if (listener != null) {
                // The listener is wrapped with the view in a ViewAnimatorListenerAdapter, so the
                // callback can be given that view.
                view.animate().setListener(new ViewAnimatorListenerAdapter(listener, view));
            } else {
                // Passing null clears any listener previously set on the animator.
                view.animate().setListener(null);
            }
        }
    }
}
