package unnamed;

import com.sylaren.soundrecord.cover.crop.view.GestureCropImageView;

/**
 * Only stores the crop view; it takes the gesture subclass but keeps the base type.
 */
public final class CropViewListener implements ViewCallback {

    public final BaseCropView view;

    public CropViewListener(GestureCropImageView view) {
        this.view = view;
    }
}
