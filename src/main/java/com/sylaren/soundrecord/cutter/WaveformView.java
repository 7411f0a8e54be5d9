/*
 * Renders the amplitude waveform of a SoundFile as one vertical line per pixel column. It also
 * draws a selected range, second ticks, time-mark dots, a playback line with its timecode, and
 * dashed cursor lines at the range edges. setSoundFile precomputes gain arrays for several zoom
 * levels: level 0 has two columns per frame, level 1 has one, and each later level has half the
 * columns of the one before. onDraw lazily copies the current level into heights and draws the
 * columns from offset onward. start, end, offset and playbackPos are column indices at the current
 * level, so zoomIn and zoomOut rescale them and clear heights, while touches, flings and pinches
 * are only forwarded to a WaveformListener.
 */
package com.sylaren.soundrecord.cutter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.sylaren.soundrecord.voiceedit.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import unnamed.SoundFile;
import unnamed.ScreenUtils;

public class WaveformView extends View {

    /**
     * Receives gestures in view-local X; this view changes nothing itself on a drag, fling or
     * pinch.
     */
    public interface WaveformListener {
        void onDragStart(float x);

        void onDragMove(float x);

        void onDragEnd();

        void onFling2(float velocityX);

        void onZoomIn();

        void onZoomOut();

        void onPlaybackMarker(int x);
    }

    public final Paint tickPaint;

    public final Paint inRangePaint;

    public final Paint outRangePaint;

    public final Paint trimPaint;

    public final Paint cursorPaint;

    public final Paint playbackPaint;

    public final Paint timecodePaint;

    public final float markerRadius;

    public final Paint timeMarkPaint;

    /**
     * Positions in milliseconds, compared in onDraw against the visible window startTime..endTime.
     */
    public long[] timeMarks;

    /**
     * True by default; it swaps which columns get the trim background and which paint the bars
     * use, as onDraw shows.
     */
    public boolean trimSide;

    /**
     * Per-column half-heights for the current zoom level, rebuilt by onDraw whenever this is null.
     */
    public int[] heights;

    public final GestureDetector gs;

    public final ScaleGestureDetector mScaleDetector;

    /**
     * Horizontal finger span at the last zoom callback, the baseline for the next 40 px step.
     */
    public float pinchSpan;

    @Nullable
    public SoundFile soundFile;

    /**
     * Number of columns at each zoom level; frameGains[k] has this many entries.
     */
    public int[] frameCounts;

    public double[][] frameGains;

    public int zoomLevelCount;

    /**
     * 2.0 at level 0, 1.0 at level 1, then halved at each further level; null until a sound file
     * is set, which the conversion methods treat as not loaded and return 0.
     */
    public double[] levelScales;

    public int zoomLevel;

    /**
     * start and end bound the selected range and offset is the first visible column, all three in
     * columns of the current zoom level.
     */
    public int start;

    public int end;

    public int offset;

    /**
     * Number of columns drawn in the last onDraw, never more than the view width.
     */
    public long visibleSamples;

    public String timecode;

    /**
     * Visible window in milliseconds, computed by onDraw.
     */
    public double startTime;

    public double endTime;

    /**
     * 115.2 divided by the largest unsigned frame gain byte, or 1 when every byte is 0.
     */
    public double amplitudeScale;

    public boolean loaded;

    /**
     * Column of the playback position, -1 until setPlayback is called.
     */
    public int playbackPos;

    public WaveformListener listener;

    /**
     * Column count of the whole file at the current level, used by the conversions below as
     * columns per soundFile.duration.
     */
    public final int getSamplesPerPixel() {
        return frameCounts[zoomLevel];
    }

    /**
     * Treats its argument as milliseconds and computes ms * columns / duration: with a 60000 ms
     * file and 6000 columns, 2500 ms maps to column 250.
     */
    public final int millisecsToPixels(int pixels) {
        return levelScales == null ? 0 : (int) ((double) pixels * 1.0 * (double) getSamplesPerPixel() / soundFile.duration);
    }

