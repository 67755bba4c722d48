package com.ralmenix.community.factory.business.data.net.response;

import java.util.List;

/**
 * 区域 (region) list. May be null when the server sends none.
 */
public class QueryRegionRsp {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String regionName;
        private String serial;

        public String getRegionName() {
            return regionName;
        }

        public String getSerial() {
            return serial;
        }
    }
}
