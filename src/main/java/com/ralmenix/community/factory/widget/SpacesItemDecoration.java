/*
 * Adds a fixed pixel gap to the right of every RecyclerView item except the last.
 */
package com.ralmenix.community.factory.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间的固定间距 (像素), 最后一项之后不留。
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // With 3 items, positions 0 and 1 get the gap and position 2 does not; a NO_POSITION child
        // or a missing adapter gets no gap.
        if (position != RecyclerView.NO_POSITION && position < count - 1) {
            outRect.right = space;
        }
    }
}
