// Stand-in for an AndroidX internal: forwards an animator's start, end and cancel to a ViewPropertyAnimatorListener with the animated view (ViewPropertyAnimatorHelper).
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

public final class ViewAnimatorListenerAdapter extends AnimatorListenerAdapter {
    public final ViewPropertyAnimatorListener listener;
    public final View view;

    public ViewAnimatorListenerAdapter(ViewPropertyAnimatorListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        listener.onAnimationStart(view);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listener.onAnimationEnd(view);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        listener.onAnimationCancel(view);
    }
}
