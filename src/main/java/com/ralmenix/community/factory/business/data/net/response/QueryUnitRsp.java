package com.ralmenix.community.factory.business.data.net.response;

import java.util.List;

/**
 * 单元 (unit) list. May be null when the server sends none.
 */
public class QueryUnitRsp {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String unitName;
        private String serial;

        public String getUnitName() {
            return unitName;
        }

        public String getSerial() {
            return serial;
        }
    }
}
