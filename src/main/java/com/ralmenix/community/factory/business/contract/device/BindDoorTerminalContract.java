/*
 * Binding a door terminal uses a tag from both sides, plus a mac on the Presenter and a
 * status-info string on the DataSource. The DataSource answers with an HttpStatus, and the view
 * only gets the outcome as a toast string.
 */
package com.ralmenix.community.factory.business.contract.device;

import com.ralmenix.quick.component.mvp.Contract;
import com.ralmenix.quick.network.model.HttpStatus;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;

public interface BindDoorTerminalContract {
    interface DataSource extends Contract.DataSource{
        void bindDoorTerminal(String mBluetoothTag, String tmStatusInfo, HttpResultSubscriber<HttpStatus> subscriber);
    }
    interface ViewRenderer extends Contract.ViewRenderer{

        void showBindResult(String showToast);
    }
    interface Presenter extends Contract.Presenter{

        void bindDoorTerminal(String mBluetoothTag, String mac);
    }
}
