/*
 * Caps this FrameLayout's height at three quarters of its measured width. It measures normally
 * first, and measures again with an exact height only when the first result is too tall.
 */
package com.sylaren.soundrecord.adfactory.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

public final class AdCoverContainerLayout extends FrameLayout {
    public AdCoverContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // With no positive width there is no cap to derive, so the first measurement is kept as it
        // is.
        if (width <= 0) {
            return;
        }
        // For a width of 400 px the cap is 300: a measured height of 350 triggers a second pass
        // pinned to exactly 300, while 250 is left alone.
        int maxHeight = (int) (width * 0.75f);
        if (getMeasuredHeight() > maxHeight) {
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
        }
    }
}
