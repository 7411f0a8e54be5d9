/*
 * A holder for the views of the purchase-success screen: the constructor stores each view as
 * passed, and getRoot returns root, the layout that contains the others.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of IAPSuccessActivity's layout (R.layout.a_), looked up by
 * IAPSuccessActivity.createContentView.
 */
public final class IapSuccessBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView closeButton;
    public final TextView restoreButton;
    public final ConstraintLayout iconLayout;
    public final TextView titleView;

    /**
     * Arguments must come in this order; swapping two of the same type, such as root and
     * iconLayout, still compiles but binds the wrong views.
     */
    public IapSuccessBinding(ConstraintLayout root, ImageView closeButton, TextView restoreButton,
            ConstraintLayout iconLayout, TextView titleView) {
        this.root = root;
        this.closeButton = closeButton;
        this.restoreButton = restoreButton;
        this.iconLayout = iconLayout;
        this.titleView = titleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
