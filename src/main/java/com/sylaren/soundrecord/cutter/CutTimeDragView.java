/*
 * Overlay that shows a marker image and a time label over a horizontal pixel position. Callers
 * drive it through updatePlayPosition, which stores the label and pixel for onDraw to paint and
 * moves the marker child through its left margin. A negative position hides the marker, though a
 * non-empty label is still drawn at that x. The constructor adds the marker and calls
 * updatePlayPosition(-1, "") so the view starts with the marker hidden and no text.
 */
package com.sylaren.soundrecord.cutter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.sylaren.soundrecord.voiceedit.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ScreenUtils;

public final class CutTimeDragView extends FrameLayout {

    /**
     * X coordinate, in this view's pixels, that the label is centred on.
     */
    public float playPixel;

    public String currentPlayTime;

    /**
     * Records whether the marker was last made visible, so repeated non-negative updates skip
     * setVisibility.
     */
    public boolean visibleFlag;

    public final AppCompatImageView markerImage;

    public final int markerWidth;

    public int leftMargin;

    public final FrameLayout.LayoutParams markerParams;

    public final Paint textPaint;

    @Override
    public final void onDraw(@NotNull Canvas canvas) {
        super.onDraw(canvas);
        // An empty label draws nothing, which is the state right after construction.
        if (currentPlayTime.length() > 0) {
            // Center the time label horizontally on the play position
            float offset = (float) ((double) textPaint.measureText(currentPlayTime) * 0.5);
            canvas.drawText(currentPlayTime, playPixel - offset, (float) ScreenUtils.dpToPx(getContext(), 12.0), textPaint);
        }
    }

    public final void updatePlayPosition(int position, @NotNull String info) {
        currentPlayTime = info;
        playPixel = (float) position * 1.0F;
        postInvalidate();
        if (position < 0) {
            visibleFlag = false;
            if (markerImage != null) {
                // 4 is View.INVISIBLE, which keeps the marker's layout slot; the 0 below is
                // View.VISIBLE.
                markerImage.setVisibility(4);
            }
        } else {
            if (!visibleFlag) {
                if (markerImage != null) {
                    markerImage.setVisibility(0);
                }
                visibleFlag = true;
            }
            if (markerParams != null) {
                // Subtracting half the marker width centres the marker on the position: with a
                // marker 80 px wide, position 200 gives a left margin of 160.
                markerParams.leftMargin = position - markerWidth / 2;
            }
            if (markerImage != null) {
                // Reapplying the params makes the edited margin take effect in the next layout
                // pass.
                markerImage.setLayoutParams(markerParams);
            }
        }
    }

    public final float getCurrentPlayPixel() {
        return playPixel;
    }

    public final void setCurrentPlayPixel(float pixel) {
        playPixel = pixel;
    }

    public final int getLeftMargin() {
        return leftMargin;
    }

    public final void setLeftMargin(int margin) {
        leftMargin = margin;
        postInvalidate();
    }

    @NotNull
    public final String getCurrentPlayTime() {
        return currentPlayTime;
    }

    public final void setCurrentPlayTime(@NotNull String value) {
        this.currentPlayTime = value;
    }

    public CutTimeDragView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // A FrameLayout skips its own onDraw unless told otherwise; the label is drawn there.
        setWillNotDraw(false);
        // Paint(1) sets ANTI_ALIAS_FLAG for smooth label text.
        textPaint = new Paint(1);
        currentPlayTime = "";
        markerImage = new AppCompatImageView(getContext(), null);
        markerImage.setImageResource(R.drawable.gz);
        markerImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The marker starts fully transparent; the visibility changes in updatePlayPosition leave
        // this alpha unchanged.
        markerImage.setAlpha(0.0F);
        textPaint.setTextSize((float) ScreenUtils.spToPx(context, 12));
        textPaint.setColor(getResources().getColor(R.color.ap));
        markerWidth = ScreenUtils.dpToPx(getContext(), 40.0);
        int markerHeight = ScreenUtils.dpToPx(getContext(), 20.0);
        int markerHeightNew = ScreenUtils.dpToPx(getContext(), 20.0);
        markerImage.setPadding(0, 0, 0, markerHeightNew);
        // The same params object is edited in place by updatePlayPosition.
        markerParams = new FrameLayout.LayoutParams(markerWidth, markerHeight);
        this.addView(this.markerImage, markerParams);
        updatePlayPosition(-1, "");
    }
}
