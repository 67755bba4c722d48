/*
 * Groups permission names that are checked and requested together. PermissionDelegate reads the
 * package-private array, and location() asks for both fine and coarse location at once.
 */
package com.ralmenix.quick.permissions;

import android.Manifest;

/**
 * 一组需要一起申请的系统权限
 */
public class Permission {

    final String[] permissions;

    private Permission(String... permissions) {
        this.permissions = permissions;
    }

    public static Permission camera() {
        return new Permission(Manifest.permission.CAMERA);
    }

    public static Permission viberate() {
        return new Permission(Manifest.permission.VIBRATE);
    }

    public static Permission location() {
        return new Permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }
}
