/*
 * Holds the views of the audio source page in final fields that the constructor fills once. Two
 * PlayerControlsBinding instances and a ControlRowBinding are nested bindings. getRoot returns the
 * ConstraintLayout to whatever sets the content view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the audio source page (layout a3).
 */
public final class ActivityBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayout warningsContainer;
    public final View divider;
    public final PlayerControlsBinding secondaryControls;
    public final PlayerControlsBinding primaryControls;
    public final ImageButton arrow;
    public final TextView audioSourceText;
    public final ControlRowBinding controlRow;

    /**
     * Every view is passed in already found; the constructor does no lookup and no null check.
     */
    public ActivityBinding(ConstraintLayout root, LinearLayout warningsContainer, View divider,
            PlayerControlsBinding secondaryControls, PlayerControlsBinding primaryControls, ImageButton arrow,
            TextView audioSourceText, ControlRowBinding controlRow) {
        this.root = root;
        this.warningsContainer = warningsContainer;
        this.divider = divider;
        this.secondaryControls = secondaryControls;
        this.primaryControls = primaryControls;
        this.arrow = arrow;
        this.audioSourceText = audioSourceText;
        this.controlRow = controlRow;
    }

    /**
     * Returns the same object that was passed to the constructor as root.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
