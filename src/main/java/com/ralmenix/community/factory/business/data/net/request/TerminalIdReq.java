/*
 * Wraps one terminal id for a request body; SearchSource.reCallTerminal builds one per call and
 * passes it to RequestModel.create.
 */
package com.ralmenix.community.factory.business.data.net.request;

/**
 * Carries one terminal id, stored as passed.
 */
public class TerminalIdReq {

    private String terminalId;

    public TerminalIdReq(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }
}
