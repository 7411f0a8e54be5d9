package unnamed;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;

import com.sylaren.soundrecord.IAPActivity;
import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.voiceedit.R;

/**
 * Runs when the free-trial offer that IAPActivity shows on back closes. After "start trial" the
 * yearly plan (the one with the trial) is selected and bought, and the arrow shake resumes;
 * otherwise (close button or back) the user is leaving, so the page closes as a plain back would,
 * with the same ad request.
 */
public final class FreeTrialDismissListener implements DialogInterface.OnDismissListener {
    public final IAPActivity activity;

    public FreeTrialDismissListener(IAPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        FreeTrialDialog trialDialog = activity.restoreDialog;
        if (trialDialog != null && trialDialog.trialClicked) {
            activity.updatePlanSelection(R.id.v9, "PurchaseYear");
            activity.selectedPlan = activity.pendingPlan;
            activity.purchase(activity.pendingPlan);
            ObjectAnimator animator = activity.pulseAnimator;
            if (animator != null) {
                animator.resume();
            }
            return;
        }
        if (!activity.isFinishing()) {
            activity.finish();
            App.eventViewModel.adEvent.set(true);
        }
    }
}
