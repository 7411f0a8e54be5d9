/*
 * Click handler for a delete-confirmation dialog. While the host activity is alive, it dismisses
 * the dialog. A click on R.id.f9 hands the checkbox state to the callback and logs
 * "DeletePermanent" or "DeleteTemp". Any other view calls the cancel listener and logs
 * "DeleteCancel".
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import com.sylaren.soundrecord.voiceedit.R;

public final class DeleteDialogClickListener implements View.OnClickListener {
     public final Activity activity;
     public final AlertDialog dialog;
     public final ShareUtils.BooleanCallback callback;
     public final CheckBox checkBox;
     public final View.OnClickListener cancelListener;

     @Override
     public final void onClick(View view) {
          Activity activity = this.activity;
          // When the activity is null or finishing, nothing happens at all: no dismiss, no
          // callback and no analytics event.
          if (activity != null && !activity.isFinishing()) {
               this.dialog.dismiss();
               String str = "DeleteCancel";
               // Only the view with id R.id.f9 counts as a confirmation. Every other id takes the
               // cancel path.
               if (view.getId() == R.id.f9) {
                    CompoundButton checkBox = this.checkBox;
                    ShareUtils.BooleanCallback callback = this.callback;
                    if (callback != null) {
                         // The callback gets true when the checkbox is checked. The logged label
                         // follows the same state.
                         callback.onResult(checkBox.isChecked());
                    }
                    str = checkBox.isChecked() ? "DeletePermanent" : "DeleteTemp";
               } else {
                    if (this.cancelListener != null) {
                         // The cancel listener is always called with a null view, so it must not
                         // rely on its argument.
                         this.cancelListener.onClick(null);
                    }
               }
               Analytics.logEvent("TempDeleteDialog", str);
          }
     }

     public DeleteDialogClickListener(FragmentActivity host, AlertDialog dialog, ShareUtils.BooleanCallback callback, CheckBox checkBox, View.OnClickListener cancelListener) {
          this.activity = host;
          this.dialog = dialog;
          this.callback = callback;
          this.checkBox = checkBox;
          this.cancelListener = cancelListener;
     }
}
