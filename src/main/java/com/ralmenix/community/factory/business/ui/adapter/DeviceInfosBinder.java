/*
 * Binds one device row. It picks the display name, maps the status and big type codes to text, and
 * lays the server's button keys onto three fixed button slots. getShownItems decides which texts
 * fill the slots, and getMoreItems returns the texts hidden behind the last slot, so both must
 * split the list at the same index. The row and each visible button call the one IClickCallback
 * with the same info and pass the clicked view, so the receiver can tell them apart.
 */
package com.ralmenix.community.factory.business.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.data.bean.ButtonList;
import com.ralmenix.community.factory.business.data.bean.TerminalStatus;
import com.ralmenix.community.factory.business.data.bean.TerminalType;
import com.ralmenix.community.factory.business.data.net.response.DoorTerminalInfoRsp;
import com.ralmenix.quick.widget.adapter.QUIAdapterBinder;
import com.ralmenix.quick.widget.adapter.QUIAdapterHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表的一行。按钮来自服务器下发的 buttonList (ButtonList 给出文字), 最多显示 3 个;
 * 超过 3 个时显示前 2 个和"更多", 其余的由 getMoreItems 给出。
 * 点整行回调的是行根布局 (RelativeLayout), 点按钮回调的是按钮 (TextView)。
 */
public class DeviceInfosBinder implements QUIAdapterBinder {

    private static final int MAX_BUTTONS = 3;
    /**
     * Slot ids in display order, one slot for each shown text, so the length matches MAX_BUTTONS.
     */
    private static final int[] BUTTON_IDS = {R.id.device_item_btn_1, R.id.device_item_btn_2, R.id.device_item_btn_3};

    private IClickCallback mClickCallback;

    public interface IClickCallback {
        void click(View v, DoorTerminalInfoRsp.DoorTerminalInfo info);
    }

    public DeviceInfosBinder(IClickCallback clickCallback) {
        mClickCallback = clickCallback;
    }

    /**
     * "更多"里的按钮文字; 不足以出现"更多"时为空表。
     */
    public static List<String> getMoreItems(List<String> buttonList) {
        List<String> items = new ArrayList<>();
        if (buttonList == null || buttonList.size() <= MAX_BUTTONS) {
            return items;
        }
        // Starts at index 2, the first key that is not shown because its slot holds 更多. With 5
        // keys the slots show keys 0 and 1 plus 更多, and this returns the texts of keys 2, 3 and 4.
        for (int i = MAX_BUTTONS - 1; i < buttonList.size(); i++) {
            items.add(ButtonList.getButtonTxt(buttonList.get(i)));
        }
        return items;
    }

    private static List<String> getShownItems(List<String> buttonList) {
        List<String> items = new ArrayList<>();
        if (buttonList == null) {
            return items;
        }
        // Up to 3 keys fill the slots directly. With 4 or more keys, the first two are shown and
        // the third slot holds 更多.
        if (buttonList.size() <= MAX_BUTTONS) {
            for (String key : buttonList) {
                items.add(ButtonList.getButtonTxt(key));
            }
        } else {
            for (int i = 0; i < MAX_BUTTONS - 1; i++) {
                items.add(ButtonList.getButtonTxt(buttonList.get(i)));
            }
            items.add("更多");
        }
        return items;
    }

    @Override
    public void bindDataToView(Context ctx, QUIAdapterHolder holder, int position, Object data) {
        DoorTerminalInfoRsp.DoorTerminalInfo info = (DoorTerminalInfoRsp.DoorTerminalInfo) data;
        TextView name = holder.findView(R.id.device_item_name);
        TextView status = holder.findView(R.id.device_item_status);
        TextView type = holder.findView(R.id.device_item_type);
        TextView area = holder.findView(R.id.device_item_area);

        // The alias name is used when present; otherwise the terminal name is shown.
        name.setText(TextUtils.isEmpty(info.getTerminalAliasName()) ? info.getTerminalName() : info.getTerminalAliasName());
        status.setText(TextUtils.isEmpty(info.getTerminalStatus()) ? "" : TerminalStatus.getStatus(info.getTerminalStatus()));
        type.setText(TextUtils.isEmpty(info.getTerminalBigType()) ? "" : TerminalType.getTerminalBigTypeName(info.getTerminalBigType()));
        area.setText(info.getAreaName());

        List<String> shown = getShownItems(info.getButtonList());
        for (int i = 0; i < BUTTON_IDS.length; i++) {
            TextView button = holder.findView(BUTTON_IDS[i]);
            // A slot is hidden when it has no text, including a key whose mapped text is empty.
            // Later slots still show, so the visible buttons need not be consecutive.
            if (i < shown.size() && !TextUtils.isEmpty(shown.get(i))) {
                button.setVisibility(View.VISIBLE);
                button.setText(shown.get(i));
                button.setOnClickListener(v -> mClickCallback.click(v, info));
            } else {
                button.setVisibility(View.GONE);
                // Clearing the listener together with the visibility keeps a row that was bound
                // earlier with more buttons from firing a stale click.
                button.setOnClickListener(null);
            }
        }
        holder.getItemView().setOnClickListener(v -> mClickCallback.click(v, info));
    }

    @Override
    public boolean accept(int position, Object object) {
        return object instanceof DoorTerminalInfoRsp.DoorTerminalInfo;
    }

    @Override
    public int getBinderContentView() {
        return R.layout.item_device_infos;
    }
}
