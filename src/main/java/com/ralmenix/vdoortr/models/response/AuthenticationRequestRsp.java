/*
 * Mutable holder with a fault code and text, both null until set; a null fault code never equals
 * "0", so it does not count as success.
 */
package com.ralmenix.vdoortr.models.response;

/**
 * AuthenticationRequest 的响应: faultCode "0" 为成功 <br>
 */
public class AuthenticationRequestRsp {
    private String faultCode;
    private String faultText;

    public String getFaultCode() {
        return faultCode;
    }

    public void setFaultCode(String faultCode) {
        this.faultCode = faultCode;
    }

    public String getFaultText() {
        return faultText;
    }

    public void setFaultText(String faultText) {
        this.faultText = faultText;
    }
}
