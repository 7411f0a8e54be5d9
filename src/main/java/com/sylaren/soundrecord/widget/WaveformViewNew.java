package com.sylaren.soundrecord.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Waveform of a recording with its time marks and a playhead. Two ways to show it:
 * <ul>
 * <li>the whole recording across the width, with the playhead moving over it (mini player);</li>
 * <li>with fixedPlayhead, the playhead stays at playheadX and the waveform scrolls under it at a
 * fixed scale (PlayerActivity).</li>
 * </ul>
 * Dragging on the view seeks: the listener hears the start, each move (as an x position) and the
 * time where the finger was lifted.
 */
public class WaveformViewNew extends View {

    public interface OnSeekListener {
        /** The finger moved; x is the point whose time is to be played. */
        void onScroll(int x);

        /** The finger was lifted at this time (ms). */
        void onSeek(long position);

        void onSeekStart();
    }

    /** Width of one amplitude bar and the gap after it, in dp, when the playhead is fixed. */
    private static final float BAR_DP = 2f;
    private static final float GAP_DP = 1f;

    public int[] amplitudes;
    public long[] markTimes;
    public long duration;
    /** Playback position in ms. */
    public long position;

    public boolean showGridLine;
    public boolean fixedPlayhead;
    public boolean playheadVisible = true;
    /** Extra x offset of the moving playhead (mini player). */
    public float playheadOffset;
    /** Left edge of the drawing area. */
    public float startX;
    /** Distance of the fixed playhead from startX: half the drawing width. */
    public float offset;
    /** x of the fixed playhead. */
    public float playheadX;

    public OnSeekListener listener;

    private final float density;
    private final Paint playedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unplayedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint playheadPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean dragging;
    private float lastX;

    public WaveformViewNew(Context context) {
        this(context, null);
    }

    public WaveformViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        playedPaint.setColor(Color.parseColor("#F54236"));
        unplayedPaint.setColor(Color.parseColor("#FFB0B5BC"));
        markPaint.setColor(Color.parseColor("#FF2F80ED"));
        markPaint.setStrokeWidth(1.5f * density);
        playheadPaint.setColor(Color.parseColor("#F54236"));
        playheadPaint.setStrokeWidth(1.5f * density);
        gridPaint.setColor(Color.parseColor("#22000000"));
        gridPaint.setStrokeWidth(1f);
    }

    public void setOnSeekListener(OnSeekListener listener) {
        this.listener = listener;
    }

    public void setShowGridLine(boolean show) {
        showGridLine = show;
        invalidate();
    }

    /** New waveform data; the playhead is shown from now on. */
    public void setWaveformData(int[] amplitudes, long[] markTimes, long duration, long position) {
        this.amplitudes = amplitudes;
        this.markTimes = markTimes;
        this.duration = Math.max(duration, 0L);
        this.position = position;
        playheadVisible = true;
        invalidate();
    }

    /** Playback moved on; ignored while the user drags. */
    public void setPlayback(int position) {
        if (dragging) {
            return;
        }
        this.position = position;
        invalidate();
    }

    /** Shows a position chosen elsewhere (the seek bar). */
    public void updateSeekPosition(long position) {
        this.position = position;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        startX = getPaddingLeft();
        offset = contentWidth() / 2f;
        if (fixedPlayhead) {
            playheadX = startX + offset;
        }
    }

    private float contentWidth() {
        return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
    }

    /** Pixels per ms: the whole recording over the width, or one bar per amplitude when fixed. */
    private float pxPerMs() {
        if (duration <= 0) {
            return 0f;
        }
        if (fixedPlayhead) {
            int count = amplitudes != null && amplitudes.length > 0 ? amplitudes.length : 1;
            return (count * (BAR_DP + GAP_DP) * density) / duration;
        }
        return contentWidth() / duration;
    }

    /** x at which time t is drawn. */
    public float xForTime(long time) {
        float scale = pxPerMs();
        if (fixedPlayhead) {
            return playheadX + (time - position) * scale;
        }
        return startX + time * scale;
    }

    /** The time drawn at x, within 0..duration. */
    public long positionAtX(int x) {
        float scale = pxPerMs();
        if (scale <= 0f) {
            return 0L;
        }
        long time;
        if (fixedPlayhead) {
            time = position + (long) ((x - playheadX) / scale);
        } else {
            time = (long) ((x - startX) / scale);
        }
        return Math.max(0L, Math.min(duration, time));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        float centerY = getPaddingTop() + (height - getPaddingTop() - getPaddingBottom()) / 2f;
        float half = (height - getPaddingTop() - getPaddingBottom()) / 2f;
        if (showGridLine) {
            canvas.drawLine(startX, centerY, startX + contentWidth(), centerY, gridPaint);
            if (duration > 0 && pxPerMs() > 0) {
                // One line per second.
                for (long t = 0; t <= duration; t += 1000) {
                    float x = xForTime(t);
                    if (x >= startX && x <= startX + contentWidth()) {
                        canvas.drawLine(x, getPaddingTop(), x, height - getPaddingBottom(), gridPaint);
                    }
                }
            }
        }
        int[] data = amplitudes;
        if (data != null && data.length > 0 && duration > 0) {
            int max = 1;
            for (int value : data) {
                max = Math.max(max, Math.abs(value));
            }
            float step = (float) duration / data.length;
            float barWidth = fixedPlayhead ? BAR_DP * density
                    : Math.max(1f, contentWidth() / data.length - GAP_DP * density / 2f);
            for (int i = 0; i < data.length; i++) {
                long time = (long) (i * step);
                float x = xForTime(time);
                if (x + barWidth < startX || x > startX + contentWidth()) {
                    continue;
                }
                float barHalf = Math.max(1f, half * Math.abs(data[i]) / max);
                canvas.drawRect(x, centerY - barHalf, x + barWidth, centerY + barHalf,
                        time <= position ? playedPaint : unplayedPaint);
            }
        }
        long[] marks = markTimes;
        if (marks != null && duration > 0) {
            for (long mark : marks) {
                float x = xForTime(mark);
                if (x >= startX && x <= startX + contentWidth()) {
                    canvas.drawLine(x, getPaddingTop(), x, height - getPaddingBottom(), markPaint);
                    canvas.drawCircle(x, getPaddingTop() + 3 * density, 3 * density, markPaint);
                }
            }
        }
        if (playheadVisible) {
            float x = fixedPlayhead ? playheadX : xForTime(position) + playheadOffset;
            canvas.drawLine(x, getPaddingTop(), x, height - getPaddingBottom(), playheadPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (duration <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onSeekStart();
                }
                if (!fixedPlayhead) {
                    position = positionAtX((int) event.getX());
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (fixedPlayhead) {
                    // The waveform follows the finger; the time under the playhead changes.
                    float scale = pxPerMs();
                    if (scale > 0) {
                        long moved = (long) ((event.getX() - lastX) / scale);
                        position = Math.max(0L, Math.min(duration, position - moved));
                    }
                    lastX = event.getX();
                    if (listener != null) {
                        listener.onScroll((int) playheadX);
                    }
                } else {
                    position = positionAtX((int) event.getX());
                    if (listener != null) {
                        listener.onScroll((int) event.getX());
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    listener.onSeek(position);
                }
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
