/*
 * Grid item decoration that uses one drawable both to reserve gaps around cells and to paint lines
 * into them. getItemOffsets picks which sides of a cell get a gap from its adapter position and
 * the span count. onDraw paints strips above the first spanCount children, below every child, left
 * of each row start and right of every child. Both need the RecyclerView to have a
 * GridLayoutManager.
 */
package com.xx.baseuilibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    public DividerGridItemDecoration(Context context, @DrawableRes int resId) {
        mDivider = ContextCompat.getDrawable(context, resId);

    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        //偏移的位置：上下左右
        int spanCount = getSpanCount(parent);

        // Returns -1 for a view with no adapter position, which falls into the first-row branch
        // below.
        int childAdapterPosition = parent.getChildAdapterPosition(view);


        // Every gap uses the drawable's intrinsic width, even top and bottom. The first cell gets
        // all four sides, the rest of the first row skip the left, later row starts skip the top,
        // and other cells get only right and bottom, so shared edges are not doubled. With
        // spanCount 3, position 3 gets left, right and bottom, and position 4 gets right and
        // bottom.
        if (childAdapterPosition == 0) {

            outRect.set(mDivider.getIntrinsicWidth(), mDivider.getIntrinsicWidth(), mDivider.getIntrinsicWidth(), mDivider.getIntrinsicWidth());

        } else if (childAdapterPosition < spanCount) {

            outRect.set(0, mDivider.getIntrinsicWidth(), mDivider.getIntrinsicWidth(), mDivider.getIntrinsicWidth());


        } else if (childAdapterPosition % spanCount == 0) {

            outRect.set(mDivider.getIntrinsicWidth(), 0, mDivider.getIntrinsicWidth(), mDivider.getIntrinsicWidth());


        } else {

            outRect.set(0, 0, mDivider.getIntrinsicWidth(), mDivider.getIntrinsicWidth());

        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        int spanCount = getSpanCount(parent);

        int childCount = parent.getChildCount();



        if(childCount<1){
            return;
        }

        //画分割线
        //上面水平的分割线
        for (int i = 0; i < spanCount; i++) {

            // Indexes here count attached child views, not adapter positions; getChildAt gives
            // null past the attached count, which the check below skips when fewer views than
            // spans exist.
            View child = parent.getChildAt(i);

            if(child!=null){
                int leftline = child.getLeft();

                // Extending each strip by one divider width covers the corner where it meets the
                // right-hand line.
                int rightline = child.getRight() + mDivider.getIntrinsicWidth();

                int topline = child.getTop() - mDivider.getIntrinsicHeight();

                int bottomline = topline + mDivider.getIntrinsicHeight();

                mDivider.setBounds(leftline, topline, rightline, bottomline);

                mDivider.draw(c);
            }
        }

        //下面水平的分割线
        for (int i = 0; i < childCount; i++) {

            View child = parent.getChildAt(i);

            if(child!=null){


                int leftline = child.getLeft();

                int rightline = child.getRight() + mDivider.getIntrinsicWidth();

                int topline = child.getBottom();

                int bottomline = topline + mDivider.getIntrinsicHeight();

                mDivider.setBounds(leftline, topline, rightline, bottomline);

                mDivider.draw(c);
            }
        }

        //左边分割线

        for (int i = 0; i < childCount; i++) {

            // Treats every spanCount-th attached child as the start of a row.
            if(i%spanCount==0){
                View child = parent.getChildAt(i);

                if(child!=null){

                    // Left and right strips run one divider height past the cell at top and bottom
                    // to meet the horizontal lines.
                    int leftline = child.getLeft() - mDivider.getIntrinsicWidth();

                    int rightline = leftline + mDivider.getIntrinsicWidth();

                    int topline = child.getTop() - mDivider.getIntrinsicHeight();

                    int bootomLine = child.getBottom() + mDivider.getIntrinsicHeight();

                    mDivider.setBounds(leftline, topline, rightline, bootomLine);

                    mDivider.draw(c);
                }
            }

        }

        //右边分割线
        for (int i = 0; i < childCount; i++) {

            View child = parent.getChildAt(i);

            if(child!=null){

                int leftline = child.getRight();

                int rightline = leftline + mDivider.getIntrinsicWidth();

                int topline = child.getTop() - mDivider.getIntrinsicHeight();

                int bottomline = child.getBottom() + mDivider.getIntrinsicHeight();

                mDivider.setBounds(leftline, topline, rightline, bottomline);

                mDivider.draw(c);

                mDivider.setBounds(leftline, topline, rightline, bottomline);

                mDivider.draw(c);
            }

        }

    }

    private int getSpanCount(RecyclerView recyclerView) {
        // Throws ClassCastException if the layout manager is not a GridLayoutManager, and
        // NullPointerException if none is set.
        return ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
    }
}
