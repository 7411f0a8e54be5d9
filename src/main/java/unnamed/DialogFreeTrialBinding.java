/*
 * Holds the five views of the free-trial dialog, each handed in by the constructor and kept in a
 * final field. Only getRoot adds behaviour: it returns the root layout that ViewBinding callers
 * treat as the dialog's whole view tree.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the free-trial dialog's layout (R.layout.bf), looked up by FreeTrialDialog.
 */
public final class DialogFreeTrialBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView closeButton;
    public final TextView titleView;
    public final TextView trialButton;
    public final TextView descriptionView;

    /**
     * Takes views that were already looked up and checks none of them, so a null argument is
     * stored as null.
     */
    public DialogFreeTrialBinding(ConstraintLayout root, ImageView closeButton, TextView titleView,
            TextView trialButton, TextView descriptionView) {
        this.root = root;
        this.closeButton = closeButton;
        this.titleView = titleView;
        this.trialButton = trialButton;
        this.descriptionView = descriptionView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
