package com.ralmenix.community.factory.business.data.net.response;

import java.util.List;

/**
 * One page of villages (小区) found by name. May be null when the server sends none.
 */
public class SearchVillageResultRsp {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String serial;
        private String areaName;
        private String organizationSeq;

        public String getSerial() {
            return serial;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getOrganizationSeq() {
            return organizationSeq;
        }
    }
}
