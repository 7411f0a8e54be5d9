/*
 * Holds the views of the in-app purchase screen as public final references, each set once by the
 * constructor, so callers reach every view without repeated lookups. getRoot exposes the top-level
 * layout, as the ViewBinding contract requires.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of IAPActivity's layout (R.layout.a9), looked up by IAPActivity.createContentView.
 */
public final class ActivityIapBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageButton backButton;
    public final TextView saveOffText;
    public final TextView titleText;
    public final ConstraintLayout lifetimeCard;
    public final TextView lifetimePriceText;
    public final ConstraintLayout monthCard;
    public final TextView monthPriceText;
    public final ImageButton arrowButton;
    public final TextView purchaseButton;
    public final TextView restoreText;
    public final ConstraintLayout yearCard;
    public final TextView yearPriceText;

    /**
     * Arguments are stored in the order given, with no null checks. Many share the type TextView
     * or ConstraintLayout, so swapping two of them still compiles but wires the wrong view.
     */
    public ActivityIapBinding(ConstraintLayout root, ImageButton backButton, TextView saveOffText, TextView titleText,
            ConstraintLayout lifetimeCard, TextView lifetimePriceText, ConstraintLayout monthCard,
            TextView monthPriceText, ImageButton arrowButton, TextView purchaseButton, TextView restoreText,
            ConstraintLayout yearCard, TextView yearPriceText) {
        this.root = root;
        this.backButton = backButton;
        this.saveOffText = saveOffText;
        this.titleText = titleText;
        this.lifetimeCard = lifetimeCard;
        this.lifetimePriceText = lifetimePriceText;
        this.monthCard = monthCard;
        this.monthPriceText = monthPriceText;
        this.arrowButton = arrowButton;
        this.purchaseButton = purchaseButton;
        this.restoreText = restoreText;
        this.yearCard = yearCard;
        this.yearPriceText = yearPriceText;
    }

    /**
     * Returns the narrower ConstraintLayout type, which Java allows as a covariant override of
     * ViewBinding.getRoot.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
