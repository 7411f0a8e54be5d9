/*
 * Circular handle that draws a filled disc with a bitmap on top and passes touch, focus and D-pad
 * input to a MarkerListener without moving itself. On touch down it requests focus first, so the
 * listener hears about the focus gain before the down event, and down and move report raw screen
 * X. Left and right keys report step counts that grow while a key keeps repeating, and a key
 * release resets that growth. The view always measures to a fixed 40 dp square and calls
 * onMarkerDraw after each draw.
 */
package com.sylaren.soundrecord.cutter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.voiceedit.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ScreenUtils;
import unnamed.Styleable;

public class MarkerView extends View {

    /**
     * Callbacks that decide what a marker gesture or key press does; the view never changes its
     * own position.
     */
    public interface MarkerListener {

        void onMarkerFocus(MarkerView marker);

        void onMarkerMove(MarkerView marker, float x);

        void onMarkerDown(MarkerView marker, float x);

        void onMarkerUp(MarkerView marker);

        void onMarkerDraw();

        void onCenterKey();

        void moveLeft(MarkerView marker, int steps);

        void moveRight(MarkerView marker, int steps);

        void onKeyRelease();
    }

    /**
     * Corner radius equal to half of size, so the round rect is drawn as a circle.
     */
    public final int radius;

    public final int size;

    public final Paint paint;

    public final RectF rect;

    /**
     * Key-down events since the last key-up, auto-repeats included, used to speed up stepping.
     */
    public int keyPressCount;

    public MarkerListener listener;

    public final Bitmap handleBitmap;

    public final Matrix matrix;

    public final int handleInset;

    /**
     * Read from the first MarkerView styleable attribute, defaulting to true; when set, the handle
     * bitmap is drawn rotated 180 degrees.
     */
    public final boolean mirrored;

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's measure specs and always reports size by size.
        setMeasuredDimension(size, size);
    }

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // Only gaining focus is reported; losing focus notifies nobody.
        if (gainFocus && listener != null) {
            listener.onMarkerFocus(this);
        }

        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public final void onDraw(@NotNull Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(rect, radius, radius, paint);
        Bitmap bitmap = handleBitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            if (mirrored) {
                matrix.reset();
                // Rotating about (handleInset, handleInset) and then translating gives the same
                // placement as the unrotated branch when the bitmap is 2*handleInset square, so
                // both orientations sit centred in the view.
                matrix.postRotate(180, handleInset, handleInset);
                matrix.postTranslate(size / 2.0F - handleInset, size / 2.0F - handleInset);
                canvas.drawBitmap(handleBitmap, matrix, null);
            } else {
                canvas.drawBitmap(handleBitmap, size / 2.0F - handleInset, size / 2.0F - handleInset, null);
            }
        }

        if (listener != null) {
            // Runs on every frame this view draws, after the disc and bitmap are painted.
            listener.onMarkerDraw();
        }

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        ++keyPressCount;
        // The step grows with the number of repeated key presses
        int repeatFactor = keyPressCount / 2 + 1;
        // Steps are floor(sqrt(count/2 + 1)): presses 1 to 5 give 1 step, 6 to 15 give 2, and 16
        // to 29 give 3.
        int steps = (int) Math.sqrt((double) repeatFactor);
        if (listener != null) {
            // 21, 22 and 23 are KEYCODE_DPAD_LEFT, KEYCODE_DPAD_RIGHT and KEYCODE_DPAD_CENTER;
            // other keys, or any key with no listener, fall through to the default handling.
            if (keyCode == 21) {
                listener.moveLeft(this, steps);
                return true;
            }

            if (keyCode == 22) {
                listener.moveRight(this, steps);
                return true;
            }
            if (keyCode == 23) {
                listener.onCenterKey();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Any key release resets the count, so the next press starts again at one step.
        keyPressCount = 0;
        if (listener != null) {
            listener.onKeyRelease();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final boolean onTouchEvent(@NotNull MotionEvent event) {
        switch (event.getAction()) {
            // Actions 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE. Requesting focus on
            // down makes onFocusChanged report onMarkerFocus before onMarkerDown. Raw X is in
            // screen coordinates, so it does not depend on where this view currently sits.
            case 0:
                requestFocus();
                if (listener != null) {
                    listener.onMarkerDown(this, event.getRawX());
                }
                break;
            case 1:
                if (listener != null) {
                    listener.onMarkerUp(this);
                }
                break;
            case 2:
                if (listener != null) {
                    listener.onMarkerMove(this, event.getRawX());
                }
        }
        // Returning true for every action, including ACTION_CANCEL, which is not forwarded, keeps
        // the rest of the gesture coming to this view.
        return true;
    }

    public void setListener(@NotNull MarkerListener listener) {
        this.listener = listener;
    }

    public MarkerView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, Styleable.MarkerView);
        mirrored = attributes.getBoolean(0, true);
        attributes.recycle();
        radius = ScreenUtils.dpToPx(App.application, 20.0);
        size = ScreenUtils.dpToPx(App.application, 40.0);
        paint = new Paint(1);
        paint.setColor(this.getContext().getResources().getColor(R.color.ap));
        rect = new RectF();
        rect.set(0.0F, 0.0F, (float) size, (float) size);
        setFocusable(true);
        keyPressCount = 0;
        listener = null;
        // Decoded once here and reused by every onDraw.
        handleBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ei);
        matrix = new Matrix();
        handleInset = ScreenUtils.dpToPx(context, 8.0);
    }
}
