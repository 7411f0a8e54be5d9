/*
 * Holds the out-of-space page's views, which are passed in already found, and hands back the root
 * layout as it is.
 */
package unnamed;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the out-of-space page (layout ae).
 */
public final class OutOfSpaceBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView confirmButton;
    public final TextView messageView;
    public final TextView freeUpSpaceButton;

    public OutOfSpaceBinding(ConstraintLayout root, TextView confirmButton, TextView messageView, TextView freeUpSpaceButton) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.messageView = messageView;
        this.freeUpSpaceButton = freeUpSpaceButton;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the layout
     * without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
