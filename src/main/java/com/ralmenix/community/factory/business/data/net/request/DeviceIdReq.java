package com.ralmenix.community.factory.business.data.net.request;

/**
 * Carries one terminal id, stored as passed.
 */
public class DeviceIdReq {

    private String id;

    public DeviceIdReq(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
