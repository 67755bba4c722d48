package com.ralmenix.community.factory.business.data.net.response;

import java.util.List;

/**
 * 楼栋 (building) list. May be null when the server sends none.
 */
public class QueryBuildingRsp {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String buildingName;
        private String serial;

        public String getBuildingName() {
            return buildingName;
        }

        public String getSerial() {
            return serial;
        }
    }
}
