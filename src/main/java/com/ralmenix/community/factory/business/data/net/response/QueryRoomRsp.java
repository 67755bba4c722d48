/*
 * Holds the rooms returned for a room query as a list of entries, each with a room name, a house
 * phone and a serial.
 */
package com.ralmenix.community.factory.business.data.net.response;

import java.util.List;

public class QueryRoomRsp {


    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so entries can be created without a QueryRoomRsp; nothing here checks that
     * serials are unique, so duplicates in the list are kept as given.
     */
    public static class ListBean {

        private String housePhone;
        private String roomName;
        private String serial;

        public String getHousePhone() {
            return housePhone;
        }

        public void setHousePhone(String housePhone) {
            this.housePhone = housePhone;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getSerial() {
            return serial;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }
    }
}
