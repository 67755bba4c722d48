/*
 * Wraps one unit serial as a request object for a floor query; the constructor requires the value
 * up front and the setter may replace it.
 */
package com.ralmenix.community.factory.business.data.net.request;

public class QueryFloorReq {

    private String unitSerial;

    public QueryFloorReq(String unitSerial) {
        this.unitSerial = unitSerial;
    }

    public void setUnitSerial(String unitSerial) {
        this.unitSerial = unitSerial;
    }

    public String getUnitSerial() {
        return unitSerial;
    }
}
