/*
 * Runs a paywall screen offering yearly, monthly and lifetime plans through the shared
 * BillingManager singleton. initData fills prices, title and savings text from that manager, wires
 * click handlers, registers this activity as a billing listener and starts a looping arrow
 * animation, reading the views bound by createContentView. Tapping a card calls
 * updatePlanSelection, which highlights it and sets the purchase button text. Tapping purchase
 * copies pendingPlan into selectedPlan and starts the flow. onPurchaseResult then logs analytics
 * only for results matching selectedPlan, and onPurchaseStateChanged closes the screen once a
 * purchase exists. Back presses may be held by an offer dialog, and onDestroy removes the listener
 * and stops the animator.
 */
package com.sylaren.soundrecord;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.voiceedit.R;

import unnamed.Checks2;
import unnamed.ActivityIapBinding;
import unnamed.AdCallback;
import unnamed.AdManager;
import unnamed.Analytics;
import unnamed.BaseActivity;
import unnamed.BaseTrack;
import unnamed.BillingManager;
import unnamed.BillingWrapper;
import unnamed.FreeTrialDismissListener;
import unnamed.FreeTrialDialog;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

public final class IAPActivity extends BaseActivity<BaseTrack> implements View.OnClickListener, AdCallback {
   public static final int $stable;
   public ActivityIapBinding binding;
   /**
    * Created lazily on the first held back press and reused afterwards, so only one dialog
    * instance is ever attached to this activity.
    */
   public FreeTrialDialog restoreDialog;
   /**
    * Stays null when the binding has no arrow button, which is why every lifecycle method
    * null-checks it before pausing, resuming or cancelling.
    */
   public ObjectAnimator pulseAnimator;
   /**
    * Plan whose purchase results onPurchaseResult accepts; any result with another request id is
    * ignored.
    */
   public String selectedPlan;
   /**
    * Plan currently highlighted on screen. updatePlanSelection sets it together with selectedPlan,
    * and the purchase tap copies it back into selectedPlan before buying.
    */
   public String pendingPlan;
   /**
    * Never null: it starts as "" and initData turns a missing extra into "", so the string switch
    * in onPurchaseResult cannot receive null.
    */
   public String actionType;

   static {
      $stable = 0;
   }

   public IAPActivity() {
      this.selectedPlan = "PurchaseYear";
      this.pendingPlan = "PurchaseYear";
      this.actionType = "";
   }

