/*
 * Stores SIP connection settings and credentials and drives the intercom service through
 * broadcasts and the HoriVdoorClient builder. bindServer copies talkback server values from the
 * ObjectBox ServerConfig table into KeyValueHelper. getBindServer and getSipSession read those
 * values back, and startUp combines them to log in, so bindServer and saveSipSession must run
 * first or startUp finds empty values and stops. Other requests, such as ending the service,
 * opening a lock or starting a monitor call, go out as broadcasts scoped to this app's package.
 * CFVdoorReceiver feeds startup and SIP status back into onStartUpRsp and onSipStatus.
 */
package com.ralmenix.community.factory.business.vdoor;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ralmenix.community.factory.CFApp;
import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.data.DataBaseHelper;
import com.ralmenix.community.factory.business.data.bean.ServerConfig;
import com.ralmenix.community.factory.business.data.bean.ServerConfig_;
import com.ralmenix.community.factory.utils.KeyValueHelper;
import com.ralmenix.quick.utils.LogHelper;
import com.ralmenix.vdoor.client.HoriVdoorClient;
import com.ralmenix.vdoortr.utils.MD5Util;

import io.objectbox.Box;

import java.util.List;

public class VdoorServiceHelper {
    private static final String TAG = "VdoorServiceHelper";

    /**
     * bindServer looks these keys up in the key column of the ServerConfig table.
     */
    public static final String VDCS_HORI_SERVER = "vdcs_hori_server";
    public static final String TALKBACK_IP = "outerTalkbackSipIp";
    public static final String TALKBACK_DOMAIN = "outerTalkbackSipDomain";
    public static final String TALKBACK_PORT = "outerTalkbackSipPort";

    public static final String MEDIA_AUDIO_ONLY = "AudioOnly";
    /**
     * onSipStatus compares these against the regResult string without regard to case.
     */
    public static final String SIP_STATUE_ONLINE = "online";
    public static final String SIP_STATUE_RECONNECTING = "reconnecting";
    public static final String SIP_STATUE_OFFLINE = "offline";
    public static final String SIP_STATUE_WAITING = "waiting";
    public static final String SIP_STATUE_TIMEOUT = "timeout";


    /**
     * bindServer and saveSipSession write these KeyValueHelper keys, and getBindServer and
     * getSipSession read them back with an empty-string default.
     */
    public static final String KEY_SIP_SERVER = "key_sip_serverurl";
    public static final String KEY_SIP_ACCOUNT = "key_sip_account";
    public static final String KEY_SIP_PASSWORD = "key_sip_password";
    public static final String KEY_SIP_IP = "key_sip_ip";
    public static final String KEY_SIP_PORT = "key_sip_port";
    public static final String KEY_SIP_DOMAIN = "key_sip_domain";

    /**
     *
     * 对讲广播Action
     */
    public static final String CMD_STARTUP_RSP = "com.ralmenix.communityfactory.action.vdoor.startup.finish";
    /**
     * CFVdoorReceiver matches this action and passes its regResult extra to onSipStatus.
     */
    public static final String CMD_ON_SIP_STATUS = "com.ralmenix.communityfactory.action.vdoor.sip.status";

    /**
     * VDoor服务结束
     */
    public static final String CMD_ENDUP_REQ = "com.ralmenix.communityfactory.action.vdoor.endup";

    /**
     * 门禁平台登录结果
     */
    public static final String CMD_ON_DOOR_AUTH_STATUS = "com.ralmenix.communityfactory.action.vdoor.login.status";

    /**
     * 门禁平台开门响应结果
     */
    public static final String CMD_OPEN_LOCK_RSP = "com.ralmenix.communityfactory.action.vdoor.openlock.res";

    /**
     * 客户端请求开门动作
     */
    public static final String CMD_OPEN_LOCK_REQ = "com.ralmenix.communityfactory.action.vdoor.openlock.req";

    //开门按钮事件
    public static String DEFAULT_LOCK_CODE = "1";//默认值

    public static final String ACTION_VDOOR_CALL_GET_NAME = "action.vdoor.call.getname";//对讲获取名字的广播Action

    /**
     * 请求对讲去通话，开启对讲通话界面
     */
    public static final String CMD_START_CALL = "com.ralmenix.communityfactory.action.vdoor.startcall";

    /**
     * 来电通知，开启对讲通话界面
     */
    public static final String CMD_INCOMING_CALL = "com.ralmenix.communityfactory.action.vdoor.incoming_call";

    /**
     * 接听对讲电话，开启对讲通话界面
     */
    public static final String CMD_ANSWER_CALL = "com.ralmenix.communityfactory.action.vdoor.answer_call";

    /**
     * 回复通话免打扰设置请求
     */
    public static final String CMD_UNDISTURB_RSP = "com.ralmenix.communityfactory.action.vdoor.call.forbiden.res";

    /**
     * 对讲发送未接来电通知
     */
    public static final String CMD_MISSED_CALL_NOTIFY = "com.ralmenix.communityfactory.action.vdoor.missedcall.noti";