    /**
     * The inverse, column * duration / columns, so column 250 in the same example gives 2500 ms.
     */
    public final int pixelsToMillisecs(int samples) {
        return levelScales == null ? 0 : (int) ((double) samples * 1.0 * soundFile.duration / (double) getSamplesPerPixel());
    }

    /**
     * Same as pixelsToMillisecs but in seconds and without truncation; pixelsToSeconds(1) is the
     * seconds per column, 0.01 in that example.
     */
    public final double pixelsToSeconds(int pixels) {
        return levelScales == null ? 0.0 : (double) pixels * 1.0 * soundFile.duration / (double) getSamplesPerPixel() / (double) 1000;
    }

    public final int secondsToPixels(double seconds) {
        return levelScales == null ? 0 : (int) (seconds * 1000.0 * (double) getSamplesPerPixel() / soundFile.duration);
    }

    /**
     * Moves to the next lower level index, which has twice as many columns, so the range bounds
     * double and offset is recomputed to keep the centre column centred. Example with width 1000
     * and offset 300: centre column 800 becomes 1600, so offset becomes 1100.
     */
    public final void zoomOut() {
        if (zoomLevel > 0) {
            --zoomLevel;
            start *= 2;
            end *= 2;
            heights = null;
            int offsetCenter = offset + this.getMeasuredWidth() / 2;
            offsetCenter *= 2;
            offsetCenter -= this.getMeasuredWidth() / 2;
            if (offsetCenter < 0) {
                offsetCenter = 0;
            }

            offset = offsetCenter;
            invalidate();
        }
    }

    /**
     * Moves to the next higher level index, which halves the range bounds. With the same width
     * 1000 and offset 300, the centre 800 becomes 400, which gives an offset of -100, clamped to
     * 0.
     */
    public final void zoomIn() {
        if (zoomLevel < zoomLevelCount - 1) {
            ++zoomLevel;
            start /= 2;
            end /= 2;
            int offsetCenter = offset + this.getMeasuredWidth() / 2;
            offsetCenter /= 2;
            offsetCenter -= this.getMeasuredWidth() / 2;
            if (offsetCenter < 0) {
                offsetCenter = 0;
            }

            offset = offsetCenter;
            heights = null;
            invalidate();
        }
    }

    @Nullable
    public String getTimecodeStr() {
        return this.timecode;
    }

    public void setTimecodeStr(@Nullable String str) {
        this.timecode = str;
    }

    public int getEnd() {
        return end;
    }

    public int getOffset() {
        return offset;
    }

