package unnamed;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the edit tab's ad card (a CardView that is both the root and the card the native
 * ad view is placed in).
 */
public final class AdCardBinding implements ViewBinding {
    public final CardView root;
    public final CardView card;

    public AdCardBinding(CardView root, CardView card) {
        this.root = root;
        this.card = card;
    }

    @Override
    public CardView getRoot() {
        return root;
    }
}
