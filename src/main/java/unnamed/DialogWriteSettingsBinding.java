package unnamed;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the write-settings permission dialog (R.layout.bd), looked up by WriteSettingsDialog: the confirm button (ej) and the message (fa).
 */
public final class DialogWriteSettingsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView confirmView;
    public final TextView messageView;

    public DialogWriteSettingsBinding(ConstraintLayout root, TextView confirmView, TextView messageView) {
        this.root = root;
        this.confirmView = confirmView;
        this.messageView = messageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
