/*
 * Supports a single terminal's detail screen: fetching its DeviceInfoRsp by terminal id, saving an
 * edited TerminalInfoBean, and marking debugging as done. Each DataSource call answers through a
 * subscriber. The save and debug calls both answer with an HttpStatus, yet the view reports the
 * save as a boolean and the debug result as a toast string.
 */
package com.ralmenix.community.factory.business.contract.device;

import com.ralmenix.community.factory.business.data.net.response.DeviceInfoRsp;
import com.ralmenix.quick.component.mvp.Contract;
import com.ralmenix.quick.network.model.HttpStatus;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;

public interface DeviceDetailContract {
    interface DataSource extends Contract.DataSource{
        void queryTerminalDetails(String terminalId, HttpResultSubscriber<DeviceInfoRsp> subscriber);

        /**
         * The parameter named TerminalInfoBean is a variable that shares its type's name, not a
         * reference to the class.
         */
        void updateTerminalDetails(DeviceInfoRsp.TerminalInfoBean TerminalInfoBean, HttpResultSubscriber<HttpStatus> subscriber);

        void terminalDoneDebug(String deviceId, HttpResultSubscriber<HttpStatus> subscriber);
    }

    interface ViewRenderer extends Contract.ViewRenderer{
        /**
         * 设备详情
         */
        void showDeviceDetails(DeviceInfoRsp terminalInfoBeanRsp);
        /**
         * 更新信息
         */
        void showSaveResult(boolean success);
        /**
         * 完成调试
         */
        void showFinishDebugResult(String showToast);

    }
    interface Presenter extends Contract.Presenter{

        /**
         * 设备详情
         */
        void queryTerminalDetails(String terminalId);

        /**
         * 修改信息
         */
        void updateTerminalDetails(DeviceInfoRsp.TerminalInfoBean build);
        /**
         * 完成调试
         */
        void terminalDoneDebug(String terminalId);
    }
}
