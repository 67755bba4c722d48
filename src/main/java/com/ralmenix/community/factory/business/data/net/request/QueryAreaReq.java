package com.ralmenix.community.factory.business.data.net.request;

/**
 * 小区查询: the area name to search for and the page to fetch.
 */
public class QueryAreaReq extends PageBean {

    private String areaName;

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
