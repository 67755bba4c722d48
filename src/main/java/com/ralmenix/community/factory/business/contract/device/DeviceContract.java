/*
 * Adds lookups for a door-terminal list screen on top of the shared roles: top-level types,
 * subtypes, location types and statuses per village, plus a door terminal info query. Each
 * DataSource lookup reports through an HttpResultSubscriber, and the view has a matching show
 * method for each result. Because these interfaces extend DeviceCommonContract, implementers also
 * inherit unbind, refresh, reCallTerminal and check.
 */
package com.ralmenix.community.factory.business.contract.device;

import com.ralmenix.community.factory.business.data.bean.TerminalLocation;
import com.ralmenix.community.factory.business.data.bean.TerminalStatus;
import com.ralmenix.community.factory.business.data.bean.TerminalType;
import com.ralmenix.community.factory.business.data.net.request.DoorTerminalInfoRequest;
import com.ralmenix.community.factory.business.data.net.response.DoorTerminalInfoRsp;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;

import java.util.List;

public interface DeviceContract {
    interface DataSource extends DeviceCommonContract.DataSource {
       /**
        * This is the only lookup here with no village id argument.
        */
       void queryTerminalType(HttpResultSubscriber<List<TerminalType>> subscriber);

        /**
         * 终端类型
         */
        void queryTerminalDoorType(String villageId, HttpResultSubscriber<List<TerminalType>> subscriber);
        /**
         * 位置列表
         */
        void queryLocationTypeServlet(String villageId, HttpResultSubscriber<List<TerminalLocation>> subscriber);
        /**
         * 终端状态
         */
        void queryTerminalStatus(String villageId, HttpResultSubscriber<List<TerminalStatus>> subscriber);
        /**
         * 查询门禁设备信息
         */
        void queryDoorTerminalInfo(DoorTerminalInfoRequest request, HttpResultSubscriber<DoorTerminalInfoRsp> subscriber);

    }

    /**
     * The query result reaches the view together with a page number. displayPageResult separately
     * reports success and the server's total match count.
     */
    interface ViewRenderer extends DeviceCommonContract.ViewRenderer {
        /**
         * 设备大类
         */
        void showTerminalBigType(List<TerminalType> terminalTypeRsp);

        /**
         * 设备子类
         */
        void showTerminalSubType(List<TerminalType> terminalSubTypeRsp);

        /**
         * 设备位置
         */
        void showTerminalLocation(List<TerminalLocation> list);

        /**
         * 设备状态
         */
        void showStatusDropDownList(List<TerminalStatus> terminalStatusRsp);

        /**
         * 门禁设备信息
         */
        void displayDoorTerminalInfos(int currentPage, DoorTerminalInfoRsp rsp);

        /**
         * totalCount is the server's count of all rows that match the request.
         */
        void displayPageResult(boolean isSuccess, int totalCount);
    }


    /**
     * Each method matches a DataSource lookup by name and arguments, but takes no subscriber and
     * returns void.
     */
    interface Presenter extends DeviceCommonContract.Presenter {
        /**
         * 终端大类
         */
        void queryTerminalType();

        /**
         * 终端子类
         */
        void queryTerminalDoorType(String villageId);
        /**
         * 位置列表
         */
        void queryLocationTypeServlet(String villageId);
        /**
         * 设备状态
         */
        void queryTerminalStatus(String villageId);
        /**
         * 查询门禁设备信息
         */
        void queryDoorTerminalInfo(DoorTerminalInfoRequest request);
    }


}
