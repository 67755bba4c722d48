package com.ralmenix.community.factory.business.data.net.request;

/**
 * 解绑读卡器: the reader record id and its terminal id.
 */
public class UnBindCardReaderReq {

    private String id;
    private String terminalId;

    public void setId(String id) {
        this.id = id;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }
}
