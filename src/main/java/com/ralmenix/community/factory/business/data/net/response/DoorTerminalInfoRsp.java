/*
 * Models one page of a door terminal listing: paging counters plus a list of per-terminal
 * summaries. The counters and the list are set independently, so nothing here keeps the list size
 * consistent with pageSize or totalCount. Each DoorTerminalInfo holds identity, type, area, call
 * number and status as strings, and binding and face-related flags as ints.
 */
package com.ralmenix.community.factory.business.data.net.response;

import java.util.List;

public class DoorTerminalInfoRsp {

    /**
     * Primitive ints default to 0, so a response that never sets them reports zero pages and zero
     * items rather than null, and a missing value looks the same as zero.
     */
    private int pageCount;
    private int pageSize;
    private int totalCount;
    private int pageNum;
    /**
     * Null until set; an unset list and an empty page are different states, so check for null
     * before iterating.
     */
    private List<DoorTerminalInfo> list;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public List<DoorTerminalInfo> getList() {
        return list;
    }

    public void setList(List<DoorTerminalInfo> list) {
        this.list = list;
    }

    /**
     * Unlike TerminalInfoBean, not Serializable, so it cannot go through Java serialization as is;
     * being static nested, it holds no reference to the enclosing page.
     */
    public static class DoorTerminalInfo {

        private String terminalName;
        private String terminalAliasName;
        private String terminalBigType;
        private String areaName;
        private String terminalSubType;
        /**
         * Kept as text, so leading zeros or symbols in the number survive unchanged.
         */
        private String callNumber;
        /**
         * terminalStatus is a string while bindStatus is an int; this class defines no shared
         * encoding between them.
         */
        private String terminalStatus;
        private String id;
        private String terminalSerial;
        /**
         * bindStatus, faceActivateStatus and isLongTimeFace are ints with no constants defined in
         * this class for their values; an absent value reads as 0.
         */
        private int bindStatus;
        private List<String> buttonList;
        private int faceActivateStatus;
        private int isLongTimeFace;

        public String getTerminalName() {
            return terminalName;
        }

        public void setTerminalName(String terminalName) {
            this.terminalName = terminalName;
        }

        public String getTerminalAliasName() {
            return terminalAliasName;
        }

        public void setTerminalAliasName(String terminalAliasName) {
            this.terminalAliasName = terminalAliasName;
        }

        public String getTerminalBigType() {
            return terminalBigType;
        }

        public void setTerminalBigType(String terminalBigType) {
            this.terminalBigType = terminalBigType;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getTerminalSubType() {
            return terminalSubType;
        }

        public void setTerminalSubType(String terminalSubType) {
            this.terminalSubType = terminalSubType;
        }

        public String getCallNumber() {
            return callNumber;
        }

        public void setCallNumber(String callNumber) {
            this.callNumber = callNumber;
        }

        public String getTerminalStatus() {
            return terminalStatus;
        }

        public void setTerminalStatus(String terminalStatus) {
            this.terminalStatus = terminalStatus;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTerminalSerial() {
            return terminalSerial;
        }

        public void setTerminalSerial(String terminalSerial) {
            this.terminalSerial = terminalSerial;
        }

        public int getBindStatus() {
            return bindStatus;
        }

        public void setBindStatus(int bindStatus) {
            this.bindStatus = bindStatus;
        }

        public List<String> getButtonList() {
            return buttonList;
        }

        public void setButtonList(List<String> buttonList) {
            this.buttonList = buttonList;
        }

        public int getFaceActivateStatus() {
            return faceActivateStatus;
        }

        public void setFaceActivateStatus(int faceActivateStatus) {
            this.faceActivateStatus = faceActivateStatus;
        }

        public int getIsLongTimeFace() {
            return isLongTimeFace;
        }

        public void setIsLongTimeFace(int isLongTimeFace) {
            this.isLongTimeFace = isLongTimeFace;
        }

        /**
         * Prints all fields except faceActivateStatus and isLongTimeFace, so those two never show
         * in the output; ints print bare, strings in quotes, and a null string appears as 'null'.
         */
        @Override
        public String toString() {
            return "DoorTerminalInfo{" +
                    "terminalName='" + terminalName + '\'' +
                    ", terminalAliasName='" + terminalAliasName + '\'' +
                    ", terminalBigType='" + terminalBigType + '\'' +
                    ", areaName='" + areaName + '\'' +
                    ", terminalSubType='" + terminalSubType + '\'' +
                    ", callNumber='" + callNumber + '\'' +
                    ", terminalStatus='" + terminalStatus + '\'' +
                    ", id='" + id + '\'' +
                    ", terminalSerial='" + terminalSerial + '\'' +
                    ", bindStatus=" + bindStatus +
                    ", buttonList=" + buttonList +
                    '}';
        }
    }
}
