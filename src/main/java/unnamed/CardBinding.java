package unnamed;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the card row (layout c8) that holds the list's native ad view.
 */
public final class CardBinding implements ViewBinding {
    public final CardView root;

    public CardBinding(CardView root) {
        this.root = root;
    }

    @Override
    public CardView getRoot() {
        return root;
    }

    /**
     * The layout is the card itself, so the root must be a CardView.
     */
    public static CardBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new CardBinding((CardView) view);
    }
}
