/*
 * Binds a plain String as one row of a drop-down list and reports a click by handing the same text
 * to the ItemClickCallback. It accepts every String item, so the receiver tells rows apart only by
 * their text, and duplicate texts cannot be distinguished.
 */
package com.ralmenix.community.factory.business.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.widget.DropDownPopupWindow;
import com.ralmenix.quick.widget.adapter.QUIAdapterBinder;
import com.ralmenix.quick.widget.adapter.QUIAdapterHolder;

/**
 * "更多" 弹窗里的一行文字, 点击回传该文字。
 */
public class MoreBinder implements QUIAdapterBinder {

    private DropDownPopupWindow.ItemClickCallback mCallback;

    public MoreBinder(DropDownPopupWindow.ItemClickCallback callback) {
        mCallback = callback;
    }

    @Override
    public void bindDataToView(Context ctx, QUIAdapterHolder holder, int position, Object data) {
        String item = (String) data;
        TextView textView = holder.findView(R.id.more_item_text);
        textView.setText(item);
        holder.getItemView().setOnClickListener(v -> mCallback.itemClick(item));
    }

    @Override
    public boolean accept(int position, Object object) {
        return object instanceof String;
    }

    @Override
    public int getBinderContentView() {
        return R.layout.item_more;
    }
}
