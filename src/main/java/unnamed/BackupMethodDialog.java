package unnamed;

import androidx.viewbinding.ViewBindings;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylaren.soundrecord.IAPActivity;
import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.voiceedit.R;

/**
 * Lets the user pick auto or manual backup. Auto needs a subscription; without one, the purchase
 * screen opens instead.
 */
public final class BackupMethodDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
    public final DialogBackupMethodBinding binding;
    public final int dialogWidth;
    public boolean autoBackupEnabled;
    public OnBackupMethodListener listener;

    public BackupMethodDialog(Activity activity) {
        super(activity, R.style.s4);
        this.dialogWidth = ScreenUtils.getScreenWidth(getContext());
        View view = getLayoutInflater().inflate(R.layout.b7, null, false);
        // id always holds the view being looked up, so the exception below names the first one
        // that is missing.
        int id = R.id.c4;
        ConstraintLayout autoLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.c4);
        if (autoLayout != null) {
            id = R.id.c5;
            // Some views are only checked for presence and are not kept in the binding.
            if ((TextView) ViewBindings.findChildViewById(view, R.id.c5) != null) {
                id = R.id.c6;
                TextView autoLabel = (TextView) ViewBindings.findChildViewById(view, R.id.c6);
                if (autoLabel != null) {
                    id = R.id.c7;
                    RadioButton autoButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.c7);
                    if (autoButton != null) {
                        id = R.id.c8;
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.c8) != null) {
                            id = R.id.c_;
                            ConstraintLayout manualLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.c_);
                            if (manualLayout != null) {
                                id = R.id.ca;
                                if ((TextView) ViewBindings.findChildViewById(view, R.id.ca) != null) {
                                    id = R.id.cb;
                                    RadioButton manualButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.cb);
                                    if (manualButton != null) {
                                        id = R.id.cc;
                                        if ((TextView) ViewBindings.findChildViewById(view, R.id.cc) != null) {
                                            id = R.id.cg;
                                            if ((TextView) ViewBindings.findChildViewById(view, R.id.cg) != null) {
                                                id = R.id.dg;
                                                TextView closeView = (TextView) ViewBindings.findChildViewById(view, R.id.dg);
                                                if (closeView != null) {
                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                    this.binding = new DialogBackupMethodBinding(root, autoLayout, autoLabel,
                                                            autoButton, manualLayout, manualButton, closeView);
                                                    if (root != null) {
                                                        setContentView(root);
                                                    }
                                                    setCancelable(true);
                                                    GoogleDriveSession.getInstance().getClass();
                                                    // A stored 1 selects manual. Any other value,
                                                    // including the -1 default when nothing is stored,
                                                    // selects auto.
                                                    if (PreferenceManager.getDefaultSharedPreferences(App.application)
                                                            .getInt("Jmn010rOi8", -1) != 1) {
                                                        autoButton.setChecked(true);
                                                    } else {
                                                        manualButton.setChecked(true);
                                                    }
                                                    // Listeners are attached after the initial
                                                    // setChecked, so setting the initial selection never
                                                    // fires onCheckedChanged.
                                                    autoLayout.setOnClickListener(this);
                                                    manualLayout.setOnClickListener(this);
                                                    closeView.setOnClickListener(this);
                                                    autoButton.setOnCheckedChangeListener(this);
                                                    manualButton.setOnCheckedChangeListener(this);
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
            }
        }
        // Reached only when a lookup returned null; id is that view's ID.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            // Width is 90% of the screen and height wraps content (-2); for example, a 1080 px
            // screen gives 972 px.
            window.setLayout((int) (((double) this.dialogWidth) * 0.9d), -2);
        }
        int i = 0;
        View view = null;
        DialogBackupMethodBinding binding = this.binding;
        // Subscription status is read on every show. Subscribers get auto backup and the upgrade
        // view hidden (8); others see it (0).
        if (BillingManager.holder.getInstance().subscribed) {
            this.autoBackupEnabled = true;
            if (binding != null) {
                view = binding.upgradeView;
            }
            if (view == null) {
                return;
            }
            i = 8;
        } else {
            this.autoBackupEnabled = false;
            if (binding != null) {
                view = binding.upgradeView;
            }
            if (view == null) {
                return;
            }
        }
        view.setVisibility(i);
    }

    @Override
    public final void onClick(View view) {
        Integer valueOf;
        CompoundButton compoundButton;
        CompoundButton compoundButton2;
        boolean z = true;
        if (view != null) {
            valueOf = Integer.valueOf(view.getId());
        } else {
            valueOf = null;
        }
        BackupManager.Provider holder = BackupManager.provider;
        DialogBackupMethodBinding binding = this.binding;
        // The auto row does nothing but dismiss when auto is already checked.
        if (valueOf != null && valueOf.intValue() == R.id.c4) {
            Analytics.logEvent("BackupMethod", "Auto");
            DialogBackupMethodBinding binding2 = this.binding;
            if (!(binding2 == null || (compoundButton2 = binding2.autoButton) == null || !compoundButton2.isChecked())) {
                z = false;
            }
            if (z) {
                // Without a subscription, the purchase screen starts, the mode is not saved, and
                // the dialog still dismisses.
                if (this.autoBackupEnabled) {
                    if (binding != null) {
                        compoundButton2 = binding.autoButton;
                    } else {
                        compoundButton2 = null;
                    }
                    if (compoundButton2 != null) {
                        // This setChecked fires onCheckedChanged, which only unchecks manual and
                        // shows the message, because the button is not pressed.
                        compoundButton2.setChecked(true);
                    }
                    // Mode 0 means auto and 1 means manual; it is set in both BackupManager and
                    // GoogleDriveSession.
                    holder.getInstance().autoMode = 0;
                    GoogleDriveSession.getInstance().getClass();
                    GoogleDriveSession.setBackupMode(0);
                } else {
                    int requestCode = IAPActivity.requestCode;
                    Context context = getContext();
                    IAPActivity.Launcher.start(context, "AutoBackupActionType");
                    Analytics.logEvent("BackupMethod", "Subscribe");
                }
            }
        } else if (valueOf != null && valueOf.intValue() == R.id.c_) {
            Analytics.logEvent("BackupMethod", "Manual");
            if (binding != null) {
                compoundButton = binding.manualButton;
            } else {
                compoundButton = null;
            }
            if (compoundButton != null) {
                compoundButton.setChecked(true);
            }
            holder.getInstance().autoMode = 1;
            GoogleDriveSession.getInstance().getClass();
            GoogleDriveSession.setBackupMode(1);
        } else if (valueOf == null || valueOf.intValue() != R.id.dg) {
            return;
        }
        dismiss();
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Integer valueOf;
        CompoundButton radioButton;
        String str;
        if (compoundButton != null) {
            valueOf = Integer.valueOf(compoundButton.getId());
        } else {
            valueOf = null;
        }
        BackupManager.Provider holder = BackupManager.provider;
        DialogBackupMethodBinding binding = this.binding;
        if (valueOf != null && valueOf.intValue() == R.id.c7) {
            if (z) {
                CompoundButton radioButton2 = null;
                if (binding != null) {
                    radioButton = binding.manualButton;
                } else {
                    radioButton = null;
                }
                if (radioButton != null) {
                    radioButton.setChecked(false);
                }
                OnBackupMethodListener onBackupMethodListener = this.listener;
                if (onBackupMethodListener != null) {
                    str = getContext().getResources().getString(R.string.l4);
                    onBackupMethodListener.showMessage(str);
                }
                // isPressed separates user taps from setChecked calls made in code. Code-driven
                // changes only sync the other button and show the message, without saving or
                // dismissing.
                if (!compoundButton.isPressed()) {
                    return;
                }
                Analytics.logEvent("BackupMethod", "Auto");
                if (this.autoBackupEnabled) {
                    holder.getInstance().autoMode = 0;
                    GoogleDriveSession.getInstance().getClass();
                    GoogleDriveSession.setBackupMode(0);
                } else {
                    int requestCode = IAPActivity.requestCode;
                    Context context2 = getContext();
                    IAPActivity.Launcher.start(context2, "AutoBackupActionType");
                    Analytics.logEvent("BackupMethod", "Subscribe");
                    // Rechecking manual re-enters this method, which unchecks auto again, so the
                    // unpaid choice never sticks.
                    if (binding != null) {
                        radioButton2 = binding.manualButton;
                    }
                    if (radioButton2 != null) {
                        radioButton2.setChecked(true);
                    }
                }
            } else {
                return;
            }
        } else if (valueOf == null || valueOf.intValue() != R.id.cb || !z) {
            return;
        } else {
            if (binding != null) {
                radioButton = binding.autoButton;
            } else {
                radioButton = null;
            }
            if (radioButton != null) {
                radioButton.setChecked(false);
            }
            OnBackupMethodListener onBackupMethodListener2 = this.listener;
            if (onBackupMethodListener2 != null) {
                str = getContext().getResources().getString(R.string.b5);
                onBackupMethodListener2.showMessage(str);
            }
            if (!compoundButton.isPressed()) {
                return;
            }
            Analytics.logEvent("BackupMethod", "Manual");
            holder.getInstance().autoMode = 1;
            GoogleDriveSession.getInstance().getClass();
            GoogleDriveSession.setBackupMode(1);
        }
        // Reached only after a user-pressed change that was either saved or sent to the purchase
        // screen.
        dismiss();
    }

    public interface OnBackupMethodListener {
        void showMessage(String message);
    }
}
