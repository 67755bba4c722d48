package com.ralmenix.community.factory.business.data.net.response;

/**
 * The current row of one terminal, re-read after an action on it.
 */
public class TerminalUpdateRsp {

    private DoorTerminalInfoRsp.DoorTerminalInfo terminalInfo;

    public DoorTerminalInfoRsp.DoorTerminalInfo getTerminalInfo() {
        return terminalInfo;
    }
}
