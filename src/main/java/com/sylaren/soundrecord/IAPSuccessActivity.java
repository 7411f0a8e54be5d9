/*
 * Shows the screen after a successful purchase. createContentView inflates the layout, confirms
 * that every required child exists and keeps the root and four of the views in binding. initData
 * then makes the status bar transparent, plays a scale-and-fade entrance on the icon layout
 * followed by an endless rotation animator, puts an image in front of the title, wires the close
 * and restore buttons and registers with BillingManager. onDestroy cancels the animation and
 * unregisters. While registered, a billing state change that leaves no purchase closes the screen,
 * and the restore button asks billing to refresh purchases.
 */
package com.sylaren.soundrecord;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylaren.soundrecord.voiceedit.R;

import unnamed.AdCallback;
import unnamed.Analytics;
import unnamed.BaseActivity;
import unnamed.BaseTrack;
import unnamed.BillingManager;
import unnamed.IapSuccessBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

/**
 * Activity of display IAP Success
 */
public final class IAPSuccessActivity extends BaseActivity<BaseTrack> implements View.OnClickListener, AdCallback {
    public static final int DEFAULT_VALUE;

    /**
     * Null until createContentView finds every required child; each use in initData checks for
     * null instead of assuming it is set.
     */
    public IapSuccessBinding binding;

    /**
     * Created and started in initData and cancelled in onDestroy; its last step repeats forever,
     * so the cancel is what stops it.
     */
    public AnimatorSet animatorSet;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // Let the content draw behind a transparent status bar
        try {
            int sdkVersion = Build.VERSION.SDK_INT;
            View decorView = this.getWindow().getDecorView();
            this.getWindow().clearFlags(201326592);
            decorView.setSystemUiVisibility(1280);
            this.getWindow().addFlags(Integer.MIN_VALUE);
            this.getWindow().setStatusBarColor(0);
            if (sdkVersion >= 23) {
                this.getWindow().getDecorView().setSystemUiVisibility(1280);
            }
        } catch (Exception e) {
            // A failure in any window call above is only printed, so the screen keeps the default
            // bars and the rest of setup still runs.
            e.printStackTrace();
        }

        int barColor = getResources().getColor(R.color.a8);

        // The navigation bar colour is skipped once the activity is finishing.
        if (!isFinishing()) {
            getWindow().setNavigationBarColor(barColor);
        }
        animatorSet = new AnimatorSet();

        // All four animators target the same icon layout; with no binding they get a null target.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(binding != null ? binding.iconLayout : null, View.SCALE_X, 0f, 1f);
        Intrinsics.checkNotNullExpressionValue(objectAnimatorX, "ofFloat(activityIapSucce\u2026View.SCALE_X, 0.0f, 1.0f)");
        objectAnimatorX.setDuration(1000L);

        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(binding != null ? binding.iconLayout : null, View.SCALE_Y, 0f, 1f);
        Intrinsics.checkNotNullExpressionValue(objectAnimatorY, "ofFloat(activityIapSucce\u2026View.SCALE_Y, 0.0f, 1.0f)");
        objectAnimatorY.setDuration(1000L);

        ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(binding != null ? binding.iconLayout : null, View.ALPHA, 0f, 1f);
        Intrinsics.checkNotNullExpressionValue(objectAnimatorAlpha, "ofFloat(activityIapSucce\u2026, View.ALPHA, 0.0f, 1.0f)");
        objectAnimatorAlpha.setDuration(1000L);

        ObjectAnimator objectAnimatorRotation = ObjectAnimator.ofFloat(binding != null ? binding.iconLayout : null, View.ROTATION, 0f, 0f);
        Intrinsics.checkNotNullExpressionValue(objectAnimatorRotation, "ofFloat(activityIapSucce\u2026iew.ROTATION, 0.0f, 0.0f)");
        // Repeat count -1 makes this animator loop without end, each 5000 ms cycle running at
        // constant speed.
        objectAnimatorRotation.setRepeatCount(-1);
        objectAnimatorRotation.setInterpolator(new LinearInterpolator());
        objectAnimatorRotation.setDuration(5000L);

        AnimatorSet.Builder animatorBuilder = null;

        AnimatorSet set = this.animatorSet;
        // play(X).with(Y).with(alpha) runs the three 1000 ms animators together, and
        // before(rotation) starts the loop only after they end, at about 1000 ms; if the set or a
        // builder is null, the remaining links are skipped.
        AnimatorSet.Builder builder = set != null ? set.play(objectAnimatorX) : null;
        if (builder != null) {
            animatorBuilder = builder.with(objectAnimatorY);
        }
        if (animatorBuilder != null && (animatorBuilder = animatorBuilder.with(objectAnimatorAlpha)) != null) {
            animatorBuilder.before(objectAnimatorRotation);
        }
        AnimatorSet set2 = this.animatorSet;
        if (set2 != null) {
            set2.start();
        }

        String iapPremiumSubSuccess = getResources().getString(R.string.eo);
        Intrinsics.checkNotNullExpressionValue(iapPremiumSubSuccess, "resources.getString(R.st\u2026.iap_premium_sub_success)");

