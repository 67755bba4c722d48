/*
 * Read-only record of a device's name, number, area serial and area name, plus a filename, all
 * fixed at construction.
 */
package com.ralmenix.vdoortr.models;

/**
 * 中心管理机 (pmnum表) <br>
 */
public class PmnDeviceModel {
    private String name;        // 名称
    private String number;      // 号码
    private String areaSerial;  // 小区序列号
    private String areaName;    // 小区名称
    /**
     * Stored as given and returned unchanged by getFilename; the class checks no format or path.
     */
    private String filename;

    /**
     * areaSerial and areaName are passed in separately, so nothing here keeps them consistent with
     * an AreaModel of the same serial.
     */
    public PmnDeviceModel(String name, String number, String areaSerial, String areaName, String filename) {
        this.name = name;
        this.number = number;
        this.areaSerial = areaSerial;
        this.areaName = areaName;
        this.filename = filename;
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

    public String getFilename() {
        return filename;
    }
}
