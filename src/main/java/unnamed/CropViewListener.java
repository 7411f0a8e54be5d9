/*
 * ViewCallback that only keeps a uCrop GestureCropImageView, typed as TransformImageView.
 */
package unnamed;

import com.yalantis.ucrop.view.GestureCropImageView;

public final class CropViewListener implements ViewCallback {

    public final com.yalantis.ucrop.view.TransformImageView view;

    public CropViewListener(GestureCropImageView view) {
        this.view = view;
    }
}
