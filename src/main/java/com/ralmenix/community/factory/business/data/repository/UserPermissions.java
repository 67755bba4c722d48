/*
 * Turns a list of permission names into a bit set and answers permission checks against it. build
 * creates an empty instance and passes the names to addPermissions, which ORs in the bit of each
 * enum constant whose name matches. The has... methods then test one constant's bit against the
 * accumulated flag.
 */
package com.ralmenix.community.factory.business.data.repository;

import java.util.List;

/**
 * describe:用户权限设备类
 */
public class UserPermissions {
    private int permissionFlag;

    public static UserPermissions build(List<String> data) {
        UserPermissions permissions = new UserPermissions();
        permissions.addPermissions(data);
        return permissions;
    }

    private UserPermissions() {}

    public boolean hasUserSavePermission() {
        return checkPermission(UserPermission.USER_EDIT.permissionValue) != 0;
    }

    public boolean hasAddCompleteBindPermission() {
        return checkPermission(UserPermission.DEVICE_BIND_COMPLETE.permissionValue) != 0;
    }

    @Deprecated
    public boolean hasAddBindPermission() {
        return true;
    }

    /**
     * Returns a nonzero int only when the bit is set. For example, flag 3 & 2 gives 2, while flag
     * 1 & 2 gives 0.
     */
    private int checkPermission(int permissionValue) {
        return  permissionValue & permissionFlag;
    }

    private boolean checkAndAddPermission(String permissionName,UserPermission permission) {
        if (permission.permissionName.equals(permissionName)) {
            permissionFlag |= permission.permissionValue;
            return true;
        }
        return false;
    }

    /**
     * Null or empty input leaves the flag unchanged. Unknown names are skipped, and a repeated
     * name just sets the same bit again. Because of this, calling it again only adds permissions
     * and never removes any.
     */
    public void addPermissions(List<String> permissionNames) {
        if (permissionNames == null || permissionNames.isEmpty())
            return;
        for (String permissionName : permissionNames) {
            if (checkAndAddPermission(permissionName,UserPermission.USER_EDIT))
                continue;
            if (checkAndAddPermission(permissionName,UserPermission.DEVICE_BIND_COMPLETE))
                continue;
        }

    }
}
