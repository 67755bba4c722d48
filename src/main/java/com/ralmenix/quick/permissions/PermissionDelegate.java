/*
 * Subclasses supply the context, the system request call and the rationale check. Each request
 * gets a new code whose listener waits in mPending until onRequestPermissionsResult removes and
 * answers it. A listener is either single, getting one verdict, or multi, getting one verdict per
 * name.
 */
package com.ralmenix.quick.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请：已授予的直接回调，其余交给子类向系统申请，结果按 requestCode 回到对应的监听
 */
public abstract class PermissionDelegate implements GrantStrategy {

    /**
     * Codes start at 0x60, which is 96, and rise by one per request: 96, 97, 98 and so on.
     */
    private static final int BASE_REQUEST_CODE = 0x60;
    private final SparseArray<Object> mPending = new SparseArray<>();
    private int mNextRequestCode = BASE_REQUEST_CODE;

    protected abstract Context getContext();

    protected abstract void requestPermissions(String[] permissions, int requestCode);

    protected abstract boolean shouldShowRequestPermissionRationale(String... permissions);

    @Override
    public void handlePermission(Permission permission, PermissionGrantListener listener) {
        // Only the missing names are requested; names already granted are not asked for again.
        String[] denied = denied(permission.permissions);
        if (denied.length == 0) {
            listener.onPermissionGrantSuccess();
            return;
        }
        request(denied, listener);
    }

    @Override
    public void handlePermissions(Permission[] permission, PermissionsGrantListener listener) {
        List<String> all = new ArrayList<>();
        for (Permission p : permission) {
            for (String name : p.permissions) {
                all.add(name);
            }
        }
        // Duplicates across Permission objects are kept, so a shared name is reported or requested
        // twice.
        String[] denied = denied(all.toArray(new String[0]));
        // Example: camera plus location with camera already granted reports CAMERA now and
        // requests the two location names under one code.
        for (String name : all) {
            if (!contains(denied, name)) {
                listener.onPermissionsGrantSuccess(name);
            }
        }
        if (denied.length > 0) {
            request(denied, listener);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Object listener = mPending.get(requestCode);
        if (listener == null) {
            // Unknown or already answered codes are ignored.
            return;
        }
        // The entry is removed before the callback, so each code is answered only once.
        mPending.remove(requestCode);
        if (listener instanceof PermissionGrantListener) {
            // An empty result array, as when the request is interrupted, counts as failure.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                ((PermissionGrantListener) listener).onPermissionGrantSuccess();
            } else {
                ((PermissionGrantListener) listener).onPermissionGrantFailed();
            }
        } else {
            PermissionsGrantListener multi = (PermissionsGrantListener) listener;
            for (int i = 0; i < permissions.length; i++) {
                // A name with no matching result entry is reported as failed.
                if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    multi.onPermissionsGrantSuccess(permissions[i]);
                } else {
                    multi.onPermissionGrantFailed(permissions[i]);
                }
            }
        }
    }

    private void request(String[] permissions, Object listener) {
        int requestCode = mNextRequestCode++;
        // The listener is stored before the system call, so a result arriving for this code finds
        // it.
        mPending.put(requestCode, listener);
        requestPermissions(permissions, requestCode);
    }

    private String[] denied(String[] permissions) {
        List<String> denied = new ArrayList<>();
        Context context = getContext();
        for (String name : permissions) {
            // Without a context, every name counts as denied and will be requested.
            if (context == null || ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                denied.add(name);
            }
        }
        return denied.toArray(new String[0]);
    }

    private static boolean contains(String[] array, String value) {
        for (String s : array) {
            if (s.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
