package com.ralmenix.community.factory.business.data.net.response;

public class DeviceNameRsp {

    /**
     * Plain public fields with no defaults, so either may be null.
     */
    public String areaName;
    public String terminalName;

}
