/*
 * Shows a picked photo in a crop view, lets the user pan, scale or rotate it inside a square
 * frame, and writes the cropped result to a new file in the cache directory. createContentView
 * inflates the layout and fills binding. initData then uses binding to wire listeners, apply
 * intent options through processOptions and start loading the image on the AsyncTask thread pool.
 * A full-size clickable view covers the container and swallows touches until the transform
 * listener reports the load complete. Pressing save makes that view clickable again while
 * ImageCropTask cuts the bitmap; on success, finishWithResult stores the output path as the
 * thumbnail for the source media path.
 */
package com.sylaren.soundrecord

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.sylaren.soundrecord.cover.crop.view.UCropView
import com.sylaren.soundrecord.voiceedit.R
import com.yalantis.ucrop.model.CropParameters
import com.yalantis.ucrop.model.ImageState
import com.yalantis.ucrop.util.RectUtils
import com.yalantis.ucrop.view.TransformImageView

import java.io.File

import unnamed.Analytics
import unnamed.BaseActivity
import unnamed.BaseTrack
import unnamed.CropAsyncTask
import unnamed.CropBinding
import unnamed.CropResultCallback
import unnamed.CropViewListener
import unnamed.ImageCropTask
import unnamed.FileUtils
import unnamed.ThumbnailManager

class CropPhotoActivity : BaseActivity<BaseTrack>(), View.OnClickListener {
    
    /**
     * Set only in createContentView. Every view access below goes through it, so safe calls made
     * while it is still null do nothing.
     */
    private var binding: CropBinding? = null
    /**
     * Media path the cropped image belongs to. finishWithResult uses it as the thumbnail key, with
     * null replaced by an empty string.
     */
    private var sourcePath: String? = ""

    /**
     * Touch blocker laid over the container. It is clickable while the image loads or a crop runs,
     * and unclickable once onLoadComplete fires.
     */
    private var mBlackView: View? = null


    private var mInputUri: Uri? = null
    /**
     * Cache-directory file that receives the crop. Its path becomes the thumbnail on success.
     */
    private var mOutputFile: File? = null
    /**
     * JPEG and quality 90 unless processOptions finds the compression extras.
     */
    private var mCompressFormat: Bitmap.CompressFormat = DEFAULT_FORMAT
    private var mCompressQuality = 90
   
    // 1 = scale only, 2 = rotate only, 3 = scale and rotate
    private var mAllowedGestures = intArrayOf(1, 2, 3)
    
    
    /**
     * Same layout that createContentView inflates by hand.
     */
    override fun getLayoutId(): Int {
        return R.layout.a4
    }

    override fun loadData() {}

    override fun initViews() {}

