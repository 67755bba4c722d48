/*
 * Request object that carries one terminal serial, fixed at construction and replaceable through
 * its setter before the object is used.
 */
package com.ralmenix.community.factory.business.data.net.request;

public class TerminalSerialReq {

    private String terminalSerial;

    public TerminalSerialReq(String terminalSerial) {
        this.terminalSerial = terminalSerial;
    }

    public String getTerminalSerial() {
        return terminalSerial;
    }

    public void setTerminalSerial(String terminalSerial) {
        this.terminalSerial = terminalSerial;
    }
}