    /**
     * 开启呼叫
     */
    public static final String CALL_TYPE_MONITOR = "monitor";

    /**
     * onStartUpRsp sets this to true when CFVdoorReceiver sees CMD_STARTUP_RSP, and no shown code
     * sets it back to false.
     */
    private static boolean isVdoorStartup;

    public static void onStartUpRsp() {
        isVdoorStartup = true;
    }

    /**
     * The match ignores case, so null or an unhandled value such as timeout falls through with no
     * effect. Only online and offline produce a log line, while waiting and reconnecting are
     * accepted and ignored.
     */
    public static void onSipStatus(String status) {
        if (SIP_STATUE_ONLINE.equalsIgnoreCase(status)) {
            LogHelper.i("对讲SIP在线...");
        }
        else if (SIP_STATUE_OFFLINE.equalsIgnoreCase(status)) {
            LogHelper.i("对讲SIP离线...");
        }
        else if (SIP_STATUE_WAITING.equalsIgnoreCase(status)) {

        }
        else if (SIP_STATUE_RECONNECTING.equalsIgnoreCase(status)) {

        }
    }

    /**
     * Reads four ServerConfig entries, turning missing ones into empty strings, and persists them
     * to KeyValueHelper for getBindServer.
     */
    public static void bindServer() {
        Box boxServerConfig = DataBaseHelper.getInstance().getBoxStore().boxFor(ServerConfig.class);
        String vdcsHoriServer = findValue(boxServerConfig, VDCS_HORI_SERVER, "");
        String horiTalkbackServerIp = findValue(boxServerConfig, TALKBACK_IP, "");
        String horiTalkbackServerDomain = findValue(boxServerConfig, TALKBACK_DOMAIN, "");
        String horiTalkbackServerPort = findValue(boxServerConfig, TALKBACK_PORT, "");
        LogHelper.i("sip服务: %s %s %s", horiTalkbackServerDomain, horiTalkbackServerIp, horiTalkbackServerPort);
        //更新到本地
        if (!TextUtils.isEmpty(horiTalkbackServerDomain) || !TextUtils.isEmpty(horiTalkbackServerIp)) {
            KeyValueHelper.put(KEY_SIP_SERVER, vdcsHoriServer);
            KeyValueHelper.put(KEY_SIP_IP, horiTalkbackServerIp);
            KeyValueHelper.put(KEY_SIP_PORT, horiTalkbackServerPort);
            KeyValueHelper.put(KEY_SIP_DOMAIN, horiTalkbackServerDomain);
        }
    }

    private static String findValue(Box<ServerConfig> boxServerConfig, String key, String defValue) {
        // Builds a new query for each lookup, and if several rows share the key, the first row
        // returned wins.
        List<ServerConfig> list = boxServerConfig.query().equal(ServerConfig_.key, key).build().find();
        if (list != null && !list.isEmpty()) {
            return list.get(0).value;
        }
        else {
            return defValue;
        }
    }

    /**
     * Always returns a non-null config, with unset fields as empty strings, which startUp then
     * rejects.
     */
    public static SipConfigration getBindServer() {
        String vdcsHoriServer = KeyValueHelper.get(KEY_SIP_SERVER, "");
        String horiTalkbackServerIp = KeyValueHelper.get(KEY_SIP_IP, "");
        String horiTalkbackServerDomain = KeyValueHelper.get(KEY_SIP_DOMAIN, "");
        String horiTalkbackServerPort = KeyValueHelper.get(KEY_SIP_PORT, "");
        return new SipConfigration(vdcsHoriServer, horiTalkbackServerIp, horiTalkbackServerDomain, horiTalkbackServerPort);
    }

    /**
     * A null session is ignored and the stored credentials stay as they were.
     */
    public static void saveSipSession(SipSession sipSession) {
        if (sipSession != null) {
            KeyValueHelper.put(KEY_SIP_ACCOUNT, sipSession.userAccount);
            KeyValueHelper.put(KEY_SIP_PASSWORD, sipSession.password);
        }
    }

    /**
     * Always returns a new SipSession filled with stored values or empty strings.
     */
    public static SipSession getSipSession() {
        SipSession sipSession = new SipSession();
        sipSession.userAccount = KeyValueHelper.get(KEY_SIP_ACCOUNT, "");
        sipSession.password = KeyValueHelper.get(KEY_SIP_PASSWORD, "");
        return sipSession;
    }

