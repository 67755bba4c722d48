/*
 * Receives intercom broadcasts and dispatches on the action string. Startup completion and SIP
 * registration status are forwarded to VdoorServiceHelper. The door-platform login result is only
 * logged. An open-lock response is turned into a toast for the user.
 */
package com.ralmenix.community.factory.business.vdoor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralmenix.quick.utils.LogHelper;
import com.ralmenix.quick.utils.ViewHelper;

public class CFVdoorReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Actions are compared in a fixed order, and an action that matches none of the four
        // constants is ignored.
        if (action.equals(VdoorServiceHelper.CMD_STARTUP_RSP)) {
            LogHelper.i("对讲APP返回登录结果startupFinish");
            VdoorServiceHelper.onStartUpRsp();
        }
        else if (action.equals(VdoorServiceHelper.CMD_ON_SIP_STATUS)) {
            String regResult = intent.getStringExtra("regResult");//返回门禁sip账号登录状态
            LogHelper.i("对讲APP返回SIP注册结果regResult: %s", regResult);
            VdoorServiceHelper.onSipStatus(regResult);
        }
        else if (action.equals(VdoorServiceHelper.CMD_ON_DOOR_AUTH_STATUS)) {
            int code = intent.getIntExtra("code", 0);
            String text = intent.getStringExtra("text");
            LogHelper.i("对讲APP返回门禁平台登录结果regResult: %s", text);
        }
        else if (action.equals(VdoorServiceHelper.CMD_OPEN_LOCK_RSP)) {
            // A missing ret extra defaults to 1, so it shows the device-offline text. Codes 1 and
            // 3 show the same text, and any value outside 0..3 keeps the unknown-error default.
            int ret = intent.getIntExtra("ret", 1);
            String msg = "未知错误";
            switch (ret) {
                case 0:
                    msg = "开门成功";
                    break;
                case 1:
                    msg = "设备不在线";
                    break;
                case 2:
                    msg = "正在连接门禁服务，请稍候";
                    break;
                case 3:
                    msg = "设备不在线";
                    break;
            }

            ViewHelper.toast(msg);
        }
    }
}
