package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.sylaren.soundrecord.cover.crop.view.GestureCropImageView;
import com.yalantis.ucrop.callback.BitmapLoadCallback;
import com.yalantis.ucrop.model.ExifInfo;
import com.yalantis.ucrop.task.BitmapLoadTask;
import com.yalantis.ucrop.view.TransformImageView;

/**
 * Loads the picked photo for the crop screen off the main thread: uCrop's BitmapLoadTask reads the
 * input Uri (copying it to the output Uri when it has no file path), decodes it no larger than the
 * required size and applies its EXIF rotation. The result goes to the crop view held by the
 * CropViewListener; a failure goes to that view's listener.
 */
public class CropAsyncTask extends BitmapLoadTask {

    public CropAsyncTask(Context context, Uri inputUri, Uri outputUri, int requiredWidth, int requiredHeight,
            CropViewListener listener) {
        super(context, inputUri, outputUri, requiredWidth, requiredHeight, new Delivery(listener.view));
    }

    /** Hands the decode result to the crop view. */
    static final class Delivery implements BitmapLoadCallback {
        private final TransformImageView view;

        Delivery(TransformImageView view) {
            this.view = view;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, ExifInfo exifInfo, String imageInputPath, String imageOutputPath) {
            if (view instanceof GestureCropImageView) {
                ((GestureCropImageView) view).onBitmapLoaded(bitmap, exifInfo, imageInputPath, imageOutputPath);
            } else {
                view.setImageBitmap(bitmap);
            }
        }

        @Override
        public void onFailure(Exception e) {
            if (view instanceof GestureCropImageView) {
                ((GestureCropImageView) view).onLoadFailure(e);
            }
        }
    }
}
