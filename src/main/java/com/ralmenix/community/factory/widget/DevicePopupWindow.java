/*
 * Shows a full-width drop-down popup with a left list and an optional right list, both built from
 * one inflated layout. show fills the left list, and its rows are bound through the binder passed
 * to that call. A left click reports through the item callback and closes the popup only while the
 * right list is hidden. showRight then reveals the right list, whose clicks report through the
 * sub-item callback and always close the popup. Both callbacks are called without null checks, so
 * set them before any row can be tapped.
 */
package com.ralmenix.community.factory.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.ui.adapter.RecyclerAdapter;
import com.ralmenix.community.factory.business.ui.adapter.RecyclerViewHolder;
import com.ralmenix.quick.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DevicePopupWindow extends PopupWindow {
    private Context mContext;
    private View mContainerView;
    private RecyclerView mLeftRecyclerView, mRightRecyclerView;
    private RecyclerAdapter mRecyclerAdapter;
    /**
     * Set by each show call; the left adapter's binding callback forwards to it, so show must
     * supply it before any left row is bound.
     */
    private IBindDataToViewHolder mBindDataToViewHolder;
    private ItemClickCallback mItemClickCallback;
    private View mViewMiddleLine;
    private LinearLayout mLlPopup;

    public interface ItemClickCallback<T> {
        public void itemClick(T item);
    }

    private SubItemClickCallback mSubItemClickCallback;

    public interface SubItemClickCallback<T> {
        public void subItemClick(T item);
    }

    public interface IBindDataToViewHolder<T> {
        public void bindDataToViewHolder(T item, RecyclerViewHolder viewHolder);
    }

    @Inject
    public DevicePopupWindow(Context ctx) {
        super();
        this.mContext = ctx;
        mContainerView = LayoutInflater.from(mContext).inflate(R.layout.popwin_more, null);
        mLeftRecyclerView = (RecyclerView) mContainerView.findViewById(R.id.rv_more);
        mRightRecyclerView = (RecyclerView) mContainerView.findViewById(R.id.rv_right);
        mViewMiddleLine = mContainerView.findViewById(R.id.view_middle_line);
        mLlPopup = (LinearLayout) mContainerView.findViewById(R.id.ll_popup);
        mLeftRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRightRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Starts with an empty list; show later swaps in the real data, so binding never runs
        // before a binder is stored.
        mRecyclerAdapter = new RecyclerAdapter(mContext, new ArrayList<>(), R.layout.item_singletxt_left, new RecyclerAdapter.IRecyclerCallback() {
            @Override
            public void bindDataToViewHolder(Object o, RecyclerViewHolder viewHolder) {
                mBindDataToViewHolder.bindDataToViewHolder(o, viewHolder);
            }
        });
        mRecyclerAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o) {
                //回调默认item点击事件
                mItemClickCallback.itemClick(o);
                // While the right list is visible, a left click only reports the item and keeps
                // the popup open so a sub-item can be picked next.
                if (mRightRecyclerView.getVisibility() == View.GONE) {
                    dismiss();
                }
            }
        });
        mLeftRecyclerView.setAdapter(mRecyclerAdapter);
        this.setContentView(mContainerView);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.color_4c4c4c)));
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * With a non-empty list, the data and binder are replaced on every call. Size and placement
     * are applied only when the popup is not yet showing, so a repeated call just refreshes the
     * rows. An empty or null list closes an open popup and otherwise does nothing.
     */
    public <T> void show(View view, List<T> list, IBindDataToViewHolder bindDataToViewHolder) {
        if (list != null && !list.isEmpty()) {
            mRecyclerAdapter.setDatas(list);
            this.mBindDataToViewHolder = bindDataToViewHolder;
            if (!isShowing()) {
                this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                // The 5 px vertical gap matches the 5 px the overridden showAsDropDown subtracts
                // from the height it computes.
                this.showAsDropDown(view, 0, 5);
                ViewGroup.LayoutParams layoutParams = mLlPopup.getLayoutParams();
                // Runs after the window is shown and caps the list panel at 250 dp inside the
                // full-height popup.
                layoutParams.height = (int) ViewHelper.dip2px(250);
                mLlPopup.setLayoutParams(layoutParams);
            }
        } else if (isShowing()) {
            dismiss();
        }
    }

    /**
     * On API 24 and up, the MATCH_PARENT height is replaced by the space below the anchor, so the
     * window does not extend past the screen bottom. Example: a 1920 px screen with the anchor's
     * visible bottom at 200 gives 1920 - 200 - 5 = 1715 px. Older versions keep whatever height
     * the caller set.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // limit the height to the space below the anchor
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom-5;
            setHeight(height);
            super.showAsDropDown(anchor, xoff, yoff);
        } else {
            super.showAsDropDown(anchor, xoff, yoff);
        }
    }

    /**
     * Unlike show, this builds a new adapter on each call and does not skip an empty list. Rows
     * are bound with the binder given here, not the one stored by show.
     */
    public <T> void showRight(View view, List<T> list, final IBindDataToViewHolder bindDataToViewHolder) {
        mRightRecyclerView.setVisibility(View.VISIBLE);
        mViewMiddleLine.setVisibility(View.VISIBLE);
        RecyclerAdapter recyclerAdapter = new RecyclerAdapter(view.getContext(), list, R.layout.item_singletxt_left, new RecyclerAdapter.IRecyclerCallback() {
            @Override
            public void bindDataToViewHolder(Object o, RecyclerViewHolder viewHolder) {
                bindDataToViewHolder.bindDataToViewHolder(o, viewHolder);
            }
        });
        recyclerAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o) {
                mSubItemClickCallback.subItemClick(o);
                dismiss();
            }
        });
        // Replaces any earlier dismiss listener and puts the popup back into single-list mode, so
        // a left click closes it again next time.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                mRightRecyclerView.setVisibility(View.GONE);
                mViewMiddleLine.setVisibility(View.GONE);
            }
        });
        mRightRecyclerView.setAdapter(recyclerAdapter);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.showAsDropDown(view, 0, 5);
    }

    /**
     * Also changes left-click behaviour, because the left click handler checks the right list's
     * visibility.
     */
    public void setRightRecyclerViewVisible(boolean visible) {
        mRightRecyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        mViewMiddleLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void measureHeight() {
        int height = (int) ViewHelper.dip2px(250);
        setHeight(height);
        ViewGroup.LayoutParams layoutParams = mContainerView.getLayoutParams();
        layoutParams.height = height;
        mContainerView.setLayoutParams(layoutParams);
        mContainerView.setBackgroundColor(mContext.getResources().getColor(R.color.color_white));
    }

    public void setItemClickCallback(ItemClickCallback itemClickCallback) {
        mItemClickCallback = itemClickCallback;
    }

    public void setSubItemClickCallback(SubItemClickCallback subItemClickCallback) {
        mSubItemClickCallback = subItemClickCallback;
    }
}