    override fun initData(savedInstanceState: Bundle?) {
        // The SelectedPhotoUri extra is the image to crop, and SelectedMediaPath is the key its
        // thumbnail is stored under.
        mInputUri = intent.getParcelableExtra<Uri>("SelectedPhotoUri")
        sourcePath = intent.getStringExtra("SelectedMediaPath")
        // The listener lets onLoadComplete reveal the view. Gestures come from element 0 of
        // mAllowedGestures: 1 enables scale only, 2 rotate only, 3 both, so the default {1, 2, 3}
        // gives scale only. These two calls run before processOptions, so they see the array as it
        // is at this point.
        binding?.cropView?.getCropImageView()?.setTransformImageListener(mImageListener)
       
        (binding?.cropView?.getCropImageView())?.setScaleEnabled(mAllowedGestures.get(TAB_POS_0) == 1 || mAllowedGestures.get(TAB_POS_0) == 3)
        (binding?.cropView?.getCropImageView())?.setRotateEnabled(mAllowedGestures.get(TAB_POS_0) == 2 || mAllowedGestures.get(TAB_POS_0) == 3)
       
       // The blocker is created once, sized MATCH_PARENT and clickable so it consumes taps, then
       // added to the container; the cast there needs binding to be set already.
       if(mBlackView == null){
           val blackView = View(this)
           val blackParam = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
          
           blackView.setLayoutParams(blackParam)
           mBlackView = blackView
           mBlackView?.setClickable(true)
       }
        
        (binding?.container as FrameLayout).addView(mBlackView)
       
       
        val inputUri: Uri? = mInputUri
        // Gets a fresh name from FileUtils each time this runs, placed in the app cache directory.
        mOutputFile = File(getCacheDir(), FileUtils.newFileName())
        val outputUri: Uri? = Uri.fromFile(mOutputFile)
        val intent = intent
         // Must run before the load task below, because getMaxBitmapSize there returns what
         // processOptions set from the MaxBitmapSize extra.
         processOptions(intent)
        if (inputUri != null && outputUri != null) {
           try {
               // The same max bitmap size limits both width and height of the loaded image.
               binding?.cropView?.getCropImageView()?.let { cropImageView ->
                   val maxBitmapSize = cropImageView.getMaxBitmapSize()
                   val context: Context = cropImageView.context
                   // THREAD_POOL_EXECUTOR lets the task run in parallel instead of waiting on
                   // AsyncTask's serial default executor.
                   CropAsyncTask(context, inputUri, outputUri, maxBitmapSize, maxBitmapSize, CropViewListener(cropImageView))
                       .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
               }
            } catch (e: Exception) {
                val intent = Intent()
                intent.putExtra("com.sylaren.soundrecord.voiceedit.Error", e)
                
            }
        } else {
            val intent = Intent()
            intent.putExtra("com.sylaren.soundrecord.voiceedit.Error", NullPointerException("Both input and output Uri must be specified"))
            
        }
        
        
        // Both buttons share onClick, which tells them apart by view ID.
        binding?.backButton?.setOnClickListener(this)

        binding?.saveButton?.setOnClickListener(this)
       
    }
    /**
     * Reads compression, gesture, overlay and size options from intent extras, each with a
     * fallback. It writes the fields used by save and configures the crop and overlay views
     * through binding.
     */
    private fun processOptions(intent: Intent) {
        // Compression options
        val compressFormatName: String? = intent.getStringExtra("com.sylaren.soundrecord.voiceedit.CompressionFormatName")
        // An empty or missing name gives JPEG; "PNG" gives Bitmap.CompressFormat.PNG. A name that
        // is not an enum constant makes valueOf throw IllegalArgumentException.
        mCompressFormat  = if (TextUtils.isEmpty(compressFormatName)) DEFAULT_FORMAT else Bitmap.CompressFormat.valueOf(compressFormatName!!)
        mCompressQuality = intent.getIntExtra("com.sylaren.soundrecord.voiceedit.CompressionQuality", 90)
        val allowedGestures = intent.getIntArrayExtra("com.sylaren.soundrecord.voiceedit.AllowedGestures")
        // Replaced only by an array of exactly TABS_COUNT (3) entries; a 2-entry array leaves the
        // current one in place.
        if (allowedGestures != null && allowedGestures.size == TABS_COUNT) {
            mAllowedGestures = allowedGestures
        }

        val cropView = binding?.cropView
        if (cropView != null) {
            // Crop image view options
            cropView.getCropImageView().setMaxBitmapSize(intent.getIntExtra("com.sylaren.soundrecord.voiceedit.MaxBitmapSize", 0))
            cropView.getCropImageView().setMaxScaleMultiplier(intent.getFloatExtra("com.sylaren.soundrecord.voiceedit.MaxScaleMultiplier", 10f))
            cropView.getCropImageView().setImageToWrapCropBoundsAnimDuration(intent.getIntExtra("com.sylaren.soundrecord.voiceedit.ImageToCropBoundsAnimDuration", 500).toLong())

            // Overlay view options
            cropView.getOverlayView().setFreestyleCropEnabled(intent.getBooleanExtra("com.sylaren.soundrecord.voiceedit.FreeStyleCrop", false))
            // Colours and stroke widths fall back to app resources when the extras are absent.
            cropView.getOverlayView().setDimmedColor(intent.getIntExtra("com.sylaren.soundrecord.voiceedit.DimmedLayerColor", resources.getColor(R.color.h4)))
            cropView.getOverlayView().setCircleDimmedLayer(false)
            cropView.getOverlayView().setShowCropFrame(intent.getBooleanExtra("com.sylaren.soundrecord.voiceedit.ShowCropFrame", false))
            cropView.getOverlayView().setCropFrameColor(intent.getIntExtra("com.sylaren.soundrecord.voiceedit.CropFrameColor", resources.getColor(R.color.h2)))
            cropView.getOverlayView().setCropFrameStrokeWidth(intent.getIntExtra("com.sylaren.soundrecord.voiceedit.CropFrameStrokeWidth", resources.getDimensionPixelSize(R.dimen.ki)))
            cropView.getOverlayView().setShowCropGrid(intent.getBooleanExtra("com.sylaren.soundrecord.voiceedit.ShowCropGrid", false))
            // The grid defaults to 2 rows by 2 columns.
            cropView.getOverlayView().setCropGridRowCount(intent.getIntExtra("com.sylaren.soundrecord.voiceedit.CropGridRowCount", 2))
            cropView.getOverlayView().setCropGridColumnCount(intent.getIntExtra("com.sylaren.soundrecord.voiceedit.CropGridColumnCount", 2))
            cropView.getOverlayView().setCropGridColor(intent.getIntExtra("com.sylaren.soundrecord.voiceedit.CropGridColor", resources.getColor(R.color.h3)))
            cropView.getOverlayView().setCropGridStrokeWidth(intent.getIntExtra("com.sylaren.soundrecord.voiceedit.CropGridStrokeWidth", resources.getDimensionPixelSize(R.dimen.kj)))

            // Aspect ratio options
            val aspectRatioDefaultIndex : Int = intent.getIntExtra("com.sylaren.soundrecord.voiceedit.AspectRatioSelectedByDefault", 0)
            val aspectRatioList = intent.getParcelableArrayListExtra<Parcelable>("com.sylaren.soundrecord.voiceedit.AspectRatioOptions")
            // The target ratio is fixed at 1, so the crop frame is square.
            cropView.getCropImageView().setTargetAspectRatio(1f);

            // Result bitmap max size options
            val maxSizeX: Int = intent.getIntExtra("com.sylaren.soundrecord.voiceedit.MaxSizeX", 0)
            val maxSizeY: Int = intent.getIntExtra("com.sylaren.soundrecord.voiceedit.MaxSizeY", 0)

            // Both limits must be positive to apply. For example, 800 and 0 sets neither.
            if (maxSizeX > 0 && maxSizeY > 0) {
                cropView.getCropImageView().setMaxResultImageSizeX(maxSizeX)
                cropView.getCropImageView().setMaxResultImageSizeY(maxSizeY)
            }
        }
    }
    
