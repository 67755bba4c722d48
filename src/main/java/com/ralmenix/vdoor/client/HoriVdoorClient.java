/*
 * Gathers the server address, port, account, password and tr069 switch through the nested Builder,
 * then hands them to VdoorService as Intent extras so that the service performs the login. The
 * static methods work without any instance. Some write settings into VdPrefUtil under fixed keys,
 * some forward to SipManager, NotifyManager or the SipEngine singleton, and one keeps a
 * process-wide call-name listener.
 */
package com.ralmenix.vdoor.client;

import android.content.Intent;

import com.ralmenix.vdoor.VdoorKit;
import com.ralmenix.vdoor.call.interfaces.ISipCallUIListener;
import com.ralmenix.vdoor.call.obj.VoiceMode;
import com.ralmenix.vdoor.listener.RequestCallNameListener;
import com.ralmenix.vdoor.listener.SonicMsgListener;
import com.ralmenix.vdoor.manager.NotifyManager;
import com.ralmenix.vdoor.manager.SipManager;
import com.ralmenix.vdoor.service.VdoorService;
import com.ralmenix.vdoor.util.VdPrefUtil;
import com.ndk.hlsip.core.SipEngine;
import com.ndk.hlsip.listener.OnSipPacketListener;
import com.ndk.hlsip.listener.OnSipStateListener;
import com.ndk.hlsip.message.filter.PacketTypeFilter;
import com.ndk.hlsip.message.packet.TopPacketElement;
import com.ndk.hlsip.message.packetx.Sonic;

/**
 * 入口类
 *
 */
public class HoriVdoorClient {

    /**
     * Copied from the Builder in the constructor; any value not set on the Builder stays null here
     * and is still put into the service Intent.
     */
    private String account;
    private String password;
    private String serverUrl;
    private int port;
    private boolean needTr069;
    /**
     * Static, so one listener is shared by the whole process however many clients are built; it is
     * null until setRequestCallNameListener is called.
     */
    private static RequestCallNameListener requestCallNameListener;

    /**
     * Package-private, so outside code gets a client only through Builder.build; values are
     * copied, so later Builder changes do not reach this client.
     */
    HoriVdoorClient(Builder builder) {
        this.serverUrl = builder.serverUrl;
        this.port = builder.port;
        this.account = builder.account;
        this.password = builder.password;
        this.needTr069 = builder.needTr069;
    }

    /**
     * 启动服务并将用户信息传给服务进行登录
     */
    public void startServiceLogin() {
        Intent intent = new Intent();
        intent.setClass(VdoorKit.client(), VdoorService.class);
        // These extra names (serverUrl, serverPort, userAccount, userPassword, needTr069) are the
        // contract with VdoorService, so renaming one on a single side loses that value. The port
        // goes in as an int and needTr069 as a boolean, so they must be read with the matching
        // typed getters.
        intent.putExtra("serverUrl", serverUrl);
        intent.putExtra("serverPort", port);
        intent.putExtra("userAccount", account);
        intent.putExtra("userPassword", password);
        intent.putExtra("needTr069", needTr069);
        // Calling this again delivers another start command to the same service, carrying the
        // current values.
        VdoorKit.client().startService(intent);
    }

    /**
     * sip注销
     */
    public static void loginOut() {
        SipManager.loginOut();
    }

    /**
     * 设置请勿打扰时间
     * @param startTime
     * @param stopTime
     */
    public static void setForbidenTime(long startTime, long stopTime) {
        // Both bounds are stored as raw longs with no check that start comes before stop; how they
        // are read decides their meaning.
        VdPrefUtil.putLong("forbidenStarttime", startTime);
        VdPrefUtil.putLong("forbidenStoptime", stopTime);
    }

    /**
     * 设置呼叫来电通知栏图标
     * @param smallIconId
     * @param largeIconId
     */
    public static void setNotifiCationIcon(int smallIconId, int largeIconId) {
        // Only the ids are stored, so an id that does not exist in the host app is not detected
        // here.
        VdPrefUtil.putInt("smallIconId", smallIconId);
        VdPrefUtil.putInt("largeIconId", largeIconId);
    }

    /**
     * 呼叫回调监听
     */
    public static void setSipCallListener(ISipCallUIListener iSipCallUIListener) {
        NotifyManager.getInstance().setSipCallListener(iSipCallUIListener);
    }

    /**
     * 监听获取呼叫方姓名请求监听
     * @return
     */
    public static RequestCallNameListener getRequestCallNameListener() {
        return requestCallNameListener;
    }

