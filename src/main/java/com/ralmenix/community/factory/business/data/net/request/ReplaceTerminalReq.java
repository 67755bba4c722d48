/*
 * Request object describing a terminal swap: the serial of the terminal being removed, the serial
 * of its replacement, and the terminal subtype, all plain strings with getters and setters.
 */
package com.ralmenix.community.factory.business.data.net.request;

public class ReplaceTerminalReq {

    private String oldTerminalSerial;
    private String newTerminalSerial;
    private String terminalSubType;

    /**
     * Arguments are the old serial, the new serial, then the subtype; all three are Strings, so
     * passing them in the wrong order compiles and silently swaps the values.
     */
    public ReplaceTerminalReq(String oldTerminalSerial, String newTerminalSerial,String terminalSubType){
        this.oldTerminalSerial = oldTerminalSerial;
        this.newTerminalSerial = newTerminalSerial;
        this.terminalSubType = terminalSubType;
    }

    public String getTerminalSubType() {
        return terminalSubType;
    }

    public void setTerminalSubType(String terminalSubType) {
        this.terminalSubType = terminalSubType;
    }

    public String getOldTerminalSerial() {
        return oldTerminalSerial;
    }

    public void setOldTerminalSerial(String oldTerminalSerial) {
        this.oldTerminalSerial = oldTerminalSerial;
    }

    public String getNewTerminalSerial() {
        return newTerminalSerial;
    }

    public void setNewTerminalSerial(String newTerminalSerial) {
        this.newTerminalSerial = newTerminalSerial;
    }
}
