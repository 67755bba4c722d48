/*
 * Permission delegate backed by a support Fragment held through a weak reference, so requests and
 * their results go through the Fragment rather than its Activity. If the Fragment has been
 * collected, requests are skipped and rationale checks return false.
 */
package com.ralmenix.quick.permissions;

import android.content.Context;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

public class FragmentPermissionDelegate extends PermissionDelegate {

    private WeakReference<Fragment> fragmentWeakReference;

    public FragmentPermissionDelegate(Fragment fragment) {
        fragmentWeakReference = new WeakReference<>(fragment);
    }

    @Override
    protected Context getContext() {
        return fragmentWeakReference.get().getContext();
    }

    @Override
    protected void requestPermissions(String[] permissions, int requestCode) {
        if (fragmentWeakReference.get() != null) {
            fragmentWeakReference.get().requestPermissions(permissions, requestCode);
        }
    }

    @Override
    protected boolean shouldShowRequestPermissionRationale(String... permissions) {
        if (fragmentWeakReference.get() != null) {
            for (String permission : permissions) {
                // A single permission needing a rationale makes the whole check true.
                if (fragmentWeakReference.get().shouldShowRequestPermissionRationale(permission)) {
                    return true;
                }
            }
        }
        return false;
    }
}
