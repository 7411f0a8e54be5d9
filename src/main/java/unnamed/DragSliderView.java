package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

/**
 * Panel of the mini player that follows a vertical drag (DragTouchListener) between 0 and
 * maxOffset and settles at either end when released. Its listener hears the drag progress
 * (0 at the top, 1 at maxOffset).
 */
public class DragSliderView extends FrameLayout {
    public DragListener dragListener;
    public float dragOffset;
    public float maxOffset;
    /** True from the press until the finger moves beyond the touch slop. */
    public boolean isTap;
    public float lastY;
    /** Raw position of the press. */
    public float x;
    public float y;
    /** 1 dragging with one finger, 2 a second finger is down, -1 it went up again. */
    public int touchMode;
    /** Where the release left the panel: 1 top, 2 bottom, 3 in between. */
    public int settleState;
    public ViewPropertyAnimator settleAnimator;

    public interface DragListener {
        void onDragProgress(float progress);
    }

    public DragSliderView(Context context) {
        this(context, null);
    }

    public DragSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new DragTouchListener(this));
    }

    /**
     * The full drag distance is the panel's own height unless set otherwise.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (maxOffset <= 0f) {
            maxOffset = h;
        }
    }
}
