/*
 * Shows a dialog that cannot be cancelled and sends the user to the system screen for granting
 * this app permission to change system settings. The constructor inflates the layout, binds two
 * text views, throws if either is missing, and makes this dialog the click listener of the confirm
 * view. A click logs an analytics event chosen by mode, starts the settings screen for this
 * package with a request code picked by mode, and dismisses the dialog. show sizes the window and
 * fills the message with the item's name.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.voiceedit.R;
import kotlin.jvm.internal.Intrinsics;

public final class WriteSettingsDialog extends Dialog implements View.OnClickListener {
    public final Activity activity;
    public DialogWriteSettingsBinding binding;

    public final ListItem listItem;
    public final int mode;

    public WriteSettingsDialog(ListItem listItem, FragmentActivity activity, int mode) {
        super(activity, R.style.s4);
        // Only listItem is checked for null; a null activity would fail later in onClick.
        Intrinsics.checkNotNullParameter(listItem, "listItem");
        this.listItem = listItem;
        this.activity = activity;
        this.mode = mode;
        View inflate = getLayoutInflater().inflate(R.layout.bd, null, false);
        // id tracks which view lookup is in progress, so the exception names the view that is
        // missing.
        int id = R.id.ej;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.ej);
        if (textView != null) {
            id = R.id.fa;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.fa);
            if (textView2 != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                DialogWriteSettingsBinding newBinding = new DialogWriteSettingsBinding(constraintLayout, textView, textView2);
                this.binding = newBinding;
                if (constraintLayout != null) {
                    setContentView(constraintLayout);
                }
                // Back presses and outside taps do not close it; the click handler is the only
                // place here that dismisses it.
                setCancelable(false);
                DialogWriteSettingsBinding currentBinding = this.binding;
                TextView confirmView = currentBinding != null ? (TextView) currentBinding.confirmView : null;
                if (confirmView != null) {
                    // The view argument is not read in onClick, so any view given this listener
                    // triggers the same flow.
                    confirmView.setOnClickListener(this);
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
        }
    }

    @Override
    public final void onClick(View view) {
        String str;
        boolean defaultRequest = true;
        int i = this.mode;
        // Modes 0 to 5 each log a page name with "AskRingtonePermission", for example mode 3 logs
        // "ClickRecordPage"; any other mode logs nothing but still opens the settings screen.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i == 5) {
                                str = "ClickHomeEditPage";
                                Analytics.logEvent(str, "AskRingtonePermission");
                            }
                        } else {
                            str = "ClickSharedEntryPage";
                            Analytics.logEvent(str, "AskRingtonePermission");
                        }
                    } else {
                        str = "ClickRecordPage";
                        Analytics.logEvent(str, "AskRingtonePermission");
                    }
                } else {
                    str = "ClickRecordResult";
                    Analytics.logEvent(str, "AskRingtonePermission");
                }
            } else {
                str = "ClickBookmarkListPage";
                Analytics.logEvent(str, "AskRingtonePermission");
            }
        } else {
            str = "ClickRecordListPage";
            Analytics.logEvent(str, "AskRingtonePermission");
        }
        if (i == 2) {
            defaultRequest = false;
        }
        // Request code 113 is used only for mode 2 and 112 for every other mode, so the activity's
        // result handler can tell which case returned.
        int requestCode = defaultRequest ? 112 : 113;
        Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
        Activity activity = this.activity;
        // The "package:" Uri opens the settings page for this app.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        // If the settings screen cannot be started, the stack trace is printed and the dialog is
        // still dismissed.
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismiss();
    }

    @Override
    public final void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            // Sets the width to 312 dp converted to pixels; -2 is WRAP_CONTENT for the height.
            window.setLayout(ScreenUtils.dpToPx(getContext(), 312.0d), -2);
        }
        DialogWriteSettingsBinding currentBinding = this.binding;
        TextView textView = currentBinding != null ? (TextView) currentBinding.messageView : null;
        if (textView == null) {
            return;
        }
        // The message is filled on every show from the format string with the item's name.
        textView.setText(getContext().getString(R.string.dv, this.listItem.name));
    }
}