    /**
     * Rotate and scale events are ignored. Load completion reveals the view, and load failure goes
     * to setResultError.
     */
    private val mImageListener =  object : TransformImageView.TransformImageListener{
       
        override fun onRotate(currentAngle: Float) {
          
        }

        override fun onScale(currentScale: Float) {
           
        }

        override fun onLoadComplete() {
            // Fades the crop view to full opacity over 300 ms. ViewPropertyAnimator starts on its
            // own without an explicit start call.
            binding?.cropView?.animate()?.alpha(1f)?.setDuration(300L)?.setInterpolator(AccelerateInterpolator())
            // Lets touches reach the crop view now that the image is ready.
            mBlackView?.setClickable(false)
        }

        override fun onLoadFailure(e: Exception) {
            setResultError(e)
        }
    }
    
    /**
     * Wraps the throwable in a new Intent under the Error extra key.
     */
    private fun setResultError(throwable: Throwable) {
        val intent = Intent()
        intent.putExtra("com.sylaren.soundrecord.voiceedit.Error", throwable)
        
    }
    /**
     * On success, maps the source path to the output file as its thumbnail and logs the event. It
     * finishes the activity either way.
     */
    fun finishWithResult(succeed:Boolean) {
       
        if(succeed){
            // A null source or output path is passed as an empty string.
            ThumbnailManager.getInstance().addThumbnail(sourcePath?:"", mOutputFile?.getPath()?:"")
            Analytics.logEvent("CropPhotoPage", "Succeed")
        }
        finish();
    }
    /**
     * The back ID (by) finishes the activity and the save ID (p7) starts the crop; a null view or
     * any other ID does nothing.
     */
    override fun onClick(v: View?) {
        val id: Int? = v?.id
        if (id == null || id != R.id.by) {
            if (id != null && id == R.id.p7) {
               Analytics.logEvent("CropPhotoPage", "Save")
                // Blocks touches for the whole crop; initData must have created the view, or the
                // !! throws.
                mBlackView!!.setClickable(true)
                binding?.cropView?.getCropImageView()?.let { cropImageView ->
                    val callback = CropResultCallback(this)
                    // Stops running animations and snaps the image to cover the crop bounds
                    // without animating, so the state captured next matches what is cut.
                    cropImageView.cancelAllAnimations()
                    cropImageView.setImageToWrapCropBounds(false)
                    // Snapshot of the crop rectangle, the bounding rectangle of the image corners,
                    // and the current scale and angle.
                    val cropRect = ImageState(cropImageView.cropRect, RectUtils.trapToRect(cropImageView.imageCorners),
                            cropImageView.getCurrentScale(), cropImageView.getCurrentAngle())
                    // Output size limits come from the view (set in processOptions when both
                    // extras are positive), together with the format and quality fields, file
                    // paths and EXIF info.
                    val cropOptions = CropParameters(cropImageView.maxResultImageSizeX, cropImageView.maxResultImageSizeY,
                            mCompressFormat, mCompressQuality, cropImageView.getImageInputPath(),
                            cropImageView.getImageOutputPath(), cropImageView.getExifInfo())
                    // Runs on the shared thread pool, with a callback that holds this activity.
                    ImageCropTask(cropImageView.getViewBitmap(), cropRect, cropOptions, callback)
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                }
            }
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs a page view on every resume, not only the first.
        Analytics.logEvent("PV", "CropPhotoPage")
    }

    /**
     * Inflates the layout without a parent and looks up each required child, throwing
     * NullPointerException with the resource name if one is missing. The ig image is checked but
     * not kept. The root must be a ConstraintLayout for the cast to succeed.
     */
    override fun createContentView() : View{
        val view: View = layoutInflater.inflate(R.layout.a4, null, false)
        val backButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.by)?:let {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.by))
        }
        val onePixelLine: ImageView? = ViewBindings.findChildViewById<ImageView>(view, R.id.ig)?:let {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ig))
        }
        val saveButton = ViewBindings.findChildViewById<TextView>(view, R.id.p7)?:let {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.p7))
        }

        val top = ViewBindings.findChildViewById<LinearLayout>(view, R.id.tl)?:let {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tl))
        }
 
       val cropView = ViewBindings.findChildViewById<UCropView>(view, R.id.u_)?:let {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.u_))
        }

        val container = ViewBindings.findChildViewById<FrameLayout>(view, R.id.ua)?:let {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ua))
        }
 
        val constraintLayout = view as ConstraintLayout
        binding = CropBinding(constraintLayout, backButton, saveButton, cropView, container)
        return constraintLayout
    }

    override fun bindEvents() {

    }
    companion object {
        /**
         * Used when no valid CompressionFormatName extra is given.
         */
        val DEFAULT_FORMAT: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
        /**
         * Required length of an AllowedGestures extra.
         */
        const val TABS_COUNT: Int = 3
        /**
         * Index of the gesture flag applied in initData.
         */
        const val TAB_POS_0: Int = 0
    }
}
