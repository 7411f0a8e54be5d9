package unnamed;

import android.app.Activity;

import java.util.Map;

/**
 * Host of a confirmation dialog (ConfirmClickListener): it logs the dialog's events under its
 * eventSource and carries out the confirmed action, which each dialog defines.
 */
public abstract class ConfirmDialogHost {
    public String eventSource = "";

    /**
     * Logs name for the source; each parameter becomes an action of the same category.
     */
    public void logDialogEvent(String source, String name, Map params) {
        Analytics.logEvent(source, name);
        if (params != null) {
            for (Object value : params.values()) {
                Analytics.logEvent(source, String.valueOf(value));
            }
        }
    }

    public abstract void handleConfirm(Activity activity, DialogPayload payload);
}
