/*
 * Holder for ListView and ViewPager rows that attaches itself as the row's tag and caches child
 * views by id.
 */
package com.ralmenix.quick.widget.adapter;

import android.util.SparseArray;
import android.view.View;

public class QUIListHolder implements QUIAdapterHolder
{
    private SparseArray<View> itemCache;
    private View itemView;

    public QUIListHolder(View itemView)
    {
        this.itemView = itemView;
        this.itemCache = new SparseArray<>(5);
        itemView.setTag(this);
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public <T extends View> T findView(int id)
    {
        // Only non-null lookups hit the cache; a missing id is searched again on every call.
        View view = itemCache.get(id);
        if (view != null) {
            return (T) view;
        }
        view = this.itemView.findViewById(id);
        itemCache.put(id, view);
        return (T) view;
    }
}