        TextView textView = binding != null ? binding.titleView : null;
        if (textView != null) {
            // The two leading spaces give the image span a character to take over: the span covers
            // index 0 only, so the first space is drawn as the icon and the second keeps a gap
            // before the text, e.g. "Done" becomes "  Done" with the icon at index 0.
            String title = "  ".concat(iapPremiumSubSuccess);
            SpannableString span = new SpannableString(title);
            Drawable drawable = getResources().getDrawable(R.drawable.g_);
            if (drawable != null) {
                // ImageSpan draws the drawable within its bounds, so they are set to its intrinsic
                // size; without this the bounds would be empty and nothing would show.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan drawableSpan = new ImageSpan(drawable);
                span.setSpan(drawableSpan, 0, 1, 33);
            }
            textView.setText(span);
        }

        IapSuccessBinding closeBinding = binding;
        if (closeBinding != null) {
            View closeButton = closeBinding.closeButton;
            if (closeButton != null) {
                closeButton.setOnClickListener(this);
            }
        }
        IapSuccessBinding restoreBinding = binding;
        if (restoreBinding != null) {
            View restoreButton = restoreBinding.restoreButton;
            if (restoreButton != null) {
                restoreButton.setOnClickListener(this);
            }
        }
        // From here on billing callbacks reach this activity; onDestroy removes the listener
        // again.
        BillingManager.holder.getInstance().addListener(this);

    }

    @Override
    public final void bindEvents() {

    }

    @Override
    public final void loadData() {

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AnimatorSet animatorSet = this.animatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        // Unregisters the listener added in initData so billing no longer calls back into a
        // destroyed activity.
        BillingManager.holder.getInstance().removeListener(this);
    }

    @Override
    public final void onPurchaseResult(String requestID, boolean success) {

    }

    @Override
    public final void onPurchaseStateChanged() {
        // When billing reports a change and no purchase is held any more, the success message no
        // longer applies, so the screen closes; if a purchase is still held it stays open.
        if (!BillingManager.holder.getInstance().hasPurchase) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Boxing the id lets a null view map to null. The close icon (e5) finishes the screen, the
        // restore text (oq) logs an event and calls refreshPurchases(true) without closing, and
        // any other id does nothing.
        Integer id = view != null ? view.getId() : null;
        if (id == null || id != R.id.e5) {
            if (id != null && id == R.id.oq) {
                Analytics.trackEvent("IAPSuccessPage", "Restore");
                BillingManager.holder.getInstance().refreshPurchases(true);
                return;
            }
            return;
        }
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A page view is logged on every resume, not only on first display.
        Analytics.trackEvent("PV", "IAPSuccessPage");
    }

    @Override
    public final View createContentView() {
        // Each required child is looked up in turn, and id is set just before each lookup so that
        // the first missing child is the one named in the exception. Only the root and four of the
        // found views go into the binding; the rest are checked for presence only. The root is
        // cast to ConstraintLayout, so the layout's root must be one.
        View view = getLayoutInflater().inflate(R.layout.a_, null, false);
        int id = R.id.br;
        TextView textView = ViewBindings.findChildViewById(view, R.id.br);
        if (textView != null) {
            id = R.id.bz;
            TextView textView2 = ViewBindings.findChildViewById(view, R.id.bz);
            if (textView2 != null) {
                id = R.id.e5;
                ImageView imageView = ViewBindings.findChildViewById(view, R.id.e5);
                if (imageView != null) {
                    id = R.id.ep;
                    TextView textView3 = ViewBindings.findChildViewById(view, R.id.ep);
                    if (textView3 != null) {
                        id = R.id.i2;
                        TextView textView4 = ViewBindings.findChildViewById(view, R.id.i2);
                        if (textView4 != null) {
                            id = R.id.i7;
                            ScrollView scrollView = ViewBindings.findChildViewById(view, R.id.i7);
                            if (scrollView != null) {
                                id = R.id.i_;
                                TextView textView5 = ViewBindings.findChildViewById(view, R.id.i_);
                                if (textView5 != null) {
                                    id = R.id.kt;
                                    TextView textView6 = ViewBindings.findChildViewById(view, R.id.kt);
                                    if (textView6 != null) {
                                        id = R.id.m0;
                                        TextView textView7 = ViewBindings.findChildViewById(view, R.id.m0);
                                        if (textView7 != null) {
                                            id = R.id.na;
                                            TextView textView8 = ViewBindings.findChildViewById(view, R.id.na);
                                            if (textView8 != null) {
                                                id = R.id.oq;
                                                TextView textView9 = ViewBindings.findChildViewById(view, R.id.oq);
                                                if (textView9 != null) {
                                                    id = R.id.s2;
                                                    ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, R.id.s2);
                                                    if (constraintLayout != null) {
                                                        id = R.id.s3;
                                                        TextView textView10 = ViewBindings.findChildViewById(view, R.id.s3);
                                                        if (textView10 != null) {
                                                            id = R.id.ti;
                                                            Space space = ViewBindings.findChildViewById(view, R.id.ti);
                                                            if (space != null) {
                                                                id = R.id.us;
                                                                TextView textView11 = ViewBindings.findChildViewById(view, R.id.us);
                                                                if (textView11 != null) {
                                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                                                                    binding = new IapSuccessBinding(constraintLayout2, imageView, textView9, constraintLayout, textView10);
                                                                    return constraintLayout2;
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
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final int getLayoutId() {
        // Same layout that createContentView inflates.
        return R.layout.a_;
    }

    @Override
    public final void initViews() {

    }
}
