/*
 * Starts ARouter once per Application and wraps its page navigation. init writes the names of the
 * route table classes that exist, plus the app's versionName and versionCode, into ARouter's
 * SharedPreferences cache before calling ARouter.init. The nested classes group the screens, and
 * each method builds one path with its extras, passing a request code when the caller expects a
 * result.
 */
package com.ralmenix.community.factory.business.router;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.ralmenix.community.factory.business.data.bean.BusinessValue;
import com.ralmenix.community.factory.business.data.net.request.BindDeviceRequest;
import com.ralmenix.community.factory.samples.TestBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 页面跳转路由: ARouter 的路径与请求码集中在这里。
 * 路由表由 arouter-compiler 的 RouteProcessor 生成(模块名 app), init 时写入 ARouter 自己的
 * 路由表缓存, ARouter 便不必扫描 dex。
 */
public final class CFRouter {

    // "arouterapi" = arouter-api 自带的表(拦截器/自动注入服务); "app" 与 -AAROUTER_MODULE_NAME 一致
    static final String[] MODULES = {"arouterapi", "app"};
    /**
     * The kinds of table class looked up for each module are root groups, providers and
     * interceptors; with two modules, routeTables tries six class names.
     */
    private static final String[] KINDS = {Consts.SUFFIX_ROOT, Consts.SUFFIX_PROVIDERS, Consts.SUFFIX_INTERCEPTORS};
    private static Application initializedFor;

    private CFRouter() {
    }

    public static synchronized void init(Application app) {
        // A reference comparison: calling init again with the same Application does nothing.
        if (initializedFor == app) {
            return;
        }
        if (initializedFor != null) {
            // 同一进程里又建了一个 Application (仅 JVM 测试中): 先清掉旧的路由与服务
            LogisticsCenter.suspend();
            // An InitException here means there is no initialised instance to destroy, so it is
            // ignored and setup continues.
            try {
                ARouter.getInstance().destroy();
            } catch (InitException notInitialized) {
            }
        }
        // ARouter.init loads its route map while starting, so the cache must be written first.
        seedRouterMapCache(app);
        ARouter.init(app);
        // Set only after ARouter.init returns, so if seeding or init throws, the next call runs
        // the full setup again.
        initializedFor = app;
    }

    /**
     * 只取实际存在的表名 (没有拦截器表)。
     */
    static Set<String> routeTables() {
        Set<String> names = new HashSet<>();
        for (String module : MODULES) {
            for (String kind : KINDS) {
                // For module "app" and the root kind this gives
                // com.alibaba.android.arouter.routes.ARouter$$Root$$app.
                String name = Consts.ROUTE_ROOT_PAKCAGE + Consts.DOT + Consts.SDK_NAME + Consts.SEPARATOR + kind + Consts.SEPARATOR + module;
                try {
                    // With initialize set to false, the lookup only checks that the class can be
                    // loaded and does not run its static initialisers; a missing class leaves its
                    // name out.
                    Class.forName(name, false, CFRouter.class.getClassLoader());
                    names.add(name);
                } catch (ClassNotFoundException absent) {
                }
            }
        }
        return names;
    }