    /**
     * 设置呼叫方姓名与监听器
     * @param requestCallNameListener
     */
    public static void setRequestCallNameListener(RequestCallNameListener requestCallNameListener) {
        HoriVdoorClient.requestCallNameListener = requestCallNameListener;
    }

    /**
     * 设置呼叫的时候页面跟随宿主程序的横竖屏
     * @param isLandscreen
     */
    public static void setCallScreenOrientation(boolean isLandscreen) {
        VdPrefUtil.putBoolean("if_on_landscreen", isLandscreen);
    }

    /**
     * 设置视频通话中的扬声器、会议和听筒模式 (默认扬声器)
     * @param voiceMode
     */
    public static void setVideoTalkingVoiceMode(VoiceMode voiceMode) {
        // Stores voiceMode.getMode() rather than the object itself; a null voiceMode throws
        // NullPointerException here.
        VdPrefUtil.putInt("videoTalkingMode", voiceMode.getMode());
    }

    /**
     * 设置语音通话的扬声器、会议和听筒模式 (默认会议)
     * @param voiceMode
     */
    public static void setAudioTalkingVoiceMode(VoiceMode voiceMode) {
        VdPrefUtil.putInt("audioTalkingMode", voiceMode.getMode());
    }

    /**
     *
     * @return sip是否登录
     */
    public static boolean isSipLogin() {
        // Asks the engine directly instead of keeping any state in this class, so the answer
        // reflects the engine's current state whichever code started the login.
        return com.ndk.hlsip.core.SipEngine.get().isLogin();
    }

    /**
     * 添加sip登录状态监听器
     * @param onSipStateListener
     */
    public static void addOnSipStateListener(OnSipStateListener onSipStateListener) {
        com.ndk.hlsip.core.SipEngine.get().addOnSipStateListener(onSipStateListener);
    }

    /**
     * 删除sip状态监听器
     * @param onSipStateListener
     */
    public static void removeOnSipStateListener(OnSipStateListener onSipStateListener) {
        com.ndk.hlsip.core.SipEngine.get().removeOnSipStateListener(onSipStateListener);
    }

    public static void addSonicMsgPacketListener(SonicMsgListener sonicMsgListener){
        // Each call registers a new listener and keeps no handle to it, so every Sonic packet
        // reaches the callbacks once per registration.
        SipEngine.get().addAsyncMessagePacketListener(new OnSipPacketListener() {
            @Override
            public void processMessage(TopPacketElement packet) throws Exception {
                // Although the registration filters on PacketTypeFilter.SONIC, the type is checked
                // again here, and any packet that is not a Sonic is reported as a failure with a
                // fixed message instead of being ignored.
                if(packet instanceof Sonic){
                    Sonic sonic = (Sonic) packet;
                    // isOk picks the callback; on success the packet's number and time are passed
                    // through unchanged.
                    if(sonic.isOk()){
                        sonicMsgListener.onSuccess(sonic.getNumber(),sonic.getTime());
                    }else{
                        sonicMsgListener.onFailure(sonic.getReason());
                    }
                }else{
                    sonicMsgListener.onFailure("解析失败");
                }
            }
        },PacketTypeFilter.SONIC);
    }

    /**
     * The setters return this so calls chain, e.g. new
     * Builder().setServerUrl(url).setAccount(a).setPassword(p).build(). The port stays 6000 and
     * needTr069 stays true if their setters are not called, and no setter checks its argument.
     */
    public static class Builder {
        //服务的ip地址
        protected String serverUrl;
        //服务端口，默认 6000
        protected int port = 6000;
        //资源访问账号
        protected String account;
        //资源访问密码
        protected String password;
        //是否需要tr069业务
        protected boolean needTr069 = true;


        public Builder() {

        }

        /**
         * 服务ip地址
         *
         * @param serverUrl
         * @return
         */
        public Builder setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        /**
         * 服务端口
         *
         * @param port
         * @return
         */
        public Builder setPort(int port) {
            this.port = port;
            return this;
        }

        /**
         * 设置用户资源访问账号
         *
         * @param account
         * @return
         */
        public Builder setAccount(String account) {
            this.account = account;
            return this;
        }

        /**
         * 设置用户资源访问密码
         *
         * @param password
         * @return
         */
        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        /**
         * 设置是否需要tr069业务,default true
         *
         * @param needTr069 true需要该业务  false不需要该业务
         * @return
         */
        public Builder setNeedTr069(boolean needTr069) {
            this.needTr069 = needTr069;
            return this;
        }

        /**
         * Each call creates a new client from the Builder's current values, so one Builder can
         * produce several clients.
         */
        public HoriVdoorClient build() {
            return new HoriVdoorClient(this);
        }
    }


}
