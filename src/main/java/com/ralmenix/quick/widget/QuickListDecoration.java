/*
 * Reserves space after each RecyclerView item and paints a divider drawable into it, below items
 * in a vertical list or to their right in a horizontal one. getItemOffsets and onDraw share
 * hasDivider, so an item gets space exactly when a divider is painted for it. No divider appears
 * until setDrawable is called.
 */
package com.ralmenix.quick.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线，drawable 画在每一项之后
 */
public class QuickListDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final boolean mShowLastDivider;
    /**
     * While null, hasDivider is false, so no offsets are reserved and nothing is drawn.
     */
    private Drawable mDivider;

    /**
     * @param orientation     RecyclerView.VERTICAL / HORIZONTAL
     * @param showLastDivider 最后一项之后是否也画分割线
     */
    public QuickListDecoration(Context context, int orientation, boolean showLastDivider) {
        mOrientation = orientation;
        mShowLastDivider = showLastDivider;
    }

    public void setDrawable(Drawable drawable) {
        mDivider = drawable;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent, state)) {
            // Items without a divider get zero offsets, so the last item stays flush when
            // showLastDivider is false.
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == RecyclerView.VERTICAL) {
                // Placed just past the child's bottom margin, inside the space reserved by
                // getItemOffsets, spanning the width between the parent's paddings.
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + mDivider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, parent.getPaddingTop(),
                        left + mDivider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }

    private boolean hasDivider(View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return false;
        }
        int position = parent.getChildAdapterPosition(view);
        // Example: with 5 items, positions 0 to 3 get a divider, and position 4 only when
        // showLastDivider is true.
        return mShowLastDivider || position < state.getItemCount() - 1;
    }
}
