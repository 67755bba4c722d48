/*
 * Immutable value holder pairing an area's serial with its display name; both are set once in the
 * constructor and only read afterwards.
 */
package com.ralmenix.vdoortr.models;

/**
 * 小区 (area表) <br>
 */
public class AreaModel {
    private String areaSerial;  // 小区序列号
    private String areaName;    // 小区名称

    public AreaModel(String areaSerial, String areaName) {
        this.areaSerial = areaSerial;
        this.areaName = areaName;
    }

    public String getAreaSerial() {
        return areaSerial;
    }

    public String getAreaName() {
        return areaName;
    }
}