   @Override
   public final void initData(Bundle savedInstanceState) {
      // The extra is written by Launcher.start under the same "ActionType" key.
      Intent intent = this.getIntent();
      String actionExtra;
      if (intent != null) {
         actionExtra = intent.getStringExtra("ActionType");
      } else {
         actionExtra = null;
      }
      this.actionType = actionExtra == null ? "" : actionExtra;

      BillingManager.SingletonHolder companion = BillingManager.holder;

      // Prices fall back to the last stored value, then to a fixed default.
      ActivityIapBinding currentBinding = this.binding;
      // Each view is read through a null-checked binding, so with no binding set this method only
      // registers the listener and logs the page view.
      TextView monthPriceView = currentBinding != null ? currentBinding.monthPriceText : null;
      if (monthPriceView != null) {
         BillingManager manager = companion.getInstance();
         String monthPrice = manager.lastOrderId;
         // An empty cached value is refilled from stored settings once. If that is also empty the
         // text falls back to "USD 2.58", so the label never shows blank.
         if (monthPrice == null || monthPrice.length() == 0) {
            String stored = Checks2.getString("x86IAP0js4", "");
            manager.lastOrderId = stored == null ? "" : stored;
         }
         String currentMonthPrice = manager.lastOrderId;
         monthPriceView.setText(currentMonthPrice == null || currentMonthPrice.length() == 0
               ? "USD 2.58" : manager.lastOrderId);
      }

      currentBinding = this.binding;
      TextView yearPriceView = currentBinding != null ? currentBinding.yearPriceText : null;
      if (yearPriceView != null) {
         // The yearly price text comes straight from the manager, without the stored-value or
         // fixed-default fallback used for the other two prices.
         yearPriceView.setText(companion.getInstance().getPriceText());
      }

      currentBinding = this.binding;
      TextView lifetimePriceView = currentBinding != null ? currentBinding.lifetimePriceText : null;
      if (lifetimePriceView != null) {
         BillingManager manager = companion.getInstance();
         String lifetimePrice = manager.lastSku;
         if (lifetimePrice == null || lifetimePrice.length() == 0) {
            String stored = Checks2.getString("x86IAP0js2", "");
            manager.lastSku = stored != null ? stored : "";
         }
         String currentLifetimePrice = manager.lastSku;
         lifetimePriceView.setText(currentLifetimePrice == null || currentLifetimePrice.length() == 0
               ? "USD 28.98" : manager.lastSku);
      }

      // The yearly card starts highlighted, matching the constructor's "PurchaseYear" defaults for
      // both plan fields.
      this.updatePlanSelection(R.id.v9, "PurchaseYear");

      currentBinding = this.binding;
      TextView titleView = currentBinding != null ? currentBinding.titleText : null;
      if (titleView != null) {
         titleView.setText(this.getResources().getString(R.string.ey,
               this.getResources().getString(R.string.ae) + " Pro"));
      }

      // Percentage saved by the yearly plan compared with twelve monthly payments.
      double yearlyPrice = companion.getInstance().priceMin * 12;
      double annualPlanPrice = companion.getInstance().priceMax;
      int saveOffPercent;
      if (yearlyPrice != 0.0 && annualPlanPrice != 0.0) {
         // Example: priceMin 2.58 gives yearlyPrice 30.96. With priceMax 11.49 the result is
         // (30.96 - 11.49) / 30.96 * 100 ≈ 62.89, which rounds to 63. A yearly plan costing more
         // than twelve months gives a negative percent.
         double percent = (yearlyPrice - annualPlanPrice) / yearlyPrice * 100;
         if (Double.isNaN(percent)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
         }
         // Clamps to the int range before rounding, so an extreme ratio becomes Integer.MAX_VALUE
         // or MIN_VALUE instead of an undefined cast.
         saveOffPercent = percent > 2.147483647E09 ? Integer.MAX_VALUE
               : percent < -2.147483648E09 ? Integer.MIN_VALUE : (int) Math.round(percent);
      } else {
         // Used when either price is still zero, so the banner still shows a figure before prices
         // are known.
         saveOffPercent = 63;
      }

      currentBinding = this.binding;
      TextView saveOffView = currentBinding != null ? currentBinding.saveOffText : null;
      if (saveOffView != null) {
         saveOffView.setText(this.getResources().getString(R.string.en, saveOffPercent + "%"));
      }

      currentBinding = this.binding;
      if (currentBinding != null) {
         View backView = currentBinding.backButton;
         if (backView != null) {
            backView.setOnClickListener(this);
         }
      }

      currentBinding = this.binding;
      if (currentBinding != null) {
         View restoreView = currentBinding.restoreText;
         if (restoreView != null) {
            restoreView.setOnClickListener(this);
         }
      }

      currentBinding = this.binding;
      if (currentBinding != null) {
         View yearView = currentBinding.yearCard;
         if (yearView != null) {
            yearView.setOnClickListener(this);
         }
      }

      currentBinding = this.binding;
      if (currentBinding != null) {
         View monthView = currentBinding.monthCard;
         if (monthView != null) {
            monthView.setOnClickListener(this);
         }
      }

      currentBinding = this.binding;
      if (currentBinding != null) {
         View lifetimeView = currentBinding.lifetimeCard;
         if (lifetimeView != null) {
            lifetimeView.setOnClickListener(this);
         }
      }

      currentBinding = this.binding;
      if (currentBinding != null) {
         View purchaseView = currentBinding.purchaseButton;
         if (purchaseView != null) {
            purchaseView.setOnClickListener(this);
         }
      }

      // Must be matched by removeListener in onDestroy, or the singleton keeps calling into a
      // finished activity.
      companion.getInstance().addListener(this);

      currentBinding = this.binding;
      ImageButton arrowButton = currentBinding != null ? currentBinding.arrowButton : null;
      if (arrowButton != null) {
         // Endless horizontal shake of the arrow button.
         float offset = ScreenUtils.dpToPx(this, 6.0) * 1.0F;
         // Keyframes swing left, centre, right, centre and back left, so each 750 ms cycle ends
         // where it starts and the loop has no jump.
         this.pulseAnimator = ObjectAnimator.ofFloat(arrowButton, "translationX",
               new float[]{-offset, 0.0F, offset, 0.0F, -offset});
         if (this.pulseAnimator != null) {
            this.pulseAnimator.setDuration(750L);
         }
         if (this.pulseAnimator != null) {
            // A repeat count of -1 is ValueAnimator.INFINITE. The animation runs until onPause,
            // the back-press dialog or onDestroy stops it.
            this.pulseAnimator.setRepeatCount(-1);
         }
         if (this.pulseAnimator != null) {
            this.pulseAnimator.setInterpolator(new LinearInterpolator());
         }
         if (this.pulseAnimator != null) {
            this.pulseAnimator.start();
         }
      }

      Analytics.logEvent("PV", "IAPPage");
   }

