/*
 * Groups the merge screen's list, player controls, text fields and a nested binding for its
 * loading view into one object, built in a single constructor call. Every field is final and
 * public, so the set of views is fixed once the binding exists. getRoot hands the root layout to
 * the caller.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sylaren.soundrecord.widget.PlayerSeekBar;

/** Views of the merge screen (layout ac), bound by MergeActivity.createContentView. */
public final class ActivityMergeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout adContainer;
    public final ImageButton addButton;
    public final ImageButton backButton;
    public final TextView durationText;
    public final ImageButton nextButton;
    public final ImageButton previousButton;
    public final TextView saveButton;
    public final ImageButton playButton;
    public final PlayerSeekBar seekBar;
    public final FrameLayout playerPanel;
    /**
     * Typed as another binding, not as a view, so callers reach the loading view's parts through
     * this object.
     */
    public final EmptyViewBinding loadingView;
    public final TextView positionText;
    public final RecyclerView recyclerView;
    public final TextView countText;

    /**
     * Each parameter is assigned to the field of the same name, without checks. Several
     * ImageButton parameters sit side by side, so their order at the call site decides which
     * button each field holds.
     */
    public ActivityMergeBinding(ConstraintLayout root, FrameLayout adContainer, ImageButton addButton,
                                ImageButton backButton, TextView durationText, ImageButton nextButton,
                                ImageButton previousButton, TextView saveButton, ImageButton playButton,
                                PlayerSeekBar seekBar, FrameLayout playerPanel, EmptyViewBinding loadingView,
                                TextView positionText, RecyclerView recyclerView, TextView countText) {
        this.root = root;
        this.adContainer = adContainer;
        this.addButton = addButton;
        this.backButton = backButton;
        this.durationText = durationText;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.saveButton = saveButton;
        this.playButton = playButton;
        this.seekBar = seekBar;
        this.playerPanel = playerPanel;
        this.loadingView = loadingView;
        this.positionText = positionText;
        this.recyclerView = recyclerView;
        this.countText = countText;
    }

    /**
     * Declared to return View even though the field is a ConstraintLayout, so callers get only the
     * general type.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
