/*
 * Request object that carries one terminal type code, given to the constructor and changeable
 * through the setter before the object is used.
 */
package com.ralmenix.community.factory.business.data.net.request;

public class TerminalTypeCodeReq {

    private String terminalTypeCode;

    public TerminalTypeCodeReq(String terminalTypeCode) {
        this.terminalTypeCode = terminalTypeCode;
    }

    public String getTerminalTypeCode() {
        return terminalTypeCode;
    }

    public void setTerminalTypeCode(String terminalTypeCode) {
        this.terminalTypeCode = terminalTypeCode;
    }
}
