/*
 * Request object carrying one floor serial for a room query, set in the constructor and
 * replaceable through the setter before use.
 */
package com.ralmenix.community.factory.business.data.net.request;

public class QueryRoomReq {

    private String floorSerial;

    public QueryRoomReq(String floorSerial) {
        this.floorSerial = floorSerial;
    }

    public void setFloorSerial(String floorSerial) {
        this.floorSerial = floorSerial;
    }

    public String getFloorSerial() {
        return floorSerial;
    }
}