    static void seedRouterMapCache(Context context) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be found, init fails with an unchecked exception
            // instead of writing a partial cache.
            throw new IllegalStateException(e);
        }
        // Replaces the stored table set and stores the current version, which ARouter compares to
        // decide whether its cache is current. commit returns only after the write is done, which
        // is before ARouter.init runs.
        context.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
                .putStringSet(Consts.AROUTER_SP_KEY_MAP, routeTables())
                .putString(Consts.LAST_VERSION_NAME, info.versionName)
                .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                .commit();
    }

    /**
     * 注入 @Autowired 参数。
     */
    public static void bind(Activity activity) {
        // Fills the activity's @Autowired fields from its intent extras, so call it before those
        // fields are read.
        ARouter.getInstance().inject(activity);
    }

    public static void go(Context context, String path) {
        ARouter.getInstance().build(path).navigation(context);
    }

    public static void main(Activity activity) {
        ARouter.getInstance().build("/cf/business/main").navigation(activity);
    }

    public static class BindDevice {
        public static void bindDevice(Activity activity) {
            // Started for a result with request code 141, which the caller matches in
            // onActivityResult.
            ARouter.getInstance().build("/cf/business/bind_device").navigation(activity, 141);
        }

        /**
         * area_name carries the given name as a string extra; the result returns under request
         * code 342.
         */
        public static void selectVillage(Activity activity, String areaName) {
            ARouter.getInstance().build("/cf/business/village_select")
                    .withString("area_name", areaName)
                    .navigation(activity, 342);
        }

        /**
         * withObject turns info into a string through the SerializationService registered with
         * ARouter, so one has to be present; the result code is 345.
         */
        public static void info(Activity activity, String terName, int bigType, BindDeviceRequest.TerminalInfoBean info) {
            ARouter.getInstance().build("/cf/business/device_info")
                    .withString("ter_name", terName)
                    .withInt("big_type", bigType)
                    .withObject("info", info)
                    .navigation(activity, 345);
        }

        public static void location(Activity activity, String bigType, String subType, String location, String serial, ArrayList<String> tabs) {
            ARouter.getInstance().build("/cf/business/device_location")
                    .withString("big_type", bigType)
                    .withString("sub_type", subType)
                    .withString("location", location)
                    .withString("serial", serial)
                    .withStringArrayList("tabs", tabs)
                    .navigation(activity, 346);
        }
    }

    public static class ScanCode {
        public static void scan(Activity activity) {
            ARouter.getInstance().build("/cf/business/scanning").navigation(activity, 322);
        }
    }

    public static class User {
        public static void info(Activity activity) {
            ARouter.getInstance().build("/cf/business/modify/user").navigation(activity);
        }

        public static void settings(Context context) {
            // A non-activity Context is allowed here; ARouter then adds FLAG_ACTIVITY_NEW_TASK to
            // start the screen.
            ARouter.getInstance().build("/cf/business/user/settings").navigation(context);
        }

        /**
         * The enum travels as its constant name through value.name(), so value must not be null;
         * the result code is 2833.
         */
        public static void modifyValue(Activity activity, BusinessValue value, String current) {
            ARouter.getInstance().build("/cf/business/modify/value")
                    .withString("business_value", value.name())
                    .withString("business_id", current)
                    .navigation(activity, 2833);
        }
    }

    public static class Lock {
        public static void lockManage(Activity activity, String bigType, String deviceId) {
            ARouter.getInstance().build("/cf/business/lock_manage")
                    .withString("type", bigType)
                    .withString("device_id", deviceId)
                    .navigation(activity);
        }

        /**
         * Uses the same request code 131 as lockBind, so a handler for 131 receives results from
         * both screens.
         */
        public static void readerBind(Activity activity, String bindId, String readerId, String deviceId) {
            ARouter.getInstance().build("/cf/business/reader_bind")
                    .withString("bind_id", bindId)
                    .withString("reader_id", readerId)
                    .withString("device_id", deviceId)
                    .navigation(activity, 131);
        }

        public static void lockBind(Activity activity, String lockId, String bindId, String deviceId, String readerId, String type) {
            // bindId is sent under the key talkSerialCardReaderId, not bind_id as in readerBind.
            ARouter.getInstance().build("/cf/business/lock_detail")
                    .withString("lock_id", lockId)
                    .withString("talkSerialCardReaderId", bindId)
                    .withString("device_id", deviceId)
                    .withString("reader_id", readerId)
                    .withString("type", type)
                    .navigation(activity, 131);
        }
    }

    public static class Test {
        public static void test2(Activity activity, TestBean bean) {
            // bean goes through withObject, so it relies on the same SerializationService as info
            // above.
            ARouter.getInstance().build("/cf/business/test2")
                    .withObject("business_object", bean)
                    .navigation(activity);
        }
    }
}
