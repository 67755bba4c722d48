/*
 * Pairs a terminal id with the check code of an approval request; SearchSource.checkTerminal
 * builds one per call from its arguments and wraps it with RequestModel.create, and neither value
 * is checked here.
 */
package com.ralmenix.community.factory.business.data.net.request;

/**
 * 审核设备: the terminal id and the check code, "1" to approve and "0" to reject.
 */
public class TerminalCheckReq {

    private String terminalId;
    private String checkCode;

    public TerminalCheckReq(String terminalId, String checkCode) {
        this.terminalId = terminalId;
        this.checkCode = checkCode;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }
}
