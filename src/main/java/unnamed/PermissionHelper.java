/*
 * Static helpers for runtime permissions: checks and requests that switch permission lists by API
 * level, links into system settings, and a guide dialog. hasPermissions is the check the others
 * build on, and the storage list is chosen the same way in hasStoragePermission and
 * getStoragePermissions. The two request methods use request codes 100 and 101, which the
 * activity's result handler must tell apart.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;


import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.voiceedit.R;

public final class PermissionHelper {
    public static final String[] recordAudioPermissions = new String[]{"android.permission.RECORD_AUDIO"};
    public static final String[] notificationPermissions = new String[]{"android.permission.POST_NOTIFICATIONS"};
    public static final String[] phoneStatePermissions = new String[]{"android.permission.READ_PHONE_STATE"};

    public static boolean hasPermissions(Context context, String[] permissions){
        // Below API 23 permissions are granted at install time, so the method returns true without
        // checking.
        int atLeastM = Build.VERSION.SDK_INT >= 23 ? 1 : 0;
        if (atLeastM != 0) {
            boolean allGranted = true;
            for (String permission : permissions) {
                // A granted READ_MEDIA_VISUAL_USER_SELECTED ends the scan with true even if
                // earlier entries were denied on API 34 or later; for example, on API 34 a denied
                // entry followed by a granted partial grant gives true. A check result of 0 means
                // granted.
                if (permission.equals("android.permission.READ_MEDIA_VISUAL_USER_SELECTED") && ContextCompat.checkSelfPermission(context, permission) == 0) {
                    return true;
                }
                if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                    // From API 34 on, keep looking for a partial media grant.
                    if (Build.VERSION.SDK_INT < 34) {
                        return false;
                    }
                    allGranted = false;
                }
            }
            // An empty array leaves allGranted true, so it counts as granted.
            return allGranted;
        }
        return true;
    }

    public static boolean hasStoragePermission(Context context){
        String[] permissions;
        // API 33 and up use READ_MEDIA_AUDIO in place of the two external storage permissions;
        // getStoragePermissions must keep the same lists.
        if (Build.VERSION.SDK_INT >= 33) {
            permissions = new String[]{"android.permission.READ_MEDIA_AUDIO"};
        } else {
            permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        }
        return hasPermissions(context, permissions);
    }

    /** Whether the recordings list may read the recordings: the storage permissions. */
    public static boolean isGranted(Context context) {
        return hasStoragePermission(context);
    }

    public static boolean hasRecordAudioPermission(Context context){
        return hasPermissions(context, recordAudioPermissions);
    }

    public static boolean hasNotificationPermission(Context context) {
        // A null context is treated as granted; otherwise the check runs on phoneStatePermissions.
        if (context != null) {
            return hasPermissions(context, phoneStatePermissions);
        }
        return true;
    }

    public static boolean canWriteSettings(Context context){
        // Settings.System.canWrite exists from API 23; earlier levels return true.
        if (Build.VERSION.SDK_INT >= 23) {
            return Settings.System.canWrite(context);
        }
        return true;
    }

    public static boolean shouldShowRationale(Activity activity, String permission){
        // Below API 23 no rationale is ever asked for.
        if (Build.VERSION.SDK_INT >= 23) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }
        return false;
    }

    public static void openAppDetailsSettings(Context context){
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // Unlike openAppNotificationSettings, an exception from startActivity is not caught here
        // and reaches the caller.
        context.startActivity(intent);
    }

    public static void openAppNotificationSettings(Context context) {
        // The initial action is always replaced by one of the two branches below.
        Intent intent = new Intent("android.settings.SETTINGS");
        int sdkInt = Build.VERSION.SDK_INT;
        // Only levels strictly above 26 open the per-app notification screen with the package
        // extra; API 26 itself and lower fall back to the app details screen.
        if (sdkInt > 26) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            intent.putExtra("android.provider.extra.CHANNEL_ID", context.getApplicationInfo().uid);
        } else {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void requestStoragePermission(BaseActivity activity){
        // Request code 101 marks a storage-only request.
        activity.requestPermissions(getStoragePermissions(), 101);
    }

    public static void requestAudioPermissions(BaseActivity activity){
        // RECORD_AUDIO is always asked for together with the storage permissions of the current
        // API level, under request code 100.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.requestPermissions(new String[]{"android.permission.RECORD_AUDIO", "android.permission.READ_MEDIA_AUDIO"}, 100);
        } else {
            activity.requestPermissions(new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 100);
        }
    }

    public static boolean isAllGranted(int[] grantResults){
        // Null or empty results, as from an interrupted request, count as not granted.
        if (grantResults == null || grantResults.length <= 0) {
            return false;
        }
        // Every entry must be 0, the granted value; any other value fails the whole check.
        for (int result : grantResults) {
            if (result != 0) {
                return false;
            }
        }
        return true;
    }

    public static String[] getStoragePermissions(){
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{"android.permission.READ_MEDIA_AUDIO"};
        }
        return new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    }

    public static void showPermissionGuideDialog(
            final Activity activity,
            final boolean needRecordAudio,
            final boolean needStorage,
            final DialogInterface.OnClickListener onClickListener
    ){
        StringBuffer message = new StringBuffer();
        // The blank line between the two sections is added only when both are needed; if neither
        // flag is set the message is empty.
        if (needRecordAudio) {
            message.append(activity.getString(R.string.it));
            message.append("\n");
            message.append(activity.getString(R.string.aa));
            if (needStorage) {
                message.append("\n\n");
            }
        }
        if (needStorage) {
            message.append(activity.getString(R.string.e8));
            message.append("\n");
            message.append(activity.getString(R.string.a7));
        }
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        // setCancelable(false) stops back presses and outside taps from closing the dialog.
        builder.setCancelable(false);
        builder.setTitle(activity.getString(R.string.hz));
        builder.setMessage(message.toString());
        String string = activity.getString(R.string.hh);
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener(){
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                String category;
                // The analytics category is picked from RecordSettings.minCount, values 0 to 5;
                // any other value logs nothing here.
                switch (RecordSettings.getInstance().minCount) {
                    case 0:
                        category = "ClickRecordListPage";
                        break;
                    case 1:
                        category = "ClickBookmarkListPage";
                        break;
                    case 2:
                        category = "ClickRecordResult";
                        break;
                    case 3:
                        category = "ClickRecordPage";
                        break;
                    case 4:
                        category = "ClickSharedEntryPage";
                        break;
                    case 5:
                        category = "ClickHomeEditPage";
                        break;
                    default:
                        category = null;
                        break;
                }
                if (category != null) {
                    Analytics.logEvent(category, "RequirePermissionAgain");
                }
                // A second retention event is logged only when canStartRecording is true and
                // minCount is 0, 3 or 5.
                if (RecordSettings.getInstance().canStartRecording()) {
                    String retentionEvent;
                    switch (RecordSettings.getInstance().minCount) {
                        case 0:
                            retentionEvent = "RequirePermissionAgain1";
                            break;
                        case 3:
                            retentionEvent = "RequirePermissionAgain";
                            break;
                        case 5:
                            retentionEvent = "RequirePermissionAgain2";
                            break;
                        default:
                            retentionEvent = null;
                            break;
                    }
                    if (retentionEvent != null) {
                        Analytics.logEvent("UserRetention", retentionEvent);
                    }
                }
                // The caller's listener, if any, runs before the dialog is dismissed.
                DialogInterface.OnClickListener listener = onClickListener;
                if (listener != null) {
                    listener.onClick(dialogInterface, which);
                }
                dialogInterface.dismiss();
            }
        };
        builder.setPositiveButton(string, positiveListener);
        builder.setNegativeButton("", null);
        builder.create().show();
        // The page-view event is logged once per call, after show has been called.
        Analytics.logEvent("PV", "PermissionGuideDialog");
    }

}
