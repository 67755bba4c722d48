/*
 * RecyclerView holder that exposes its item view through QUIAdapterHolder and caches child lookups
 * by id.
 */
package com.ralmenix.quick.widget.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class QUIRecyclerHolder extends RecyclerView.ViewHolder implements QUIAdapterHolder
{
    private SparseArray<View> itemCache;

    public QUIRecyclerHolder(View itemView)
    {
        super(itemView);
        this.itemCache = new SparseArray<>(5);
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public <T extends View> T findView(int id)
    {
        // A null lookup result is stored but reads as a miss, so absent ids are searched again
        // each time.
        View view = itemCache.get(id);
        if (view != null) {
            return (T) view;
        }
        view = this.itemView.findViewById(id);
        itemCache.put(id, view);
        return (T) view;
    }
}