    public int getStart() {
        return start;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    @Override
    public final void onDraw(@NotNull Canvas canvas) {
        // If the base draw throws, the error goes to Crashlytics, garbage collection is requested
        // and this frame is skipped.
        try {
            super.onDraw(canvas);
        } catch (Throwable throwable) {
            try {
                final FirebaseCrashlytics crashlytics = FirebaseApp
                        .getInstance()
                        .get(FirebaseCrashlytics.class);
                if (crashlytics == null) {
                    throw new NullPointerException("FirebaseCrashlytics component is not present.");
                } else {
                    crashlytics.recordException(throwable);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            System.gc();
            return;
        }

        if (this.soundFile != null) {
            if (this.heights == null) {
                if (frameCounts != null && frameGains != null) {
                    try {
                        int measuredHeight = this.getMeasuredHeight();
                        int sz = measuredHeight / 2;
                        // Only the current level is copied, with values truncated to whole pixels;
                        // failures are reported to Crashlytics.
                        heights = new int[frameCounts[zoomLevel]];
                        int i = 0;
                        while (i < frameCounts[zoomLevel]) {
                            double dH = frameGains[zoomLevel][i] * 1.0;
                            heights[i] = (int) dH;
                            ++i;
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        try {
                            final FirebaseCrashlytics crashlytics = FirebaseApp
                                    .getInstance()
                                    .get(FirebaseCrashlytics.class);
                            if (crashlytics == null) {
                                throw new NullPointerException("FirebaseCrashlytics component is not present.");
                            } else {
                                crashlytics.recordException(e1);
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
            if (this.heights == null) {
                return;
            }
            int w = this.getMeasuredWidth();
            int h = this.getMeasuredHeight();
            // Visible columns are those left after offset, capped at the view width; for example,
            // 6000 columns, offset 5500 and width 1000 give 500.
            int units = this.heights.length - offset;
            int ctr = h / 2;
            if (units > w) {
                units = w;
            }
            visibleSamples = (long) units;
            // Seconds per column. When a column spans more than 0.02 s, ticks are thinned to every
            // fifth second; at 0.01 s per column every second gets a tick.
            double pps = pixelsToSeconds(1);
            boolean secsModLen5 = pps > 0.02D;
            double ms = (double) offset * pps;
            int bct = (int) ms;
            // startTime is the time at the right edge of the first visible column and endTime at
            // the right edge of the last, both in ms.
            startTime = (ms + pps) * 1000.0D;
            endTime = (ms + (double) units * pps) * 1000.0D;
            double time;
            if (this.timeMarks != null && this.timeMarks.length > 0) {
                double cR = endTime - startTime;
                cR *= 1.0D;
                // Marks outside the window are skipped, and a zero-length window draws none, which
                // avoids a division by zero. A mark is placed at its fraction of the window times
                // visibleSamples, so a mark halfway through a 500-column window lands at x 250 as
                // a dot near the top edge.
                if (cR != 0.0D) {
                    for (int i = 0; i < this.timeMarks.length; ++i) {
                        time = (double) this.timeMarks[i];
                        if (!(time < startTime) && !(time > endTime)) {
                            int centerX = (int) ((time - startTime) / cR * visibleSamples);
                            canvas.drawCircle(centerX * 1.0F, markerRadius, markerRadius, this.timeMarkPaint);
                        }
                    }
                }
            }
            // Second ticks; only every fifth second when zoomed out
            int iz;
            for (iz = 1; iz <= units; ++iz) {
                ms += pps;
                int icz = (int) ms;
                // A tick is drawn at the first column where the whole-second count changes.
                if (icz != bct) {
                    bct = icz;
                    if (!secsModLen5 || icz % 5 == 0) {
                        canvas.drawLine(iz * 1.0F, 0.0F, iz * 1.0F, h * 1.0F, tickPaint);
                    }
                }
            }

            Paint paint;
            // With trimSide set, the empty area to the right of the waveform's last column is
            // filled with the trim colour.
            if (this.trimSide) {
                paint = this.trimPaint;

                for (iz = units; iz < w; ++iz) {
                    canvas.drawLine(iz * 1.0F, 0.0F, iz * 1.0F, h * 1.0F, paint);
                }
            }

            this.timecode = "";
            ms = offset * pps;
            int timeX = -1;

            for (iz = 0; iz < units; ++iz) {
                ms += pps;
                bct = (int) ms;
                paint = this.outRangePaint;
                Paint paintEnd = this.inRangePaint;
                // With trimSide set, columns in [start, end) draw in inRangePaint and the rest get
                // a trim background with outRangePaint bars. Otherwise columns in [start, end] get
                // the trim background with outRangePaint bars and the rest use inRangePaint. The
                // end bound is exclusive in the first case and inclusive in the second.
                if (this.trimSide) {
                    if (iz + offset >= start && iz + offset < end) {
                        paint = paintEnd;
                    } else {
                        canvas.drawLine(iz * 1.0F, 0, iz * 1.0F, h * 1.0F, this.trimPaint);
                    }
                } else if (iz + offset >= start && iz + offset <= end) {
                    canvas.drawLine(iz * 1.0F, 0, iz * 1.0F, h * 1.0F, this.trimPaint);
                } else {
                    paint = paintEnd;
                }

                int value = this.heights[offset + iz];
                // Bars are symmetric about the vertical centre, heights[i] above it and heights[i]
                // + 1 below.
                canvas.drawLine(iz * 1.0F, ctr - value, iz * 1.0F, ctr + 1 + value, paint);
                if (offset + iz == playbackPos) {
                    canvas.drawLine(iz * 1.0F, 0.0F, iz * 1.0F, h * 1.0F, this.playbackPaint);
                    timeX = iz;
                    // The timecode is built from the whole seconds at the playback column as
                    // [h:]mm:ss: 3725 s gives 1:02:05 and 125 s gives 02:05.
                    int MT = (int) bct % 3600 / 60;
                    String part = MT < 10 ? "0" : "";
                    String date = part + MT;
                    MT = (int) bct % 60;
                    part = MT < 10 ? "0" : "";
                    part += MT;
                    MT = (int) bct / 3600;
                    if (MT > 0) {
                        this.timecode = this.timecode + MT + ":";
                    }

                    this.timecode = this.timecode + date + ":" + part;
                    this.timecodePaint.measureText(this.timecode);
                }
            }
            // The start cursor leaves the top 30 px free and the end cursor the bottom 30 px; both
            // are shifted 0.5 px right.
            canvas.drawLine((start - offset) * 1.0F + 0.5F, 30.0F, (start - offset) * 1.0F + 0.5F, h * 1.0F, this.cursorPaint);
            canvas.drawLine((end - offset) * 1.0F + 0.5F, 0.0F, (end - offset) * 1.0F + 0.5F, (h - 30) * 1.0F, this.cursorPaint);
            WaveformListener listener = this.listener;
            if (listener != null) {
                // The listener receives -1 when the playback column is not on screen.
                listener.onPlaybackMarker(timeX);
            }

        }
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public final boolean onTouchEvent(@NotNull MotionEvent event) {
        // The scale detector sees every event, so pinches are tracked even while drags are
        // reported. The gesture detector returns true only when its listener handles the event,
        // which here is a fling on finger up; that up then yields onFling2 instead of onDragEnd. A
        // listener must be set before any touch arrives.
        mScaleDetector.onTouchEvent(event);
        if (gs.onTouchEvent(event)) {
            return true;
        } else {
            switch (event.getAction()) {
                case 0:
                    this.listener.onDragStart(event.getX());
                    break;
                case 1:
                    this.listener.onDragEnd();
                    break;
                case 2:
                    this.listener.onDragMove(event.getX());
            }

            return true;
        }
    }

    public void setListener(@NotNull WaveformListener listener) {
        this.listener = listener;
    }

    public void setPlayback(int pos) {
        this.playbackPos = pos;
    }

    public void setTimeMarksData(@Nullable long[] data) {
        this.timeMarks = data;
    }

    public void setTrimSide(boolean isLeft) {
        this.trimSide = isLeft;
        invalidate();
    }

    /**
     * Steps one level at a time through zoomIn or zoomOut so start, end and offset are rescaled at
     * each step; zoomL is expected to lie between 0 and zoomLevelCount - 1.
     */
    public void setZoomLevel(int zoomL) {
        while (true) {
            if (zoomLevel <= zoomL) {
                while (zoomLevel < zoomL) {
                    zoomIn();
                }

                return;
            }

            zoomOut();
        }
    }

    public void setSoundFile(@NotNull SoundFile soundFile) {
        this.soundFile = soundFile;
        SoundFile file = this.soundFile;
        int frameCount = file.numFrames;
        byte[] intGain = file.frameGains;
        double[] gains = new double[frameCount];
        int maxGain = 0;
        int totalGain = intGain.length;

        // The first pass finds the largest gain byte read as unsigned 0..255.
        for (int fre = 0; fre < totalGain; ++fre) {
            byte gain = intGain[fre];
            if ((gain & 255) > maxGain) {
                maxGain = gain & 255;
            }
        }
        if (maxGain > 0) {
            amplitudeScale = 115.2F / (float) maxGain;
        } else {
            amplitudeScale = 1.0D;
        }
        maxGain = 0;
        while (maxGain < frameCount) {
            int freq;
            // Each byte's distance from 128 is multiplied by 4 and kept to 8 bits. It is then
            // scaled by the cc dimension times amplitudeScale over 128, rounded up, floored at 2
            // and halved into a half-height. Example: a byte of 160 gives 32 * 4 = 128, so the
            // full height is ceil(cc * amplitudeScale).
            freq = Math.abs((intGain[maxGain] & 255) - 128) * 4;
            freq = freq & 255;
            int h = (int) Math.ceil((double) (freq * this.getContext().getResources().getDimensionPixelOffset(R.dimen.cc) * this.amplitudeScale / 128));
            float f2h = (float) h;
            if (f2h < 2.0F) {
                f2h = 2.0F;
            }
            gains[maxGain] = f2h / 2.0F;
            ++maxGain;
        }
        int displayWidth = ScreenUtils.getScreenWidth(this.getContext());
        int margin = ScreenUtils.dpToPx(this.getContext(), 40.0);
        int screenWidth = displayWidth - margin;
        int levels = 2;
        int remaining = frameCount;

        // Counts, from a start of 2, how many halvings of frameCount stay at or above the usable
        // width (screen width minus 40 dp), then enforces at least 5 levels. Example with 4000
        // frames and width 1000: 2000 and 1000 each add a level and 500 stops, giving 4, which is
        // raised to 5.
        while (true) {
            remaining /= 2;
            if (remaining < screenWidth) {
                break;
            }

            ++levels;
        }

        if (levels < 5) {
            levels = 5;
        }

        // Build one gain array per zoom level, each half the length of the previous one
        zoomLevelCount = levels;
        frameCounts = new int[levels];
        levelScales = new double[levels];
        frameGains = new double[levels][];
        // Level 0 doubles resolution: each frame contributes its midpoint with the previous frame
        // and then its own value, and the first frame's extra entry is half its value.
        frameCounts[0] = frameCount * 2;
        levelScales[0] = 2.0D;
        frameGains[0] = new double[frameCounts[0]];
        if (frameCount > 0) {
            frameGains[0][0] = gains[0] * 0.5D;
            frameGains[0][1] = gains[0];
        }

        for (maxGain = 1; maxGain < frameCount; ++maxGain) {
            frameGains[0][2 * maxGain] = 0.5D * (gains[maxGain - 1] + gains[maxGain]);
            frameGains[0][2 * maxGain + 1] = gains[maxGain];
        }

        frameCounts[1] = frameCount;
        frameGains[1] = new double[frameCounts[1]];
        levelScales[1] = 1.0D;
        maxGain = 0;

        while (maxGain < frameCounts[1]) {
            frameGains[1][maxGain] = gains[maxGain];
            ++maxGain;
        }

        // Each further level averages adjacent pairs of the level below; with an odd count the
        // last entry is dropped by integer division.
        for (maxGain = 2; maxGain < zoomLevelCount; ++maxGain) {
            frameCounts[maxGain] = frameCounts[maxGain - 1] / 2;
            frameGains[maxGain] = new double[frameCounts[maxGain]];
            levelScales[maxGain] = levelScales[maxGain - 1] / 2.0D;

            for (int i = 0; i < frameCounts[maxGain]; ++i) {
                frameGains[maxGain][i] = 0.5D * (frameGains[maxGain - 1][2 * i] + frameGains[maxGain - 1][2 * i + 1]);
            }
        }

        // A file wider than the usable width starts at the coarsest level; otherwise more than
        // 1000 frames starts at level 2, more than 300 at level 1, else level 0.
        if (frameCount > screenWidth) {
            zoomLevel = zoomLevelCount - 1;
        } else if (frameCount > 1000) {
            zoomLevel = 2;
        } else if (frameCount > 300) {
            zoomLevel = 1;
        } else {
            zoomLevel = 0;
        }

        loaded = true;
        // Clearing heights makes the next onDraw rebuild it for the new data.
        heights = null;
    }

    public WaveformView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.trimSide = true;
        this.timecode = "";
        this.startTime = 0.0D;
        this.endTime = 0.0D;
        this.visibleSamples = 0L;
        this.amplitudeScale = 0.0D;
        this.setFocusable(false);
        final Resources res = this.getResources();
        this.tickPaint = new Paint();
        this.tickPaint.setAntiAlias(false);
        this.tickPaint.setColor(res.getColor(R.color.da));
        this.inRangePaint = new Paint();
        this.inRangePaint.setAntiAlias(false);
        this.inRangePaint.setColor(res.getColor(R.color.h5));
        this.outRangePaint = new Paint();
        this.outRangePaint.setAntiAlias(false);
        this.outRangePaint.setColor(res.getColor(R.color.h6));
        this.trimPaint = new Paint();
        this.trimPaint.setAntiAlias(false);
        this.trimPaint.setColor(res.getColor(R.color.h7));
        this.cursorPaint = new Paint();
        this.cursorPaint.setAntiAlias(true);
        this.cursorPaint.setStrokeWidth(1.5F);
        this.cursorPaint.setPathEffect(new DashPathEffect(new float[]{3.0F, 2.0F}, 0.0F));
        this.cursorPaint.setColor(res.getColor(R.color.g6));
        this.playbackPaint = new Paint();
        this.playbackPaint.setAntiAlias(false);
        this.playbackPaint.setColor(res.getColor(R.color.ap));
        this.playbackPaint.setStrokeWidth(ScreenUtils.dpToPx(context, 1.5));
        this.timecodePaint = new Paint();
        this.timecodePaint.setTextSize(12.0F);
        this.timecodePaint.setAntiAlias(true);
        this.timecodePaint.setColor(res.getColor(R.color.ge));
        this.timecodePaint.setShadowLayer(2.0F, 1.0F, 1.0F, res.getColor(R.color.gf));
        this.markerRadius = (float) ScreenUtils.dpToPx(getContext(), 3.0) * 1.0F;
        this.timeMarkPaint = new Paint();
        this.timeMarkPaint.setAntiAlias(true);
        this.timeMarkPaint.setColor(res.getColor(R.color.bb));
        this.timeMarkPaint.setStrokeWidth(this.markerRadius);
        // A fling reports only its horizontal velocity.
        this.gs = new GestureDetector(context, (android.view.GestureDetector.OnGestureListener) (new GestureDetector.SimpleOnGestureListener() {
            @Override
            public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, float velocityY) {
                WaveformView.this.listener.onFling2(velocityX);
                return true;
            }
        }));
        this.mScaleDetector = new ScaleGestureDetector(context, (android.view.ScaleGestureDetector.OnScaleGestureListener) (new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public final void onScaleEnd(@NotNull ScaleGestureDetector detector) {
            }

            @Override
            public final boolean onScaleBegin(@NotNull ScaleGestureDetector detector) {
                WaveformView.this.pinchSpan = Math.abs(detector.getCurrentSpanX());
                return true;
            }

            @Override
            public final boolean onScale(@NotNull ScaleGestureDetector detector) {
                float currentSpan = Math.abs(detector.getCurrentSpanX());
                // Each 40 px growth of the horizontal span since the last step fires onZoomIn and
                // each 40 px shrink fires onZoomOut. The baseline then moves to the current span,
                // so one long pinch produces several steps.
                if (currentSpan - WaveformView.this.pinchSpan > 40.0F) {
                    WaveformView.this.listener.onZoomIn();
                    WaveformView.this.pinchSpan = currentSpan;
                }
                if (currentSpan - WaveformView.this.pinchSpan < -40.0F) {
                    WaveformView.this.listener.onZoomOut();
                    WaveformView.this.pinchSpan = currentSpan;
                }

                return true;
            }
        }));
        this.soundFile = null;
        this.frameCounts = null;
        this.frameGains = null;
        this.heights = null;
        this.offset = 0;
        // -1 matches no column, so no playback line is drawn until setPlayback.
        this.playbackPos = -1;
        this.start = 0;
        this.end = 0;
        this.loaded = false;
    }
}
