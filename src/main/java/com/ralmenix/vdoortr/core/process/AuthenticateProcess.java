/*
 * Runs the authentication stage as a two-request chain. It first dispatches the session-clear and
 * SIP-login event codes, then fetches a safe code with an auth-code request. It then sends the
 * account name with a password hashed against that safe code. Results leave only through the
 * ProcessManager callback stored by actionProcess: a success, a failure with a code and message,
 * or a dispatched event code. stopProcess raises a volatile flag, disconnects the current client
 * and drops the callback, so later responses are ignored or discarded.
 */
package com.ralmenix.vdoortr.core.process;

import android.os.Bundle;
import android.text.TextUtils;

import com.ralmenix.vdoortr.VdoorTRKit;
import com.ralmenix.vdoortr.core.controller.HeartbeatController;
import com.ralmenix.vdoortr.core.network.TRHttpClient;
import com.ralmenix.vdoortr.interfaces.IConnectRequestCallback;
import com.ralmenix.vdoortr.managers.ProcessManager;
import com.ralmenix.vdoortr.managers.VdoorDataManager;
import com.ralmenix.vdoortr.models.User;
import com.ralmenix.vdoortr.models.request.AuthcodeRequest;
import com.ralmenix.vdoortr.models.request.AuthenticationRequest;
import com.ralmenix.vdoortr.models.response.AuthcodeRequestRsp;
import com.ralmenix.vdoortr.models.response.AuthenticationRequestRsp;
import com.ralmenix.vdoortr.utils.MD5Util;
import com.ralmenix.vdoortr.utils.ProcessSequence;
import com.ralmenix.vdoortr.utils.TRLog;
import com.ralmenix.vdoortr.utils.XmlTools;

/**
 * 用户鉴权流程 <br>
 */

public class AuthenticateProcess implements IProcess {
    //鉴权编码
    public static final int CODE_SIP_LOGING = 1;
    public static final int CODE_SAVE_SESSION = 2;

    public static final int CODE_ClEAR_SESSION = 3;

    private static final String TAG = AuthenticateProcess.class.getSimpleName();


    /**process name*/
    private ProcessSequence mProcessSequence = ProcessSequence.AUTH;

    /**process callback*/
    private ProcessManager.IProcessCallback iProcessCallback;

    /**请求客户端*/
    private TRHttpClient client;

    /**停止标志*/
    private volatile boolean isStopProcess;

    /**
     * Shared by both request stages; when its worker call accepts a failed request (returns true),
     * no 8804 failure is reported for that attempt.
     */
    private HeartbeatController mHeartbeatControler = new HeartbeatController();

    @Override
    public synchronized void actionProcess(ProcessManager.IProcessCallback iProcessCallback) {
        // Stored before the dispatches below, because every post helper does nothing while the
        // callback is null.
        this.iProcessCallback = iProcessCallback;
        // Cleared so an instance reused after stopProcess accepts responses again.
        isStopProcess = false;

        //send broadcast
        postDispatch(CODE_ClEAR_SESSION, null);
        // Session-clear is dispatched before SIP-login, and both go out before any network request
        // starts.
        postDispatch(CODE_SIP_LOGING, null);

        getAuthCode();
    }

    @Override
    public synchronized void stopProcess() {
        //set flag
        isStopProcess = true;

        //close request client
        if (null != client)
            client.disConnect();

        //release callback
        iProcessCallback = null;
    }

    @Override
    public String getProcessName() {
        return mProcessSequence.name();
    }

