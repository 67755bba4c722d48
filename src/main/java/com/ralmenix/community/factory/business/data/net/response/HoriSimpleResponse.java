package com.ralmenix.community.factory.business.data.net.response;

/**
 * Business result of a bind or unbind call: code "0" is success, other codes are the call's own
 * failures, and reason is the server's text for them.
 */
public class HoriSimpleResponse {

    private String code;
    private String reason;

    public String getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }
}
