/*
 * Wraps one permission delegate built from the activity and forwards each permission request, and
 * each permission result the page passes on, to it, so requests and their results meet in the same
 * object.
 */
package com.ralmenix.quick.permissions;

import android.app.Activity;

/**
 * 权限申请入口，onRequestPermissionsResult 需由页面转交
 */
public class PermissionGrantor {

    private final PermissionDelegate mDelegate;

    private PermissionGrantor(PermissionDelegate delegate) {
        mDelegate = delegate;
    }

    public static Builder with(Activity activity) {
        return new Builder(new ActivityPermissionDelegate(activity));
    }

    public void handlePermission(Permission permission, PermissionGrantListener listener) {
        mDelegate.handlePermission(permission, listener);
    }

    /**
     * The listener comes first because the permissions are varargs, which Java allows only as the
     * last parameter.
     */
    public void handlePermissions(PermissionsGrantListener listener, Permission... permissions) {
        mDelegate.handlePermissions(permissions, listener);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static class Builder {
        private final PermissionDelegate mDelegate;

        Builder(PermissionDelegate delegate) {
            mDelegate = delegate;
        }

        public PermissionGrantor build() {
            return new PermissionGrantor(mDelegate);
        }
    }
}
