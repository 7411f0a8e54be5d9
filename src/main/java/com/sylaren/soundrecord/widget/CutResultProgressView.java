/*
 * Draws a circular progress indicator: a full ring, a progress arc on top of it, and a centred
 * TextView showing the percentage. Colours, radius, stroke widths and text size come from styled
 * attributes read once in the constructor. setProgress only stores the value, and each onDraw pass
 * reads it to size the arc and text. onDraw calls invalidate on itself and decrements startAngle,
 * so the view redraws continuously and the arc's start point creeps one degree counter-clockwise
 * per frame.
 */
package com.sylaren.soundrecord.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sylaren.soundrecord.voiceedit.R;

import unnamed.Styleable;

/**
 * 自定义进度View
 */
public class CutResultProgressView extends FrameLayout {

    /**
     * Paints and arcBounds are created lazily on the first onDraw and reused afterwards.
     */
    public Paint circlePaint;//绘制圆环
    public Paint progressPaint;
    public int progress = 0;
    public RectF arcBounds;

    public final TextView progressText;

    public int viewWidth = 0;
    public int viewHeight = 0;

    public int circleColor;
    public final int progressColor;
    public final int radius;
    public int startAngle = -90;//开始位置--从顶部开始，即-90度
    public final float progressStrokeWidth;
    public final float circleStrokeWidth;

    /**
     * The new colour reaches drawing only if set before the first onDraw, because circlePaint
     * copies the colour once when it is created.
     */
    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public CutResultProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.CutResultProgressView, 0, 0);

        // Attribute indices refer to positions in the Styleable.CutResultProgressView array; each
        // default is 0, so a missing attribute gives a transparent colour or zero size.
        int textColor = typedArray.getColor(6, 0);
        circleColor = typedArray.getColor(3, 0);
        progressColor = typedArray.getColor(0, 0);
        radius = typedArray.getDimensionPixelOffset(4, 0);
        progressStrokeWidth = typedArray.getDimensionPixelOffset(1, 0);
        circleStrokeWidth = typedArray.getDimensionPixelOffset(5, 0);
        int textSize = typedArray.getDimensionPixelOffset(2, 0);

        //添加进度文本
        progressText = new TextView(context);
        progressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        progressText.setTextColor(textColor);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        addView(progressText, lp);

        typedArray.recycle();

        invalidate();
    }

    /**
     * No redraw is requested here; the new value appears on the next onDraw pass.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        viewWidth = getWidth();
        viewHeight = getHeight();

        progressText.setText(getResources().getString(R.string.ma, progress));

        //绘制圆环
        if (circlePaint == null) {
            circlePaint = new Paint();
            circlePaint.setAntiAlias(true);
            circlePaint.setColor(circleColor);
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setStrokeWidth(circleStrokeWidth);
        }
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, circlePaint);

        //绘制进度，实时改变进度
        if (progressPaint == null) {
            progressPaint = new Paint();
            progressPaint.setAntiAlias(true);
            progressPaint.setColor(progressColor);
            progressPaint.setStyle(Paint.Style.STROKE);
            progressPaint.setStrokeWidth(progressStrokeWidth);
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
        }
        if (arcBounds == null) {
            arcBounds = new RectF();
        }
        // Bounds form a square of side 2 * radius centred in the view, so the arc lies exactly on
        // the ring.
        arcBounds.left = viewWidth / 2 - radius;
        arcBounds.right = viewWidth / 2 + radius;
        arcBounds.top = viewHeight / 2 - radius;
        arcBounds.bottom = viewHeight / 2 + radius;

        // Negative sweep draws counter-clockwise; integer math gives 25 -> -90 and 1 -> -3. Zero
        // becomes -1 so the round cap still shows a dot at 0%.
        int endAngle = (-progress * 360 / 100);
        if (endAngle == 0) endAngle = -1;
        canvas.drawArc(arcBounds, startAngle, endAngle, false, progressPaint);

        // Schedules the next frame; together with startAngle-- this keeps the arc rotating.
        invalidate();
        startAngle--;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = this.getWidth();
        viewHeight = this.getHeight();
    }
}
