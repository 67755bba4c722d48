/*
 * Shows a list of T in one fixed layout. onCreateViewHolder inflates mLayoutId, and
 * onBindViewHolder hands each item and its holder to IRecyclerCallback. It then sets a row click
 * that reports that item to the optional OnItemClickListener.
 */
package com.ralmenix.community.factory.business.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 单一布局的简单列表适配器, 数据绑定交给 IRecyclerCallback。
 */
public class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    private Context mContext;
    private List<T> mDatas;
    private int mLayoutId;
    private IRecyclerCallback<T> mCallback;
    private OnItemClickListener mOnItemClickListener;

    public interface IRecyclerCallback<T> {
        void bindDataToViewHolder(T t, RecyclerViewHolder holder);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Object item);
    }

    public RecyclerAdapter(Context context, List<T> datas, @LayoutRes int layoutId, IRecyclerCallback<T> callback) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
        mCallback = callback;
    }

    /**
     * Replaces the list reference and redraws every row; passing null shows an empty list.
     */
    public void setDatas(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, the parent supplies the layout params and RecyclerView adds the
        // view itself.
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        T item = mDatas.get(position);
        mCallback.bindDataToViewHolder(item, holder);
        // The listener is looked up at click time, so setOnItemClickListener may be called after
        // rows are bound.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
