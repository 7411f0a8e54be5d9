package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Rows of the tips block included in the settings tab (the g9 include of R.layout.bw): the
 * battery-optimisation tip (g3, icon g4) and the notification-permission tip (g6, icon g7).
 * SettingsFragment builds it from the views it finds under the include.
 */
public final class OptimizationTipsBinding implements ViewBinding {
    public final ConstraintLayout batteryRow;
    public final ImageView batteryIcon;
    public final ConstraintLayout notifyRow;
    public final ImageView notifyIcon;

    public OptimizationTipsBinding(ConstraintLayout batteryRow, ImageView batteryIcon, ConstraintLayout notifyRow,
            ImageView notifyIcon) {
        this.batteryRow = batteryRow;
        this.batteryIcon = batteryIcon;
        this.notifyRow = notifyRow;
        this.notifyIcon = notifyIcon;
    }

    /** The include that holds both rows. */
    @Override
    public View getRoot() {
        return (View) batteryRow.getParent();
    }
}
