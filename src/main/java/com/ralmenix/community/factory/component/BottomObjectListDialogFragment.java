/*
 * Shows a list of labels in a bottom sheet and returns the object that matches the tapped row. The
 * builder from with() takes parallel lists of labels and objects and appends the highlight text to
 * the labels when it is not already present. It then hands both lists to the adapter through
 * private setters and shows the sheet. The adapter draws the labels and styles the final row as
 * highlighted. A tap passes objectList's entry at the same position to onItemClick, or calls
 * onHighLightClick for the final row; every tap then dismisses the sheet.
 */
package com.ralmenix.community.factory.component;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.community.factory.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A fragment representing a list of Items.
 */
public class BottomObjectListDialogFragment<T> extends BottomSheetDialogFragment {

    /**
     * The adapter is the only storage for the labels, objects, flag and listener; the builder
     * fills it before show().
     */
    private Adapter<T> mAdapter = new Adapter<T>(this);



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast assumes bottom_list_dialog has a RecyclerView as its root.
        RecyclerView  recyclerView = (RecyclerView) inflater.inflate(R.layout.bottom_list_dialog, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);

        DividerItemDecoration dividerItemDecoration
                = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_one_pixel));
        recyclerView.addItemDecoration(dividerItemDecoration);
        return recyclerView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    private void setMoreIconEnable(boolean moreIconEnable) {
        this.mAdapter.moreIconEnable = moreIconEnable;
    }

    /**
     * The two lists are indexed together: the label at position i is shown, and the object at i is
     * returned when that row is tapped.
     */
    private void setDataList(List<String> dataList, List<T> objectList) {
        this.mAdapter.dataList = dataList;
        this.mAdapter.objectList = objectList;
    }

    private void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mAdapter.itemClickListener = itemClickListener;
    }

    /**
     * Returns the builder without a type argument, so the object type is not checked here.
     */
    public static BottomListDialogFragmentBuilder with(FragmentManager fragmentManager) {
        return new BottomListDialogFragmentBuilder(fragmentManager);
    }

    public static class BottomListDialogFragmentBuilder<T> {
        private boolean moreIconEnable;
        private List<String> mDataList;
        private List<T> mObject;
        private OnItemClickListener itemClickListener;
        private FragmentManager fragmentManager;
        private BottomObjectListDialogFragment bottomListDialogFragment;
        private String highLightText;

        public BottomListDialogFragmentBuilder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        /**
         * Unlike the string-only builder, the highlight text is appended only when absent and is
         * never moved, so if it is already present the adapter highlights whatever label is last.
         * Example: labels [X, Y] with highlight Cancel become [X, Y, Cancel]; with highlight Y
         * they stay [X, Y], and row 1 is treated as the highlight.
         */
        public void show()
        {
            bottomListDialogFragment = new BottomObjectListDialogFragment();
            // When setDataList was never called, mDataList is null, nothing is appended and the
            // sheet shows no rows.
            if (mDataList != null && !mDataList.contains(highLightText))
            {
                // This changes only the builder's copy made in setDataList, not the caller's
                // labels.
                mDataList.add(highLightText);
            }
            bottomListDialogFragment.setMoreIconEnable(moreIconEnable);
            bottomListDialogFragment.setDataList(mDataList, mObject);
            bottomListDialogFragment.setItemClickListener(itemClickListener);
            bottomListDialogFragment.show(fragmentManager, bottomListDialogFragment.getClass().getSimpleName());
        }

        public BottomListDialogFragmentBuilder setMoreIconEnable(boolean moreIconEnable) {
            this.moreIconEnable = moreIconEnable;
            return this;
        }

        public BottomListDialogFragmentBuilder setDataList(List<String> dataList, List<T> object) {
            // Labels are copied while objects are kept by reference; a null label list becomes
            // empty.
            this.mDataList = dataList == null ? new ArrayList<String>() : new ArrayList<String>(dataList);
            this.mObject = object;

            return this;
        }

        public BottomListDialogFragmentBuilder setItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }

        public BottomListDialogFragmentBuilder setHighLightText(String highLightText) {
            this.highLightText = highLightText;
            return this;
        }
    }

    /**
     * A static nested adapter that reaches the fragment only through a weak reference, which it
     * uses to dismiss the sheet after a tap.
     */
    private static class Adapter<T> extends RecyclerView.Adapter {

        boolean moreIconEnable;
        private List<String> dataList;
        private List<T> objectList;

        OnItemClickListener itemClickListener;
        private WeakReference<BottomObjectListDialogFragment> bottomListDialogFragmentWeakReference;

        public Adapter(BottomObjectListDialogFragment bottomListDialogFragment) {
            this.bottomListDialogFragmentWeakReference = new WeakReference<BottomObjectListDialogFragment>(bottomListDialogFragment);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_fragment, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof Holder)
            {
                Holder itemHolder = (Holder) holder;
                // Set on every bind because holders are reused across rows.
                itemHolder.mIvMore.setVisibility(moreIconEnable ? View.VISIBLE : View.GONE);

                // the last entry is the highlighted one
                if (position == dataList.size() - 1)
                {
                    itemHolder.mTvContent.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_white));
                    holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorPrimary));
                }
                else
                {
                    // Both branches set both colors, so a recycled holder that last showed the
                    // highlighted row is restored.
                    itemHolder.mTvContent.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_222222));
                    holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_white));
                }

                itemHolder.mTvContent.setText(dataList.get(position));
            }

            // The position stored in the tag is how the shared click listener finds the tapped
            // row.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(onClickListener);
        }

        @Override
        public int getItemCount() {
            // The count follows the labels, so objectList needs an entry for every row except the
            // last, which never reads it.
            return dataList == null ? 0 : dataList.size();
        }

        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null)
                {
                    int position = ((int)v.getTag());
                    // The last label always routes to onHighLightClick and never reads objectList.
                    if (position == dataList.size() - 1)
                    {
                        itemClickListener.onHighLightClick();
                    }
                    else
                    {
                        // Example: with labels [X, Y, Cancel] and objects [x, y], a tap on row 1
                        // calls onItemClick(1, y).
                        itemClickListener.onItemClick(position, objectList.get(position));
                    }

                }
                // Dismissal runs whether or not a listener is set; the state-loss variant avoids
                // an exception when the host's state is already saved.
                if (bottomListDialogFragmentWeakReference.get() != null)
                {
                    bottomListDialogFragmentWeakReference.get().dismissAllowingStateLoss();
                }
            }
        };

        private static class Holder extends RecyclerView.ViewHolder {

            public TextView mTvContent;
            public ImageView mIvMore;

            public Holder(View view) {
                super(view);
                mTvContent = view.findViewById(R.id.tv_content);
                mIvMore = view.findViewById(R.id.iv_more);
            }

        }
    }

    /**
     * onItemClick receives the object from the parallel list rather than the label.
     */
    public interface OnItemClickListener<T>
    {
        void onItemClick(int position, T content);
        void onHighLightClick();
    }
}
