/*
 * View binding for the saving overlay: it holds the root ConstraintLayout and its label TextView,
 * and getRoot returns that root.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The cutter's "saving" overlay (included as R.id.p9 in layout a6). */
public final class SavingProgressBinding implements ViewBinding {
    public final TextView labelText;
    public final ConstraintLayout root;

    /**
     * Only stores views that were already found; nothing is inflated or looked up here.
     */
    public SavingProgressBinding(TextView labelText, ConstraintLayout root) {
        this.labelText = labelText;
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
