/*
 * Starts the app process: attachBaseContext records a start time and installs MultiDex, then
 * onCreate sets up the database, shared preferences, toolkits, router, user repository, server
 * config and Retrofit in a fixed order, and wires the door-call side. Dagger fills the Lazy box
 * and API fields when super.onCreate() runs, and SELF gives the instance to code that has no
 * Context. logThirdParty starts the SIP session and logs into the IM server, whose pushes are
 * saved and shown; logout and logOutThirdParty undo that. A broadcast receiver answers call-number
 * name lookups by querying the device API and broadcasting the name back inside the app.
 */
package com.ralmenix.community.factory;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.ralmenix.community.factory.business.MainActivity;
import com.ralmenix.community.factory.business.dagger.DaggerAppComponent;
import com.ralmenix.community.factory.business.data.DataBaseHelper;
import com.ralmenix.community.factory.business.data.SharedPreferencesHelper;
import com.ralmenix.community.factory.business.data.bean.CFSystemMsg;
import com.ralmenix.community.factory.business.data.bean.LoginAccount;
import com.ralmenix.community.factory.business.data.bean.LoginAccount_;
import com.ralmenix.community.factory.business.data.bean.ServerConfig;
import com.ralmenix.community.factory.business.data.bean.ServerConfig_;
import com.ralmenix.community.factory.business.data.bean.User;
import com.ralmenix.community.factory.business.data.net.HoriTokenOperator;
import com.ralmenix.community.factory.business.data.net.RetrofitManager;
import com.ralmenix.community.factory.business.data.net.ServerVersionManager;
import com.ralmenix.community.factory.business.data.net.apiservice.DevicesApiService;
import com.ralmenix.community.factory.business.data.net.request.QueryDeviceName;
import com.ralmenix.community.factory.business.data.net.response.DeviceNameRsp;
import com.ralmenix.community.factory.business.data.repository.UserRepository;
import com.ralmenix.community.factory.business.router.CFRouter;
import com.ralmenix.community.factory.business.vdoor.CFVdoorReceiver;
import com.ralmenix.community.factory.business.vdoor.VdoorServiceHelper;
import com.ralmenix.community.factory.utils.SoundTipsManager;
import com.ralmenix.quick.QuickKit;
import com.ralmenix.quick.network.model.RequestModel;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.quick.photo.QuickPhotoKit;
import com.ralmenix.quick.photo.core.DefaultPhotoDisplayConfig;
import com.ralmenix.quick.utils.AppHelper;
import com.ralmenix.quick.utils.GsonUtils;
import com.ralmenix.quick.utils.LogHelper;
import com.ralmenix.quick.utils.QuickToolsKit;
import com.ralmenix.quick.utils.RxSchedulerHelper;
import com.ralmenix.quick.utils.ViewHelper;
import com.ralmenix.quick.xmpp.lite.QuickIM;
import com.ralmenix.quick.xmpp.lite.QuickIMConfig;
import com.ralmenix.quick.xmpp.lite.UserParams;
import com.ralmenix.vdoor.VdoorKit;

import dagger.Lazy;
import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

