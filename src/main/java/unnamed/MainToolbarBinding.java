package unnamed;

import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the list toolbar of the main screen (layout main_toolbar, included as mm in bt).
 */
public final class MainToolbarBinding implements ViewBinding {
    /** ku */
    @NonNull
    public final ImageButton btnMore;
    @NonNull
    public final ConstraintLayout root;
    /** pt */
    @NonNull
    public final ImageButton btnSearch;
    /** qz */
    @NonNull
    public final ImageButton btnSort;

    public MainToolbarBinding(@NonNull ImageButton btnMore, @NonNull ConstraintLayout root,
            @NonNull ImageButton btnSearch, @NonNull ImageButton btnSort) {
        this.btnMore = btnMore;
        this.root = root;
        this.btnSearch = btnSearch;
        this.btnSort = btnSort;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
