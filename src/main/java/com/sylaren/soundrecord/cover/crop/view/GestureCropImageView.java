package com.sylaren.soundrecord.cover.crop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.yalantis.ucrop.model.ExifInfo;

/**
 * The crop image view of the cover photo screen. Gestures, image matrix, wrap-to-crop-bounds
 * animation and the view bitmap come from uCrop's GestureCropImageView; this class adds what
 * CropPhotoActivity reads directly when it crops: the crop rectangle in view coordinates, the
 * current image corners, the result size limits, and the source and output paths of the image
 * that CropAsyncTask loaded into it.
 */
public class GestureCropImageView extends com.yalantis.ucrop.view.GestureCropImageView {

    private final RectF cropRect = new RectF();
    private int maxResultImageSizeX;
    private int maxResultImageSizeY;
    private String imageInputPath;
    private String imageOutputPath;
    private ExifInfo exifInfo;

    public GestureCropImageView(Context context) {
        super(context);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The crop frame, given by the overlay in its own coordinates; kept here moved into this
     * view's content area (padding taken off), as the crop uses it.
     */
    @Override
    public void setCropRect(RectF rect) {
        cropRect.set(rect.left - getPaddingLeft(), rect.top - getPaddingTop(),
                rect.right - getPaddingLeft(), rect.bottom - getPaddingTop());
        super.setCropRect(rect);
    }

    /** The crop frame in this view's content coordinates. */
    public RectF getCropRect() {
        return cropRect;
    }

    /** The image's four corners on screen as (x, y) pairs: top-left, top-right, bottom-right, bottom-left. */
    public float[] getImageCorners() {
        return mCurrentImageCorners;
    }

    @Override
    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        this.maxResultImageSizeX = maxResultImageSizeX;
        super.setMaxResultImageSizeX(maxResultImageSizeX);
    }

    @Override
    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        this.maxResultImageSizeY = maxResultImageSizeY;
        super.setMaxResultImageSizeY(maxResultImageSizeY);
    }

    /** Width limit of the cropped image, 0 when there is none. */
    public int getMaxResultImageSizeX() {
        return maxResultImageSizeX;
    }

    /** Height limit of the cropped image, 0 when there is none. */
    public int getMaxResultImageSizeY() {
        return maxResultImageSizeY;
    }

    /**
     * Shows a decoded image: remembers where it was read from, where the crop is to be written and
     * its EXIF data, then sets the bitmap. The view lays the image out into the crop frame and
     * tells its listener onLoadComplete.
     */
    public void onBitmapLoaded(Bitmap bitmap, ExifInfo exifInfo, String imageInputPath, String imageOutputPath) {
        this.imageInputPath = imageInputPath;
        this.imageOutputPath = imageOutputPath;
        this.exifInfo = exifInfo;
        mBitmapDecoded = true;
        setImageBitmap(bitmap);
    }

    /** Reports a failed decode to the listener set with setTransformImageListener. */
    public void onLoadFailure(Exception e) {
        if (mTransformImageListener != null) {
            mTransformImageListener.onLoadFailure(e);
        }
    }

    @Override
    public String getImageInputPath() {
        return imageInputPath != null ? imageInputPath : super.getImageInputPath();
    }

    @Override
    public String getImageOutputPath() {
        return imageOutputPath != null ? imageOutputPath : super.getImageOutputPath();
    }

    @Override
    public ExifInfo getExifInfo() {
        return exifInfo != null ? exifInfo : super.getExifInfo();
    }

    /** Applies the crop attributes of the hosting UCropView (target aspect ratio). */
    @Override
    protected void processStyledAttributes(TypedArray a) {
        super.processStyledAttributes(a);
    }
}
