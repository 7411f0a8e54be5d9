/*
 * Draws a filled circle inside a ring track, a progress arc that starts at the top and runs
 * clockwise, and a "N %" label. The label and arc appear only when progress is above zero. Size,
 * line width and colors come from styled attributes. setProgressSmooth drives setProgress through
 * an ObjectAnimator on the "progress" property, and each step redraws the view.
 */
package com.sylaren.soundrecord.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import unnamed.Styleable;

public final class SavingProgress extends View {
   /**
    * Full scale for the arc: progress 50 sweeps 180 degrees.
    */
   public final int maxProgress = 100;
   public final RectF ringBounds = new RectF();
   public final Paint circlePaint;
   public final Paint ringPaint;
   public final Paint ringPaintBg;
   public final Paint textPaint;
   /**
    * Ascent-to-descent height, rounded up, used to place the text baseline.
    */
   public final float textHeight;
   public final float radius;
   /**
    * Radius 80 and line width 10 give 85, so the stroke spans 80 to 90 and its inner edge meets
    * the circle.
    */
   public final float ringRadius;
   /**
    * Set on the first draw once the width exceeds 4; while it is 2 or less it is recomputed, and
    * later size changes do not move it.
    */
   public int centerX;
   public int centerY;
   public int progress;
   public String progressText;

   public SavingProgress(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      this.progressText = "";

      TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, Styleable.SaveProgressView, 0, 0);

      // Indices: 2 is the radius (default 80 px), 1 the line width, 0 the circle color, 4 the
      // progress color, and 3 the track color; color -1 is opaque white.
      this.radius = typedArray.getDimension(2, 80.0f);
      float lineWidth = typedArray.getDimension(1, 10.0f);

      int circleColor = typedArray.getColor(0, -1);
      int progressColor = typedArray.getColor(4, -1);
      int trackColor = typedArray.getColor(3, -1);
      typedArray.recycle();

      this.ringRadius = (lineWidth / 2.0f) + this.radius;

      this.circlePaint = new Paint();
      this.circlePaint.setAntiAlias(true);
      this.circlePaint.setColor(circleColor);
      this.circlePaint.setStyle(Paint.Style.FILL);
      this.circlePaint.setStrokeCap(Paint.Cap.ROUND);

      this.ringPaintBg = new Paint();
      this.ringPaintBg.setAntiAlias(true);
      this.ringPaintBg.setColor(trackColor);
      this.ringPaintBg.setStyle(Paint.Style.STROKE);
      this.ringPaintBg.setStrokeWidth(lineWidth);

      this.ringPaint = new Paint();
      this.ringPaint.setAntiAlias(true);
      this.ringPaint.setColor(progressColor);
      this.ringPaint.setStyle(Paint.Style.STROKE);
      this.ringPaint.setStrokeWidth(lineWidth);
      this.ringPaint.setStrokeCap(Paint.Cap.ROUND);

      this.textPaint = new Paint();
      this.textPaint.setAntiAlias(true);
      this.textPaint.setStyle(Paint.Style.FILL);
      this.textPaint.setColor(progressColor);
      // Text size is half the circle radius.
      this.textPaint.setTextSize(this.radius / 2.0f);

      Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
      this.textHeight = (float)((int)Math.ceil((double)(fontMetrics.descent - fontMetrics.ascent)));
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);

      if (this.centerX <= 2) {
         this.centerX = this.getWidth() / 2;
         this.centerY = this.getHeight() / 2;
      }

      float centerX1 = (float)this.centerX;
      float centerY1 = (float)this.centerY;
      Paint circlePaint = this.circlePaint;
      canvas.drawCircle(centerX1, centerY1, this.radius, circlePaint);
      RectF bounds = this.ringBounds;
      bounds.set((float)this.centerX - this.ringRadius, (float)this.centerY - this.ringRadius,
            (float)this.centerX + this.ringRadius, (float)this.centerY + this.ringRadius);

      Paint bgPaint = this.ringPaintBg;
      // Full track ring under the arc.
      canvas.drawArc(bounds, 0.0f, 360.0f, false, bgPaint);
      if (this.progress > 0) {
         bounds.set((float)this.centerX - this.ringRadius, (float)this.centerY - this.ringRadius,
               (float)this.centerX + this.ringRadius, (float)this.centerY + this.ringRadius);
         // Progress 25 gives a 90 degree sweep from -90, the top.
         float sweep = (float)this.progress / (float)this.maxProgress * 360.0f;

         Paint ringPaint = this.ringPaint;
         canvas.drawArc(bounds, -90.0f, sweep, false, ringPaint);
         this.progressText = new StringBuilder()
               .append(this.progress)
               .append(" %")
               .toString();

         Paint textPaint = this.textPaint;
         String text = this.progressText;
         float width = textPaint.measureText(text, 0, text.length());

         // Centered horizontally; the baseline sits a quarter of the text height below center, so
         // 48 px text gives 12 px.
         canvas.drawText(this.progressText,
               (float)this.centerX - width / 2.0f,
               (float)this.centerY + this.textHeight / 4.0f,
               textPaint);
      }
   }

   /**
    * Also the setter the animator calls for the "progress" property.
    */
   public final void setProgress(int progress) {
      this.progress = progress;
      this.invalidate();
   }

   public final void setProgressSmooth(int progress) {
      // Animates from the current value over 2.5 s, easing in and out.
      ObjectAnimator animator = ObjectAnimator.ofInt(this, "progress", this.progress, progress);
      animator.setDuration(2500L);
      animator.setInterpolator(new AccelerateDecelerateInterpolator());
      animator.start();
   }
}
