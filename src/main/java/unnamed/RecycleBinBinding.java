package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the recycle bin screen (layout bv), built by RecycleBinFragment.onCreateView.
 */
public final class RecycleBinBinding implements ViewBinding {
    public final ConstraintLayout root;
    /** R.id.by: back to the main screen. */
    public final ImageButton backButton;
    /** R.id.d7: the selection bar shown over the title bar in selection mode. */
    public final ConstraintLayout emptyHintLayout;
    /** R.id.e6: leaves selection mode. */
    public final ImageButton cancelSelectButton;
    /** R.id.f4: deletes the selection permanently. */
    public final FrameLayout deleteLayout;
    /** R.id.k2: restore / delete bar at the bottom, shown in selection mode. */
    public final LinearLayout bottomBar;
    /** R.id.nl: the loading view. */
    public final EmptyViewBinding emptyState;
    /** R.id.ok: the note on how long items stay in the bin. */
    public final TextView infoText;
    /** R.id.om */
    public final RecyclerView recyclerView;
    /** R.id.op: restores the selection. */
    public final FrameLayout restoreLayout;
    /** R.id.q1: selects all rows, or none when all are selected. */
    public final ImageButton selectAllButton;
    /** R.id.tl: the title bar. */
    public final LinearLayout listLayout;
    /** R.id.u3: the selected count in the selection bar. */
    public final TextView summaryText;

    public RecycleBinBinding(ConstraintLayout root, ImageButton backButton, ConstraintLayout emptyHintLayout,
                             ImageButton cancelSelectButton, FrameLayout deleteLayout, LinearLayout bottomBar,
                             EmptyViewBinding emptyState, TextView infoText, RecyclerView recyclerView,
                             FrameLayout restoreLayout, ImageButton selectAllButton, LinearLayout listLayout,
                             TextView summaryText) {
        this.root = root;
        this.backButton = backButton;
        this.emptyHintLayout = emptyHintLayout;
        this.cancelSelectButton = cancelSelectButton;
        this.deleteLayout = deleteLayout;
        this.bottomBar = bottomBar;
        this.emptyState = emptyState;
        this.infoText = infoText;
        this.recyclerView = recyclerView;
        this.restoreLayout = restoreLayout;
        this.selectAllButton = selectAllButton;
        this.listLayout = listLayout;
        this.summaryText = summaryText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