    /**
     * <br>获取鉴权码<br>
     */
    private void getAuthCode() {

        //释放旧的请求客户端
        if (null != client) {
            client.disConnect();
        }

        // A fresh client per request; keeping the newest in the field lets stopProcess disconnect
        // whichever request is in flight.
        client = new TRHttpClient();

        client.connect(new AuthcodeRequest(), new IConnectRequestCallback() {
            @Override
            public void onSuccess(String response) {
                //终止
                if (isStopProcess)
                    return;

                AuthcodeRequestRsp requestRsp = XmlTools.xmlToModel(response, AuthcodeRequestRsp.class);

                // Unparseable XML and a missing safe code both fail with code 8800, with different
                // messages.
                if (null == requestRsp) {//解析错误
                    postFailed(null, "8800", "xml解析错误");
                    return;
                }

                String safeCode = requestRsp.getSafeCode();
                if (null == safeCode || TextUtils.isEmpty(safeCode)) {
                    postFailed(null, "8800", "获取安全码失败");
                    return;
                }

                TRLog.d(TAG, "获取安全码成功 " + safeCode);
                TRLog.d(TAG, "开始进行鉴权...");

                // The second request starts from inside the first one's success callback, so the
                // two requests always run in this order.
                getAuthentication(safeCode);
            }

            @Override
            public void onFailed(String errorMsg, Exception e) {
                //终止
                if (isStopProcess)
                    return;

                // The same auth-code request, wrapped in a message element, is handed with this
                // callback to the heartbeat controller; the error is reported as 8804 only when
                // worker returns false.
                if (!mHeartbeatControler.worker(VdoorTRKit.getServerURL(), "<message>" +
                        XmlTools.modelToXml(new AuthcodeRequest()) + "</message>", this)) {
                    postFailed(e, "8804", errorMsg);
                }
            }
        });

    }

    /**
     * <br>鉴权<br>
     *
     * @param safeCode
     */
    private void getAuthentication(String safeCode) {

        User mUser = VdoorDataManager.getManager().getUser();
        final String userName = mUser.account;
        String m = MD5Util.MD5Encode(mUser.password);
        // The password is hashed twice: MD5 of the stored password, then MD5 of that result joined
        // to the safe code with a colon. For example, with safe code 1234 the second input is the
        // first digest followed by :1234.
        final String finalRealPwd = MD5Util.MD5Encode(m + ":" + safeCode);

        //释放旧的请求客户端
        if (null != client) {
            client.disConnect();
        }

        client = new TRHttpClient();

        client.connect(new AuthenticationRequest(userName, finalRealPwd), new IConnectRequestCallback() {
            @Override
            public void onSuccess(String response) {
                //终止
                if (isStopProcess)
                    return;

                AuthenticationRequestRsp requestRstResp = XmlTools.xmlToModel(response, AuthenticationRequestRsp.class);

                if (null == requestRstResp) {//解析错误
                    postFailed(null, "8800", "xml解析错误");
                    return;
                }

                // A fault code of "0" ends the stage successfully; any other code is passed on
                // with the server's fault text.
                if (requestRstResp.getFaultCode().equals("0"))//成功
                    postSuccess();
                else
                    postFailed(null, requestRstResp.getFaultCode(), requestRstResp.getFaultText());
            }

            @Override
            public void onFailed(String errorMsg, Exception e) {
                // Rebuilds the authentication request from the captured final name and hash, so
                // the handed-off message carries the same credentials.
                if (!mHeartbeatControler.worker(VdoorTRKit.getServerURL(), "<message>" +
                        XmlTools.modelToXml(new AuthenticationRequest(userName, finalRealPwd)) + "</message>", this)) {
                    postFailed(e, "8804", errorMsg);
                }
            }
        });

    }

    /**
     * The three helpers tag every report with AUTH and do nothing once stopProcess has nulled the
     * callback.
     */
    private void postSuccess() {
        if (null != iProcessCallback)
            iProcessCallback.onProcessSuccess(mProcessSequence);
    }

    private void postFailed(Exception e, String code, String msg) {
        if (null != iProcessCallback)
            iProcessCallback.onProcessFailed(mProcessSequence, e, code, msg);
    }

    private void postDispatch(int code, Bundle bundle) {
        if (null != iProcessCallback)
            iProcessCallback.dispatchProcess(mProcessSequence, code, bundle);
    }
}
