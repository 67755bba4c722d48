/*
 * Reads application facts from the Application stored by QuickToolsKit.init.
 */
package com.ralmenix.quick.utils;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppHelper {

    /**
     * 取自 manifest 的 debuggable 标记
     */
    public static boolean isDebugMode() {
        Application app = QuickToolsKit.getApp();
        // Returns false rather than throwing when init has not been called.
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getVersionName() {
        Application app = QuickToolsKit.getApp();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string when the package manager cannot find the package.
            return "";
        }
    }
}
