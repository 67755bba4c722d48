/*
 * Read-only record of one door terminal with twelve fields fixed by the constructor, each exposed
 * by a getter. All values are strings except orderValue, an int, so only that field has a numeric
 * order; the class itself performs no sorting or validation.
 */
package com.ralmenix.vdoortr.models;

/**
 * 门口机设备 (doornum表) <br>
 */
public class TerminalModel {
    private String name;            // 设备名称
    private String number;          // 设备编码(呼叫号码)
    private String areaSerial;      // 小区序列号
    private String areaName;        // 小区名称
    private String pstnNum;         // 登录账号
    private String cornet;          // 分机短号
    private String type;            // 设备类型
    private String locationName;    // 安装位置
    private String smallName;       // APP内显示的名称
    private String doorGroup;       // 门组
    /**
     * Unlike the other fields this is a primitive, so it can be compared numerically and can never
     * be null; an absent value has to be given as some int such as 0.
     */
    private int orderValue;         // 排序
    private String faceActivateStatus; // 人脸识别激活状态

    /**
     * Twelve parameters, eleven of them strings: a call that swaps two string arguments, for
     * example name and smallName, compiles and shows up only in the values read later.
     */
    public TerminalModel(String name, String number, String areaSerial, String areaName, String pstnNum,
                         String cornet, String type, String locationName, String smallName,
                         String doorGroup, int orderValue, String faceActivateStatus) {
        this.name = name;
        this.number = number;
        this.areaSerial = areaSerial;
        this.areaName = areaName;
        this.pstnNum = pstnNum;
        this.cornet = cornet;
        this.type = type;
        this.locationName = locationName;
        this.smallName = smallName;
        this.doorGroup = doorGroup;
        this.orderValue = orderValue;
        this.faceActivateStatus = faceActivateStatus;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getAreaSerial() {
        return areaSerial;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getPstnNum() {
        return pstnNum;
    }

    public String getCornet() {
        return cornet;
    }

    public String getType() {
        return type;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getSmallName() {
        return smallName;
    }

    public String getDoorGroup() {
        return doorGroup;
    }

    public int getOrderValue() {
        return orderValue;
    }

    public String getFaceActivateStatus() {
        return faceActivateStatus;
    }
}
