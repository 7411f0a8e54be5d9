package unnamed;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of one time mark row (R.layout.ce): the whole row, its label, its menu button and its time.
 */
public final class TimeMarkItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout itemLayout;
    public final TextView titleView;
    public final ImageButton menuButton;
    public final TextView timeView;

    public TimeMarkItemBinding(ConstraintLayout root, ConstraintLayout itemLayout, TextView titleView,
            ImageButton menuButton, TextView timeView) {
        this.root = root;
        this.itemLayout = itemLayout;
        this.titleView = titleView;
        this.menuButton = menuButton;
        this.timeView = timeView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
