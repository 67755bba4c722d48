package com.ralmenix.community.factory.business.data.net.request;

/**
 * Carries the terminal id whose card readers or locks are listed.
 */
public class ReaderListRq {

    private String terminalId;

    public ReaderListRq(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }
}
