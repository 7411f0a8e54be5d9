/*
 * A view binding that only stores the views it is given: the constructor takes the root and the
 * child views, which are already found, and getRoot returns the root typed as ConstraintLayout.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The edit tab (layout bp): the native ad card and the cut, merge and volume actions. */
public final class EditBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * A nested binding of the included ad card, not a view.
     */
    public final AdCardBinding adCard;
    public final ConstraintLayout cutButton;
    public final ConstraintLayout mergeButton;
    public final ConstraintLayout volumeButton;

    public EditBinding(ConstraintLayout root, AdCardBinding adCard, ConstraintLayout cutButton,
                       ConstraintLayout mergeButton, ConstraintLayout volumeButton) {
        this.root = root;
        this.adCard = adCard;
        this.cutButton = cutButton;
        this.mergeButton = mergeButton;
        this.volumeButton = volumeButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
