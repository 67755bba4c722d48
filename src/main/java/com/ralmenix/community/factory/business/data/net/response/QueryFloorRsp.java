package com.ralmenix.community.factory.business.data.net.response;

import java.util.List;

/**
 * 楼层 (floor) list. May be null when the server sends none.
 */
public class QueryFloorRsp {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String floorName;
        private String serial;

        public String getFloorName() {
            return floorName;
        }

        public String getSerial() {
            return serial;
        }
    }
}
