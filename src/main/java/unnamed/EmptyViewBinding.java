package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The loading view laid over a screen while its data loads (id nl in the Drive page a8, the merge
 * page ac and the recycle bin bv): a FrameLayout holding a ProgressBar. root and contentView are
 * that same FrameLayout.
 */
public final class EmptyViewBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout contentView;

    public EmptyViewBinding(FrameLayout root, FrameLayout contentView) {
        this.root = root;
        this.contentView = contentView;
    }

    public static EmptyViewBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        FrameLayout frame = (FrameLayout) rootView;
        return new EmptyViewBinding(frame, frame);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