   /**
    * A null card is ignored, so callers can pass a binding field without checking it first.
    */
   public final void setCardHighlight(ConstraintLayout card, boolean highlight) {
      if (card == null) {
         return;
      }
      if (highlight) {
         card.setBackground(this.getResources().getDrawable(R.drawable.cb));
      } else {
         card.setBackground(this.getResources().getDrawable(R.drawable.cc));
      }
   }

   /**
    * Year and month plans go through manager.launchPurchaseFlow with their product id. The
    * lifetime plan goes straight to the billing client as an "inapp" product, and only when
    * billingReady is set. Any other plan string returns before anything is logged.
    */
   public final void purchase(String plan) {
      BillingManager.SingletonHolder companion = BillingManager.holder;
      BillingManager manager;
      String productId;
      switch (plan) {
         case "PurchaseYear":
            Analytics.logEvent("Subscribe", "Yearly");
            manager = companion.getInstance();
            productId = "com.sylaren.soundrecord.iap.year";
            break;
         case "PurchaseMonth":
            Analytics.logEvent("Subscribe", "Monthly");
            manager = companion.getInstance();
            productId = "com.sylaren.soundrecord.iap.month";
            break;
         case "PurchaseLifetime":
            Analytics.logEvent("Subscribe", "Lifetime");
            BillingManager mgr = companion.getInstance();
            if (!mgr.billingReady) {
               return;
            }
            // The plan string is stored as the pending request id before the flow starts, for the
            // manager to associate with the result of this flow.
            mgr.pendingRequestId = plan;
            BillingWrapper client = mgr.client;
            if (client != null) {
               client.launchPurchaseFlow(this, "com.sylaren.soundrecord.voiceedit.iap.lifetime", "inapp");
            }
            return;
         default:
            return;
      }
      manager.launchPurchaseFlow(this, plan, productId);
   }

   /**
    * Both plan fields are set before the id is checked, so an unknown id still changes the plan
    * but leaves highlights and button text as they were. selectedId must be one of the ids
    * createContentView binds to the three cards.
    */
   public final void updatePlanSelection(int selectedId, String plan) {
      this.selectedPlan = plan;
      this.pendingPlan = plan;
      ActivityIapBinding currentBinding;
      if (selectedId == R.id.j9) {
         currentBinding = this.binding;
         this.setCardHighlight(currentBinding != null ? currentBinding.yearCard : null, false);
         currentBinding = this.binding;
         this.setCardHighlight(currentBinding != null ? currentBinding.monthCard : null, false);
         currentBinding = this.binding;
         this.setCardHighlight(currentBinding != null ? currentBinding.lifetimeCard : null, true);
      } else if (selectedId == R.id.kp) {
         currentBinding = this.binding;
         this.setCardHighlight(currentBinding != null ? currentBinding.yearCard : null, false);
         currentBinding = this.binding;
         this.setCardHighlight(currentBinding != null ? currentBinding.monthCard : null, true);
         currentBinding = this.binding;
         this.setCardHighlight(currentBinding != null ? currentBinding.lifetimeCard : null, false);
      } else if (selectedId == R.id.v9) {
         currentBinding = this.binding;
         this.setCardHighlight(currentBinding != null ? currentBinding.yearCard : null, true);
         currentBinding = this.binding;
         this.setCardHighlight(currentBinding != null ? currentBinding.monthCard : null, false);
         currentBinding = this.binding;
         this.setCardHighlight(currentBinding != null ? currentBinding.lifetimeCard : null, false);
         BillingManager.SingletonHolder companion = BillingManager.holder;
         // On the yearly card, a positive retryCount replaces the default button text with
         // R.string.em formatted with that count, and returns early so the R.string.dr text below
         // is not applied.
         if (companion.getInstance().retryCount > 0) {
            currentBinding = this.binding;
            TextView purchaseView = currentBinding != null ? currentBinding.purchaseButton : null;
            if (purchaseView == null) {
               return;
            }
            purchaseView.setText(this.getString(R.string.em, String.valueOf(companion.getInstance().retryCount)));
            return;
         }
      } else {
         return;
      }

      currentBinding = this.binding;
      if (currentBinding == null) {
         return;
      }
      TextView purchaseView = currentBinding.purchaseButton;
      if (purchaseView == null) {
         return;
      }
      purchaseView.setText(R.string.dr);
   }

