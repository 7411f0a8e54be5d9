/*
 * Caps a RecyclerView's height: a positive maxHeight, read from a layout attribute or set at
 * runtime, turns the height spec into AT_MOST that value, so the list sizes to its content but
 * never taller. Zero or below leaves the parent's spec untouched.
 */
package com.sylaren.soundrecord.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.Styleable;

/**
 * 最大高度限制的RecyclerView
 */
public class MaxHeightRecyclerView extends RecyclerView {

    public int maxHeight;

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.MaxHeightRecyclerView);
        maxHeight = a.getLayoutDimension(0, maxHeight);
        a.recycle();
    }

    @Override
    public final void onMeasure(int widthSpec,int heightSpec) {
        // Replaces the parent's spec entirely; e.g. maxHeight 600 gives at most 600 px even if the
        // parent offers more.
        heightSpec = maxHeight > 0
                ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
                : heightSpec;
        super.onMeasure(widthSpec, heightSpec);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // Triggers a new measure so the limit takes effect.
        requestLayout();
    }
}
