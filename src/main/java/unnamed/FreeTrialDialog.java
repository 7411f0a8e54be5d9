/*
 * Shows a dialog offering a free trial. The constructor inflates the layout, checks that ten child
 * views exist, fills the title and description from BillingManager's retryCount and price text,
 * and sends clicks on both buttons to onClick. show() resets trialClicked, logs a page view and
 * starts an endless pulse on the trial button. onClick sets trialClicked only for the trial button
 * before dismissing, so a caller can read trialClicked after the dialog closes to tell a trial tap
 * from a close tap. All three methods use the binding field.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylaren.soundrecord.voiceedit.R;

public final class FreeTrialDialog extends Dialog implements View.OnClickListener {

    /**
     * Reset to false on every show() and set to true only by a tap on the R.id.hm view; it keeps
     * its value after dismiss, so it can still be read once the dialog has closed.
     */
    public boolean trialClicked;
    public DialogFreeTrialBinding binding;

    public FreeTrialDialog(Context context) {
        super(context, R.style.s5);
        View inflate = getLayoutInflater().inflate(R.layout.bf, null, false);
        // i always holds the ID being looked up, so when a lookup returns null the exception at
        // the end names the first missing view; e.g. if R.id.hk is absent, i is still R.id.hk when
        // control falls through.
        int i = R.id.e5;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.e5);
        if (imageView != null) {
            i = R.id.ei;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.ei);
            if (constraintLayout != null) {
                i = R.id.hj;
                TextView tv_title = (TextView) ViewBindings.findChildViewById(inflate, R.id.hj);
                if (tv_title != null) {
                    i = R.id.hk;
                    TextView featureText1 = (TextView) ViewBindings.findChildViewById(inflate, R.id.hk);
                    if (featureText1 != null) {
                        i = R.id.hl;
                        TextView featureText2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.hl);
                        if (featureText2 != null) {
                            i = R.id.hm;
                            TextView tv_start_trial = (TextView) ViewBindings.findChildViewById(inflate, R.id.hm);
                            if (tv_start_trial != null) {
                                i = R.id.hn;
                                ImageView featureIcon1 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.hn);
                                if (featureIcon1 != null) {
                                    i = R.id.ho;
                                    ImageView featureIcon2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ho);
                                    if (featureIcon2 != null) {
                                        i = R.id.hp;
                                        ImageView featureIcon3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.hp);
                                        if (featureIcon3 != null) {
                                            i = R.id.hq;
                                            TextView tv_desc = (TextView) ViewBindings.findChildViewById(inflate, R.id.hq);
                                            if (tv_desc != null) {
                                                i = R.id.tk;
                                                TextView bottomText = (TextView) ViewBindings.findChildViewById(inflate, R.id.tk);
                                                if (bottomText != null) {
                                                    // Only the root and four of the ten checked views
                                                    // are kept in the binding; the other lookups only
                                                    // make the constructor fail fast if the layout lacks
                                                    // those views.
                                                    this.binding = new DialogFreeTrialBinding((ConstraintLayout) inflate, imageView, tv_title, tv_start_trial, tv_desc);
                                                    if (inflate != null) {
                                                        setContentView((ConstraintLayout) inflate);
                                                    }
                                                    DialogFreeTrialBinding titleBinding = this.binding;
                                                    TextView tvtitle = titleBinding != null ? titleBinding.titleView : null;
                                                    // Both strings are format resources: the title gets
                                                    // retryCount as text, and the description gets
                                                    // retryCount and then the price text, in that order.
                                                    BillingManager.SingletonHolder companion = BillingManager.holder;
                                                    if (tvtitle != null) {
                                                        tvtitle.setText(getContext().getResources().getString(R.string.eb, String.valueOf(companion.getInstance().retryCount)));
                                                    }
                                                    DialogFreeTrialBinding descBinding = this.binding;
                                                    TextView tvdesc = descBinding != null ? descBinding.descriptionView : null;
                                                    if (tvdesc != null) {
                                                        tvdesc.setText(getContext().getResources().getString(R.string.ee, String.valueOf(companion.getInstance().retryCount), companion.getInstance().getPriceText()));
                                                    }
                                                    DialogFreeTrialBinding closeBinding = this.binding;
                                                    if (closeBinding != null) {
                                                        View closeBtn = closeBinding.closeButton;
                                                        if (closeBtn != null) {
                                                            closeBtn.setOnClickListener(this);
                                                        }
                                                    }
                                                    DialogFreeTrialBinding trialBinding = this.binding;
                                                    if (trialBinding != null) {
                                                        View trialBtn = trialBinding.trialButton;
                                                        if (trialBtn != null) {
                                                            trialBtn.setOnClickListener(this);
                                                        }
                                                    }
                                                    // Touches outside the dialog do not dismiss it, so
                                                    // within the dialog only the two buttons wired above
                                                    // close it.
                                                    setCanceledOnTouchOutside(false);
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message uses the resource name of the ID
        // held in i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onClick(View view) {
        // A null view gives a null ID, which matches neither branch below, so the click is ignored
        // and the dialog stays open.
        Integer viewId = view != null ? view.getId() : null;
        if (viewId == null || viewId != R.id.e5) {
            // Trial button: the flag is set before dismiss(), so code that reacts to the dismissal
            // already sees true.
            if (viewId != null && viewId == R.id.hm) {
                this.trialClicked = true;
                dismiss();
                Analytics.logEvent("FreeTrialDialog", "FreeTrial");
                return;
            }
            return;
        }
        // Close button (R.id.e5): dismisses without touching trialClicked, which stays false from
        // show().
        dismiss();
    }

    @Override
    public final void show() {
        super.show();
        Analytics.logEvent("PV", "FreeTrialDialog");
        // Cleared after super.show(), so a value left from an earlier showing does not carry into
        // this one.
        this.trialClicked = false;
        DialogFreeTrialBinding dialogFreeTrialBinding = this.binding;
        View view = null;
        if (dialogFreeTrialBinding != null) {
            View trialButton = dialogFreeTrialBinding.trialButton;
            // instanceof also rejects null, so without a bound trial button no animation starts.
            if (trialButton instanceof View) {
                view = trialButton;
            }
        }
        if (view == null) {
            return;
        }
        // Endless pulse on the trial button
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.0f, 1.16f, 1.0f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.0f, 1.16f, 1.0f});
        // -1 is ValueAnimator.INFINITE, so the pulse runs until the animators are stopped; each
        // call to show() starts a new set.
        scaleX.setRepeatCount(-1);
        scaleY.setRepeatCount(-1);
        AnimatorSet animatorSet = new AnimatorSet();
        // The 700 ms applies to each child animator, so one grow-and-shrink cycle from scale 1.0
        // up to 1.16 and back takes 700 ms.
        animatorSet.setDuration(700);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
    }
}
