package com.ralmenix.community.factory.business.ui.villageselect;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.data.bean.VillageSearchHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows search history as one list: a header row at position 0, the saved entries, then a footer
 * row that offers to clear the history. The header and footer take null slots in
 * mVillageSearchHistories, so adapter positions and list indexes stay the same.
 */
public class VillageHistoryAdapter extends RecyclerView.Adapter {
    private List<VillageSearchHistory> mVillageSearchHistories = new ArrayList<>();
    private OnCleanItemClickListener mOnCleanItemClickListener;
    private OnItemClickListener mOnItemClickListener;
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null && v.getTag() != null) {
                // The tag holds the position set in onBindResultHolder. Because the header slot is
                // in the list too, it indexes the list directly.
                String searchText = mVillageSearchHistories.get((Integer)v.getTag()).searchText;
                mOnItemClickListener.onItemClick(searchText);
            }
        }
    };

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case Holder.TYPE: return new Holder(inflater.inflate(R.layout.item_village_history_result, parent, false));
            case HeaderHolder.TYPE: return new HeaderHolder(inflater.inflate(R.layout.item_village_history_header, parent, false));
            case FootHolder.TYPE: return new FootHolder(inflater.inflate(R.layout.item_village_history_foot, parent, false));
            default: return new Holder(inflater.inflate(R.layout.item_village_history_result, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header is checked first, so when there is no history and the list holds only the
        // header, position 0 is still the header and never the footer.
        int lastPosition = getItemCount() - 1;
        if (position == 0) {
            return HeaderHolder.TYPE;
        }
        if (position == lastPosition) {
            return FootHolder.TYPE;
        }
        return Holder.TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Holder) {
            onBindResultHolder((Holder) holder, position);
        } else if (holder instanceof HeaderHolder) {
            onBindHeaderHolder((HeaderHolder) holder, position);
        } else if (holder instanceof FootHolder) {
            onBindFootHolder((FootHolder) holder, position);
        }
    }

    private void onBindFootHolder(FootHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            if (mOnCleanItemClickListener != null) {
                mOnCleanItemClickListener.onClick();
            }
        });
        holder.itemView.setTag(position);
    }

    private void onBindHeaderHolder(HeaderHolder holder, int position) {
        holder.itemView.setOnClickListener(null);
        holder.itemView.setTag(position);
    }

    private void onBindResultHolder(Holder holder, int position) {
        // The header and footer slots are null, and this check keeps a null slot from throwing.
        if (mVillageSearchHistories.get(position) != null)
            holder.mTvResult.setText(mVillageSearchHistories.get(position).searchText);
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(mOnClickListener);
    }

    @Override
    public int getItemCount() {
        return mVillageSearchHistories.size();
    }

    public void setOnCleanItemClickListener(OnCleanItemClickListener onCleanItemClickListener) {
        this.mOnCleanItemClickListener = onCleanItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Example: 3 saved entries give 5 rows (header, 3 entries, footer). An empty list gives only
     * the header, so no clear row appears.
     */
    public void updateData(List<VillageSearchHistory> villageSearchHistories) {
        mVillageSearchHistories.clear();
        //添加头部
        mVillageSearchHistories.add(0, null);
        mVillageSearchHistories.addAll(villageSearchHistories);
        if (villageSearchHistories.size() > 0) {
            //如果搜索历史不为零的话将底部加入列表中
            mVillageSearchHistories.add(null);
        }
        notifyDataSetChanged();
    }

    /**
     * This drops the header slot too, so the item count becomes 0.
     */
    public void clear() {
        mVillageSearchHistories.clear();
        notifyDataSetChanged();
    }

    private static class FootHolder extends RecyclerView.ViewHolder {
        public static final int TYPE = 2;
        public FootHolder(View itemView) {
            super(itemView);
        }
    }

    private static class HeaderHolder extends RecyclerView.ViewHolder {
        public static final int TYPE = 1;
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    private static class Holder extends RecyclerView.ViewHolder {
        public TextView mTvResult;
        public static final int TYPE = 0;
        public Holder(View itemView) {
            super(itemView);
            mTvResult = itemView.findViewById(R.id.tv_search_result);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String searchText);
    }

    public interface OnCleanItemClickListener {
        void onClick();
    }
}
