/*
 * Holds the views of the fine-adjust bar: a root, plus a plus button, a minus button and a time
 * label for each of the start and end markers. It does no lookup or inflation; the caller passes
 * in every view, and getRoot returns the root given here.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The cutter's fine-adjust bar (included as R.id.eu in layout a6): − / + and the time of each marker. */
public final class TimeAdjustBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView endPlusButton;
    public final ImageView endMinusButton;
    public final TextView endTimeText;
    public final ImageView startPlusButton;
    public final ImageView startMinusButton;
    public final TextView startTimeText;

    /**
     * Arguments run end marker first, then start marker, each as plus, minus, time; swapping two
     * ImageView arguments still compiles but wires the wrong buttons.
     */
    public TimeAdjustBinding(ConstraintLayout root, ImageView endPlusButton, ImageView endMinusButton,
                             TextView endTimeText, ImageView startPlusButton, ImageView startMinusButton,
                             TextView startTimeText) {
        this.root = root;
        this.endPlusButton = endPlusButton;
        this.endMinusButton = endMinusButton;
        this.endTimeText = endTimeText;
        this.startPlusButton = startPlusButton;
        this.startMinusButton = startMinusButton;
        this.startTimeText = startTimeText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
