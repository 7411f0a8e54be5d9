/*
 * Shows a dialog that offers two radio choices for the backup network, Wi-Fi and cellular or Wi-Fi
 * only, and records the one chosen. The constructor inflates the layout, checks that each required
 * child view exists, and selects the button that matches the stored preference. Only after that
 * does it register this dialog as the click and check listener. A click on either row checks its
 * button, sets wifiMode on the BackupManager instance, passes the same value to
 * GoogleDriveSession.saveCounterB and dismisses. onCheckedChanged keeps the two buttons exclusive,
 * sends a hint through the optional HintListener, and repeats the save only for user presses; show
 * sizes the window to 90% of the screen width.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.voiceedit.R;

/**
 * The two radio buttons are kept exclusive by hand in onCheckedChanged, where each newly checked
 * button unchecks the other.
 */
public final class BackupNetworkDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Measured once in the constructor and used only by show to size the window.
     */
    public final int screenWidth;
    /**
     * Optional; when null, no hints are shown, but selections are still saved and the dialog still
     * dismisses.
     */
    public HintListener listener;
    /**
     * Holds only the six views the dialog uses later; it is assigned only when every lookup
     * succeeds, and otherwise the constructor throws.
     */
    public final BackupNetworkBinding binding;

    /**
     * Receives the hint text picked in onCheckedChanged: string b8 after the Wi-Fi and cellular
     * button is checked, b9 after Wi-Fi only.
     */
    public interface HintListener {
        void showHint(String str);
    }

    public BackupNetworkDialog(Activity activity) {
        super(activity, R.style.s4);
        this.screenWidth = ScreenUtils.getScreenWidth(getContext());
        View view = getLayoutInflater().inflate(R.layout.b8, null, false);
        // Every required child view must be present, otherwise the missing id is reported
        int missingId = R.id.cj;
        // missingId is moved to each id just before its lookup, so the exception names the first
        // view found missing; the TextViews cj, cp, cr and cu are checked for presence only and
        // are not kept in the binding.
        if ((TextView) ViewBindings.findChildViewById(view, R.id.cj) != null) {
            missingId = R.id.co;
            ConstraintLayout wifiCellularLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.co);
            if (wifiCellularLayout != null) {
                missingId = R.id.cp;
                if ((TextView) ViewBindings.findChildViewById(view, R.id.cp) != null) {
                    missingId = R.id.cq;
                    RadioButton wifiCellularButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.cq);
                    if (wifiCellularButton != null) {
                        missingId = R.id.cr;
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.cr) != null) {
                            missingId = R.id.cs;
                            ConstraintLayout wifiOnlyLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cs);
                            if (wifiOnlyLayout != null) {
                                missingId = R.id.ct;
                                RadioButton wifiOnlyButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.ct);
                                if (wifiOnlyButton != null) {
                                    missingId = R.id.cu;
                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.cu) != null) {
                                        missingId = R.id.dg;
                                        TextView closeView = (TextView) ViewBindings.findChildViewById(view, R.id.dg);
                                        if (closeView != null) {
                                            ConstraintLayout root = (ConstraintLayout) view;
                                            this.binding = new BackupNetworkBinding(root, wifiCellularLayout,
                                                    wifiCellularButton, wifiOnlyLayout, wifiOnlyButton, closeView);
                                            if (root != null) {
                                                setContentView(root);
                                            }
                                            // Cancelling with back closes the dialog without
                                            // touching wifiMode or calling saveCounterB.
                                            setCancelable(true);
                                            GoogleDriveSession.getInstance().getClass();
                                            // 1 means Wi-Fi and cellular, anything else Wi-Fi only
                                            if (PreferenceManager.getDefaultSharedPreferences(App.application)
                                                    .getInt("Jmn010rOi9", -1) != 1) {
                                                // An unset preference reads as the default -1, so
                                                // Wi-Fi only is shown as selected.
                                                wifiOnlyButton.setChecked(true);
                                            } else {
                                                wifiCellularButton.setChecked(true);
                                            }
                                            // Listeners are attached after the initial setChecked,
                                            // so that first selection never reaches
                                            // onCheckedChanged and neither saves nor dismisses.
                                            wifiCellularLayout.setOnClickListener(this);
                                            wifiOnlyLayout.setOnClickListener(this);
                                            closeView.setOnClickListener(this);
                                            wifiOnlyButton.setOnCheckedChangeListener(this);
                                            wifiCellularButton.setOnCheckedChangeListener(this);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns that id into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Acts only when a button becomes checked. The uncheck event that setChecked(false) raises on
     * the other button returns early at the isChecked test, and a null button gives a null id and
     * also returns.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CompoundButton otherButton = null;
        Integer viewId = compoundButton != null ? Integer.valueOf(compoundButton.getId()) : null;
        BackupManager.BackupManagerProvider companion = BackupManager.provider;
        BackupNetworkBinding backupNetworkBinding = this.binding;
        if (viewId == null || viewId.intValue() != R.id.ct) {
            if (viewId == null || viewId.intValue() != R.id.cq || !isChecked) {
                return;
            }
            if (backupNetworkBinding != null) {
                otherButton = backupNetworkBinding.wifiOnlyButton;
            }
            if (otherButton != null) {
                // Unchecking the other button re-enters this method with isChecked false, which
                // returns at once.
                otherButton.setChecked(false);
            }
            HintListener hintListener = this.listener;
            if (hintListener != null) {
                String string = getContext().getResources().getString(R.string.b8);
                // The hint is shown for programmatic checks as well as for presses.
                hintListener.showHint(string);
            }
            // Programmatic checks, such as the one onClick makes, stop here after the hint;
            // onClick then saves and dismisses by itself, so a row click saves exactly once.
            if (!compoundButton.isPressed()) {
                return;
            }
            Analytics.u("BackupOver", "WiFiCellular");
            // 1 stands for Wi-Fi and cellular, the same value the constructor looks for in the
            // preference.
            companion.getInstance().wifiMode = 1;
            GoogleDriveSession.getInstance().getClass();
            GoogleDriveSession.saveCounterB(1);
        } else {
            if (!isChecked) {
                return;
            }
            if (backupNetworkBinding != null) {
                otherButton = backupNetworkBinding.wifiCellularButton;
            }
            if (otherButton != null) {
                otherButton.setChecked(false);
            }
            HintListener hintListener2 = this.listener;
            if (hintListener2 != null) {
                String string2 = getContext().getResources().getString(R.string.b9);
                hintListener2.showHint(string2);
            }
            if (!compoundButton.isPressed()) {
                return;
            }
            Analytics.u("BackupOver", "WiFi");
            // 0 stands for Wi-Fi only; the constructor treats any preference value other than 1
            // the same way.
            companion.getInstance().wifiMode = 0;
            GoogleDriveSession.getInstance().getClass();
            GoogleDriveSession.saveCounterB(0);
        }
        // Reached only after a user-pressed check, so the dialog closes once the choice is saved.
        dismiss();
    }

    /**
     * Rows co and cs set the mode directly and check their button, and the close view dg only
     * dismisses; any other id returns with the dialog still open.
     */
    @Override
    public final void onClick(View view) {
        CompoundButton button = null;
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        BackupManager.BackupManagerProvider companion = BackupManager.provider;
        BackupNetworkBinding backupNetworkBinding = this.binding;
        if (viewId == null || viewId.intValue() != R.id.cs) {
            if (viewId == null || viewId.intValue() != R.id.co) {
                if (viewId == null || viewId.intValue() != R.id.dg) {
                    return;
                }
            } else {
                Analytics.u("BackupOver", "WiFiCellular");
                if (backupNetworkBinding != null) {
                    button = backupNetworkBinding.wifiCellularButton;
                }
                if (button != null) {
                    // This setChecked triggers onCheckedChanged, which unchecks the other button
                    // and shows the hint but saves nothing, because the button is not pressed.
                    button.setChecked(true);
                }
                companion.getInstance().wifiMode = 1;
                GoogleDriveSession.getInstance().getClass();
                GoogleDriveSession.saveCounterB(1);
            }
        } else {
            Analytics.u("BackupOver", "WiFi");
            if (backupNetworkBinding != null) {
                button = backupNetworkBinding.wifiOnlyButton;
            }
            if (button != null) {
                button.setChecked(true);
            }
            companion.getInstance().wifiMode = 0;
            GoogleDriveSession.getInstance().getClass();
            GoogleDriveSession.saveCounterB(0);
        }
        dismiss();
    }

    /**
     * The window is sized after super.show; for a screen 1080 pixels wide the width is (int)(1080
     * * 0.9) = 972, and -2 is WRAP_CONTENT for the height.
     */
    @Override
    public final void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setLayout((int) (this.screenWidth * 0.9d), -2);
        }
    }
}
