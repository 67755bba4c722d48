/*
 * Holds the Application and a debug flag in static fields. init stores the app and sets the flag
 * from FLAG_DEBUGGABLE. getClient returns null until init runs, and setIsDebug can override the
 * flag later.
 */
package com.ralmenix.quick;

import android.app.Application;
import android.content.pm.ApplicationInfo;

public class QuickKit {
    private static boolean isOuterDebug;
    private static Application mOuterApp;

    public static void init(Application app) {
        mOuterApp = app;
        setIsDebug((mOuterApp.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    public static void setIsDebug(boolean isDebug) {
        isOuterDebug = isDebug;
    }

    public static boolean isDebugMode() {
        return isOuterDebug;
    }

    public static Application getClient() {
        return mOuterApp;
    }
}
