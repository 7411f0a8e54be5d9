package unnamed;

import android.net.Uri;

import com.sylaren.soundrecord.CropPhotoActivity;
import com.yalantis.ucrop.callback.BitmapCropCallback;

/**
 * Result of the cover crop: a written image ends the crop screen with success (the image becomes
 * the recording's cover), a failure ends it without changing the cover.
 */
public final class CropResultCallback implements BitmapCropCallback {
    public final CropPhotoActivity activity;

    public CropResultCallback(CropPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapCropped(Uri resultUri, int imageWidth, int imageHeight) {
        activity.finishWithResult(true);
    }

    @Override
    public void onCropFailure(Throwable t) {
        activity.finishWithResult(false);
    }
}
