/*
 * Draws a custom seek bar: a played segment up to the current progress, an unplayed segment after
 * it, optional marker ticks at positions scaled by duration, a round thumb, and, when textSize is
 * positive, a "N % " label that follows the thumb. The constructor reads sizes and colours from
 * styled attributes, falling back to the dp-based field defaults, then builds one Paint per
 * element. onMeasure computes the height and stores the content width in viewWidth, which drawBar
 * uses to map progress and markers to x positions. markers and duration are public and set by
 * callers; drawing them needs both.
 */
package com.sylaren.soundrecord.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.util.List;

import unnamed.Styleable;

/**
 * 播放器进度条
 */
public class PlayerSeekBar extends SeekBar {

    //未播放区线Paint
    public Paint unplayedPaint;
    //已播放区线Paint
    public Paint playedPaint;
    //滑块Paint
    public Paint thumbPaint;
    //标记Paint
    public Paint markerPaint;
    //百分比文字Paint
    public Paint textPaint;

    //标记线的宽度
    public final int markerWidth = dpToPx(getContext(), 3);
    /**
     * Field defaults are computed from the context and then overridden by any matching styled
     * attribute in the constructor.
     */
    public int thumbRadius = dpToPx(getContext(), 6);
    public int thumbColor = Color.parseColor("#F54236");
    public int unplayedHeight = dpToPx(getContext(), 4);
    public int unplayedColor = Color.parseColor("#FFD3D6DA");
    public int playedHeight = dpToPx(getContext(), 4);
    public int playedColor = Color.parseColor("#F54236");
    public int textSize = 0;
    public int textColor = Color.parseColor("#F54236");
    public int textPadding = dpToPx(getContext(), 0);
    public float textSkewX;
    public long duration = 0L;
    public String text = "";

    public int viewWidth;

    /**
     * Marker positions in the same unit as duration; null disables markers.
     */
    public List<Long> markers;

    /**
     * Rounds to the nearest pixel, e.g. 6 dp at density 2.75 gives 16.5 + 0.5 = 17 px.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public PlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        int markerColor = Color.parseColor("#FF8700");
        TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.PlayerSeekBar);
        unplayedHeight = (int) a.getDimension(5, unplayedHeight);
        unplayedColor = a.getColor(4, unplayedColor);
        playedHeight = (int) a.getDimension(7, playedHeight);
        playedColor = a.getColor(6, playedColor);
        thumbColor = a.getColor(0, thumbColor);
        thumbRadius = (int) a.getDimension(3, thumbRadius);
        textSize = (int) a.getDimension(9, textSize);
        textColor = a.getColor(8, textColor);
        textSkewX = a.getDimension(10, 0);
        textPadding = (int) a.getDimension(11, textPadding);
        a.recycle();

        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);
        textPaint.setTextSkewX(textSkewX);
        textPaint.setAntiAlias(true);

        unplayedPaint = new Paint();
        unplayedPaint.setColor(unplayedColor);
        unplayedPaint.setStyle(Paint.Style.FILL);
        unplayedPaint.setAntiAlias(true);
        unplayedPaint.setStrokeWidth(unplayedHeight);

        playedPaint = new Paint();
        playedPaint.setColor(playedColor);
        playedPaint.setStyle(Paint.Style.FILL);
        playedPaint.setAntiAlias(true);
        playedPaint.setStrokeWidth(playedHeight);

        thumbPaint = new Paint();
        thumbPaint.setColor(thumbColor);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStrokeWidth(unplayedHeight);

        markerPaint = new Paint();
        markerPaint.setColor(markerColor);
        markerPaint.setStyle(Paint.Style.FILL);
        markerPaint.setAntiAlias(true);
        markerPaint.setStrokeWidth(markerWidth);
    }

    @Override
    public final void invalidate() {
        super.invalidate();
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);

        int height = 0;
        if (textSize > 0) {
            // With a label, the height reserves two text line heights plus the thumb diameter plus
            // textPadding.
            height += (int) (textPaint.descent() - textPaint.ascent()) * 2 + thumbRadius * 2 + textPadding;
        }

        // The thumb diameter is the minimum content height; vertical padding is added, and
        // resolveSize then fits the result to the parent's spec.
        height = Math.max(thumbRadius * 2, height) + getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        // Content width excluding horizontal padding; every x position in drawBar is scaled by it
        // and shifted by getPaddingLeft().
        viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        canvas.save();
        drawBar(canvas);
        canvas.restore();
    }

    public final void drawBar(Canvas canvas) {
        // Fraction of the bar played, e.g. progress 30 of max 120 gives 0.25, and a viewWidth of
        // 400 puts progressX at 100.
        float ratio = 1.0f * this.getProgress() / this.getMax();
        float progressX = 1.0f * viewWidth * ratio;
        boolean drawUnplayed = true;
        // At or past the end, progressX is clamped and the unplayed segment is skipped because it
        // would have zero width.
        if (progressX >= viewWidth) {
            progressX = viewWidth;
            drawUnplayed = false;
        }
        if (progressX + this.getPaddingLeft() > 0) {
            // Both segments start at the vertical centre and extend downward by their own height,
            // not centred on it.
            canvas.drawRoundRect(getPaddingLeft(), getHeight() / 2, progressX + getPaddingLeft(), getHeight() / 2 + playedHeight, playedHeight, playedHeight, playedPaint);
        }
        if (drawUnplayed) {
            canvas.drawRoundRect(progressX + getPaddingLeft(), getHeight() / 2, viewWidth + getPaddingLeft(), getHeight() / 2 + unplayedHeight, unplayedHeight, unplayedHeight, unplayedPaint);
        }

        if (duration > 0 && null != markers) {
            // Vertical middle of the played segment, shared with the thumb centre.
            int cy = getHeight() / 2 + (playedHeight / 2);
            for (long s : markers) {
                // Each marker's x is its share of duration times viewWidth plus left padding, e.g.
                // 15 of 60 over 400 px gives 100 + padding.
                float r = (1.0f * s) / duration;
                float m = r * viewWidth;
                m += getPaddingLeft();
                long cx = (long) m;
                // With markerWidth 9 px, both (markerWidth >> 1) and markerWidth / 2 are 4, so the
                // tick spans cx - 8 to cx horizontally and cy - 13 to cy + 13 vertically.
                canvas.drawRoundRect(
                        cx - (markerWidth >> 1) - (markerWidth / 2),
                        cy - markerWidth - 4,
                        cx - (markerWidth >> 1) + (markerWidth / 2),
                        cy + markerWidth + 4,
                        markerWidth,
                        markerWidth,
                        markerPaint);
            }
        }

        canvas.drawCircle(progressX + getPaddingLeft(), getHeight() / 2 + (playedHeight / 2), thumbRadius, thumbPaint);
        if (textSize > 0) {
            text = this.getProgress() + " % ";
            // The "/ 2 * 2" cancels, so the baseline is -(descent + ascent) plus unplayedHeight,
            // placing the label near the top of the view.
            float baseline = -(textPaint.descent() + textPaint.ascent()) / 2 * 2 + unplayedHeight;
            float w = textPaint.measureText(text) / 2;
            // Centres the label on the thumb, then clamps it inside the view; the left clamp runs
            // last, so a label wider than the view starts at 0.
            float startX = progressX - w + getPaddingLeft();
            if (startX + w * 2 > getWidth()) {
                startX = getWidth() - w * 2;
            }
            if (startX < 0) {
                startX = 0;
            }
            canvas.drawText(text, startX, baseline, textPaint);
        }
    }

}