import io.objectbox.Box;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class CFApp extends DaggerApplication {
    /**
     * Static handle set in onCreate after super.onCreate(); CFSystemManager and logout read it, so
     * they must not run before onCreate has assigned it.
     */
    public static CFApp SELF;
    /**
     * Call number of the latest name lookup still awaited, or null when none is; a reply only
     * counts if its call number still equals this value.
     */
    private String waitForAccountNum;
    /**
     * Receiver for the door-call status actions, kept in this field once registerSIPReceiver has
     * registered it.
     */
    private CFVdoorReceiver mReceiver;
    /**
     * Millisecond timestamp taken in attachBaseContext, used at the end of onCreate to log how
     * long startup took.
     */
    private long attachTime;

    /**
     * The four injected fields are package-private so CFApp_MembersInjector can assign them; each
     * Lazy resolves its box or service on the first get() and reuses it afterwards.
     */
    @Inject
    Lazy<Box<LoginAccount>> boxLogin;
    @Inject
    Lazy<Box<ServerConfig>> boxServer;
    @Inject
    Lazy<Box<CFSystemMsg>> boxSystem;
    @Inject
    Lazy<DevicesApiService> deviceApi;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        attachTime = System.currentTimeMillis();
        // MultiDex.install comes after super.attachBaseContext because it needs the base context
        // attached.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        //加载数据库配置信息
        DataBaseHelper.getInstance().init(this);
        // The database helper is set up before this call, in which DaggerApplication injects the
        // members; SELF and everything below come after injection.
        super.onCreate();
        SELF = this;
        //加载sharedpreferences配置
        SharedPreferencesHelper.getInstance().init(this);
        //工具组件加载
        QuickToolsKit.init(this);
        QuickKit.init(this);
        //图片选择器加载
        QuickPhotoKit.init(this, new DefaultPhotoDisplayConfig());
        QuickPhotoKit.setCaptureAuthority(true, "com.ralmenix.communityfactory.file.provider");
        //加载跳转路由库
        CFRouter.init(this);
        //打开异常检测机制
        openStrick();
        //UserRepository初始化
        UserRepository.getInstance().init(DataBaseHelper.getInstance().getBoxStore().boxFor(User.class));
        // The token is read from shared preferences, so SharedPreferencesHelper must be
        // initialised before this line.
        UserRepository.getInstance().setToken(SharedPreferencesHelper.getToken());


        // The same ServerConfig box feeds ServerVersionManager and CFConfig; CFConfig must get it
        // before Retrofit uses CFConfig, since getApiConfig queries this box.
        Box<ServerConfig> serverConfigBox = DataBaseHelper.getInstance().getBoxStore().boxFor(ServerConfig.class);
        ServerVersionManager.getInstance().init(serverConfigBox);
        //网络请求组件加载
        CFConfig.getInstance().init(serverConfigBox);
        // Retrofit is set up last, once CFConfig holds its box and UserRepository its token, which
        // reach it through CFConfig and the HoriTokenOperator.
        RetrofitManager.getInstance().init(CFConfig.getInstance(),new HoriTokenOperator(UserRepository.getInstance()));

        // Logs milliseconds since attachBaseContext, e.g. attachTime 1000 and a current time of
        // 1350 give 350.
        LogHelper.i("完成APP初始化: %d", System.currentTimeMillis() - attachTime);
        //访里组件加载
        initVdoor();
    }

    private void openStrick(){
        // StrictMode is only switched on when AppHelper.isDebugMode() reports a debug build.
        if (AppHelper.isDebugMode()) {
            // The thread policy detects every thread violation type; the VM policy watches leaked
            // activities, SQLite objects and closable objects.
            StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder()
                    .detectAll()
                    .build();
            StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder()
                    .detectActivityLeaks()
                    .detectLeakedSqlLiteObjects()
                    .detectLeakedClosableObjects()
                    .build();
            StrictMode.setThreadPolicy(threadPolicy);
            StrictMode.setVmPolicy(vmPolicy);
        }
    }

    private void initVdoor() {
        // The door kit runs with its debug flag on in every build, unlike StrictMode above.
        VdoorKit.setIsDebug(true);
        VdoorKit.init(this);
        registerSIPReceiver();
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each broadcast overwrites waitForAccountNum, so only the most recent call number
                // can receive a name.
                final String callNum = intent.getStringExtra("callNum");
                waitForAccountNum = callNum;
                // An empty or missing callNum cancels any pending lookup instead of sending a
                // request.
                if (TextUtils.isEmpty(callNum)) {
                    waitForAccountNum = null;
                    return;
                }
                DevicesApiService service=deviceApi.get();
                final QueryDeviceName query=new QueryDeviceName();
                query.callNumber=callNum;
                service.queryDeviceNameByCallnum(RequestModel.create(query))
                        .compose(RxSchedulerHelper.io_main()).subscribe(new HttpResultSubscriber<DeviceNameRsp>() {
                    @Override
                    public void onSuccess(DeviceNameRsp data) {
                        // The reply is used only when it carries a terminal name and its call
                        // number is still the one awaited: lookups for A then B leave
                        // waitForAccountNum at B, so a late reply for A is dropped.
                        if (!TextUtils.isEmpty(data.terminalName)&&query.callNumber.equals(waitForAccountNum)){
                            LogHelper.i("收到设备名称: %s",data.terminalName);
                            // The action becomes
                            // "com.ralmenix.communityfactory.action.vdoor.call.getname.res".
                            // setPackage keeps the broadcast inside this app.
                            Intent getNameRes = new Intent(String.format("%s.%s", "com.ralmenix.communityfactory", "action.vdoor.call.getname.res"));
                            getNameRes.setPackage(getPackageName());
                            // Without an area the name is just the terminal name; with one it
                            // spans two lines, e.g. area "Block 3" and terminal "Gate 1" give
                            // "Block 3\nGate 1".
                            if (TextUtils.isEmpty(data.areaName)){
                                getNameRes.putExtra("key_call_name", data.terminalName);
                            }else {
                                getNameRes.putExtra("key_call_name", String.format("%s\n%s", data.areaName, data.terminalName));
                            }
                            sendBroadcast(getNameRes);
                            // Clearing the pending number stops a second reply for the same call
                            // from broadcasting again.
                            waitForAccountNum=null;
                        }
                    }
                });
            }
        }, new IntentFilter("com.ralmenix.communityfactory.action.vdoor.call.getname"));
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        // Builds the component that DaggerApplication uses to inject this instance, with this
        // object passed in as the application.
        return DaggerAppComponent.builder().application(this).build();
    }

    /**
     * After a 500 ms delay, tears down SIP and IM and restarts MainActivity with the extra
     * logout=true; the subscription is not kept, which is why the CheckResult lint warning is
     * suppressed.
     */
    @SuppressLint("CheckResult")
    public void logout() {
        Observable.just(1).delay(500, TimeUnit.MILLISECONDS)
                .compose(RxSchedulerHelper.cpu_main())
                .subscribe(integer -> {
                    try {
                        logOutThirdParty();
                        Intent intent = new Intent(SELF, MainActivity.class);
                        // The application context is not an Activity, so Android needs
                        // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("logout", true);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Starts the SIP session for the stored user, then points the IM client at the configured host
     * and port, attaches its connect and push listeners and logs in.
     */
    public void logThirdParty() {
        User user = UserRepository.getInstance().getUser();
        // With no stored user nothing starts and nothing is logged.
        if (user == null) {
            return;
        }
        try {
            // Finds the saved login for the user's account; if no row matches, get(0) throws and
            // the catch below skips every later step.
            LoginAccount account = boxLogin.get().query().equal(LoginAccount_.acount, user.account).build().find().get(0);
            VdoorServiceHelper.bindServer();
            // The SIP session pairs the repository's SIP mobile number with the stored account
            // password.
            VdoorServiceHelper.saveSipSession(new VdoorServiceHelper.SipSession(UserRepository.getInstance().getSipMobile(), account.password));
            VdoorServiceHelper.startUp();

            // Host and port come from ServerConfig rows keyed outerOpenfireIp and
            // outerOpenfirePort; when several rows match, the first one wins.
            List<ServerConfig> imHosts = boxServer.get().query().equal(ServerConfig_.key, "outerOpenfireIp").build().find();
            List<ServerConfig> imPorts = boxServer.get().query().equal(ServerConfig_.key, "outerOpenfirePort").build().find();
            String host = ServerVersionManager.getInstance().getServerHost();
            // These are the defaults when no row exists; a port value "6222" gives 6222, while a
            // non-numeric value throws into the catch before IM is set up, after SIP has already
            // started.
            int port = 5222;
            if (imHosts != null && !imHosts.isEmpty()) {
                host = imHosts.get(0).value;
            }
            if (imPorts != null && !imPorts.isEmpty()) {
                port = Integer.parseInt(imPorts.get(0).value);
            }
            QuickIM.init(this, new QuickIMConfig.Builder()
                    .setImDomain(host)
                    .setImPort(port)
                    .build());
            QuickIM.setOnHoriIMConnectListener((connectState, disconnectError) -> {
                // 1002: the account was logged in elsewhere
                if (connectState == QuickIM.HoriConnectState.CONNECT_FAIL && disconnectError != null && disconnectError.errorCode == 1002) {
                    ViewHelper.toast("您的账号在另一地方登录，被迫下线!");
                    logout();
                } else {
                    LogHelper.i("XMPP连接变化: (%s)(%s)", connectState == QuickIM.HoriConnectState.CONNECT_FAIL ? "Disconnect" : "connected",
                            disconnectError == null ? "" : String.format("code=%d cause=%s", disconnectError.errorCode, disconnectError.getMessage()));
                }

            });
            // Each push rings per the current ring mode, is parsed from JSON into a CFSystemMsg,
            // stored, then shown.
            QuickIM.setOnHoriPushListener((topic, data) -> {
                LogHelper.i("收到系统消息:(%s)", data);
                SoundTipsManager.init(CFApp.this);
                SoundTipsManager.handleRingMode();
                CFSystemMsg msg = GsonUtils.fromGson(data, CFSystemMsg.class);
                // Tags the message with the current account and its receipt time before it is
                // stored.
                msg.msgOwner = UserRepository.getInstance().getUser().account;
                msg.localTime = System.currentTimeMillis();
                boxSystem.get().put(msg);
                // The message is stored first, then CFSystemManager posts the bus event and the
                // notification.
                CFSystemManager.get().push(msg);
            });
            // Login uses the account and password found above; both listeners are already attached
            // when QuickIM.login is called.
            UserParams params = new UserParams();
            params.userName = account.acount;
            params.userPassword = account.password;
            params.resource = "sg";
            QuickIM.login(params);
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.i("登录第三方异常");
        }
    }

    /**
     * One CFVdoorReceiver handles all eight door-call actions added below; initVdoor calls this
     * once at startup.
     */
    private void registerSIPReceiver() {
        mReceiver = new CFVdoorReceiver();
        IntentFilter filterSipStatus = new IntentFilter();
        filterSipStatus.addAction("com.ralmenix.communityfactory.action.vdoor.startup.finish");
        filterSipStatus.addAction("com.ralmenix.communityfactory.action.vdoor.sip.status");
        filterSipStatus.addAction("com.ralmenix.communityfactory.action.vdoor.login.status");
        filterSipStatus.addAction("com.ralmenix.communityfactory.action.vdoor.call.forbiden.res");
        filterSipStatus.addAction("com.ralmenix.communityfactory.action.vdoor.missedcall.noti");
        filterSipStatus.addAction("com.ralmenix.communityfactory.action.vdoor.incoming_call");
        filterSipStatus.addAction("com.ralmenix.communityfactory.action.vdoor.answer_call");
        filterSipStatus.addAction("com.ralmenix.communityfactory.action.vdoor.openlock.res");
        registerReceiver(mReceiver, filterSipStatus);
    }

    /**
     * Undoes logThirdParty by ending the door service and uninitialising IM; logout calls it
     * before restarting MainActivity.
     */
    public void logOutThirdParty() {
        VdoorServiceHelper.endUp(this);
        QuickIM.unInit();
        LogHelper.i("退出第三方登录");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Closes the shared-preferences helper that onCreate initialised.
        SharedPreferencesHelper.getInstance().close();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