    public static void startUp() {
        SipConfigration sipConfigration = getBindServer();
        SipSession sipSession = getSipSession();
        String userAccount = sipSession.userAccount;
        String password = sipSession.password;
        // Account, password, domain, IP and port must all be non-empty, otherwise startup is skipped
        // with a log line. The IP is only checked here. The connection uses the domain.
        if (TextUtils.isEmpty(userAccount) || TextUtils.isEmpty(password) ||
                TextUtils.isEmpty(sipConfigration.getSipDomain()) || TextUtils.isEmpty(sipConfigration.getSipIP()) ||
                TextUtils.isEmpty(sipConfigration.getSipPort())) {
            LogHelper.e("启动sip失败!! 原因:启动参数不完整");
            return;
        }

        HoriVdoorClient.setNotifiCationIcon(R.mipmap.ic_launcher, R.mipmap.ic_launcher);
        // Connects by domain and port, not by the stored IP or server URL. The port text is parsed
        // here, so a non-numeric value throws NumberFormatException out of startUp. The account
        // gets the fixed 7000 prefix, so a stored 12345 becomes 700012345. The password is sent as
        // its MD5Encode result in upper case.
        HoriVdoorClient startup = new HoriVdoorClient.Builder()
                .setServerUrl(sipConfigration.sipDomain) //VDOOR服务器地址
                .setPort(Integer.parseInt(sipConfigration.sipPort))
                .setAccount("7000" + userAccount) //sip账号
                .setPassword(MD5Util.MD5Encode(password).toUpperCase()) //sip密码
                .setNeedTr069(false)
                .build();
        startup.startServiceLogin();
    }
    /**
     * Asks the service to stop with a broadcast limited by setPackage to this app's own package.
     */
    public static void endUp(Context context) {
        Log.d(TAG, "发送广播结束VDoorService");
        Intent intent = new Intent();
        intent.setAction(CMD_ENDUP_REQ);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }


    /**
     * Sends the request through the application object CFApp.SELF, so no caller Context is needed.
     * If a result comes back as CMD_OPEN_LOCK_RSP, CFVdoorReceiver turns it into a toast.
     */
    public static void openDoor(String number, String lockNumber) {
        Intent intent = new Intent();
        intent.setAction(VdoorServiceHelper.CMD_OPEN_LOCK_REQ);
        intent.setPackage(CFApp.SELF.getPackageName());
        intent.putExtra("number", number);//门禁号
        intent.putExtra("lockNumber", lockNumber);//锁号
        intent.putExtra("scene", "1");//场景：  1:表示门禁展示界面的开门操作   2：表示可视对讲通话界面的开门（此时对方不能听见开门的提示音）
        intent.putExtra("clientType", "1");//客户端： 1：手机端    2：室内机
        CFApp.SELF.sendBroadcast(intent);
    }

    /**
     * 开启呼叫
     */
    public static void monitorDoor(String peerNO, String terminalName) {
        // Always requests a monitor-type call, so this path never sends the call-center value.
        Intent intent = new Intent();
        intent.setAction(CMD_START_CALL);
        intent.setPackage(CFApp.SELF.getPackageName());
        intent.putExtra("callType", CALL_TYPE_MONITOR);//呼叫类型， list = 呼叫中心，monitor = 监视
        intent.putExtra("peerNo", peerNO);//呼叫号码
        intent.putExtra("terminalName", terminalName);//门禁号或终端名;如果是设备终端，显示名字就是placeName，如果是门禁，显示名字是unitName
        CFApp.SELF.sendBroadcast(intent);
    }

    /**
     * Returns true for client type 3 whatever the category. For client type 2 it returns true only
     * when the category is 2, 7, 8, 9, 10 or 11. For example, (2, 7) gives true, (2, 3) gives
     * false, and any other client type or a null client type gives false.
     */
    public static boolean isHaveLockList(String clientType, String mCategoryCode) {
        if ("3".equals(clientType)) {
            return true;
        }
        else if ("2".equals(clientType) && !TextUtils.isEmpty(mCategoryCode) && ("2".equals(mCategoryCode) || "7".equals(mCategoryCode) || "8".equals(mCategoryCode) || "9".equals(mCategoryCode) || "10".equals(mCategoryCode) || "11".equals(mCategoryCode))) {
            return true;
        }

        return false;
    }

    /**
     * Holder filled by getBindServer. startUp reads sipDomain, sipIP and sipPort, while serverUrl
     * is stored but not read by startUp.
     */
    public static class SipConfigration {
        public String serverUrl;
        public String sipIP;
        public String sipDomain;
        public String sipPort;

        public SipConfigration() {}
        public SipConfigration(String serverUrl, String horiTalkbackServerIp, String horiTalkbackServerDomain, String horiTalkbackServerPort) {
            this.serverUrl = serverUrl;
            this.sipIP = horiTalkbackServerIp;
            this.sipDomain = horiTalkbackServerDomain;
            this.sipPort = horiTalkbackServerPort;
        }

        public String getSipIP() {
            return sipIP;
        }

        public void setSipIP(String sipIP) {
            this.sipIP = sipIP;
        }

        public String getSipDomain() {
            return sipDomain;
        }

        public void setSipDomain(String sipDomain) {
            this.sipDomain = sipDomain;
        }

        public String getSipPort() {
            return sipPort;
        }

        public void setSipPort(String sipPort) {
            this.sipPort = sipPort;
        }
    }


    /**
     * Credential pair that saveSipSession writes and getSipSession rebuilds. The password is
     * stored as given and is hashed only in startUp.
     */
    public static class SipSession {
        public String userAccount;
        public String password;

        public SipSession() {}

        public SipSession(String userAccount, String password) {
            this.userAccount = userAccount;
            this.password = password;
        }
    }
}
