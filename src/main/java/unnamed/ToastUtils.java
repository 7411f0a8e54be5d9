package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

/** Short messages: toasts (shown on the main thread from any thread) and an action snackbar. */
public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    /** Shows the text as a short toast; null context or empty text shows nothing. */
    public static void show(Context context, CharSequence text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show());
        }
    }

    /** Shows the string resource as a short toast. */
    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        show(context, context.getString(resId));
    }

    /**
     * Shows a long snackbar under the view with an action button; a null view shows nothing and
     * null texts show as empty.
     */
    public static void showSnackbar(View view, String text, String actionText, View.OnClickListener action) {
        if (view == null) {
            return;
        }
        Snackbar snackbar = Snackbar.make(view, text != null ? text : "", Snackbar.LENGTH_LONG);
        if (!TextUtils.isEmpty(actionText) && action != null) {
            snackbar.setAction(actionText, action);
        }
        snackbar.show();
    }
}
