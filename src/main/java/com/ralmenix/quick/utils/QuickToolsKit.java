package com.ralmenix.quick.utils;

import android.app.Application;

/**
 * 工具组件入口，保存 Application 供各 Helper 使用
 */
public class QuickToolsKit {
    private static Application mApp;

    public static void init(Application app) {
        mApp = app;
    }

    /**
     * init 之前为 null
     */
    static Application getApp() {
        return mApp;
    }
}
