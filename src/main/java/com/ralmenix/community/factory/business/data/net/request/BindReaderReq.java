package com.ralmenix.community.factory.business.data.net.request;

/**
 * 绑定读卡器: id is the reader's bind record, cardReaderID the id typed or scanned for it, and
 * terminalId its terminal.
 */
public class BindReaderReq {

    private String id;
    private String cardReaderID;
    private String terminalId;

    public void setId(String id) {
        this.id = id;
    }

    public void setCardReaderID(String cardReaderID) {
        this.cardReaderID = cardReaderID;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }
}
