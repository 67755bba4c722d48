/*
 * Binds a CFSystemMsg row and opens the device message page when the row is clicked. The message
 * type is looked up in CFSystemMsgType for its label and color, and the area and terminal location
 * are joined into one line.
 */
package com.ralmenix.community.factory.business.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.data.bean.CFSystemMsg;
import com.ralmenix.community.factory.business.data.bean.CFSystemMsgType;
import com.ralmenix.quick.widget.adapter.QUIAdapterBinder;
import com.ralmenix.quick.widget.adapter.QUIAdapterHolder;

/**
 * 消息中心的一行: 标题、审核类型、小区与位置、时间, 未读显示红点; 点击查看该设备。
 */
public class MsgInfoBinder implements QUIAdapterBinder {

    @Override
    public void bindDataToView(Context ctx, QUIAdapterHolder holder, int position, Object data) {
        CFSystemMsg msg = (CFSystemMsg) data;
        TextView title = holder.findView(R.id.msg_item_title);
        TextView type = holder.findView(R.id.msg_item_type);
        TextView location = holder.findView(R.id.msg_item_location);
        TextView time = holder.findView(R.id.msg_item_time);
        View unread = holder.findView(R.id.msg_item_unread);

        title.setText(msg.title);
        CFSystemMsgType msgType = CFSystemMsgType.get(msg.messageType);
        // An unknown type yields null and a blank label.
        if (msgType != null) {
            type.setText(msgType.textValue);
            type.setTextColor(msgType.colorValue);
        } else {
            type.setText("");
        }
        // Null parts become empty and trim drops the stray space. Area A with no location gives "A
        // ", which is shown as "A"; when both parts are null the line is empty.
        location.setText(String.format("%s %s", msg.areaName == null ? "" : msg.areaName,
                msg.terminalLocation == null ? "" : msg.terminalLocation).trim());
        time.setText(msg.sendTime);
        // INVISIBLE keeps the red dot's space for read messages.
        unread.setVisibility(msg.readed ? View.INVISIBLE : View.VISIBLE);
        // The device page receives the terminal serial under the key business_id.
        holder.getItemView().setOnClickListener(v -> ARouter.getInstance().build("/cf/business/messages/device")
                .withString("business_id", msg.terminalSerial)
                .navigation(v.getContext()));
    }

    @Override
    public boolean accept(int position, Object object) {
        return object instanceof CFSystemMsg;
    }

    @Override
    public int getBinderContentView() {
        return R.layout.item_msg_info;
    }
}
