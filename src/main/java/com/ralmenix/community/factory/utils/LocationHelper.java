/*
 * Reads the system location mode from secure settings and opens either the location-source
 * settings screen or this app's details screen.
 */
package com.ralmenix.community.factory.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 定位开关与设置页跳转
 */
public class LocationHelper {

    /**
     * 系统定位是否打开 (定位模式不是关闭)
     */
    public static boolean isLocationEnabled(Context context) {
        return getLocationMode(context) != Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * Settings.Secure.LOCATION_MODE: 0 关闭, 1 仅 GPS, 2 省电(网络), 3 高精度
     */
    public static int getLocationMode(Context context) {
        // A missing setting defaults to LOCATION_MODE_OFF, so isLocationEnabled reports false; any
        // other mode counts as enabled.
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
    }

    /**
     * 打开系统定位服务设置页
     */
    public static void gotoLocServiceSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK lets a non-Activity context, such as the application, start the screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开本应用的详情设置页 (手动授予定位权限)
     */
    public static void actionAppDetailsSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI built from this app's own name selects which app's details page opens.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
