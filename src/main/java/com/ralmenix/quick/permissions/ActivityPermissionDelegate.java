/*
 * Permission delegate backed by an Activity, which is held weakly so the delegate does not keep
 * the Activity alive. Once the Activity is collected, getContext returns null, permission requests
 * are silently dropped and rationale checks report false.
 */
package com.ralmenix.quick.permissions;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

public class ActivityPermissionDelegate extends PermissionDelegate {

    private WeakReference<Activity> activityWeakReference;

    public ActivityPermissionDelegate(Activity activity) {
        activityWeakReference = new WeakReference<>(activity);
    }

    @Override
    protected Context getContext() {
        return activityWeakReference.get();
    }

    @Override
    protected void requestPermissions(String[] permissions, int requestCode) {
        if (activityWeakReference.get() != null){
            ActivityCompat.requestPermissions(activityWeakReference.get(),permissions,requestCode);
        }
    }

    @Override
    protected boolean shouldShowRequestPermissionRationale(String... permissions) {
        if (activityWeakReference.get() != null){
            for (String permission : permissions) {
                // Returns true as soon as any permission needs a rationale. An empty array, or one
                // where no permission needs a rationale, gives false.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activityWeakReference.get(),permission)) {
                    return true;
                }
            }
        }
        return false;
    }
}
