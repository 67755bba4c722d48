/*
 * Request object carrying one building serial for a unit query; the value is fixed at construction
 * and can be replaced through the setter.
 */
package com.ralmenix.community.factory.business.data.net.request;

public class QueryUnitReq {

    private String buildingSerial;

    public QueryUnitReq(String buildingSerial) {
        this.buildingSerial = buildingSerial;
    }

    public String getBuildingSerial() {
        return buildingSerial;
    }

    public void setBuildingSerial(String buildingSerial) {
        this.buildingSerial = buildingSerial;
    }
}
