/*
 * Mutable holder for the safe code of the response; it stays null until setSafeCode is called.
 */
package com.ralmenix.vdoortr.models.response;

/**
 * 安全码响应 <br>
 */
public class AuthcodeRequestRsp {
    private String safeCode;

    public String getSafeCode() {
        return safeCode;
    }

    public void setSafeCode(String safeCode) {
        this.safeCode = safeCode;
    }
}