   @Override
   public final void onPurchaseResult(String requestID, boolean success) {
      Intrinsics.checkNotNull(requestID, "requestID");
      // Results for other plans are dropped. This relies on onClick setting selectedPlan to
      // pendingPlan before purchase is called.
      if (!Intrinsics.areEqual(requestID, this.selectedPlan)) {
         return;
      }

      if (success) {
         String source;
         // Maps the screen that opened the paywall to an analytics source. Unrecognised action
         // types log as "NULL".
         switch (this.actionType) {
            case "AutoBackupActionType":
               source = "AutoBackup";
               break;
            case "RecordSampleRateActionType":
               source = "SampleRate";
               break;
            case "SettingsPageActionType":
               source = "Settings";
               break;
            case "EditVolumeActionType":
               source = "EditVolume";
               break;
            case "RecordQualityActionType":
               source = "HiFi";
               break;
            case "ManualBackupActionType":
               source = "ManualBackup";
               break;
            case "HomePageActionType":
               source = "Home";
               break;
            default:
               source = "NULL";
               break;
         }

         String prefix = source.concat("_");
         StringBuilder builder;
         String planName;
         switch (requestID) {
            case "PurchaseYear":
               builder = new StringBuilder(prefix);
               planName = "Yearly";
               break;
            case "PurchaseMonth":
               builder = new StringBuilder(prefix);
               planName = "Monthly";
               break;
            case "PurchaseLifetime":
               builder = new StringBuilder(prefix);
               planName = "Lifetime";
               break;
            default:
               return;
         }

         // Example: actionType "HomePageActionType" with request "PurchaseMonth" logs
         // "Home_Monthly".
         String event = builder.append(planName).toString();
         Intrinsics.checkNotNull(event, "event");
         Analytics.logEvent("Subscribed", event);
         return;
      }

      // Only failed purchases matching the selected plan reach this toast.
      ToastUtils.show(this, this.getString(R.string.i5));
   }

   @Override
   public final void onPurchaseStateChanged() {
      // The screen closes only when the manager reports a purchase, whether from a new purchase or
      // from a restore.
      if (BillingManager.holder.getInstance().hasPurchase) {
         this.finish();
      }
   }

   @Override
   public void onClick(View v) {
      Integer viewId;
      // A null view leaves viewId null, and no branch matches, so the click is ignored.
      if (v != null) {
         viewId = v.getId();
      } else {
         viewId = null;
      }

      if (viewId != null && viewId.intValue() == R.id.by) {
         this.handleBackPress();
      } else if (viewId != null && viewId.intValue() == R.id.oq) {
         Analytics.logEvent("IAPPage", "Restore");
         // The true argument is passed through to refreshPurchases. A found purchase reaches this
         // screen through onPurchaseStateChanged.
         BillingManager.holder.getInstance().refreshPurchases(true);
      } else if (viewId != null && viewId.intValue() == R.id.v9) {
         this.updatePlanSelection(v.getId(), "PurchaseYear");
      } else if (viewId != null && viewId.intValue() == R.id.kp) {
         this.updatePlanSelection(v.getId(), "PurchaseMonth");
      } else if (viewId != null && viewId.intValue() == R.id.j9) {
         this.updatePlanSelection(v.getId(), "PurchaseLifetime");
      } else if (viewId != null && viewId.intValue() == R.id.np) {
         // Pins the purchase to the plan highlighted now, so onPurchaseResult will accept its
         // result.
         this.selectedPlan = this.pendingPlan;
         this.purchase(this.pendingPlan);
      }
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Detaches from the singleton before the activity is gone, so later billing callbacks stop
      // reaching it.
      BillingManager.holder.getInstance().removeListener(this);
      ObjectAnimator animator = this.pulseAnimator;
      if (animator != null) {
         animator.cancel();
      }

      ActivityIapBinding currentBinding = this.binding;
      if (currentBinding != null) {
         View arrowView = currentBinding.arrowButton;
         if (arrowView != null) {
            arrowView.clearAnimation();
         }
      }
   }

