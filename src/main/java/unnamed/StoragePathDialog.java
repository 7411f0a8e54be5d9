/*
 * An alert dialog built entirely in its constructor: it reads the saved custom folder path, puts
 * it into the message, and adds one positive button whose handler is empty, so a tap only does
 * AlertDialog's default dismissal. show() displays the dialog, then logs a page-view event.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import com.sylaren.soundrecord.voiceedit.R;

/**
 * Tells the user that the custom storage folder chosen in the settings (preference
 * "displayed_custom_storage_path") no longer exists. AppLifecycleCallback shows it.
 */
public final class StoragePathDialog extends AlertDialog {
    public final Activity activity;

    public StoragePathDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // Read through the application context; when the key is absent the message gets an empty
        // path.
        String path = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext())
                .getString("displayed_custom_storage_path", "");
        setTitle(activity.getString(R.string.main_storage_path_title));
        setMessage(activity.getString(R.string.main_storage_path_message, path));
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.kt), (dialog, which) -> {
        });
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() on every call, so each call to show logs one event.
        Analytics.logEvent("PV", "StoragePathDialog");
    }
}
