/*
 * Binds the main screen's search bar: bind looks up the cancel button, the clear button and the
 * text field under the given view and throws, naming the first missing id; the constructor only
 * stores what it is given.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylaren.soundrecord.voiceedit.R;

/**
 * Views of the search bar of the main screen (layout main_search_bar, included as pp in bt).
 */
public final class SearchBarBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout root;
    /** gl: leaves search mode. */
    @NonNull
    public final ImageButton btnCancel;
    /** e0: clears the field. */
    @NonNull
    public final ImageButton btnClear;
    /**
     * The text field, found by the id main_search_input.
     */
    @NonNull
    public final EditText etSearch;

    public SearchBarBinding(@NonNull ConstraintLayout root, @NonNull ImageButton btnCancel,
            @NonNull ImageButton btnClear, @NonNull EditText etSearch) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnClear = btnClear;
        this.etSearch = etSearch;
    }

    /** Throws, naming the id, when a view is missing. */
    @NonNull
    public static SearchBarBinding bind(@NonNull View view) {
        // id always holds the id being looked up, so the exception below names the first missing
        // view; if e0 is absent, the message carries e0's resource name.
        int id = R.id.gl;
        ImageButton btnCancel = ViewBindings.findChildViewById(view, id);
        if (btnCancel != null) {
            id = R.id.e0;
            ImageButton btnClear = ViewBindings.findChildViewById(view, id);
            if (btnClear != null) {
                id = R.id.main_search_input;
                EditText etSearch = ViewBindings.findChildViewById(view, id);
                if (etSearch != null) {
                    return new SearchBarBinding((ConstraintLayout) view, btnCancel, btnClear, etSearch);
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns the id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
