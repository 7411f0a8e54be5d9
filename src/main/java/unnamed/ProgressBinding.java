package unnamed;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the shared-entry screen's layout (R.layout.ah), looked up by
 * SharedEntryActivity.createContentView: the root and the loading spinner.
 */
public final class ProgressBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ProgressBar progressBar;

    public ProgressBinding(ConstraintLayout root, ProgressBar progressBar) {
        this.root = root;
        this.progressBar = progressBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
