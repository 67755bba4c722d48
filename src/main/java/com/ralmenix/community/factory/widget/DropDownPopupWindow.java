/*
 * Shows a caller-sized list of strings that drops down centred under an anchor view. The adapter
 * gets one MoreBinder, and its click handler passes the tapped string to the item callback and
 * closes the popup. That callback is called without a null check, so setItemClickCallback must run
 * before any row is tapped.
 */
package com.ralmenix.community.factory.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.ui.adapter.MoreBinder;
import com.ralmenix.quick.widget.adapter.QUIRecyclerAdapter;

import java.util.List;

import javax.inject.Inject;

public class DropDownPopupWindow extends PopupWindow {
    private QUIRecyclerAdapter mAdapter;
    private ItemClickCallback mItemClickCallback;

    public interface ItemClickCallback {
        void itemClick(String item);
    }

    @Inject
    public DropDownPopupWindow(Context context) {
        super();
        View containerView = LayoutInflater.from(context).inflate(R.layout.popwin_more, null);
        RecyclerView recyclerView = (RecyclerView) containerView.findViewById(R.id.rv_more);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mAdapter = new QUIRecyclerAdapter(context);
        mAdapter.getAdapterAttacher().addBinder(new MoreBinder(item -> {
            mItemClickCallback.itemClick(item);
            dismiss();
        }));
        recyclerView.setAdapter(mAdapter);

        this.setContentView(containerView);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * A null or empty list closes an open popup and returns. Otherwise the rows are always
     * replaced, but size and position are applied only on the first show, so a popup that is
     * already open keeps its width, height and place.
     */
    public void show(View anchor, int w, int h, List<String> items) {
        if (items == null || items.isEmpty()) {
            if (isShowing()) {
                dismiss();
            }
            return;
        }
        mAdapter.getAdapterDatas().setDatas(items);
        if (isShowing()) {
            return;
        }
        this.setWidth(w);
        this.setHeight(h);
        // center the popup horizontally under the anchor
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The x offset shifts the popup left by half of the extra width it has over the
            // anchor. Example: w = 600 and an anchor 200 px wide give -(600 - 200) / 2 = -200.
            this.showAsDropDown(anchor, -(w - anchor.getWidth()) / 2, 5, Gravity.CENTER_HORIZONTAL);
        } else {
            this.showAsDropDown(anchor, -(w - anchor.getWidth()) / 2, 5);
        }
    }

    public void setItemClickCallback(ItemClickCallback callback) {
        mItemClickCallback = callback;
    }
}
