/*
 * Static entry point that keeps the Application and sets up the SDK. init hands the app to
 * VdoorTRKit and VdPrefUtil, and registers VdoorControllerReceiver only when running in the app's
 * main process. client returns the stored Application and throws IllegalStateException until init
 * has run, so init must be called first. release passes that same stored Application to
 * VdoorControllerReceiver.release.
 */
package com.ralmenix.vdoor;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.ralmenix.vdoor.receiver.VdoorControllerReceiver;
import com.ralmenix.vdoor.util.VdLog;
import com.ralmenix.vdoor.util.VdPrefUtil;
import com.ralmenix.vdoortr.VdoorTRKit;
import com.ralmenix.vdoortr.utils.TRLog;

import java.util.List;

public class VdoorKit {
    private static Application mApplication;

    public static void init(Application app) {
        mApplication = app;
        VdoorTRKit.init(app);
        VdPrefUtil.initPreference(app);
        if (isMainProcess(app)) {
            VdoorControllerReceiver.register(app);
        } else {
            VdLog.e("current process is not main process");
        }
    }

    /**
     * Both loggers receive the same flag.
     */
    public static void setIsDebug(boolean mIsDebug){
        VdLog.setIsDebug(mIsDebug);
        if (mIsDebug) {
            TRLog.setIsDebug(true);
        }else {
            TRLog.setIsDebug(false);
        }
    }

    /**
     * The main process is the one whose name equals the package name; a null process name gives
     * false, so the receiver is not registered.
     */
    private static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(getProcessName(context));
    }

    private static String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
        // Returns null when the activity manager reports no processes or when none matches this
        // pid with a non-null name.
        if (runningAppProcesses == null) return null;
        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
            if (info.pid == android.os.Process.myPid() && info.processName != null) {
                VdLog.i("current process name is " + info.processName);
                return info.processName;
            }
        }
        return null;
    }

    public static Application client() {
        if (mApplication == null)
            throw new IllegalStateException("必须先调用VdoorKit.init()");
        return mApplication;
    }

    public static void release() {
        VdoorControllerReceiver.release(mApplication);
    }
}
