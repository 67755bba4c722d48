/*
 * Callbacks reporting, permission by permission, whether each one was granted.
 */
package com.ralmenix.quick.permissions;

public interface PermissionsGrantListener {

    public void onPermissionsGrantSuccess(String permission);

    public void onPermissionGrantFailed(String permission);
}
