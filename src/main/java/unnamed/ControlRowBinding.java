/*
 * View binding for a page's top row, holding its back button and title. bind looks each child up
 * by id under the given root, the back button first, and stops at the first one it cannot find.
 * The constructor only stores views that were already found.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylaren.soundrecord.voiceedit.R;

/**
 * A page's top row: back button (id by) and title (id tk).
 */
public final class ControlRowBinding implements ViewBinding {
    public final View root;
    public final ImageButton backButton;
    public final TextView title;

    public ControlRowBinding(View root, ImageButton backButton, TextView title) {
        this.root = root;
        this.backButton = backButton;
        this.title = title;
    }

    public static ControlRowBinding bind(View root) {
        int id = R.id.by;
        ImageButton back = ViewBindings.findChildViewById(root, id);
        if (back != null) {
            // id is reassigned before each lookup, so the exception below names the view that is
            // actually absent: with the back button present but no title, the message names tk
            // rather than by.
            id = R.id.tk;
            TextView title = ViewBindings.findChildViewById(root, id);
            if (title != null) {
                return new ControlRowBinding(root, back, title);
            }
        }
        // Reached when either lookup returns null; a binding is never built with a null child.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
