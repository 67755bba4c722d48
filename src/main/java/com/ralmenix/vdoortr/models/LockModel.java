/*
 * Read-only lock record holding nine strings set by the constructor; every field except areaSerial
 * has a getter.
 */
package com.ralmenix.vdoortr.models;

/**
 * 门锁 (lock表) <br>
 */
public class LockModel {
    private String lockId;
    private String name;
    private String number;
    private String exit;
    private String code;        // 设备编码
    private String show;
    /**
     * No getter reads this field, so it can be passed in but not read back through this class.
     */
    private String areaSerial;  // 不入库
    private String lockGroupId;
    private String doorGroupId;

    /**
     * Nine string parameters, so argument order is the only guard: swapping number and code, or
     * lockGroupId and doorGroupId, compiles without error.
     */
    public LockModel(String lockId, String name, String number, String exit, String code, String show,
                     String areaSerial, String lockGroupId, String doorGroupId) {
        this.lockId = lockId;
        this.name = name;
        this.number = number;
        this.exit = exit;
        this.code = code;
        this.show = show;
        this.areaSerial = areaSerial;
        this.lockGroupId = lockGroupId;
        this.doorGroupId = doorGroupId;
    }

    public String getLockId() {
        return lockId;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getExit() {
        return exit;
    }

    public String getCode() {
        return code;
    }

    public String getShow() {
        return show;
    }

    public String getLockGroupId() {
        return lockGroupId;
    }

    public String getDoorGroupId() {
        return doorGroupId;
    }
}
