/*
 * Paged filter query for door terminals: five string filters plus the page size and page number
 * inherited from PageBean, all set at once through the constructor.
 */
package com.ralmenix.community.factory.business.data.net.request;

/**
 * Des 半场机分页查询请求
 */

public class DoorTerminalInfoRequest extends PageBean {
    private String keyword;
    private String terminalStatus;
    private String terminalLocation;
    private String terminalBigType;
    private String terminalSubType;

    /**
     * pageSize goes to the inherited pageSize field and pageNo to the inherited pageNum field, so
     * PageBean must make both visible to subclasses. The two int arguments come last, pageSize
     * before pageNo; swapping them still compiles but requests the wrong page. The five strings
     * also share one type, so their order must match the parameter list.
     */
    public DoorTerminalInfoRequest(String keyword, String terminalStatus, String terminalLocation, String terminalBigType, String terminalSubType, int pageSize, int pageNo) {
        this.keyword = keyword;
        this.terminalStatus = terminalStatus;
        this.terminalLocation = terminalLocation;
        this.terminalBigType = terminalBigType;
        this.terminalSubType = terminalSubType;
        this.pageSize = pageSize;
        this.pageNum = pageNo;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getTerminalStatus() {
        return terminalStatus;
    }

    public void setTerminalStatus(String terminalStatus) {
        this.terminalStatus = terminalStatus;
    }

    public String getTerminalLocation() {
        return terminalLocation;
    }

    public void setTerminalLocation(String terminalLocation) {
        this.terminalLocation = terminalLocation;
    }

    public String getTerminalBigType() {
        return terminalBigType;
    }

    public void setTerminalBigType(String terminalBigType) {
        this.terminalBigType = terminalBigType;
    }

    public String getTerminalSubType() {
        return terminalSubType;
    }

    public void setTerminalSubType(String terminalSubType) {
        this.terminalSubType = terminalSubType;
    }
}
