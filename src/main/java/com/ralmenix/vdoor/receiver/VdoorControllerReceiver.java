/*
 * Turns three host-prefixed control broadcasts into vdoor actions: stopping VdoorService, opening
 * a lock through SipCallFactory, or starting a monitor call. register builds the action strings
 * from the host app id and registers one static receiver on the Application, and release
 * unregisters it so a later register can add it again. onReceive rebuilds the same strings to
 * match, so an action carrying another host id matches nothing and is ignored.
 */
package com.ralmenix.vdoor.receiver;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.ralmenix.vdoor.call.SipCallFactory;
import com.ralmenix.vdoor.call.obj.OpenDoorMsg;
import com.ralmenix.vdoor.listener.MakeCallCallBack;
import com.ralmenix.vdoor.listener.OpenDoorCallBack;
import com.ralmenix.vdoor.manager.EventManager;
import com.ralmenix.vdoor.service.VdoorService;
import com.ralmenix.vdoor.util.VdLog;
import com.ralmenix.vdoor.util.VdTools;

/**
 * 接收宿主程序的控制请求：结束服务、开门、发起监视。action都以host app id为前缀
 */
public class VdoorControllerReceiver extends BroadcastReceiver {
    private static final String ACTION_ENDUP = "action.vdoor.endup";
    private static final String ACTION_OPEN_LOCK = "action.vdoor.openlock.req";
    private static final String ACTION_START_CALL = "action.vdoor.startcall";

    private static VdoorControllerReceiver mReceiver;
    private static Application mApp;

    public static void register(Application app) {
        // A second register with the same Application does nothing, so repeated calls do not
        // register this receiver twice.
        if (mReceiver != null && mApp == app) return;
        mApp = app;
        mReceiver = new VdoorControllerReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(withHost(app, ACTION_ENDUP));
        filter.addAction(withHost(app, ACTION_OPEN_LOCK));
        filter.addAction(withHost(app, ACTION_START_CALL));
        // From API 33 a runtime-registered receiver must state whether it is exported;
        // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out.
        if (Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(mReceiver, filter);
        }
    }

    public static void release(Application app) {
        if (mReceiver != null) {
            app.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * Prefixes the action with the host app id, e.g. action.vdoor.endup becomes
     * <hostId>.action.vdoor.endup.
     */
    private static String withHost(Context context, String action) {
        return String.format("%s.%s", VdTools.getHostAppId(context), action);
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        VdLog.i("收到请求: " + action);
        if (withHost(context, ACTION_ENDUP).equals(action)) {
            context.stopService(new Intent(context, VdoorService.class));
        } else if (withHost(context, ACTION_OPEN_LOCK).equals(action)) {
            // The answer goes back as openlock.res with the open-door code as ret.
            SipCallFactory.getInstance().openDoor(intent.getStringExtra("number"), intent.getStringExtra("lockNumber"),
                    intent.getStringExtra("scene"), intent.getStringExtra("clientType"), new OpenDoorCallBack() {
                        @Override
                        public void onResult(OpenDoorMsg msg) {
                            // msg.code is parsed as a decimal integer, e.g. "0" is sent on as 0.
                            EventManager.getInstance().sendOpenLockRes(context, Integer.parseInt(msg.code));
                        }
                    });
        } else if (withHost(context, ACTION_START_CALL).equals(action)) {
            String callType = intent.getStringExtra("callType");
            // Only the monitor call type is handled; a missing callType gives null, which fails
            // the equals check and lands in the error log.
            if ("monitor".equals(callType)) {
                SipCallFactory.getInstance().monitor(intent.getStringExtra("peerNo"), intent.getStringExtra("terminalName"),
                        new MakeCallCallBack() {
                            @Override
                            public void onResult(int handle) {
                                if (handle == -1) VdLog.e("监视失败: sip未登录");
                            }
                        });
            } else {
                VdLog.e("不支持的呼叫类型: " + callType);
            }
        }
    }
}
