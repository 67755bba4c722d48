/*
 * Forwards bind requests from the screen to the data source and reports the returned status code
 * back to the view renderer. start and detach do nothing, so the only state held is the two
 * collaborators given at construction.
 */
package com.ralmenix.community.factory.business.ui.device.devicedetail;

import com.ralmenix.community.factory.business.contract.device.BindDoorTerminalContract;
import com.ralmenix.quick.network.model.HttpStatus;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;

import javax.inject.Inject;

public class BindDoorTerminalPresenter implements BindDoorTerminalContract.Presenter {

    private BindDoorTerminalContract.ViewRenderer mBindDoorViewRenderer;
    private BindDoorTerminalContract.DataSource mBindDoorDataSource;

    @Inject
    public BindDoorTerminalPresenter(BindDoorTerminalContract.ViewRenderer viewRenderer,
                                     BindDoorTerminalContract.DataSource dataSource) {
        mBindDoorViewRenderer = viewRenderer;
        mBindDoorDataSource = dataSource;
    }

    @Override
    public void start(Object intent) {
    }

    @Override
    public void detach() {
    }

    @Override
    public void bindDoorTerminal(String terminalSerial, String phoneNumber) {
        // phoneNumber receives the call number from the activity's intent; only onSuccess is
        // overridden here, and it passes the status code on.
        mBindDoorDataSource.bindDoorTerminal(terminalSerial, phoneNumber, new HttpResultSubscriber<HttpStatus>() {
            @Override
            public void onSuccess(HttpStatus status) {
                // A null status is dropped, so the view gets no result and shows nothing.
                if (status != null) {
                    mBindDoorViewRenderer.showBindResult(status.getCode());
                }
            }
        });
    }
}
