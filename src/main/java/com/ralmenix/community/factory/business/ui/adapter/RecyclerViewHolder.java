/*
 * Holds one row view and caches findViewById results by id in a SparseArray, so repeated lookups
 * on a bound row do not search the view tree again.
 */
package com.ralmenix.community.factory.business.ui.adapter;

import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public View getTargetView(int viewId) {
        View view = mViews.get(viewId);
        // A null from the cache also covers an id that is missing from the layout, which is
        // searched again on each call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    /**
     * The id must name a TextView, or the cast throws.
     */
    public void setText(int viewId, String text) {
        ((TextView) getTargetView(viewId)).setText(text);
    }

    public void setTextColor(int viewId, String text, @ColorInt int color) {
        TextView textView = (TextView) getTargetView(viewId);
        textView.setText(text);
        textView.setTextColor(color);
    }
}
