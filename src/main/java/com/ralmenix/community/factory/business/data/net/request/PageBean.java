package com.ralmenix.community.factory.business.data.net.request;

/**
 * 分页参数. Subclasses set pageSize and pageNum directly; Gson sends both fields.
 */
public class PageBean {
    protected int pageNum;
    protected int pageSize;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
