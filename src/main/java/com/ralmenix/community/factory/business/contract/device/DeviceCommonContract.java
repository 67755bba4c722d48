/*
 * Holds the operations shared by the door-terminal screens: unbind, refresh info, reCallTerminal
 * and check, each keyed by terminal id. DeviceContract and SearchContract extend all three
 * interfaces, so anything implementing those must also provide these members. Unbind, recall and
 * check each answer with an HttpStatus and have a matching toast-string method on the view. The
 * refresh answers with a single DoorTerminalInfo.
 */
package com.ralmenix.community.factory.business.contract.device;

import com.ralmenix.community.factory.business.data.net.response.DoorTerminalInfoRsp;
import com.ralmenix.quick.component.mvp.Contract;
import com.ralmenix.quick.network.model.HttpStatus;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;

public interface DeviceCommonContract {
    interface DataSource extends Contract.DataSource {
        void unBindDoorTerminal(String terminalId, HttpResultSubscriber<HttpStatus> subscriber);

        void flushTerminalInfo(String terminalId, HttpResultSubscriber<DoorTerminalInfoRsp.DoorTerminalInfo> subscriber);

        void reCallTerminal(String terminalId, HttpResultSubscriber<HttpStatus> subscriber);

        /**
         * check is the only operation here that needs a type as well as the terminal id.
         */
        void checkTerminal(String terminalId, String type, HttpResultSubscriber<HttpStatus> subscriber);

    }

    interface ViewRenderer extends Contract.ViewRenderer {
        /**
         * 解绑设备结果
         */
        void showUnbindResult(String showToast);
        /**
         * 复位设备结果
         */
        void showRecallResult(String showToast);
        /**
         * 校验设备结果
         */
        void showCheckTerminalResult(String showToast);

        /**
         * Takes one DoorTerminalInfo, the same type flushTerminalInfo delivers, rather than a
         * whole DoorTerminalInfoRsp.
         */
        void partialUpdate(DoorTerminalInfoRsp.DoorTerminalInfo doorTerminalInfo);
    }

    interface Presenter extends Contract.Presenter {

        /**
         * 解绑门禁设备
         */
        void unBindDoorTerminal(String terminalId);

        /**
         * 更新门禁设备信息
         */
        void flushTerminalInfo(String terminalId);

        /**
         * 门禁设备复位
         */
        void reCallTerminal(String terminalId);

        /**
         * 校验门禁设备
         */
        void checkTerminal(String terminalId, String type);

    }
}
