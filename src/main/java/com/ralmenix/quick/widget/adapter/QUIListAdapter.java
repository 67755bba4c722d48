/*
 * Backs a ListView: items live in an internal QUIAdapterData whose changes redraw the whole list,
 * and each row is drawn by the binder that the attacher picks for its position and value. The
 * row's holder is kept in the view's tag, so recycled rows skip rebuilding it.
 */
package com.ralmenix.quick.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class QUIListAdapter extends BaseAdapter
{
    private Context mCtx;
    private QUIBinderAttacher mAttacher;

    private QUIAdapterData mDatas = new QUIAdapterData() {
        @Override
        public void notifyDataChange(Change dataChange, int positionStart, int itemCount)  {
            QUIListAdapter.this.notifyDataSetChanged();
        }
    };

    public QUIListAdapter(Context mCtx) {
        this.mCtx = mCtx;
        mAttacher = new QUIBinderAttacher();
    }

    public QUIAdapterData getAdapterDatas() {
        return mDatas;
    }

    public QUIBinderAttacher getAdapterAttacher() {
        return mAttacher;
    }

    @Override
    public int getItemViewType(int position) {
        // When no binder accepts, this returns -1, which ListView treats as a type it does not
        // recycle.
        return mAttacher.getBinderType(position, mDatas.getData(position));
    }

    @Override
    public int getViewTypeCount() {
        return mAttacher.getBinderCount();
    }

    @Override
    public int getCount() {
        return mDatas.getDataCount();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.getData(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup viewGroup)
    {
        Object data = getItem(position);
        QUIAdapterBinder binder = mAttacher.findBinder(position, data);
        QUIListHolder holder = null;
        // A freshly inflated row has no tag yet, so a holder is built; QUIListHolder's constructor
        // stores itself as the tag for later reuse.
        if (itemView == null)
        {
            itemView = LayoutInflater.from(mCtx).inflate(binder.getBinderContentView(), viewGroup, false);
            holder = (QUIListHolder) itemView.getTag();
            if (holder == null) {
                holder = new QUIListHolder(itemView);
            }
        }
        else
        {
            holder = (QUIListHolder) itemView.getTag();
            if (holder == null) {
                holder = new QUIListHolder(itemView);
            }
        }
        // The binder that chose the layout also fills the row.
        binder.bindDataToView(mCtx, holder, position, data);
        return itemView;
    }
}
