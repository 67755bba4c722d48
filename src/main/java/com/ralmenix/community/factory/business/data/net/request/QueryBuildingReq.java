/*
 * Building query body keyed by a region serial, optionally narrowed by terminal big type, sub type
 * and location.
 */
package com.ralmenix.community.factory.business.data.net.request;

/**
 * Des 查询楼栋请求实体
 */

public class QueryBuildingReq {
    private String regionSerial;
    private String termianlBigType;
    private String terminalSubType;
    private String terminalLocation;


    /**
     * Sets only the region serial; the three terminal filters stay null.
     */
    public QueryBuildingReq(String regionSerial) {
        this.regionSerial = regionSerial;
    }

    /**
     * The region serial comes last here but is the only argument of the other constructor. All
     * four parameters are Strings, so a wrong order compiles and silently swaps the values.
     */
    public QueryBuildingReq(String termianlBigType,String terminalSubType, String terminalLocation, String regionSerial) {
        this.regionSerial = regionSerial;
        this.termianlBigType = termianlBigType;
        this.terminalSubType = terminalSubType;
        this.terminalLocation = terminalLocation;
    }

    public void setRegionSerial(String regionSerial) {
        this.regionSerial = regionSerial;
    }

    public String getRegionSerial() {
        return this.regionSerial;
    }

    public String getTermianlBigType() {
        return termianlBigType;
    }

    public void setTermianlBigType(String termianlBigType) {
        this.termianlBigType = termianlBigType;
    }

    public String getTerminalLocation() {
        return terminalLocation;
    }

    public void setTerminalLocation(String terminalLocation) {
        this.terminalLocation = terminalLocation;
    }

    public String getTerminalSubType() {
        return terminalSubType;
    }

    public void setTerminalSubType(String terminalSubType) {
        this.terminalSubType = terminalSubType;
    }
}
