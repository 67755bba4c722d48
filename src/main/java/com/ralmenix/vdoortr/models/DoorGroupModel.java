/*
 * Holds one door-group row as plain strings set by the constructor; every field is read-only
 * except type, which setType may replace after construction.
 */
package com.ralmenix.vdoortr.models;

/**
 * 门组 (doorgroup表) <br>
 */
public class DoorGroupModel {
    private String doorGroupId; // 门组id
    private String name;        // 名称
    private String areaSerial;  // 小区序列号
    private String number;      // 号码
    private String show;        // 显示默认名称
    private String exit;        // 是否出口
    /**
     * Stored as a string with no check in the constructor, so values other than "1" or "2" are
     * kept exactly as given.
     */
    private String type;        // 1：单人 2：多人
    private String sortId;
    private String code;        // 设备编码

    /**
     * Nine string parameters stored in the order listed, so a call that swaps two of them
     * compiles; nulls are accepted.
     */
    public DoorGroupModel(String doorGroupId, String name, String areaSerial, String number, String show,
                          String exit, String type, String sortId, String code) {
        this.doorGroupId = doorGroupId;
        this.name = name;
        this.areaSerial = areaSerial;
        this.number = number;
        this.show = show;
        this.exit = exit;
        this.type = type;
        this.sortId = sortId;
        this.code = code;
    }

    public String getDoorGroupId() {
        return doorGroupId;
    }

    public String getName() {
        return name;
    }

    public String getAreaSerial() {
        return areaSerial;
    }

    public String getNumber() {
        return number;
    }

    public String getShow() {
        return show;
    }

    public String getExit() {
        return exit;
    }

    public String getType() {
        return type;
    }

    /**
     * The only mutator, so type is the one field that can differ from what the constructor
     * received.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getSortId() {
        return sortId;
    }

    public String getCode() {
        return code;
    }
}
