/*
 * Maps the authentication process onto IProcessResult types through the inherited sendEventResult,
 * and clears the saved session id when the process asks.
 */
package com.ralmenix.vdoortr.core.process.events;

import android.os.Bundle;

import com.ralmenix.vdoortr.core.process.AuthenticateProcess;
import com.ralmenix.vdoortr.utils.SharedPreferenceUtil;
import com.ralmenix.vdoortr.utils.TRLog;

/**
 * 鉴权流程事件 <br>
 * IProcessResult.onResult 的 type: 1 鉴权成功, 3 鉴权失败 (eventCode/msg 为失败码和原因)
 */
public class AuthenticateEvent extends BaseEvent {

    public static final int RESULT_AUTH_SUCCESS = 1;
    public static final int RESULT_AUTH_FAILED = 3;

    @Override
    public void onEventSuccess() {
        // Success always reports code 0.
        sendEventResult(RESULT_AUTH_SUCCESS, "0", "鉴权成功");
    }

    @Override
    public void onEventFailed(Exception e, String code, String msg) {
        // The failure code and message are forwarded unchanged.
        sendEventResult(RESULT_AUTH_FAILED, code, msg);
    }

    @Override
    public void dispatchEvent(int code, Bundle bundle) {
        switch (code) {
            case AuthenticateProcess.CODE_ClEAR_SESSION:
                //清除旧会话, 让新的会话id被保存
                SharedPreferenceUtil.putString("key_session_id", "");
                break;
            // Any other code is only logged.
            default:
                TRLog.d("AuthenticateEvent", "dispatchEvent " + code);
                break;
        }
    }
}
