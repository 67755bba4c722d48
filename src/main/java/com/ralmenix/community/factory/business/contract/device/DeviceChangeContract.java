/*
 * Replaces one terminal with another. Both the Presenter and the DataSource can list door terminal
 * subtypes for a village and replace a terminal given the old id, the new id and a type. The view
 * shows the subtype list and reports the replacement outcome as a toast string.
 */
package com.ralmenix.community.factory.business.contract.device;

import com.ralmenix.community.factory.business.data.bean.TerminalType;
import com.ralmenix.quick.component.mvp.Contract;
import com.ralmenix.quick.network.model.HttpStatus;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;

import java.util.List;

public interface DeviceChangeContract {
    interface DataSource extends Contract.DataSource{
        void queryTerminalDoorType(String villageId, HttpResultSubscriber<List<TerminalType>> subscriber);
        /**
         * The answer is a bare HttpStatus, with no terminal data returned.
         */
        void replaceTerminal(String terminalId, String newTerminalId,String type, HttpResultSubscriber<HttpStatus> subscriber);
    }
    interface ViewRenderer extends Contract.ViewRenderer{
        void showTerminalSubType(List<TerminalType> terminalSubTypeRsp);
        void showChangeResult(String showToast);
    }
    interface Presenter extends Contract.Presenter{
        void queryTerminalDoorType(String villageId);
        /**
         * The second argument is called terminalNumber here but newTerminalId on the DataSource
         * side. Both sit in the same position.
         */
        void replaceTerminal(String terminalId, String terminalNumber, String selectType);
    }
}
