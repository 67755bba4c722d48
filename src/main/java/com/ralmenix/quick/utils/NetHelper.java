/*
 * Reports whether the device has a connected active network and, if so, whether it is Wi-Fi or
 * another kind, through the system ConnectivityManager of the stored Application.
 */
package com.ralmenix.quick.utils;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetHelper {
    public static final int NET_NONE = 101;
    public static final int NET_WIFI = 102;
    public static final int NET_MOBILE = 103;

    public static boolean isNetAvaible() {
        NetworkInfo info = activeInfo();
        // A network that exists but is still connecting counts as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * @return NET_NONE / NET_WIFI / NET_MOBILE (其它连接也算 NET_MOBILE)
     */
    public static int getNetType() {
        NetworkInfo info = activeInfo();
        if (info == null || !info.isConnected()) {
            return NET_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NET_WIFI : NET_MOBILE;
    }

    private static NetworkInfo activeInfo() {
        Application app = QuickToolsKit.getApp();
        // Before QuickToolsKit.init, both public methods report no network.
        if (app == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
