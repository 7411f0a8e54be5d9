/*
 * Holds the privacy-policy page's views after they are looked up, so the activity reaches each one
 * by field instead of by id. All four fields are final and set only by the constructor. getRoot
 * returns the layout's top view typed as ConstraintLayout, so callers need no cast.
 */
package unnamed;

import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the privacy-policy page (R.layout.aj), looked up by WebviewActivity.createContentView.
 */
public final class WebviewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageButton closeButton;
    public final ProgressBar progressBar;
    public final WebView webView;

    public WebviewBinding(ConstraintLayout root, ImageButton closeButton, ProgressBar progressBar,
            WebView webView) {
        this.root = root;
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
