/*
 * Forwards the device change screen's replace request and sub type query to the data source, and
 * passes non-null results to the renderer. Unlike the device list presenter, it shows sub types
 * exactly as received, with no extra leading entry. Dialog positions therefore map straight to
 * server items. detach keeps both references.
 */
package com.ralmenix.community.factory.business.ui.device.devicechange;

import com.ralmenix.community.factory.business.contract.device.DeviceChangeContract;
import com.ralmenix.community.factory.business.data.bean.TerminalType;
import com.ralmenix.quick.network.model.HttpStatus;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;

import java.util.List;

import javax.inject.Inject;

public class DeviceChangePresenter  implements DeviceChangeContract.Presenter{
    
    private DeviceChangeContract.ViewRenderer mViewRenderer;
    private DeviceChangeContract.DataSource mDeviceSource;
    @Inject
    public DeviceChangePresenter(DeviceChangeContract.ViewRenderer viewRenderer, DeviceChangeContract.DataSource deviceDataSource) {
        mViewRenderer = viewRenderer;
        mDeviceSource = deviceDataSource;
    }
    @Override
    public void start(Object o) {

    }

    @Override
    public void replaceTerminal(String oldSerial, String newSerial, String subCode) {
        // Only the status code goes back, and the activity decides from it whether to close.
        mDeviceSource.replaceTerminal(oldSerial, newSerial, subCode, new HttpResultSubscriber<HttpStatus>() {
            @Override
            public void onSuccess(HttpStatus httpStatus) {
                if (httpStatus != null)
                    mViewRenderer.showChangeResult(httpStatus.getCode());
            }
        });
    }

    @Override
    public void queryTerminalDoorType(String typeCode) {
        mDeviceSource.queryTerminalDoorType(typeCode, new HttpResultSubscriber<List<TerminalType>>() {
            @Override
            public void onSuccess(List<TerminalType> terminalTypes) {
                // A null list opens no dialog, and a non-null one is shown unchanged.
                if (terminalTypes != null)
                    mViewRenderer.showTerminalSubType(terminalTypes);
            }
        });
    }

    @Override
    public void detach() {

    }
}
