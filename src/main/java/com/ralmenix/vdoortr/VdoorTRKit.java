/*
 * Keeps the SDK's process-wide state: the host Application, its context, a debug flag and the
 * package name, all set by init. init must be called from the Application before anything else,
 * because the database helper reads this context and the provider only matches URIs once init has
 * set their host-app prefix. The server address lives in shared preferences; binding a different
 * one wipes stored data through the data manager, and release asks the process manager to stop its
 * processing.
 */
package com.ralmenix.vdoortr;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.ralmenix.vdoortr.core.database.AppContentProvider;
import com.ralmenix.vdoortr.managers.ProcessManager;
import com.ralmenix.vdoortr.managers.VdoorDataManager;
import com.ralmenix.vdoortr.utils.SharedPreferenceUtil;
import com.ralmenix.vdoortr.utils.TRLog;
import com.ralmenix.vdoortr.utils.Utils;

/**
 * 此处用于管理tooltr快捷的初始化,以及主动先关的操作
 * <p/>
 * 必须先行在Application进行init初始化操作
 */
public class VdoorTRKit {

    private static final String TAG = "VdoorTRKit";

    private static Application application;
    private static Context mContext = null;

    private static boolean isDebug;

    private static String appPackageName;

    public static void init(Application application1){
        application = application1;
        // mContext is set before toolInit, which reads it for the debuggable flag and the
        // preference setup.
        mContext = application.getApplicationContext();
        toolInit();
        appPackageName = application.getPackageName();
        TRLog.d(TAG,"User packagename -> " + appPackageName);
    }

    /**
     * 绑定服务端地址,地址发生变化时清除数据库信息
     */
    public static void bindServerURL(String url){
        if(null == url || TextUtils.isEmpty(url))
            return ;
        // Nothing is stored before the first bind, so the empty default differs from any url and
        // the database is cleared once on that first bind.
        String urlSource = SharedPreferenceUtil.getString("key_server_url","");
        if(!urlSource.equals(url)){
            TRLog.d(TAG,"平台地址发生切换,清除数据库信息...");
            VdoorDataManager.getManager().deleteAllData();
        }
        SharedPreferenceUtil.putString("key_server_url",url);
    }

    public static String getServerURL(){
       return SharedPreferenceUtil.getString("key_server_url","https://tr-server.example:8443/vdcs/terminalHandle");
    }

    private static void toolInit(){
        // Debug is on only when the host app is built with FLAG_DEBUGGABLE; the same flag then
        // switches TRLog's debug mode.
        isDebug = mContext.getApplicationInfo() != null && (mContext.getApplicationInfo().flags &
                ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        //初始化preferene
        SharedPreferenceUtil.initPreference(mContext);

        //初始化设置日志
        TRLog.setIsDebug(isDebug);

        // Prefixes the provider authority with the host app id and registers the table URIs; until
        // this runs the provider matches no URI.
        AppContentProvider.registerMathcerURL(Utils.getHostAppId(application));

    }

    /**
     * 必须在程序退出的时候进行
     */
    public static void release(){
        //停止所有请求的数据线程
        ProcessManager.getManager().stopProcess();
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        if(null == mContext){
            if(null != application){
                mContext = application.getApplicationContext();
            }
        }
        return mContext;
    }

    public static String getAppPackageName(){
        return appPackageName;
    }


}
