package unnamed;

import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The backup method dialog (layout b7), bound by BackupMethodDialog: the automatic row c4 with
 * its button c7 and the premium badge c6 (upgradeView, hidden for subscribers), the manual row c_
 * with its button cb, and the close text dg.
 */
public final class DialogBackupMethodBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout autoLayout;
    public final TextView upgradeView;
    public final RadioButton autoButton;
    public final ConstraintLayout manualLayout;
    public final RadioButton manualButton;
    public final TextView closeView;

    public DialogBackupMethodBinding(ConstraintLayout root, ConstraintLayout autoLayout, TextView upgradeView,
                                     RadioButton autoButton, ConstraintLayout manualLayout, RadioButton manualButton,
                                     TextView closeView) {
        this.root = root;
        this.autoLayout = autoLayout;
        this.upgradeView = upgradeView;
        this.autoButton = autoButton;
        this.manualLayout = manualLayout;
        this.manualButton = manualButton;
        this.closeView = closeView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
