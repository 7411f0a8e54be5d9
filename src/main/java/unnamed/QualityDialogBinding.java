/*
 * Keeps the four picker views as final fields, so the dialog reads each one by name instead of
 * looking it up again; getRoot hands back the layout's top ConstraintLayout.
 */
package unnamed;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the recording-option picker (R.layout.bj), looked up by QualityPickerDialog.
 */
public final class QualityDialogBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView cancelView;
    /**
     * This is a RecyclerView, so its rows show only once a layout manager and an adapter are set
     * on it.
     */
    public final RecyclerView listView;
    public final TextView titleView;

    public QualityDialogBinding(ConstraintLayout root, TextView cancelView, RecyclerView listView,
            TextView titleView) {
        this.root = root;
        this.cancelView = cancelView;
        this.listView = listView;
        this.titleView = titleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
