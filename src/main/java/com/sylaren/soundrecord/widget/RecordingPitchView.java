/*
 * Draws a live level graph as a row of rounded bars that slides left over time, with vertical tag
 * lines and a tinted marker at times taken from RecordSettings. The outer view only lays out its
 * single child, PitchGraph, which reads the shared static list of values and scroll state.
 * startRefresh posts a paced task on the view's Handler that repeatedly calls updatePitch, and
 * usually invalidate as well. updatePitch drops the oldest value once each interval has passed,
 * and sets a sub-bar pixel shift between those drops. The child's onMeasure must run first,
 * because barLimit and visibleBars are only set there.
 */
package com.sylaren.soundrecord.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.voiceedit.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ScreenUtils;
import androidx.core.content.ContextCompat;
import unnamed.Styleable;

public class RecordingPitchView extends ViewGroup {

    /**
     * Marker strip height in pixels; bars are drawn in the area below a strip of this height, and
     * the marker bitmap is scaled to the same 16 dp.
     */
    public static final int markerHeight = ScreenUtils.dpToPx(App.application, 16.0);
    /**
     * Shared level values, read as Double in onDraw; a value of 1.0 fills the bar area below the
     * marker strip.
     */
    public static final CopyOnWriteArrayList pitchValues = new CopyOnWriteArrayList();
    /**
     * Milliseconds per bar step, derived from pixel spacing: at density 3, spacing is 3 + 6 = 9
     * px, so each bar lasts 90 ms.
     */
    public static int pitchInterval;
    /**
     * Whole bar intervals skipped by trimPitchValues when currentTime runs ahead of the stored
     * values.
     */
    public static long scrollOffset = 0;
    /**
     * Count of values removed from the front, so trimmedCount + size is the total number of values
     * seen.
     */
    public static long trimmedCount = 0;
    /**
     * Leftward pixel shift of all bars within the current step, written by updatePitch.
     */
    public static float scrollPixels = 0.0f;
    public static long currentTime = 0;

    public final int pitchColor;
    /**
     * Bars are strokeWidth wide and start barSpacing apart, so barWidth is the gap between them.
     */
    public int barSpacing;
    public int barWidth;
    public int barLimit;
    public float cornerRadius;
    public int strokeWidth;
    /**
     * Bar count that fits the measured width plus one; barLimit is one more again.
     */
    public int visibleBars;
    public PitchGraph graph;
    /**
     * Start of the current scroll step; updatePitch measures progress from it.
     */
    public long lastTickTime = 0;
    public Handler handler;
    /**
     * Bar index to left x from the last onDraw, used to place tags.
     */
    public final HashMap<Integer, Float> barPositions = new HashMap<>();
    /**
     * Non-null while refreshing; it stops startRefresh from posting a second task.
     */
    public SwitchingTask refreshTask;

