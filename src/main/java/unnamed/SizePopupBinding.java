/*
 * Holds the speed popup's card and its seven option TextViews; the constructor only stores them
 * and getRoot returns the card.
 */
package unnamed;

import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the playback speed popup (R.layout.dx): one option per speed, 0.5x to 2x.
 */
public final class SizePopupBinding implements ViewBinding {
    public final CardView root;
    /**
     * Fields run from the slowest option to the fastest, and the constructor takes them in that
     * order.
     */
    public final TextView size050;
    public final TextView size075;
    public final TextView size100;
    public final TextView size125;
    public final TextView size150;
    public final TextView size175;
    public final TextView size200;

    /**
     * All seven options are TextViews, so passing two in swapped order compiles but binds the
     * wrong speed.
     */
    public SizePopupBinding(CardView root, TextView size050, TextView size075, TextView size100,
            TextView size125, TextView size150, TextView size175, TextView size200) {
        this.root = root;
        this.size050 = size050;
        this.size075 = size075;
        this.size100 = size100;
        this.size125 = size125;
        this.size150 = size150;
        this.size175 = size175;
        this.size200 = size200;
    }

    @Override
    public CardView getRoot() {
        return root;
    }
}
