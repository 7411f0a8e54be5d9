/*
 * A holder for the views of one picker row: the constructor stores each view as passed, and
 * getRoot returns root, the row's outer layout.
 */
package unnamed;

import android.widget.RadioButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of one option row of the picker (R.layout.c9), looked up by OptionListAdapter.
 */
public final class ItemOptionBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView check;
    public final RadioButton radio;
    public final TextView description;
    public final TextView label;

    /**
     * check, description and label are all TextViews, so passing them out of order compiles yet
     * binds the wrong views.
     */
    public ItemOptionBinding(ConstraintLayout root, TextView check, RadioButton radio, TextView description,
            TextView label) {
        this.root = root;
        this.check = check;
        this.radio = radio;
        this.description = description;
        this.label = label;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
