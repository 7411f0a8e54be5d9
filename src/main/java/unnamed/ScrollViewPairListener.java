package unnamed;

import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * Only stores the two views passed to its constructor.
 */
public final class ScrollViewPairListener implements NestedScrollView.OnScrollChangeListener {
    public final View firstView;
    public final View secondView;

    public ScrollViewPairListener(View firstView, View secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
    }

    // The first commit gives this listener no scroll callback; it only stores the views.
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }
}
