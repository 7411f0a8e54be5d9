/*
 * Holds the views of one result layout, root and content ConstraintLayouts plus title and subtitle
 * TextViews, fixed at construction.
 */
package unnamed;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ResultViewHolder {
    public final ConstraintLayout contentLayout;
    public final TextView subtitleView;
    public final TextView titleView;
    public final ConstraintLayout rootLayout;

    /**
     * Arguments go root, content, title, subtitle; same-typed pairs can be swapped without a
     * compile error.
     */
    public ResultViewHolder(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, TextView textView2) {
        this.rootLayout = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.titleView = textView;
        this.subtitleView = textView2;
    }
}
