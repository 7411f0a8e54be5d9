/*
 * Decides whether the dialog queue may show this presenter's two-button dialog, and builds and
 * shows it when allowed. canShow requires a live activity, a matching tag, no recording in
 * progress and RepairManager's repairing flag set. A false result leaves the dialog unshown, while
 * true covers both the dialog already being current and a fresh show. Both buttons share one
 * listener built from a DialogController and the dialog, and dismissal goes to a
 * DialogQueueDismissListener.
 */
package com.sylaren.soundrecord;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.voiceedit.R;

import unnamed.Analytics;
import unnamed.DialogButtonListener;
import unnamed.DialogController;
import unnamed.DialogQueueDismissListener;
import unnamed.DialogQueue;
import unnamed.RepairManager;
import unnamed.ScreenUtils;
import kotlin.jvm.internal.Intrinsics;

public final class RepairDialogShower
        extends DialogQueue.PresenterBase {

    public final MainActivity activity;

    public RepairDialogShower(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean canShow(final String tag) {
        View inflate;
        // All four conditions must hold. Failing any one, such as a recording started after the
        // tag was queued, returns false before anything is inflated.
        if (
                (!activity.isFinishing())
                        && Intrinsics.areEqual(tag, dialogTag)
                        && (!RecordSettings.getInstance().isRecording())
                        && RepairManager.Companion.getInstance().repairing
        ) {
        } else {
            return false;
        }
        // Already the dialog on screen.
        if (Intrinsics.areEqual(dialogTag, DialogQueue.Companion.getInstance().currentTag)) {
            return true;
        }
        final MainActivity mainActivity;
        mainActivity = activity;
        final DialogController dialogController;
        dialogController = new DialogController(mainActivity);
        inflate = LayoutInflater.from(mainActivity).inflate(R.layout.bg, null);
        if (inflate != null) {
        } else {
            return true;
        }
        TextView tvNo;
        final Dialog dialog;
        final DialogButtonListener clickListener;
        final Window window;
        dialog = new Dialog(mainActivity);
        // Feature 1 is Window.FEATURE_NO_TITLE, so the inflated layout fills the dialog without a
        // system title row.
        dialog.requestWindowFeature(1);
        dialog.setContentView(inflate);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new DialogQueueDismissListener(mainActivity));
        dialog.show();
        final TextView tvTitle = (TextView) inflate.findViewById(R.id.tk);
        final TextView voiceRemove = (TextView) inflate.findViewById(R.id.fa);
        final TextView tvYes = (TextView) inflate.findViewById(R.id.ej);
        // Looked up through the dialog instead of the inflated view, which resolves only because
        // setContentView has already attached that view.
        tvNo = (TextView) dialog.findViewById(R.id.dg);
        clickListener = new DialogButtonListener(dialogController, dialog);
        tvTitle.setText(mainActivity.getString(R.string.f6));
        voiceRemove.setText(mainActivity.getString(R.string.f7, mainActivity.getString(R.string.ae)));
        tvYes.setText(mainActivity.getString(R.string.cb));
        tvNo.setText(mainActivity.getString(R.string.f9));
        tvYes.setOnClickListener(clickListener);
        tvNo.setOnClickListener(clickListener);
        window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            final WindowManager.LayoutParams params;
            params = window.getAttributes();
            // Gravity 17 is Gravity.CENTER. The width is 80% of the screen, so a 1080 px wide
            // screen gives 864 px.
            params.gravity = 17;
            params.width = (int) (ScreenUtils.getScreenWidth(mainActivity) * 0.8);
            dialog.getWindow().setAttributes(params);
        }
        Analytics.logEvent("PV", "RepairDialog");
        return true;
    }
}
