/*
 * Maps config download process codes onto IProcessResult types; sip changes are reported at once
 * from dispatchEvent, while the final success or failure comes from onEventSuccess or
 * onEventFailed.
 */
package com.ralmenix.vdoortr.core.process.events;

import android.os.Bundle;

import com.ralmenix.vdoortr.core.process.DownloadConfigProcess;

/**
 * 配置下载流程事件 <br>
 * IProcessResult.onResult 的 type: 2 配置下载完成, 4 配置下载失败, 5 sip账号变化需重新登录,
 * 6 sip显示参数变化, 7 配置已经是最新
 */
public class DownLoadConfigEvent extends BaseEvent {

    public static final int RESULT_CONFIG_SUCCESS = 2;
    public static final int RESULT_CONFIG_FAILED = 4;
    public static final int RESULT_SIP_RELOGIN = 5;
    public static final int RESULT_SIP_DATA_CHANGE = 6;
    public static final int RESULT_CONFIG_IS_LAST = 7;

    //本次流程配置已是最新
    private boolean isLast = false;

    @Override
    public void onEventSuccess() {
        // For example, CODE_CONFIGRATION_IS_LAST dispatched during a run makes success report 7;
        // otherwise it reports 2.
        sendEventResult(isLast ? RESULT_CONFIG_IS_LAST : RESULT_CONFIG_SUCCESS, "0", isLast ? "配置已经是最新" : "配置下载完成");
        // Reset after each outcome so the flag never carries into the next run.
        isLast = false;
    }

    @Override
    public void onEventFailed(Exception e, String code, String msg) {
        isLast = false;
        sendEventResult(RESULT_CONFIG_FAILED, code, msg);
    }

    @Override
    public void dispatchEvent(int code, Bundle bundle) {
        // Codes not listed are ignored.
        switch (code) {
            case DownloadConfigProcess.CODE_CONFIGRATION_IS_LAST:
                isLast = true;
                break;
            case DownloadConfigProcess.CODE_SIP_MESSAGE_CHANGE:
            // Both codes report the same relogin type 5.
            case DownloadConfigProcess.CODE_SIP_LOGINING:
                sendEventResult(RESULT_SIP_RELOGIN, "0", "sip账号变化");
                break;
            case DownloadConfigProcess.CODE_SIP_DATA_CHANGE:
                sendEventResult(RESULT_SIP_DATA_CHANGE, "0", "sip参数变化");
                break;
        }
    }
}
