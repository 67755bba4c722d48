/*
 * Starts and stops the sip side of the service through one shared instance. start initialises
 * SipManager once, then either logs in directly with the given server and account or stores the
 * account and runs the default vdoortr process, whose callback states drive door-auth reports, sip
 * login and video rate updates. release stops that process and releases SipManager, so the next
 * start initialises it again.
 */
package com.ralmenix.vdoor.service;

import android.content.Context;

import com.ralmenix.vdoor.manager.EventManager;
import com.ralmenix.vdoor.manager.SipManager;
import com.ralmenix.vdoor.util.VdLog;
import com.ralmenix.vdoortr.managers.ProcessManager;
import com.ralmenix.vdoortr.utils.Constants;
import com.ralmenix.vdoortr.utils.SharedPreferenceUtil;

/**
 * 服务的工作者：打开sip引擎并登录；需要tr069业务时先走vdoortr的鉴权和配置下载流程
 */
public class ServiceWorker {
    /**
     * Created lazily by getmWork; VdoorService uses it so start and release work on the same
     * state.
     */
    private static ServiceWorker mWork;

    private boolean isInit;
    /** set when a config reload was asked for (EventManager.reloadConfig) */
    private boolean isFromReload;

    public static ServiceWorker getmWork() {
        if (mWork == null) {
            mWork = new ServiceWorker();
        }
        return mWork;
    }

    public void setFromReload(boolean fromReload) {
        isFromReload = fromReload;
    }

    public void start(final Context context, String serverUrl, int port, String account, String password, boolean needTr069) {
        VdLog.i("启动对讲: " + serverUrl + ":" + port + " " + account + " tr069=" + needTr069);
        // isInit keeps SipManager.init to one call per start and release cycle, however many times
        // start runs.
        if (!isInit) {
            SipManager.init();
            isInit = true;
        }
        isFromReload = false;
        if (needTr069) {
            // The platform account logs in to vdoortr (result 1 or 3, the door platform login),
            // which then downloads the sip configuration: 5 means the sip account is there or
            // changed, 6 that only its video settings changed.
            SharedPreferenceUtil.putString(Constants.KEY_ACCOUNT, account);
            SharedPreferenceUtil.putString(Constants.KEY_PASSWORD, password);
            ProcessManager.getManager().startDefaultProcess(new ProcessManager.IProcessResult() {
                @Override
                public void onResult(int state, String code, String msg) {
                    // Any state other than 1, 3, 5 and 6 is ignored by this callback.
                    if (state == 1 || state == 3) {
                        EventManager.getInstance().sendOnDoorAuthStatus(context, state, msg);
                    } else if (state == 5) {
                        SipManager.sipLogin();
                    } else if (state == 6) {
                        SipManager.setVideoRate();
                    }
                }
            });
        } else {
            SipManager.sipLogin(serverUrl, port, account, password);
        }
        // Sent at the end of every start, without waiting for any process callback or login
        // result.
        EventManager.getInstance().sendStartFinishUp(context);
    }

    public void release() {
        ProcessManager.getManager().stopProcess();
        if (isInit) {
            SipManager.release();
            isInit = false;
        }
    }
}
