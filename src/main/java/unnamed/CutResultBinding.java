/*
 * Holds the views of the cut and merge result screen as fields. It stores the references passed to
 * its constructor and looks nothing up, so every view must come from the same inflated layout. The
 * progress row (llProgress, progressView, tvProgress) and the action row (rlActions with open-with
 * and share) sit beside the file's name, info and cover.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylaren.soundrecord.widget.CutResultProgressView;

/** Views of the cut / merge result screen (layout a5), bound by CutResultActivity.createContentView. */
public final class CutResultBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CardView adContainer;
    public final ImageButton btnBack;
    public final ImageView ivCover;
    public final View divider1;
    public final View divider2;
    public final TextView tvInfo;
    public final TextView tvName;
    public final ImageButton btnOpenWith;
    public final LinearLayout llProgress;
    public final CutResultProgressView progressView;
    public final TextView tvProgress;
    public final ImageButton btnShare;
    public final RelativeLayout rlActions;

    /**
     * Many parameters share a type: two ImageButtons, two Views and three TextViews among them.
     * Swapping two arguments of the same type still compiles but wires the wrong view, so calls
     * must keep this order.
     */
    public CutResultBinding(ConstraintLayout root, CardView adContainer, ImageButton btnBack, ImageView ivCover,
                            View divider1, View divider2, TextView tvInfo, TextView tvName,
                            ImageButton btnOpenWith, LinearLayout llProgress,
                            CutResultProgressView progressView, TextView tvProgress, ImageButton btnShare,
                            RelativeLayout rlActions) {
        this.root = root;
        this.adContainer = adContainer;
        this.btnBack = btnBack;
        this.ivCover = ivCover;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
        this.btnOpenWith = btnOpenWith;
        this.llProgress = llProgress;
        this.progressView = progressView;
        this.tvProgress = tvProgress;
        this.btnShare = btnShare;
        this.rlActions = rlActions;
    }

    /**
     * Exposes the root as a plain View, though the field holds a ConstraintLayout.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
