/*
 * Static facade over the shared SipEngine: it opens the engine with a state listener that logs and
 * reports "online" or "reconnecting" through EventManager, logs in from VdoorDataManager settings
 * or explicit values, and tears everything down in release. init has to run before logging in so
 * the engine is open and the call and network managers exist. Both login paths log out first and
 * send one persisted token stored under "sps_token", generated as a random UUID on first use and
 * reused afterwards.
 */
package com.ralmenix.vdoor.manager;

import android.text.TextUtils;

import com.ralmenix.vdoor.VdoorKit;
import com.ralmenix.vdoor.call.CallManager;
import com.ralmenix.vdoor.util.VdLog;
import com.ralmenix.vdoor.util.VdPrefUtil;
import com.ralmenix.vdoortr.managers.VdoorDataManager;
import com.ralmenix.vdoortr.models.SipConfiguration;
import com.ndk.hlsip.bean.SipLoginInfo;
import com.ndk.hlsip.core.SipEngine;
import com.ndk.hlsip.listener.OnSipPacketListener;
import com.ndk.hlsip.listener.OnSipStateListener;
import com.ndk.hlsip.message.filter.PacketFilter;

import java.util.UUID;

public class SipManager {
    /**
     * Obtained once from SipEngine.get() when the class loads and shared by every method.
     */
    private static SipEngine mSipEngine = SipEngine.get();

    /**
     * Adds the state listener before opening the engine, then creates the call and network
     * managers; release undoes these steps.
     */
    public static void init() {
        mSipEngine.addOnSipStateListener(sipStateListener);
        mSipEngine.open();
        CallManager.create();
        NetworkManager.create();
    }

    public static void addOnSipStateListener(OnSipStateListener listener) {
        mSipEngine.addOnSipStateListener(listener);
    }

    public static boolean isLogin() {
        return mSipEngine.isLogin();
    }

    /**
     * An empty video size defaults to 2, while the CIF rate is parsed with no default.
     */
    public static void setVideoRate(){
        SipConfiguration config = VdoorDataManager.getManager().getSipConfiguration();
        mSipEngine.setVideoRate(TextUtils.isEmpty(config.getVideoSize()) ? 2 : Integer.parseInt(config.getVideoSize()),Integer.parseInt(config.getCifRate()));
    }

    public static void sipLogin() {
        VdLog.i("login...");
        SipConfiguration config = VdoorDataManager.getManager().getSipConfiguration();
        // Account, password and domain must all be non-empty; otherwise it returns before logging
        // out, leaving the current session alone.
        if (TextUtils.isEmpty(config.getSipAccount())
                || TextUtils.isEmpty(config.getSipPassword())
                || TextUtils.isEmpty(config.getSipDomain())) {
            VdLog.e("sip 配置信息不完整，不进行sip登录操作...");
            return;
        }
        int port;
        int bakport;
        int videoSize;
        int cifRate;
        // Both port strings and the rate settings must be integers, or login is skipped and any
        // current session stays logged in.
        try {
            port = Integer.parseInt(config.getSipProxyPort());
            bakport = Integer.parseInt(config.getSipBackUpPort());
            videoSize = TextUtils.isEmpty(config.getVideoSize()) ? 2 : Integer.parseInt(config.getVideoSize());
            cifRate = Integer.parseInt(config.getCifRate());
        } catch (NumberFormatException e) {
            VdLog.e("sip config invalid: " + e.getMessage());
            return;
        }
        // The old session is ended before the engine receives the new login info and rate.
        loginOut();
        SipLoginInfo sipLoginInfo = new SipLoginInfo();
        sipLoginInfo.domain = config.getSipDomain();
        sipLoginInfo.port = port;
        sipLoginInfo.bakport = bakport;
        sipLoginInfo.proxy = config.getSipProxy();
        sipLoginInfo.num = config.getSipAccount();
        sipLoginInfo.password = config.getSipPassword();
        // The token is created only while the stored value is empty, then re-read, so both login
        // paths send the same value on every later login.
        if (VdPrefUtil.getString("sps_token", "").isEmpty()) {
            VdPrefUtil.putString("sps_token", UUID.randomUUID().toString());
        }
        // The video rate is applied before login, so the new session starts with these settings.
        mSipEngine.setVideoRate(videoSize, cifRate);
        mSipEngine.login(VdPrefUtil.getString("sps_token", ""), sipLoginInfo);
    }

    /**
     * 登录
     */
    public static void sipLogin(String domain, int port, String sipAccount, String sipPassword) {
        loginOut();
        SipLoginInfo sipLoginInfo = new SipLoginInfo();
        sipLoginInfo.domain = domain;
        sipLoginInfo.port = port;
        sipLoginInfo.bakport = port;
        sipLoginInfo.proxy = domain;
        sipLoginInfo.num = sipAccount;
        sipLoginInfo.password = sipPassword;
        if (VdPrefUtil.getString("sps_token", "").isEmpty()) {
            VdPrefUtil.putString("sps_token", UUID.randomUUID().toString());
        }
        mSipEngine.login(VdPrefUtil.getString("sps_token", ""), sipLoginInfo);
    }

    /**
     * 退出
     */
    public static void loginOut() {
        if (mSipEngine != null) {
            mSipEngine.unlogin();
        }
    }

    /**
     * onInit and onClose only log. Every failed login, including error code "-1" which is logged
     * as a disconnect, reports "reconnecting"; success reports "online".
     */
    private static OnSipStateListener sipStateListener = new OnSipStateListener() {
        @Override
        public void onInit(boolean success, String reslut) {
            if (success) {
                VdLog.i("初始化成功");
            } else {
                VdLog.i("初始化失败");
            }
        }

        @Override
        public void onClose(boolean success, String reslut) {
            if (success) {
                VdLog.i("关闭成功");
            } else {
                VdLog.i("关闭失败");
            }
        }

        @Override
        public void onLogin(boolean success, String errorCode, String reason) {
            if (success) {
                VdLog.i("Sip连接成功");
                EventManager.getInstance().sendSipState(VdoorKit.client(), "online");
            } else {
                if ("-1".equals(errorCode)) {
                    VdLog.i("Sip已断开");
                } else {
                    VdLog.i("Sip连接失败: " + errorCode);
                }
                EventManager.getInstance().sendSipState(VdoorKit.client(), "reconnecting");
            }
        }
    };

    /**
     * Logs out before closing the engine, then detaches the listener added by init and releases
     * the network manager and the call manager obtained from CallManager.create().
     */
    public static void release() {
        VdLog.e("开始释放sip 底层");
        loginOut();
        mSipEngine.close();
        mSipEngine.removeOnSipStateListener(sipStateListener);
        NetworkManager.release();
        CallManager.create().release();
    }

    /**
     * Passed straight to the engine; the filter decides which packets reach the listener.
     */
    public static void addAsyncPacketListener(OnSipPacketListener listener, PacketFilter filter) {
        mSipEngine.addAsyncPacketListener(listener, filter);
    }
}
