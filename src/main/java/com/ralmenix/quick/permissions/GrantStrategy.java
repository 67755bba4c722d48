/*
 * Package-private strategy that requests one or several permissions and handles the matching
 * permission request results.
 */
package com.ralmenix.quick.permissions;

interface GrantStrategy {
    void handlePermission(Permission permission, PermissionGrantListener listener);

    void handlePermissions(Permission[] permission, PermissionsGrantListener listener);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
