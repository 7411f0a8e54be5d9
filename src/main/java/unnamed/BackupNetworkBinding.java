package unnamed;

import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The backup network dialog (layout b8), bound by BackupNetworkDialog: the "Wi-Fi and mobile
 * data" row co with its button cq, the "Wi-Fi only" row cs with its button ct, and the close text dg.
 */
public final class BackupNetworkBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout wifiCellularLayout;
    public final RadioButton wifiCellularButton;
    public final ConstraintLayout wifiOnlyLayout;
    public final RadioButton wifiOnlyButton;
    public final TextView closeView;

    public BackupNetworkBinding(ConstraintLayout root, ConstraintLayout wifiCellularLayout,
                                RadioButton wifiCellularButton, ConstraintLayout wifiOnlyLayout,
                                RadioButton wifiOnlyButton, TextView closeView) {
        this.root = root;
        this.wifiCellularLayout = wifiCellularLayout;
        this.wifiCellularButton = wifiCellularButton;
        this.wifiOnlyLayout = wifiOnlyLayout;
        this.wifiOnlyButton = wifiOnlyButton;
        this.closeView = closeView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
