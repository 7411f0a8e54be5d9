package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the days-left header row (layout ca) of ItemListAdapter2.
 */
public final class DateHeaderBinding implements ViewBinding {
    public final LinearLayout root;
    /** R.id.o5: "N days" left before the rows below are deleted. */
    public final TextView dateText;

    public DateHeaderBinding(LinearLayout root, TextView dateText) {
        this.root = root;
        this.dateText = dateText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
