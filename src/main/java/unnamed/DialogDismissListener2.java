package unnamed;

import android.content.DialogInterface;

/**
 * Drops the write-settings dialog kept on the list view model once it is dismissed, so the next
 * "set as ringtone" without permission builds a new one.
 */
public final class DialogDismissListener2 implements DialogInterface.OnDismissListener {
    public final ListViewModel viewModel;

    public DialogDismissListener2(ListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        viewModel.writeSettingsDialog = null;
    }
}
