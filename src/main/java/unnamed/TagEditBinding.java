/*
 * Inflates the tag editor without a parent and wraps the root and its three children. inflate
 * checks every required id before building the binding, so a missing child throws a
 * NullPointerException that names the resource instead of leaving a null field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylaren.soundrecord.voiceedit.R;

/**
 * View binding of the tag editor (layout list_tag_edit) of TagEditDialog.
 */
public final class TagEditBinding implements ViewBinding {
    public final View root;
    public final EditText tagInput;
    public final TextView cancelButton;
    public final TextView saveButton;

    public TagEditBinding(View root, EditText tagInput, TextView cancelButton, TextView saveButton) {
        this.root = root;
        this.tagInput = tagInput;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static TagEditBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not applied; the dialog sets the
        // window size itself.
        View view = inflater.inflate(R.layout.list_tag_edit, null, false);
        // The first id not found stops the loop with the exception.
        int[] ids = {R.id.list_tag_input, R.id.list_tag_cancel, R.id.list_tag_save};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(view, id) == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(id)));
            }
        }
        // Each child is looked up a second time here; the loop above ensures none of these lookups
        // returns null.
        return new TagEditBinding(view, ViewBindings.findChildViewById(view, R.id.list_tag_input),
                ViewBindings.findChildViewById(view, R.id.list_tag_cancel),
                ViewBindings.findChildViewById(view, R.id.list_tag_save));
    }
}
