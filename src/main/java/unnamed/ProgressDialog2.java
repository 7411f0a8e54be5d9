/*
 * Shows a lone platform ProgressBar in a dialog with no title and a see-through window, so only
 * the spinner appears over the activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A small busy indicator in its own dialog; back closes it.
 */
public final class ProgressDialog2 extends Dialog {

    public ProgressDialog2(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(activity));
        // The background is only cleared when the dialog has a window, because getWindow can
        // return null.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(true);
    }
}
