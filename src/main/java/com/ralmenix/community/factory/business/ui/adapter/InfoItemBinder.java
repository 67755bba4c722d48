/*
 * Binds one settings or info row from an InfoItem and its Action: name, optional icon and arrow,
 * an optional value text, and an unread count badge. The whole row forwards clicks to the
 * InfoItemCallback together with the item.
 */
package com.ralmenix.community.factory.business.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.data.bean.InfoItem;
import com.ralmenix.quick.widget.adapter.QUIAdapterBinder;
import com.ralmenix.quick.widget.adapter.QUIAdapterHolder;

/**
 * 设置/信息列表的一行: 图标、名称、值、未读数、箭头; 点击交给 InfoItemCallback。
 */
public class InfoItemBinder implements QUIAdapterBinder {

    private InfoItemCallback mCallback;

    public InfoItemBinder(InfoItemCallback callback) {
        mCallback = callback;
    }

    @Override
    public void bindDataToView(Context ctx, QUIAdapterHolder holder, int position, Object data) {
        InfoItem item = (InfoItem) data;
        InfoItem.Action action = item.infoAction;
        ImageView icon = holder.findView(R.id.info_item_icon);
        TextView name = holder.findView(R.id.info_item_name);
        TextView value = holder.findView(R.id.info_item_value);
        TextView newCount = holder.findView(R.id.info_item_new);
        ImageView arrow = holder.findView(R.id.info_item_arrow);

        name.setText(action.getActionName());
        // -1 marks an action without an icon, and the icon then takes no space.
        if (action.getActionIconRes() != -1) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(action.getActionIconRes());
        } else {
            icon.setVisibility(View.GONE);
        }
        if (action.getActionArrowRes() != -1) {
            arrow.setVisibility(View.VISIBLE);
            arrow.setImageResource(action.getActionArrowRes());
        } else {
            // INVISIBLE rather than GONE keeps the arrow's space in the layout.
            arrow.setVisibility(View.INVISIBLE);
        }
        // The value color is applied only with a non-empty value; an empty value just clears the
        // text.
        if (TextUtils.isEmpty(item.infoValue)) {
            value.setText("");
        } else {
            value.setText(item.infoValue);
            value.setTextColor(item.infoValueColor);
        }
        // The badge shows only for a positive count; zero or a negative count hides it.
        if (item.newCount > 0) {
            newCount.setVisibility(View.VISIBLE);
            newCount.setText(String.valueOf(item.newCount));
        } else {
            newCount.setVisibility(View.GONE);
        }
        // Passes the clicked view's context rather than ctx, together with the item bound to this
        // row.
        holder.getItemView().setOnClickListener(v -> mCallback.doInfoAction(v.getContext(), item));
    }

    @Override
    public boolean accept(int position, Object object) {
        return object instanceof InfoItem;
    }

    @Override
    public int getBinderContentView() {
        return R.layout.item_info;
    }
}
