/*
 * Broadcasts SDK events to the host app. Each public send method builds an Intent with a fixed
 * action and extras, and the shared private sendEvent prefixes the action with the host app id and
 * limits delivery to the sending package. reloadConfig starts the default TR process and turns its
 * result states into the same reload-result broadcast that sendReloadConfigFinish sends. One
 * lazily created instance is shared.
 */
package com.ralmenix.vdoor.manager;

import android.content.Context;
import android.content.Intent;

import com.ralmenix.vdoor.VdoorKit;
import com.ralmenix.vdoor.service.ServiceWorker;
import com.ralmenix.vdoor.util.VdLog;
import com.ralmenix.vdoor.util.VdTools;
import com.ralmenix.vdoortr.managers.ProcessManager;
import com.ralmenix.vdoortr.utils.TRLog;
import com.ndk.hlsip.core.SipEngine;

public class EventManager {
    private static EventManager instance;

    /**
     * Lazy creation without locking; the instance holds no state, so a duplicate made by two
     * concurrent first calls behaves the same.
     */
    public static EventManager getInstance() {
        if (instance == null)
            instance = new EventManager();
        return instance;
    }

    private void sendEvent(Context context, String action) {
        sendEvent(context,new Intent(action));
    }

    private void sendEvent(Context context,Intent intent) {
        // For example, with host app id H the action action.vdoor.sip.status becomes
        // H.action.vdoor.sip.status, and receivers must register for that prefixed form.
        String action = String.format("%s.%s", VdTools.getHostAppId(VdoorKit.client()),intent.getAction());
        VdLog.e("发生action: %s", action);
        intent.setAction(action);
        // setPackage restricts delivery to the app of the given context, so other apps registered
        // for the same action do not receive it.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    private void sendEvent(Context context, String action, String regResult) {
        Intent intent = new Intent(action);
        // The status string travels under the extra key regResult, not under a key named after
        // status.
        intent.putExtra("regResult", regResult);
        sendEvent(context,intent);
    }

    public void sendStartFinishUp(Context context){
        sendEvent(context,"action.vdoor.startup.finish");
    }

    public void sendSipState(Context context,String status) {
        sendEvent(context,"action.vdoor.sip.status",status);
    }

    public void sendOnDoorAuthStatus(Context context, int code,String text){
        Intent sipIntent = new Intent("action.vdoor.login.status");
        sipIntent.putExtra("code",code);
        sipIntent.putExtra("text",text);
        sendEvent(context,sipIntent);
    }

    public void sendMissedcallNoti(Context context,String callName, String callNum) {
        Intent msgIntent = new Intent("action.vdoor.missedcall.noti");
        msgIntent.putExtra("callName", callName);
        msgIntent.putExtra("callNum", callNum);
        sendEvent(context,msgIntent);
    }

    public void sendOpenLockRes(Context context,int ret) {
        Intent intent = new Intent("action.vdoor.openlock.res");
        intent.putExtra("ret", ret);
        sendEvent(context,intent);
    }

    public void sendCallForbidenRes(Context context,int ret) {
        Intent intent = new Intent("action.vdoor.call.forbiden.res");
        intent.putExtra("ret", ret);
        sendEvent(context,intent);
    }

    public void sendReloadConfigFinish(Context context,boolean isFinish){
        Intent intent = new Intent("action.vdoor.reloadConfigRes");
        // true maps to ret 0 and false to ret 1, the same values reloadConfig sends on this action
        // for its own result states.
        intent.putExtra("ret", isFinish ? 0 : 1);
        sendEvent(context,intent);
    }

    public void reloadConfig(final Context context){
        // The reload flag is set before the login check, so it stays set even when the method
        // returns early without starting the process.
        ServiceWorker.getmWork().setFromReload(true);
        if(!SipEngine.get().isLogin()){
            TRLog.e("reloadConfig 失败 : sip 还没进行登录...");
            return;
        }
        ProcessManager.IProcessResult result = new ProcessManager.IProcessResult() {
            @Override
            public void onResult(int state, String msg, String user) {
                Intent intent = new Intent("action.vdoor.reloadConfigRes");
                // Result states map onto the shared reload action: 7 sends ret 2, 2 sends ret 0
                // and 4 sends ret 1. State 5 starts a fresh SIP login and sends no broadcast, and
                // any other state is ignored.
                if(state == 7){
                    intent.putExtra("ret",2);
                    sendEvent(context,intent);
                }else if(state == 2){
                    intent.putExtra("ret",0);
                    sendEvent(context,intent);
                }else if(state == 4){
                    intent.putExtra("ret",1);
                    sendEvent(context,intent);
                }else if(state == 5){
                    SipManager.sipLogin();
                }
            }
        };
        ProcessManager.getManager().startDefaultProcess(result);
    }

    public void sendCallGetName(Context context,String callNum){
        Intent intent = new Intent("action.vdoor.call.getname");
        intent.putExtra("callNum",callNum);
        sendEvent(context,intent);
    }

}
