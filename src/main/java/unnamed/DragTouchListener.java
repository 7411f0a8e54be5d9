/*
 * Handles touch events for a DragSliderView that slides vertically between 0 and maxOffset. A down
 * event records the start point and arms a tap. A move beyond the touch slop cancels the tap, and
 * in single-finger mode it shifts the view by the Y change, clamps it and reports progress as a 0
 * to 1 fraction. On release the view settles toward the nearer edge with an animation. A tap that
 * never moved opens the player screen for the controller's current item if that item has a path
 * and is not trashed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewPropertyAnimator;

import com.sylaren.soundrecord.PlayerActivity;
import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.player.StandardMusicPlayController;

public final class DragTouchListener implements View.OnTouchListener {
    public final DragSliderView slider;

    public DragTouchListener(DragSliderView slider) {
        this.slider = slider;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        final DragSliderView sliderView = this.slider;
        int scaledTouchSlop = ViewConfiguration.get(sliderView.getContext()).getScaledTouchSlop();
        // Masked action values: 0 down, 1 up, 2 move, 5 pointer down, 6 pointer up.
        int action = motionEvent.getAction() & 255;
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    if (action != 5) {
                        if (action == 6) {
                            // Lifting a second finger leaves touchMode at -1, so moves stop
                            // dragging until the next down resets it to 1.
                            sliderView.touchMode = -1;
                        }
                    } else {
                        // A second finger switches to mode 2, which also stops moves from
                        // dragging.
                        sliderView.touchMode = 2;
                    }
                } else {
                    // Moving beyond the touch slop turns the gesture from a tap into a drag.
                    if (Math.abs(motionEvent.getRawY() - sliderView.y) > scaledTouchSlop || Math.abs(motionEvent.getRawX() - sliderView.x) > scaledTouchSlop) {
                        sliderView.isTap = false;
                    }
                    if (sliderView.touchMode == 1) {
                        // lastY is set only on down, and getY is relative to the view, which
                        // itself moves by the added offset, so each move adds only the finger's
                        // new motion.
                        float y = motionEvent.getY() - sliderView.lastY;
                        sliderView.dragOffset += y;
                        float f = sliderView.dragOffset + 0.0f;
                        // Clamp: with maxOffset 300, an offset of 280 plus a delta of 40 gives
                        // 320, stored as 300; negative totals become 0.
                        if (f < 0.0f) {
                            sliderView.dragOffset = 0.0f;
                        } else {
                            float f2 = sliderView.maxOffset;
                            if (f > f2) {
                                sliderView.dragOffset = f2;
                            }
                        }
                        sliderView.setTranslationY(sliderView.dragOffset + 0.0f);
                        DragSliderView.DragListener dragListener = sliderView.dragListener;
                        if (dragListener != null) {
                            // Fraction of the range, e.g. 150 / 300 = 0.5.
                            float f3 = sliderView.dragOffset / sliderView.maxOffset;
                            ((PlayerDragListener) dragListener).onDragProgress(f3);
                        }
                    }
                }
            } else {
                // performClick runs on every release, including after a drag.
                sliderView.performClick();
                final float f4 = sliderView.dragOffset;
                // settleState is judged from the offset at release, before settling: 1 at the top
                // edge, 2 at the bottom edge, 3 in between.
                if (f4 <= 0.0f) {
                    sliderView.settleState = 1;
                } else if (f4 >= sliderView.maxOffset) {
                    sliderView.settleState = 2;
                } else {
                    sliderView.settleState = 3;
                }
                ViewPropertyAnimator viewPropertyAnimator = sliderView.settleAnimator;
                // Cancels any running settle animation so two animators do not drive translationY
                // at once.
                if (viewPropertyAnimator != null) {
                    viewPropertyAnimator.cancel();
                    sliderView.settleAnimator = null;
                }
                // z ends true only when a mid-range release snaps back to 0. It goes with the
                // release offset f4 to the update listener.
                boolean z = false;
                if (f4 < 0.0f) {
                    sliderView.settleAnimator = sliderView.animate().translationY(0.0f);
                } else if (f4 > sliderView.maxOffset) {
                    sliderView.settleAnimator = sliderView.animate().translationY(sliderView.maxOffset);
                } else if (f4 == 0.0f || f4 == sliderView.maxOffset) {
                    // Already resting at an edge; nothing to animate.
                } else if (f4 < sliderView.maxOffset / 2) {
                    // Below half the range the view snaps to 0, otherwise to maxOffset: with
                    // maxOffset 300, a release at 120 goes to 0 and one at 180 goes to 300.
                    sliderView.settleAnimator = sliderView.animate().translationY(0.0f);
                    sliderView.dragOffset = 0.0f;
                    z = true;
                } else {
                    sliderView.settleAnimator = sliderView.animate().translationY(sliderView.maxOffset);
                    sliderView.dragOffset = sliderView.maxOffset;
                }
                // No animator exists when the view was already at an edge, so nothing starts.
                if (sliderView.settleAnimator != null) {
                    sliderView.settleAnimator.setUpdateListener(new SettleUpdateListener(sliderView, z, f4));
                    sliderView.settleAnimator.start();
                }
                // Only a gesture whose movement stayed within the slop counts as a tap.
                if (sliderView.isTap) {
                    DragSliderView.DragListener dragListener2 = sliderView.dragListener;
                    if (dragListener2 != null) {
                        StandardMusicPlayController controller = ((PlayerDragListener) dragListener2).controller;
                        ListItem listItem = controller.listItem;
                        // Opens only for an item with a non-empty path and a trashTime of 0 or
                        // less.
                        if (listItem != null && !TextUtils.isEmpty(listItem.path) && controller.listItem.trashTime <= 0L) {
                            AdManager.companion.getInstance().markInIntentActivity();
                            Context context = controller.getContext();
                            ListItem item = controller.listItem;
                            String path = item.path;
                            Intent intent = new Intent(context, PlayerActivity.class);
                            intent.putExtra("PlayPath", path);
                            intent.putExtra("RecordId", item.itemId);
                            // A non-Activity context gets the flag and goes through
                            // ShareUtils.sendPendingIntent instead of startActivity.
                            if (!(context instanceof Activity)) {
                                intent.setFlags(268435456);
                                ShareUtils.sendPendingIntent(context, intent);
                            } else {
                                context.startActivity(intent);
                            }
                            Analytics.logEvent("ClickPlayerView", "Player");
                        }
                    }
                }
            }
        } else {
            // Down starts a new gesture as a tap in single-finger drag mode. It stores local Y for
            // drag deltas and raw X/Y for the slop check.
            sliderView.isTap = true;
            sliderView.touchMode = 1;
            sliderView.lastY = motionEvent.getY();
            sliderView.x = motionEvent.getRawX();
            sliderView.y = motionEvent.getRawY();
        }
        // Always consumes the event, so this view keeps receiving the rest of the gesture.
        return true;
    }
}
