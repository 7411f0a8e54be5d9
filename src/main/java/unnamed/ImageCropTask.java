package unnamed;

import android.graphics.Bitmap;

import com.sylaren.soundrecord.base.App;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.model.CropParameters;
import com.yalantis.ucrop.model.ImageState;
import com.yalantis.ucrop.task.BitmapCropTask;

/**
 * Crops the shown image off the main thread with uCrop's BitmapCropTask: the view bitmap is scaled
 * down when the result would exceed the size limits and turned by the current angle; the crop
 * frame's offset from the image's top-left corner and its size, divided by the current scale, give
 * the pixel rectangle that is cut out and written to the output path in the given format and
 * quality. The callback hears the result on the main thread.
 */
public class ImageCropTask extends BitmapCropTask {

    public ImageCropTask(Bitmap viewBitmap, ImageState imageState, CropParameters cropParameters,
            BitmapCropCallback cropCallback) {
        super(App.application, viewBitmap, imageState, cropParameters, cropCallback);
    }
}
