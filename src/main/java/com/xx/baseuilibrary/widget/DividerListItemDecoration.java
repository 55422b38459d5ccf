/*
 * getItemOffsets reserves the divider's space, and onDraw asks getItemOffsets again for each
 * visible child. The drawable is therefore painted exactly into that reserved gap: above a child
 * when top is non-zero, and below it when bottom is.
 */
package com.xx.baseuilibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The drawable's height between the rows of a vertical list; optionally also above the first row
 * and below the last.
 */
public class DividerListItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    private boolean mShowFirst;

    private boolean mShowLast;

    public DividerListItemDecoration(Context context, @DrawableRes int resId, boolean showFirst, boolean showLast) {
        mDivider = ContextCompat.getDrawable(context, resId);
        mShowFirst = showFirst;
        mShowLast = showLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only adapter position 0 can get a top gap, and only when mShowFirst is set.
        int top = position == 0 && mShowFirst ? mDivider.getIntrinsicHeight() : 0;
        // Every row except the last gets a bottom gap, and the last gets one only with mShowLast.
        // With 3 items and mShowLast false, positions 0 and 1 get the drawable's height and
        // position 2 gets 0.
        int bottom = position < state.getItemCount() - 1 || mShowLast ? mDivider.getIntrinsicHeight() : 0;
        outRect.set(0, top, 0, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Rect offsets = new Rect();
            getItemOffsets(offsets, child, parent, state);
            if (offsets.top > 0) {
                // The divider spans the child's width and ends at the child's top edge, reaching
                // up by the gap's height.
                mDivider.setBounds(child.getLeft(), child.getTop() - offsets.top, child.getRight(), child.getTop());
                mDivider.draw(c);
            }
            if (offsets.bottom > 0) {
                mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + offsets.bottom);
                mDivider.draw(c);
            }
        }
    }
}
