package com.sylaren.soundrecord.cover.crop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yalantis.ucrop.view.OverlayView;

/**
 * The crop view of the cover photo screen (layout a4, id u_): the image under uCrop's overlay.
 * The overlay's crop frame is handed to the image view, and the image view's aspect ratio to the
 * overlay, so both always show the same frame.
 */
public class UCropView extends FrameLayout {

    private final GestureCropImageView cropImageView;
    private final OverlayView overlayView;

    public UCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray a = context.obtainStyledAttributes(attrs, com.yalantis.ucrop.R.styleable.ucrop_UCropView);
        cropImageView = new GestureCropImageView(context);
        // The overlay reads its frame, grid and dimmed-layer defaults from the same attributes.
        overlayView = new OverlayView(context) {
            {
                processStyledAttributes(a);
            }
        };
        cropImageView.processStyledAttributes(a);
        a.recycle();
        addView(cropImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        cropImageView.setCropBoundsChangeListener(overlayView::setTargetAspectRatio);
        overlayView.setOverlayViewChangeListener(cropImageView::setCropRect);
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    public GestureCropImageView getCropImageView() {
        return cropImageView;
    }

    public OverlayView getOverlayView() {
        return overlayView;
    }
}