   @Override
   public final void onPause() {
      super.onPause();
      ObjectAnimator animator = this.pulseAnimator;
      if (animator != null) {
         // Pausing keeps the animation's position, so onResume continues from the same point
         // instead of restarting it.
         animator.pause();
      }
   }

   @Override
   public final void onResume() {
      super.onResume();
      ObjectAnimator animator = this.pulseAnimator;
      if (animator != null) {
         animator.resume();
      }
   }

   @Override
   public final void handleBackPress() {
      BillingManager.SingletonHolder companion = BillingManager.holder;
      boolean handled = false;
      // Users without a purchase get the offer dialog instead of leaving right away.
      if (!companion.getInstance().hasPurchase && companion.getInstance().retryCount > 0) {
         Dialog dialog = this.restoreDialog;
         // If the dialog is already showing it is not shown again, but the press is still
         // consumed.
         boolean showing = dialog != null && dialog.isShowing();
         if (!showing) {
            if (this.restoreDialog == null) {
               this.restoreDialog = new FreeTrialDialog(this);
               this.restoreDialog.setOnDismissListener(new FreeTrialDismissListener(this));
            }

            ObjectAnimator animator = this.pulseAnimator;
            if (animator != null) {
               // The arrow animation is paused while the dialog covers the screen.
               animator.pause();
            }

            FreeTrialDialog trialDialog = this.restoreDialog;
            if (trialDialog != null) {
               trialDialog.show();
            }
         }
         handled = true;
      }

      if (handled) {
         return;
      }
      super.handleBackPress();
      // The shared ad event flag is set only when the screen is actually left, not when the dialog
      // holds the press.
      App.eventViewModel.adEvent.set(true);
   }

