/*
 * Holds the views of the cover crop screen so the activity can reach them as fields. It stores
 * only the references passed to its constructor and does no lookup of its own, so all five must
 * come from the same inflated layout.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sylaren.soundrecord.cover.crop.view.UCropView;

/**
 * Views of the cover crop screen's layout (R.layout.a4), looked up by
 * CropPhotoActivity.createContentView.
 */
public final class CropBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageButton backButton;
    public final TextView saveButton;
    public final UCropView cropView;
    public final FrameLayout container;

    /**
     * Every argument is stored as given, with no null check.
     */
    public CropBinding(ConstraintLayout root, ImageButton backButton, TextView saveButton, UCropView cropView,
            FrameLayout container) {
        this.root = root;
        this.backButton = backButton;
        this.saveButton = saveButton;
        this.cropView = cropView;
        this.container = container;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
