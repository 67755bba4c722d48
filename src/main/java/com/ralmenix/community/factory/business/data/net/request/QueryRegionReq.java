/*
 * Request object carrying one area serial for a region query; there is no no-arg constructor, so a
 * serial must be supplied at creation.
 */
package com.ralmenix.community.factory.business.data.net.request;

public class QueryRegionReq {

    private String areaSerial;

    public QueryRegionReq(String areaSerial) {
        this.areaSerial = areaSerial;
    }


    public String getAreaSerial() {
        return areaSerial;
    }

    public void setAreaSerial(String areaSerial) {
        this.areaSerial = areaSerial;
    }
}
