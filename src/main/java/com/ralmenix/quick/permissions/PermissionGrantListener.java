/*
 * Callbacks reporting whether a single permission request was granted.
 */
package com.ralmenix.quick.permissions;

public interface PermissionGrantListener {

    void onPermissionGrantSuccess();

    void onPermissionGrantFailed();
}
