/*
 * Backs a RecyclerView with the same data and binder pieces as the list adapter: the view type is
 * the index of the accepting binder, onCreateViewHolder inflates that binder's layout, and
 * onBindViewHolder fills it.
 */
package com.ralmenix.quick.widget.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class QUIRecyclerAdapter extends RecyclerView.Adapter<QUIRecyclerHolder>
{
    private Context mCtx;
    private QUIAdapterData mDatas;
    private QUIBinderAttacher mAttacher;

    public QUIRecyclerAdapter(Context mCtx)
    {
        this.mCtx = mCtx;
        this.mDatas = new QUIAdapterData() {
            @Override
            public void notifyDataChange(Change dataChange, int positionStart, int itemCount) {
                // Both change kinds trigger a full refresh; the start and end positions are not
                // used.
                if (dataChange == Change.SET) {
                    QUIRecyclerAdapter.this.notifyDataSetChanged();
                } else {
                    QUIRecyclerAdapter.this.notifyDataSetChanged();
                }
            }
        };
        mAttacher = new QUIBinderAttacher();
    }

    /**
     * Here the caller's notifyDataChange alone decides how changes reach this adapter.
     */
    public QUIRecyclerAdapter(Context mCtx, QUIAdapterData datas)
    {
        this.mCtx = mCtx;
        mDatas = datas;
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
        return mAttacher.getBinderType(position, mDatas.getData(position));
    }

    @Override
    public QUIRecyclerHolder onCreateViewHolder(ViewGroup viewGroup, int type)
    {
        // A type of -1, meaning no binder accepted, fails the list lookup and yields the fallback
        // binder's layout.
        QUIAdapterBinder binder = mAttacher.findBinder(type);
        View view = LayoutInflater.from(mCtx).inflate(binder.getBinderContentView(), viewGroup, false);
        return new QUIRecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(QUIRecyclerHolder holder, int position)
    {
        // The type is recomputed from the current value; for example, with two binders where
        // neither accepts, -1 maps again to the fallback binder.
        int type = getItemViewType(position);
        QUIAdapterBinder binder = mAttacher.findBinder(type);
        binder.bindDataToView(mCtx, holder, position,  mDatas.getData(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.getDataCount();
    }
}
