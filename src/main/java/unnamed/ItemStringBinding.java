package unnamed;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of one row of the string list popup (R.layout.bz), looked up by StringListAdapter; container is the row itself.
 */
public final class ItemStringBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final TextView label;

    public ItemStringBinding(ConstraintLayout root, ConstraintLayout container, TextView label) {
        this.root = root;
        this.container = container;
        this.label = label;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