   @Override
   public final View createContentView() {
      View view = this.getLayoutInflater().inflate(R.layout.a9, null, false);
      // missingId always holds the id being looked up, so the exception below names the first
      // required view absent from the layout.
      int missingId = R.id.br;
      missing: {
         // Some views are checked for presence but not kept, because the binding stores only the
         // views this activity uses.
         if ((TextView) ViewBindings.findChildViewById(view, R.id.br) == null) {
            break missing;
         }
         missingId = R.id.by;
         ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.by);
         if (backButton == null) {
            break missing;
         }
         missingId = R.id.bz;
         if ((TextView) ViewBindings.findChildViewById(view, R.id.bz) == null) {
            break missing;
         }
         missingId = R.id.ep;
         if ((TextView) ViewBindings.findChildViewById(view, R.id.ep) == null) {
            break missing;
         }
         missingId = R.id.i2;
         if ((TextView) ViewBindings.findChildViewById(view, R.id.i2) == null) {
            break missing;
         }
         missingId = R.id.i7;
         if ((ScrollView) ViewBindings.findChildViewById(view, R.id.i7) == null) {
            break missing;
         }
         missingId = R.id.i8;
         TextView saveOffText = (TextView) ViewBindings.findChildViewById(view, R.id.i8);
         if (saveOffText == null) {
            break missing;
         }
         missingId = R.id.i9;
         TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.i9);
         if (titleText == null) {
            break missing;
         }
         missingId = R.id.i_;
         if ((TextView) ViewBindings.findChildViewById(view, R.id.i_) == null) {
            break missing;
         }
         missingId = R.id.j9;
         ConstraintLayout lifetimeCard = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.j9);
         if (lifetimeCard == null) {
            break missing;
         }
         missingId = R.id.j_;
         TextView lifetimePriceText = (TextView) ViewBindings.findChildViewById(view, R.id.j_);
         if (lifetimePriceText == null) {
            break missing;
         }
         missingId = R.id.ja;
         if ((TextView) ViewBindings.findChildViewById(view, R.id.ja) == null) {
            break missing;
         }
         missingId = R.id.kp;
         ConstraintLayout monthCard = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.kp);
         if (monthCard == null) {
            break missing;
         }
         missingId = R.id.kq;
         TextView monthPriceText = (TextView) ViewBindings.findChildViewById(view, R.id.kq);
         if (monthPriceText == null) {
            break missing;
         }
         missingId = R.id.kr;
         if ((TextView) ViewBindings.findChildViewById(view, R.id.kr) == null) {
            break missing;
         }
         missingId = R.id.kt;
         if ((TextView) ViewBindings.findChildViewById(view, R.id.kt) == null) {
            break missing;
         }
         missingId = R.id.m0;
         if ((TextView) ViewBindings.findChildViewById(view, R.id.m0) == null) {
            break missing;
         }
         missingId = R.id.nb;
         if ((Space) ViewBindings.findChildViewById(view, R.id.nb) == null) {
            break missing;
         }
         missingId = R.id.nc;
         if ((Space) ViewBindings.findChildViewById(view, R.id.nc) == null) {
            break missing;
         }
         missingId = R.id.nd;
         if ((Space) ViewBindings.findChildViewById(view, R.id.nd) == null) {
            break missing;
         }
         missingId = R.id.ne;
         if ((Space) ViewBindings.findChildViewById(view, R.id.ne) == null) {
            break missing;
         }
         missingId = R.id.no;
         ImageButton arrowButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.no);
         if (arrowButton == null) {
            break missing;
         }
         missingId = R.id.np;
         TextView purchaseButton = (TextView) ViewBindings.findChildViewById(view, R.id.np);
         if (purchaseButton == null) {
            break missing;
         }
         missingId = R.id.oq;
         TextView restoreText = (TextView) ViewBindings.findChildViewById(view, R.id.oq);
         if (restoreText == null) {
            break missing;
         }
         missingId = R.id.ti;
         if ((Space) ViewBindings.findChildViewById(view, R.id.ti) == null) {
            break missing;
         }
         missingId = R.id.tl;
         if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.tl) == null) {
            break missing;
         }
         missingId = R.id.us;
         if ((TextView) ViewBindings.findChildViewById(view, R.id.us) == null) {
            break missing;
         }
         missingId = R.id.v9;
         ConstraintLayout yearCard = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.v9);
         if (yearCard == null) {
            break missing;
         }
         missingId = R.id.v_;
         TextView yearPriceText = (TextView) ViewBindings.findChildViewById(view, R.id.v_);
         if (yearPriceText == null) {
            break missing;
         }
         missingId = R.id.va;
         if ((TextView) ViewBindings.findChildViewById(view, R.id.va) == null) {
            break missing;
         }

         // The layout root must be a ConstraintLayout; a different root type fails this cast.
         ConstraintLayout root = (ConstraintLayout) view;
         this.binding = new ActivityIapBinding(root, backButton, saveOffText, titleText,
               lifetimeCard, lifetimePriceText, monthCard, monthPriceText, arrowButton,
               purchaseButton, restoreText, yearCard, yearPriceText);
         return root;
      }

      // Reached only through a break, meaning the inflated layout lacks one of the required views.
      String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
      throw new NullPointerException(message);
   }

   @Override
   public final void initViews() {
   }

   @Override
   public final int getLayoutId() {
      // Must name the same layout that createContentView inflates.
      return R.layout.a9;
   }

   @Override
   public final void bindEvents() {
   }

   @Override
   public final void loadData() {
   }

   public static final class Launcher {
      /**
       * Notifies the ad manager before launching. The actionName is stored as the "ActionType"
       * extra, which picks the analytics source for a successful purchase.
       */
      public static void start(Context mContext, String actionName) {
         AdManager.companion.getInstance().markInIntentActivity();
         Intent intent = new Intent(mContext, IAPActivity.class);
         intent.putExtra("ActionType", actionName);
         mContext.startActivity(intent);
      }
   }
}
