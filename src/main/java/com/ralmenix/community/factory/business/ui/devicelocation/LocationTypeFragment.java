/*
 * Shows one tab's list of common location types in a RecyclerView and reports row taps, with the
 * tab name, to an OnTypeClickListener. The fragment gives its tab, list and listener to a nested
 * adapter when the view is built. Later, refreshList swaps the adapter's contents and toggles an
 * empty-state layout, or just stores the list if the view does not exist yet. The adapter keeps
 * one selected position, drawn as a visible check image, and tapping the selected row clears it. A
 * fragment made through the no-argument constructor gets its tab back from the arguments and its
 * listener from the ViewPager's adapter.
 */
package com.ralmenix.community.factory.business.ui.devicelocation;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.data.bean.CommonLocationType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint is suppressed because the data and listener arrive through this constructor rather than
 * through a Bundle of arguments; only the tab is kept in the arguments too.
 */
@SuppressLint("ValidFragment")
public class LocationTypeFragment extends Fragment {
    private RecyclerView mRvTypeList;
    private RelativeLayout mRlEmpty;
    private String mTab;
    private TypeListAdapter mAdapter;
    private List<CommonLocationType> mDataList;

    /**
     * The list is kept by reference and later passed to the adapter, which empties and refills
     * that same list object in updateContent.
     */
    public LocationTypeFragment(String tab, List<CommonLocationType> dataList, OnTypeClickListener l) {
        mOnTypeClickListener = l;
        mDataList = dataList;
        mTab = tab;
        Bundle arguments = new Bundle();
        arguments.putString("tab", tab);
        setArguments(arguments);
    }

    /**
     * Used by the framework when it restores the screen. The tab comes back from the arguments in
     * onCreateView, and the listener is the pager's adapter, which gives it to the pages it makes.
     */
    public LocationTypeFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null tab means the no-argument constructor was used. The tab then comes from the
        // arguments, and the container is cast to ViewPager, so the page must sit directly in a
        // ViewPager whose adapter implements OnTypeClickListener, or the casts throw.
        if (mTab == null) {
            mTab = getArguments().getString("tab");
            mOnTypeClickListener = (OnTypeClickListener) ((ViewPager) container).getAdapter();
        }
        View view = inflater.inflate(R.layout.fragment_device_location_type_list, container, false);
        mRvTypeList = view.findViewById(R.id.rv_location_type_list);
        mRlEmpty = view.findViewById(R.id.rl_empty_list);
        mRvTypeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_one_pixel));
        mRvTypeList.addItemDecoration(decoration);

        // mDataList can be null here, for example after a restore with no earlier refreshList
        // call; the adapter then starts with its own empty list.
        mAdapter = new TypeListAdapter(mTab, mDataList, mOnTypeClickListener);
        mRvTypeList.setAdapter(mAdapter);
        return view;
    }

    /**
     * Once the view exists, both branches go through updateContent, which also drops the current
     * selection; a null or empty list shows the empty layout and clears the rows.
     */
    public void refreshList(List<CommonLocationType> dataList) {
        if (mRlEmpty != null && mRvTypeList != null) {
            System.out.println("  refreshList   tab" + mTab);
            if (dataList != null && !dataList.isEmpty()) {
                mRlEmpty.setVisibility(View.GONE);
                mAdapter.updateContent(dataList);
            } else {
                mRlEmpty.setVisibility(View.VISIBLE);
                mAdapter.updateContent(new ArrayList<>());
            }
        } else {
            mDataList = dataList;//视图未建好时先存下, onCreateView 用
        }

    }
    public OnTypeClickListener mOnTypeClickListener;

    private static class TypeListAdapter extends RecyclerView.Adapter {
        /**
         * -1 means no row is selected; otherwise it is the adapter position whose check image is
         * shown.
         */
        private int mSelectPosition = -1;
        private List<CommonLocationType> mData;
        private String mTab;
        private OnTypeClickListener mOnTypeClickListener;
        private View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the position set in onBindViewHolder. Example: with row 2 selected,
                // tapping row 2 sets the selection to -1 and reports a null type; tapping row 3
                // instead selects it and reports mData.get(3).
                int p = (int) v.getTag();
                boolean hasSelect = mSelectPosition != p;
                mSelectPosition = hasSelect ? p : -1;
                // Every row is redrawn so the check image leaves the old selection as well as
                // appearing on the new one.
                notifyDataSetChanged();
                CommonLocationType type = null;
                if (hasSelect) {
                    type = mData.get(p);
                }
                if (mOnTypeClickListener != null) {
                    mOnTypeClickListener.onTypeClick(mTab, type);
                }
            }
        };

        public TypeListAdapter(String tab, List<CommonLocationType> dataList, OnTypeClickListener onTypeClickListener) {
            mOnTypeClickListener = onTypeClickListener;
            mTab = tab;
            mData = dataList;
            // A null list is replaced so getItemCount and updateContent can always work on a real
            // list.
            if (mData == null) {
                mData = new ArrayList<>();
            }
        }

        public void updateContent(List<CommonLocationType> dataList) {
            mSelectPosition = -1;
            mData.clear();
            mData.addAll(dataList);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_type, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof Holder) {
                CommonLocationType type = mData.get(position);
                // Null entries are not bound.
                if (type != null) {
                    ((Holder) holder).mTvType.setText(type.getTypeName());
                    ((Holder) holder).mIvChoose.setVisibility(position == mSelectPosition ? View.VISIBLE : View.GONE);
                    // The position is stored on the row so the one shared click listener can tell
                    // which item was tapped.
                    holder.itemView.setTag(position);
                    holder.itemView.setOnClickListener(mOnClickListener);
                }
            }
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        private static class Holder extends RecyclerView.ViewHolder {
            public TextView mTvType;
            public ImageView mIvChoose;

            public Holder(View itemView) {
                super(itemView);
                mTvType = itemView.findViewById(R.id.tv_type);
                mIvChoose = itemView.findViewById(R.id.iv_choose);
            }
        }
    }

    /**
     * Receives the tab name with the chosen type, or null when the tap cleared the selection.
     */
    public interface OnTypeClickListener {
        void onTypeClick(String tab, CommonLocationType type);
    }
}
