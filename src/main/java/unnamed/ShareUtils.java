/*
 * Static helpers for opening and sharing recordings, starting services and activities across
 * platform versions, and showing the ringtone, temporary-delete and feedback dialogs.
 * openAudioFile and shareAudioFile resolve a URI the same way: a cached media entry's URI, swapped
 * for a cache URI when StorageProvider returns one, otherwise getFileUri. Both record the
 * URI-to-path mapping in StorageProvider.uriNames before launching a chooser. Activity launches go
 * through a PendingIntent, with a direct start as fallback. The methods after startServiceCompat
 * only delegate.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.database.storage.StorageProvider;
import com.sylaren.soundrecord.voiceedit.R;

import java.io.File;

public final class ShareUtils {
    /**
     * Opens the file at path str in any app that views audio, with str2 formatted into the chooser
     * title. A null path does nothing.
     */
    public static void openAudioFile(Context context, String str, String str2) {
        if (str != null) {
            Uri uri;
            // The cache is keyed by path. A missing entry, or an entry whose URI is null, falls
            // through to the getFileUri branch below.
            DocumentTree.MediaSource cacheEntry = AppFileCache.getInstance().entries.get(str);
            if (cacheEntry != null) {
                uri = cacheEntry.uri;
                if (uri != null) {
                    Uri createCacheUri = StorageProvider.getInstance().createCacheUri(uri);
                    if (createCacheUri != null) {
                        uri = createCacheUri;
                    }
                    // The path is stored under the URI that is actually sent, which is the cache
                    // URI when one was created.
                    StorageProvider.getInstance().uriNames.put(uri, str);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setDataAndType(uri, "audio/*");
                    intent.addFlags(1);
                    Intent createChooser = Intent.createChooser(intent, context.getResources().getString(R.string.hk, str2));
                    // setFlags on the chooser replaces any flags it had, whereas addFlags on the
                    // inner intent adds to them.
                    createChooser.setFlags(268435456);
                    context.startActivity(createChooser);
                    return;
                }
            }
            // Same launch as above, but the URI comes from getFileUri, which never returns null.
            uri = getFileUri(context, str);
            StorageProvider.getInstance().uriNames.put(uri, str);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(uri, "audio/*");
            intent.addFlags(1);
            Intent createChooser = Intent.createChooser(intent, context.getResources().getString(R.string.hk, str2));
            createChooser.setFlags(268435456);
            context.startActivity(createChooser);
        }
    }

    /**
     * Offers three string-resource choices with the first preselected. The positive button passes
     * the chosen label to stringCallback. The negative button calls clickListener with a null
     * view. Both buttons do nothing once the activity is finishing, and both callbacks may be
     * null.
     */
    public static void showRingtoneDialog(final Activity activity, ListItem listItem, final StringCallback stringCallback, final View.OnClickListener clickListener) {
        final String[] items = new String[] {activity.getString(R.string.kz), activity.getString(R.string.ky), activity.getString(R.string.kx)};
        new AlertDialog.Builder(activity).setTitle((CharSequence) activity.getString(R.string.kw, new Object[] {listItem.getDisplayName()})).setSingleChoiceItems(items, 0, null).setPositiveButton(R.string.kt, new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface param1DialogInterface, int param1Int) {
                if (activity.isFinishing())
                    return; 
                int checkedItemPosition = ((AlertDialog)param1DialogInterface).getListView().getCheckedItemPosition();
                String selected;
                // An out-of-range position, such as -1 when nothing is checked, yields an empty
                // string instead of an index error.
                if (checkedItemPosition >= 0 && checkedItemPosition < items.length) {
                    selected = items[checkedItemPosition];
                } else {
                    selected = "";
                } 
                if (stringCallback != null)
                    stringCallback.onSelected(selected); 
            }
        }).setNegativeButton(R.string.c1, new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface param1DialogInterface, int param1Int) {
                if (activity.isFinishing())
                    return; 
                if (clickListener != null)
                    clickListener.onClick(null); 
            }
        }).show();
        // The page-view event is logged as the dialog is shown, not when a button is pressed.
        Analytics.logEvent("PV", "RingtoneDialog");
    }

    /**
     * Shares the file at path str through a send chooser. The subject and body text come from
     * string resources formatted with another resource string, and the body also gets a fixed web
     * address. The chooser title reuses the subject.
     */
    public static void shareAudioFile(Context context, String str, String str2) {
        if (str != null) {
            Uri uri;
            DocumentTree.MediaSource cacheEntry = AppFileCache.getInstance().entries.get(str);
            if (cacheEntry != null) {
                uri = cacheEntry.uri;
                if (uri != null) {
                    Uri createCacheUri = StorageProvider.getInstance().createCacheUri(uri);
                    if (createCacheUri != null) {
                        uri = createCacheUri;
                    }
                    StorageProvider.getInstance().uriNames.put(uri, str);
                    String str3 = context.getResources().getString(R.string.ld, new Object[] {context.getString(R.string.ae)});
                    String str4 = context.getResources().getString(R.string.le, new Object[] {context.getString(R.string.ae), "https://play.google.com/store/apps/details?id=com.sylaren.soundrecord.voiceedit"});
                    Intent intent = new Intent("android.intent.action.SEND");
                    // str2 becomes the MIME subtype, so "mp3" gives "audio/mp3". A null str2 would
                    // give "audio/null".
                    intent.setType("audio/" + str2);
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    intent.putExtra("android.intent.extra.SUBJECT", str3);
                    intent.putExtra("android.intent.extra.TEXT", str4);
                    intent.addFlags(1);
                    Intent createChooser = Intent.createChooser(intent, str3);
                    createChooser.setFlags(268435456);
                    context.startActivity(createChooser);
                    return;
                }
            }
            // Fallback path, identical to the branch above except that the URI comes from
            // getFileUri.
            uri = getFileUri(context, str);
            StorageProvider.getInstance().uriNames.put(uri, str);
            String str3 = context.getResources().getString(R.string.ld, new Object[] {context.getString(R.string.ae)});
            String str4 = context.getResources().getString(R.string.le, new Object[] {context.getString(R.string.ae), "https://play.google.com/store/apps/details?id=com.sylaren.soundrecord.voiceedit"});
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("audio/" + str2);
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.putExtra("android.intent.extra.SUBJECT", str3);
            intent.putExtra("android.intent.extra.TEXT", str4);
            intent.addFlags(1);
            Intent createChooser = Intent.createChooser(intent, str3);
            createChooser.setFlags(268435456);
            context.startActivity(createChooser);
        }
    }

    /**
     * Builds a dialog from a custom layout whose two clickable views share one
     * DeleteDialogClickListener. That listener holds the dialog, the result callback, the checkbox
     * and the cancel listener. Checkbox changes go to a CheckedTextListener holding the message
     * text view.
     */
    public static void showTempDeleteDialog(FragmentActivity richFragment, BooleanCallback result,  final View.OnClickListener cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(richFragment);
        View view = LayoutInflater.from(richFragment).inflate(R.layout.b_, null);
        final TextView textMsg = (TextView) view.findViewById(R.id.f3);
        View view1 = view.findViewById(R.id.f9);
        View view2 = view.findViewById(R.id.dg);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.dq);
        AlertDialog alertDialog = builder.create();
        DeleteDialogClickListener dialogListener = new DeleteDialogClickListener(richFragment, alertDialog, result, checkBox, cancel);
        checkBox.setOnCheckedChangeListener(new CheckedTextListener(textMsg));
        // The window content is set only after show(), because an AlertDialog installs its own
        // layout when first shown and would replace content set earlier.
        alertDialog.show();
        alertDialog.getWindow().setContentView(view);
        view1.setOnClickListener(dialogListener);
        view2.setOnClickListener(dialogListener);
        Analytics.logEvent("PV", "TempDeleteDialog");
    }

    /**
     * Chooses between two fixed flag values depending on whether SDK_INT is at least 31.
     * sendPendingIntent passes the result to PendingIntent.getActivity.
     */
    public static int getPendingIntentFlags() {
        return (Build.VERSION.SDK_INT >= 31) ? 167772160 : 134217728;
    }

    /**
     * Below API 23 the method returns true without asking. On newer versions a missing
     * PowerManager gives false, while an exception during the check is printed and also ends in
     * true.
     */
    public static boolean isBatteryOptimizationIgnored(Context context) {
        if (Build.VERSION.SDK_INT >= 23)
            try {
                PowerManager powerManager = (PowerManager)context.getSystemService("power");
                return (powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName()));
            } catch (Exception exception) {
                exception.printStackTrace();
            }  
        return true;
    }

    /**
     * Tries three sources in order: FileProvider with this app's authority, then
     * FileUtils.getContentUri, then a plain file URI. FileProvider throws for paths outside its
     * configured roots. That exception is printed and the next source is tried, so the result is
     * never null.
     */
    public static Uri getFileUri(Context context, String str) {
        Uri uri;
        try {
            File file = new File(str);
            uri = FileProvider.getUriForFile(context, "com.sylaren.soundrecord.voiceedit.provider", file);
        } catch (Exception exception) {
            exception.printStackTrace();
            uri = null;
        } 
        if (uri == null)
            uri = FileUtils.getContentUri(context, str); 
        return (uri != null) ? uri : Uri.fromFile(new File(str));
    }

    public static void sendPendingIntent(Context context, Intent intent) {
        // The request code is a random int from 0 to 9998, so separate calls rarely share one and
        // reuse an existing PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int)(Math.random() * 9999.0D), intent, getPendingIntentFlags());
        try {
            // From API 34 the send carries ActivityOptions with a background activity start mode.
            // If the PendingIntent was cancelled, the intent is started directly from the context
            // instead.
            if (Build.VERSION.SDK_INT >= 34) {
                ActivityOptions activityOptions = ActivityOptions.makeBasic();
                activityOptions.setPendingIntentBackgroundActivityStartMode(1);
                pendingIntent.send(activityOptions.toBundle());
            } else {
                pendingIntent.send();
            } 
        } catch (PendingIntent.CanceledException canceledException) {
            canceledException.printStackTrace();
            context.startActivity(intent);
        } 
    }

    /**
     * Handler.post always queues the runnable, so it runs later even when called from the main
     * thread.
     */
    public static void postToMainThread(Runnable paramRunnable) {
        App.mainHandler.post(paramRunnable);
    }

    /**
     * Shows a titleless dialog with a text field, a cancel view and a send view, and opens the
     * keyboard at once. The cancel and send listeners both receive the keyboard manager, the
     * dialog and the callback. The send listener also gets the text field and the activity. An
     * inflation that returns null shows nothing.
     */
    public static void showRenameDialog(final Activity context, final FeedbackListener callback) {
        View view = LayoutInflater.from((Context)context).inflate(R.layout.be, null);
        if (view == null)
            return; 
        final Dialog dialog = new Dialog((Context)context);
        dialog.requestWindowFeature(1);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
        TextView textView1 = (TextView) dialog.findViewById(R.id.m9);
        TextView textView2 = (TextView) dialog.findViewById(R.id.s6);
        EditText editText = (EditText)dialog.findViewById(R.id.s7);
        // Only a field that starts empty disables and recolors the send view. InputButtonWatcher,
        // given the same view, handles later edits.
        if (textView2 != null && editText.getText().length() == 0) {
            textView2.setClickable(false);
            textView2.setEnabled(false);
            textView2.setTextColor(context.getResources().getColor(R.color.ap) & 1291845631);
        } 
        final InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService("input_method");
        dialog.getWindow().clearFlags(131080);
        dialog.getWindow().setSoftInputMode(4);
        // The field takes focus before the keyboard is toggled.
        editText.requestFocus();
        inputMethodManager.toggleSoftInput(1, 0);
        editText.addTextChangedListener(new InputButtonWatcher(textView2, (Activity)context));
        textView1.setOnClickListener(new FeedbackCancelClickListener(inputMethodManager, dialog, callback));
        textView2.setOnClickListener(new FeedbackEmailClickListener(inputMethodManager, dialog, editText, context, callback));
        // Cancelling the dialog, such as with the back key, reports onCancel only when a callback
        // was given.
        if (callback != null)
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface param1DialogInterface) {
                    callback.onCancel();
                }
            });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(17170445);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = 17;
            // The width is 80% of the screen width from ScreenUtils. For example, a 1080-pixel
            // screen gives 864, truncated to an int.
            layoutParams.width = (int)(ScreenUtils.getScreenWidth(context) * 0.8D);
            dialog.getWindow().setAttributes(layoutParams);
        } 
    }

    /**
     * From API 26 the service is started as a foreground service. Any exception, such as a refused
     * start, is printed and reported as false. Otherwise the result is true.
     */
    public static boolean startServiceCompat(Context context, Intent intent) {
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            } 
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        } 
    }

    /** Runs the task on the main thread (as postToMainThread). */
    public static void post(Runnable runnable) {
        postToMainThread(runnable);
    }

    /**
     * Hands the intent to the service it names, started as a foreground service from API 26.
     */
    public static boolean postLocalBroadcast(Context context, Intent intent) {
        return startServiceCompat(context, intent);
    }

    /** Starts the service the intent names (as startServiceCompat). */
    public static boolean startForegroundService(Context context, Intent intent) {
        return startServiceCompat(context, intent);
    }

    /**
     * Starts an activity from a context that may not be an Activity, through a pending intent
     * (as sendPendingIntent).
     */
    public static void startActivity(Context context, Intent intent) {
        sendPendingIntent(context, intent);
    }

    /** As startActivity, but a failure is only printed. */
    public static void startActivitySafely(Context context, Intent intent) {
        try {
            sendPendingIntent(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Asks which system sound the recording replaces (as showRingtoneDialog). */
    public static void setAsRingtone(Activity activity, ListItem listItem, StringCallback stringCallback, View.OnClickListener clickListener) {
        showRingtoneDialog(activity, listItem, stringCallback, clickListener);
    }

    /** Shows the feedback form (layout be, as showRenameDialog). */
    public static void sendFeedback(Activity activity, FeedbackListener callback) {
        showRenameDialog(activity, callback);
    }

    /** As isBatteryOptimizationIgnored. */
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        return isBatteryOptimizationIgnored(context);
    }

    /**
     * The result callback that showTempDeleteDialog hands to DeleteDialogClickListener.
     */
    public static interface BooleanCallback {
        void onResult(boolean param1Boolean);
    }

    /**
     * Receives the label chosen in the ringtone dialog, or an empty string when no valid item is
     * checked.
     */
    public static interface StringCallback {
        void onSelected(String param1String);
    }
}
