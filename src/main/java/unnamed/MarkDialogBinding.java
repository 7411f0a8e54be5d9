/*
 * Holds the four views of the label dialog, found once right after inflating, so that MarkDialog
 * can reach them as fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.sylaren.soundrecord.voiceedit.R;

/**
 * Views of the time mark label dialog (R.layout.player_mark_edit).
 */
public final class MarkDialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final EditText editText;
    public final TextView confirmButton;
    public final TextView cancelButton;

    public MarkDialogBinding(LinearLayout root, EditText editText, TextView confirmButton, TextView cancelButton) {
        this.root = root;
        this.editText = editText;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    public static MarkDialogBinding inflate(LayoutInflater inflater) {
        // The layout is inflated without a parent, because Dialog.setContentView attaches it. The
        // layout's root must be a LinearLayout, or the cast fails.
        View view = inflater.inflate(R.layout.player_mark_edit, null, false);
        // findViewById gives null for an id the layout lacks, and the matching field would then be
        // null.
        return new MarkDialogBinding((LinearLayout) view, view.findViewById(R.id.player_mark_label),
                view.findViewById(R.id.player_mark_confirm), view.findViewById(R.id.player_mark_cancel));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