    public RecordingPitchView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, Styleable.RecordingPitchView, 0, 0);
        // Attribute index 0 of the styleable gives the bar color, with a resource color as the
        // fallback.
        this.pitchColor = obtainStyledAttributes.getColor(0, getResources().getColor(R.color.gv));
        obtainStyledAttributes.recycle();
        this.handler = new Handler();
        this.barWidth = ScreenUtils.dpToPx(App.application, 1.0);
        int stroke = ScreenUtils.dpToPx(App.application, 2.0);
        this.strokeWidth = stroke;
        this.barSpacing = this.barWidth + stroke;
        // This field is static, so each new instance overwrites the interval for all instances.
        pitchInterval = this.barSpacing * 10;
        // Half the stroke width, so each bar's ends are fully rounded.
        this.cornerRadius = this.strokeWidth / 2.0f;
        PitchGraph pitchGraph = new PitchGraph(getContext());
        this.graph = pitchGraph;
        addView(pitchGraph);
        this.lastTickTime = System.currentTimeMillis();
    }

    /**
     * Keeps only the newest maxSize values by copying the tail and replacing the contents; for
     * example, size 50 and maxSize 48 keep indices 2 to 49 and add 2 to trimmedCount. A negative
     * maxSize returns at once, and a failed copy returns before any counter changes.
     */
    public static void trimPitchValues(int maxSize) {
        if (maxSize < 0) {
            return;
        }
        if (pitchValues.size() > maxSize) {
           int removeCount = pitchValues.size() - maxSize;
           try {
                ArrayList newList = new ArrayList();
                for (int i = removeCount; i < pitchValues.size(); i++) {
                    newList.add(pitchValues.get(i));
                }
                pitchValues.clear();
                pitchValues.addAll(newList);
           } catch (Exception e) {
              return;
           }
           trimmedCount += removeCount;
        }

        // If currentTime passes the time covered so far by more than 300 ms plus one interval,
        // skip whole intervals. For example, with interval 90 and 100 values, 9000 ms are covered;
        // currentTime 9500 gives (500 - 300) / 90 = 2 added to scrollOffset.
        long totalValues = (trimmedCount + pitchValues.size()) + scrollOffset;
        long msDiff = RecordingPitchView.currentTime - (pitchInterval * totalValues);
        if (msDiff - 300 >= pitchInterval) {
            scrollOffset += (msDiff - 300) / pitchInterval;
        }
    }

    public int getEnd() {
        // Returns -1 when the list is empty.
        return pitchValues.size() - 1;
    }

    public int getPitchTime() {
        return pitchInterval;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Places the graph at the padding's top-left, at its measured size.
        this.graph.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + this.graph.getMeasuredWidth(), getPaddingTop() + this.graph.getMeasuredHeight());
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - this.getPaddingRight() - this.getPaddingLeft();
        int height = this.getMeasuredHeight() - this.getPaddingTop() - this.getPaddingBottom();
        // Integer.MIN_VALUE is the bit pattern of MeasureSpec.AT_MOST, so the graph may use up to
        // the padded content size.
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, Integer.MIN_VALUE);
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, Integer.MIN_VALUE);
        this.graph.measure(widthMeasureSpec, heightMeasureSpec);
    }

    public final class PitchGraph extends View {
        public final Paint barPaint;
        public final Paint cursorLinePaint;
        public Bitmap markerBitmap;

        public PitchGraph(Context context) {
            super(context, null, 0);

            float textSize = (float) ScreenUtils.spToPx(context, 14);
            int markerSize = markerHeight;
            this.barPaint = new Paint();
            this.barPaint.setColor(RecordingPitchView.this.pitchColor);
            this.barPaint.setStrokeWidth(RecordingPitchView.this.strokeWidth);

            Paint tick = new Paint();
            tick.setColor(ContextCompat.getColor(context, R.color.gz));
            tick.setStrokeWidth(ScreenUtils.dpToPx(App.application, 1.0));
            tick.setTextAlign(Paint.Align.CENTER);
            tick.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
            tick.setTextSize(textSize);

            Paint frame = new Paint();
            frame.setColor(ContextCompat.getColor(context, R.color.b4));
            frame.setStrokeWidth(RecordingPitchView.this.strokeWidth);

            Paint thinFrame = new Paint();
            thinFrame.setColor(RecordingPitchView.this.pitchColor);
            thinFrame.setStrokeWidth(RecordingPitchView.this.strokeWidth / 2);

            this.cursorLinePaint = new Paint();
            this.cursorLinePaint.setColor(ContextCompat.getColor(context, R.color.bb));
            // Width is 2 dp less one pixel, but at least 1: 1 px at density 1, 5 px at density 3.
            this.cursorLinePaint.setStrokeWidth(Math.max(ScreenUtils.dpToPx(App.application, 2.0) - 1, 1));
            ScreenUtils.dpToPx(App.application, 3.0);

            this.loadMarker();
        }

        /**
         * Returns without moving until at least barLimit values exist, so the bars hold still
         * while the row fills. If there are too many values, trims to barLimit and restarts the
         * step. Once more than one interval has passed, it drops one step: with interval 90 and
         * 135 ms elapsed, progress 1.5 becomes 0.5, lastTickTime moves on 90 ms and the oldest
         * value is removed.
         */
        public final void updatePitch() {
            CopyOnWriteArrayList values = RecordingPitchView.pitchValues;
            if (values.size() < RecordingPitchView.this.barLimit) {
                return;
            }

            long now = System.currentTimeMillis();
            float progress = (float) (now - RecordingPitchView.this.lastTickTime) / (float) RecordingPitchView.pitchInterval;
            if (RecordingPitchView.pitchValues.size() > RecordingPitchView.this.barLimit + 1) {
                RecordingPitchView.this.lastTickTime = now;
                RecordingPitchView.trimPitchValues(RecordingPitchView.this.barLimit);
                progress = 0.0f;
            }

            if (progress > 1.0f) {
                if (RecordingPitchView.pitchValues.size() > RecordingPitchView.this.barLimit) {
                    progress -= 1.0f;
                    // Advancing by one interval instead of jumping to now keeps the leftover
                    // half-step, so the scroll cadence does not drift.
                    RecordingPitchView.this.lastTickTime += RecordingPitchView.pitchInterval;
                } else if (RecordingPitchView.pitchValues.size() == RecordingPitchView.this.barLimit) {
                    RecordingPitchView.this.lastTickTime = now;
                    progress = 0.0f;
                }

                // When exactly barLimit values were present, this leaves barLimit - 1, so
                // scrolling pauses until another value arrives.
                RecordingPitchView.trimPitchValues(RecordingPitchView.pitchValues.size() - 1);
            }

            // Spacing 9 and progress 0.5 shift every bar 4.5 px left.
            RecordingPitchView.scrollPixels = (float) RecordingPitchView.this.barSpacing * progress;
        }

        /**
         * Scales the drawable to (14 dp - 1) by 16 dp, then redraws it through an SRC_IN color
         * filter so its opaque pixels take the cursor color while its alpha is kept.
         */
        public final void loadMarker() {
            Bitmap source = BitmapFactory.decodeResource(this.getResources(), R.drawable.f1);

            Context context = this.getContext();
            int markerSize = RecordingPitchView.markerHeight;
            source = Bitmap.createScaledBitmap(source, ScreenUtils.dpToPx(context, 14.0) - 1, ScreenUtils.dpToPx(this.getContext(), 16.0), true);
            Bitmap tinted = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
            Canvas canvas = new Canvas(tinted);
            Paint paint = new Paint();
            paint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this.getContext(), R.color.bb), PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(source, 0.0f, 0.0f, paint);
            this.markerBitmap = tinted;
        }

        @Override
        public final void onDetachedFromWindow() {
            // onDraw reloads the marker when it is null or recycled, so recycling here does not
            // stop the view from being attached again.
            super.onDetachedFromWindow();
            Bitmap bitmap = this.markerBitmap;
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap.isRecycled();
            }

            this.markerBitmap = null;
        }

        @Override
        public final void onDraw(Canvas canvas) {
            // Draws at most barLimit bars from the oldest value; the index clamp below covers the
            // list shrinking while the loop runs.
            int count = Math.min(RecordingPitchView.this.barLimit, RecordingPitchView.pitchValues.size());

            HashMap<Integer, Float> positions = RecordingPitchView.this.barPositions;
            positions.clear();

            for (int i = 0; i < count; ++i) {
                int index = i >= 0 ? i : 0;

                CopyOnWriteArrayList values = RecordingPitchView.pitchValues;
                if (index >= values.size()) {
                    index = values.size() - 1;
                }

                double level = 0.0;
                double value;
                try {
                    // A read that throws yields a zero level instead of ending the draw.
                    value = (Double) values.get(index);
                } catch (Exception e) {
                    e.printStackTrace();
                    value = 0.0;
                }
                if (Double.isInfinite(value)) {
                    value = 0.0;
                }
                if (RecordingPitchView.trimmedCount == 0 && index < 2 && value < 0.0) {
                    value = 0.0;
                }
                // Negative values stay at level 0.
                if (!(value < 0.0)) {
                    level = value;
                }

                // Compress levels above 0.9 so loud peaks still fit
                if (level > 0.9) {
                    // An input of 1.5 becomes 0.6 / 6 + 0.9 = 1.0; anything above that is clamped
                    // next.
                    level = ((level - 0.9) / 6.0) + 0.9;
                }
                if (level > 1.0) {
                    level = 1.0;
                }

                float amplitude = (float) level;
                float halfHeight = (float) this.getHeight() / 2.0F;
                float markerSize = RecordingPitchView.markerHeight;
                // Bars are centered in the area below the marker strip: height 200 and strip 48
                // give centerY 76 and a center of 124, so level 1 spans 47 to 201.
                float centerY = halfHeight - markerSize / 2.0F;
                float offset = -RecordingPitchView.scrollPixels;
                int spacing = RecordingPitchView.this.barSpacing;
                // Spacing 9, bar 3 and scroll 4.5 give 4.5 + 27 - 4.5 = 27.
                float left = (float) spacing / 2.0F + (offset + i * spacing);
                Paint paint = this.barPaint;
                float barHalf = amplitude * centerY;
                float right = left + (float) RecordingPitchView.this.strokeWidth;
                float radius = RecordingPitchView.this.cornerRadius;
                canvas.drawRoundRect(left, centerY - barHalf - 1.0F + markerSize, right, centerY + barHalf + 1.0F + markerSize, radius, radius, paint);
                positions.put(i, left);
            }

            // Tag times are read as Long milliseconds; tagsDrawn keeps a repeated time from being
            // drawn twice.
            ArrayList tags = RecordSettings.getInstance().tagItems;
            HashSet tagsDrawn = new HashSet();

            if (tags == null || tags.isEmpty() || RecordingPitchView.trimmedCount + RecordingPitchView.pitchValues.size() == 0) {
                return;
            }

            // Time in milliseconds of bar 0: trimmed 100 and offset 2 at interval 90 give 9180.
            float startTime = (RecordingPitchView.trimmedCount + RecordingPitchView.scrollOffset) * RecordingPitchView.pitchInterval;
            if (startTime < 0.0f) {
                startTime = 0.0f;
            }

            // Walks tags from the last one and stops at the first tag before startTime, which
            // relies on the tags being in ascending order.
            for (int t = tags.size() - 1; t >= 0; --t) {
                long tagTime = (Long) tags.get(t);
                float tagPosition = (float) tagTime;
                if (tagPosition < startTime) {
                    break;
                }

                if (!tagsDrawn.contains(tagTime)) {
                    // A tag at 9405 ms gives (9405 - 9180) / 90 = 2.5 bars.
                    float barOffset = (tagPosition - startTime) / RecordingPitchView.pitchInterval;
                    Iterator<Map.Entry<Integer, Float>> iterator = positions.entrySet().iterator();
                    int barIndex = -1;

                    // Find the bar the tag falls into
                    while (iterator.hasNext()) {
                        Map.Entry<Integer, Float> entry = iterator.next();
                        // Bar i matches an offset in (i, i + 1], so 2.5 matches bar 2; an offset
                        // of exactly 0 matches no bar.
                        if (barOffset - entry.getKey().intValue() <= 1.0F && barOffset - entry.getKey().intValue() > 0.0F) {
                            barIndex = entry.getKey().intValue();
                            tagsDrawn.add(tagTime);
                            break;
                        }
                    }

                    if (barIndex >= 0) {
                        Float position = positions.get(barIndex);
                        if (position == null) {
                            continue;
                        }

                        float x = position;
                        // Tags in the second half of a bar sit on its right edge: 2.5 - 2 = 0.5,
                        // so x becomes left + strokeWidth.
                        if ((double) (barOffset - (float) barIndex) >= 0.5) {
                            x += (float) RecordingPitchView.this.strokeWidth;
                        }

                        // Tags whose bar has scrolled off the left edge are skipped.
                        if (x >= 0.0F) {
                            if (this.markerBitmap == null || this.markerBitmap.isRecycled()) {
                                this.loadMarker();
                            }

                            float height = (float) this.getHeight();
                            Paint linePaint = this.cursorLinePaint;
                            canvas.drawLine(x, 0.0F, x, height, linePaint);
                            if (this.markerBitmap != null && !this.markerBitmap.isRecycled()) {
                                // The marker's left edge sits on the line, at the top of the view.
                                canvas.drawBitmap(this.markerBitmap, x, 0.0F, linePaint);
                            }
                        }
                    }
                }
            }
        }

        @Override
        public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            // Each layout pass trims the shared list to the bars that fit.
            RecordingPitchView.trimPitchValues(RecordingPitchView.this.visibleBars);
        }

        @Override
        public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Width 1080 at spacing 9 gives 121 visible bars and a barLimit of 122.
            RecordingPitchView.this.visibleBars = (width / RecordingPitchView.this.barSpacing) + 1;
            RecordingPitchView.this.barLimit = RecordingPitchView.this.visibleBars + 1;
        }
    }

    /**
     * Does nothing while a task is running; otherwise it resets the step clock and starts a 10 ms
     * task that either updates and redraws, or only updates when running late.
     */
    public final void startRefresh() {
        if (this.refreshTask == null) {
            this.lastTickTime = System.currentTimeMillis();

            Handler taskHandler = handler;

            Runnable tickAction = () -> {
                graph.updatePitch();
                graph.invalidate();
            };
            Runnable idleAction = () -> graph.updatePitch();

            SwitchingTask tickTask = new SwitchingTask();
            tickTask.idleAction = idleAction;
            tickTask.threshold = 2L;
            tickTask.action = tickAction;
            tickTask.lastRunTime = System.currentTimeMillis();
            tickTask.delay = 10L;

            tickTask.handler = taskHandler;
            taskHandler.postDelayed(tickTask, 10L);
            this.refreshTask = tickTask;
        }

    }

    /**
     * Removes pending runs and clears the task so startRefresh can start again, then redraws the
     * final state.
     */
    public final void stopRefresh() {
        if (this.refreshTask != null) {
            this.handler.removeCallbacks(this.refreshTask);
        }

        this.refreshTask = null;
        this.graph.invalidate();
    }

    /**
     * Adds an idle action, which skips the redraw, chosen when the next computed delay falls below
     * threshold milliseconds.
     */
    public static final class SwitchingTask extends PacedTask {
        public Runnable idleAction;

        public long threshold;
    }

    /**
     * run casts itself to SwitchingTask, so only SwitchingTask instances can be posted.
     */
    public static class PacedTask implements Runnable {
        public long lastRunTime;
        public long delay;
        public Handler handler;
        public Runnable action;

        @Override
        public final void run() {
            long now = System.currentTimeMillis();
            long elapsed = now - this.lastRunTime;

            this.lastRunTime = now;
            // Shorten the next delay by how late this run was
            long nextDelay = this.delay - elapsed + this.delay;
            // With delay 10: a 14 ms gap gives 6, while 5 ms gives 15, which is capped at 10.
            if (nextDelay > this.delay) nextDelay = this.delay;

            SwitchingTask self = (SwitchingTask) this;
            // A 19 ms gap gives 1, below a threshold of 2, so only the idle action runs.
            Runnable chosen = (nextDelay < self.threshold) ? self.idleAction : self.action;

            chosen.run();
            // A gap over 20 ms makes the delay zero or negative, and the task is reposted without
            // delay.
            if (nextDelay > 0L) {
                self.handler.postDelayed(self, nextDelay);
            } else {
                self.handler.post(self);
            }
        }
    }
}
