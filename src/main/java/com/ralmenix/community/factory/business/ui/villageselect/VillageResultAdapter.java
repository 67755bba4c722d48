package com.ralmenix.community.factory.business.ui.villageselect;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.data.net.response.SearchVillageResultRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists search results with a trailing footer row, and that footer asks for the next page when it
 * comes into view.
 */
public class VillageResultAdapter extends RecyclerView.Adapter {
    private static final int DEFAULT_TYPE = 0;
    private static final int FOOTER_TYPE = 1;
    private List<SearchVillageResultRsp.ListBean> mResult = new ArrayList<>();
    /**
     * This placeholder is kept as the last entry. getItemViewType treats the last index as the
     * footer, and insertNewData finds it by identity to move it after the new results.
     */
    private SearchVillageResultRsp.ListBean mFoot = new SearchVillageResultRsp.ListBean();
    private String mCurrentAreaName;
    private boolean mLoadMoreEnable;
    private OnVillageAdapterListener mOnVillageAdapterListener;
    private View.OnClickListener mOnVillageItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnVillageAdapterListener != null && v.getTag() != null && mResult.get((Integer) v.getTag()) != null){
                SearchVillageResultRsp.ListBean listBean = mResult.get((Integer) v.getTag());
                mOnVillageAdapterListener.onItemClick(listBean.getSerial(), listBean.getAreaName(), listBean.getOrganizationSeq());
            }
        }
    };

    public VillageResultAdapter(String currentAreaName) {
        mCurrentAreaName = currentAreaName;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == mResult.size() - 1) {
            return FOOTER_TYPE;
        } else {
            return DEFAULT_TYPE;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FOOTER_TYPE) {
            return new Footer(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_village_search_result_footer, parent, false));
        }
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_village_search_result, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Holder && mResult.get(position) != null) {
            ((Holder)holder).mIvChoose.setVisibility(mCurrentAreaName != null && mCurrentAreaName.equals(mResult.get(position).getAreaName()) ? View.VISIBLE : View.GONE);
            ((Holder) holder).mTvResult.setText(mResult.get(position).getAreaName());
            holder.itemView.setOnClickListener(mOnVillageItemClick);
            holder.itemView.setTag(position);
        } else if (holder instanceof Footer) {
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // The footer entry is in mResult once data is set but is left out of the count when load
        // more is off. Example: 20 results plus the footer make 21 entries, showing 21 rows with
        // load more on and 20 with it off.
        return mLoadMoreEnable ? mResult.size() : Math.max(0, mResult.size() - 1);
    }

    public void updateData(List<SearchVillageResultRsp.ListBean> result) {
        mResult.clear();
        mResult.addAll(result);
        // The footer always goes last, after the results.
        mResult.add(mFoot);
        notifyDataSetChanged();
    }

    public void insertNewData(List<SearchVillageResultRsp.ListBean> result) {
        mResult.remove(mFoot);
        mResult.addAll(result);
        mResult.add(mFoot);
        notifyDataSetChanged();
    }

    /**
     * This does not notify. The presenter sets it before handing over data, so the
     * notifyDataSetChanged that follows applies the new count.
     */
    public void setLoadMoreEnable(boolean loadMoreEnable) {
        mLoadMoreEnable = loadMoreEnable;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // The footer becoming visible is the load-more signal. It is only counted while load more
        // is enabled, so this does not fire after the last page.
        if (holder instanceof Footer && mOnVillageAdapterListener != null) {
            mOnVillageAdapterListener.loadMore();
        }
    }

    public void setOnVillageAdapterListener(OnVillageAdapterListener onVillageAdapterListener) {
        this.mOnVillageAdapterListener = onVillageAdapterListener;
    }

    private static class Holder extends RecyclerView.ViewHolder {
        public TextView mTvResult;
        public ImageView mIvChoose;
        public Holder(View itemView) {
            super(itemView);
            mTvResult = itemView.findViewById(R.id.tv_search_result);
            mIvChoose = itemView.findViewById(R.id.iv_choose);
        }
    }

    private static class Footer extends RecyclerView.ViewHolder {
        public TextView mTvLoadMore;
        public Footer(View itemView) {
            super(itemView);
        }
    }

    public interface OnVillageAdapterListener{
        void loadMore();
        void onItemClick(String serial, String areaName, String organizationSeq);
    }
}
