package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/** The cutter's mode bar (R.id.tl in layout a6) holding the cut and trim tabs. */
public final class TitleBarBinding implements ViewBinding {
    public final LinearLayout root;

    public TitleBarBinding(LinearLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
