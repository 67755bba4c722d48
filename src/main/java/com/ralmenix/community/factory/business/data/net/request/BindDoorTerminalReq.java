/*
 * Request body pairing a terminal serial with a call number, both set through the constructor and
 * replaceable through the setters.
 */
package com.ralmenix.community.factory.business.data.net.request;

/**
 * Des 绑定半场设备请求实体
 */

public class BindDoorTerminalReq {
    private String terminalSerial;
    private String callNumber;

    /**
     * Stores both arguments as given; no null or format check is made.
     */
    public BindDoorTerminalReq(String terminalSerial, String callNumber) {
        this.terminalSerial = terminalSerial;
        this.callNumber = callNumber;
    }

    public String getTerminalSerial() {
        return terminalSerial;
    }

    public void setTerminalSerial(String terminalSerial) {
        this.terminalSerial = terminalSerial;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }
}
