/*
 * Defines the known permissions. Each constant pairs the name string matched against a list of
 * permission names with its own single-bit value, which UserPermissions ORs into one flag.
 */
package com.ralmenix.community.factory.business.data.repository;

/**
 * describe:用户权限设备枚举类
 *
 * {@link UserPermissions}
 */
public enum UserPermission {
    USER_EDIT ("userSave",1 << 0),                  //是否用户编辑权限
    DEVICE_BIND_COMPLETE ("addBind",1 << 1);            //是否添加完善绑定信息权限
    String permissionName;
    int permissionValue;
    UserPermission(String name,int value) {
        permissionName = name;
        permissionValue = value;
    }

    public int getPermissionValue() {
        return permissionValue;
    }

    public String getPermissionName() {
        return permissionName;
    }
}
