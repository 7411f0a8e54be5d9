package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.voiceedit.R;

/**
 * The "rate us" dialog (settings row o2, and RecordFragment after enough recordings): five stars
 * driven by EditModeBar. Five stars sends the user to the app's store page; fewer opens the
 * feedback form. Either way the dialog is not offered again (RateState.rated, and the stored
 * "x86xos0js18" flag RecordFragment reads).
 */
public final class RateDialog {

    public final Activity activity;
    public final EditModeBar bar = new EditModeBar();

    public RateDialog(Activity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View root = LayoutInflater.from(activity).inflate(R.layout.rate_dialog, null, false);
        bar.rootView = root;
        bar.modeIcon1 = (ImageView) root.findViewById(R.id.nu);
        bar.modeIcon2 = (ImageView) root.findViewById(R.id.nv);
        bar.modeIcon3 = (ImageView) root.findViewById(R.id.nw);
        bar.modeIcon4 = (ImageView) root.findViewById(R.id.nx);
        bar.modeIcon5 = (ImageView) root.findViewById(R.id.ny);
        bar.actionLabel = (ImageView) root.findViewById(R.id.rate_image);
        bar.primaryLabel = (TextView) root.findViewById(R.id.rate_primary);
        bar.secondaryLabel = (TextView) root.findViewById(R.id.rate_title);
        bar.actionIcon = (TextView) root.findViewById(R.id.rate_message);
        bar.hintView = (TextView) root.findViewById(R.id.rate_button);

        EditModeBar.ModeClickListener stars = bar.new ModeClickListener();
        bar.modeIcon1.setOnClickListener(stars);
        bar.modeIcon2.setOnClickListener(stars);
        bar.modeIcon3.setOnClickListener(stars);
        bar.modeIcon4.setOnClickListener(stars);
        bar.modeIcon5.setOnClickListener(stars);
        bar.hintView.setOnClickListener(v -> rate());
        root.findViewById(R.id.rate_close).setOnClickListener(v -> dismiss());

        bar.dialog = new AlertDialog.Builder(activity).setView(root).create();
        bar.dialog.show();
        // Texts and image of "no star yet"; sized again once the view has its width.
        EditModeBar.updateModeUi(bar, activity);
        root.post(() -> EditModeBar.updateModeUi(bar, activity));
    }

    public boolean isShowing() {
        return bar.dialog != null && bar.dialog.isShowing();
    }

    public void dismiss() {
        if (bar.dialog != null) {
            bar.dialog.dismiss();
        }
    }

    /** The rate button: only enabled once at least one star is chosen. */
    void rate() {
        int stars = bar.mode;
        if (stars <= 0) {
            return;
        }
        dismiss();
        markRated();
        if (stars >= 5) {
            openStorePage(activity);
        } else {
            ShareUtils.sendFeedback(activity, null);
        }
    }

    /** Stores that the user has rated, so neither the record screen nor the timers ask again. */
    static void markRated() {
        RateState.get().rated = true;
        RecordSettings settings = RecordSettings.getInstance();
        settings.rateDialogDisabled = true;
        settings.rateDialogDisabledLoaded = true;
        Checks2.put(true, "x86xos0js18");
    }

    /** The app's page in the Play Store app, or on the web when no store app is installed. */
    public static void openStorePage(Activity activity) {
        String packageName = activity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent web = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ShareUtils.startActivitySafely(activity, web);
        }
    }
}
