package unnamed;

import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * Only stores the two views passed to its constructor.
 */
public final class ScrollViewPairListener implements NestedScrollView.b {
    public final View firstView;
    public final View secondView;

    public ScrollViewPairListener(View firstView, View secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
    }
}
