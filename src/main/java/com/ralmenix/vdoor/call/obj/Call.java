/*
 * Holds one sip call's handle with the peer number and name; the constructor sets all three and no
 * shown method changes them afterwards.
 */
package com.ralmenix.vdoor.call.obj;

/**
 * 一路sip呼叫：句柄、对方号码和名称
 */
public class Call {
    private int handle;
    private String callNum;
    private String callName;

    public Call(int handle, String callNum, String callName) {
        this.handle = handle;
        this.callNum = callNum;
        this.callName = callName;
    }

    public int getHandle() {
        return handle;
    }

    public String getCallNum() {
        return callNum;
    }

    public String getCallName() {
        return callName;
    }
}
