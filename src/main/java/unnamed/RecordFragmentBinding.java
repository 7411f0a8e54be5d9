/*
 * Keeps the sixteen views of the Record tab, root included, as final fields that the constructor
 * fills once, so the fragment reaches each view by name. getRoot returns the top ConstraintLayout.
 * Nothing here looks views up; the caller must find them and pass them in.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylaren.soundrecord.widget.RecordingPitchView;

/**
 * Views of the Record tab (layout bu), in the order RecordFragment finds them.
 */
public final class RecordFragmentBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout adContainer;
    public final ImageView deleteButton;
    public final EditText fileNameInput;
    public final TextView extensionText;
    public final TextView fileInfoText;
    public final TextView nameHintText;
    public final TextView recordNameText;
    public final ImageView saveIcon;
    public final View listButton;
    public final CardView nameCard;
    public final TextView statusText;
    public final TextView timerText;
    /**
     * RecordingPitchView is the app's own widget; every other field is a platform or AndroidX view
     * type.
     */
    public final RecordingPitchView pitchView;
    public final ImageView recordIcon;
    public final ImageView stopIcon;

    /**
     * Arguments are taken by position in field order. Swapping two of the same type, such as
     * statusText and timerText, still compiles but binds each field to the wrong view.
     */
    public RecordFragmentBinding(ConstraintLayout root, FrameLayout adContainer, ImageView deleteButton,
            EditText fileNameInput, TextView extensionText, TextView fileInfoText, TextView nameHintText,
            TextView recordNameText, ImageView saveIcon, View listButton, CardView nameCard,
            TextView statusText, TextView timerText, RecordingPitchView pitchView, ImageView recordIcon,
            ImageView stopIcon) {
        this.root = root;
        this.adContainer = adContainer;
        this.deleteButton = deleteButton;
        this.fileNameInput = fileNameInput;
        this.extensionText = extensionText;
        this.fileInfoText = fileInfoText;
        this.nameHintText = nameHintText;
        this.recordNameText = recordNameText;
        this.saveIcon = saveIcon;
        this.listButton = listButton;
        this.nameCard = nameCard;
        this.statusText = statusText;
        this.timerText = timerText;
        this.pitchView = pitchView;
        this.recordIcon = recordIcon;
        this.stopIcon = stopIcon;
    }

    /**
     * Returning ConstraintLayout instead of View is allowed as a narrower return type of
     * ViewBinding.getRoot, so callers get the layout type without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
