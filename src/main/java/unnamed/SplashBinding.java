package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the splash screen (layout ai): the root is its only view.
 */
public final class SplashBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ConstraintLayout content;

    public SplashBinding(ConstraintLayout root, ConstraintLayout content) {
        this.root = root;
        this.content = content;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
