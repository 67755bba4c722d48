/*
 * Sends a door-terminal bind request for a terminal id and auth code to DevicesApiService and
 * hands the result to the caller's subscriber. The constructor takes the lifecycle manager and API
 * service by injection. The bind call wraps its request in a RequestModel, applies the manager's
 * composeHttpDestory transformer, then subscribes.
 */
package com.ralmenix.community.factory.business.data.source.device;

import com.ralmenix.community.factory.business.contract.device.BindDoorTerminalContract;
import com.ralmenix.community.factory.business.data.net.apiservice.DevicesApiService;
import com.ralmenix.community.factory.business.data.net.request.BindDoorTerminalReq;
import com.ralmenix.quick.component.task.IRxLifeManager;
import com.ralmenix.quick.network.model.HttpStatus;
import com.ralmenix.quick.network.model.RequestModel;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.quick.utils.LogHelper;

import javax.inject.Inject;

public class BindDoorTerminalDataSource implements BindDoorTerminalContract.DataSource{

    /**
     * Supplies the transformer that the request chain passes through before subscribe.
     */
    private IRxLifeManager mIRxLifeManager;
    private DevicesApiService mDevicesApiService;


    @Inject
    public BindDoorTerminalDataSource(IRxLifeManager iRxLifeManager, DevicesApiService devicesApiService) {
        this.mIRxLifeManager = iRxLifeManager;
        // Logs the injected manager's simple class name and hash code, so the log shows which
        // manager instance was used.
        LogHelper.i("注入DataSource(%s)(%d)", iRxLifeManager.getClass().getSimpleName(), iRxLifeManager.hashCode());
        this.mDevicesApiService = devicesApiService;
    }


    @Override
    public void bindDoorTerminal(String terminalId, String authCode, HttpResultSubscriber<HttpStatus> callback) {

        // The callback receives HttpStatus directly, with no mapping step.
        mDevicesApiService.bindDoorTerminal(RequestModel.create(new BindDoorTerminalReq(terminalId, authCode)))
                .compose(mIRxLifeManager.composeHttpDestory())
                .subscribe(callback);


    }
}
