/*
 * Read-only lock-group record of five strings fixed by the constructor; no field is validated, so
 * nulls pass through.
 */
package com.ralmenix.vdoortr.models;

/**
 * 门锁分组 (lockgroup表) <br>
 */
public class LockGroupModel {
    private String name;
    private String show;
    private String type;            // 1：单人 2：多人
    private String doorGroupId;
    private String lockGroupId;

    /**
     * All five parameters are strings, so a call that swaps doorGroupId and lockGroupId still
     * compiles; only position tells them apart.
     */
    public LockGroupModel(String name, String show, String type, String doorGroupId, String lockGroupId) {
        this.name = name;
        this.show = show;
        this.type = type;
        this.doorGroupId = doorGroupId;
        this.lockGroupId = lockGroupId;
    }

    public String getName() {
        return name;
    }

    public String getShow() {
        return show;
    }

    public String getType() {
        return type;
    }

    public String getDoorGroupId() {
        return doorGroupId;
    }

    public String getLockGroupId() {
        return lockGroupId;
    }
}
