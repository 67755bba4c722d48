/*
 * Fetches a single terminal, updates it and marks it as debugged, all through DevicesApiService.
 * Each method wraps its argument in a request object (DeviceIdReq, DeviceDetailsReq or
 * TerminalIdReq) and wraps that in a RequestModel. It then applies the lifecycle manager's
 * composeHttpDestory transformer and subscribes the caller's callback. None of the three maps the
 * response.
 */
package com.ralmenix.community.factory.business.data.source.device;

import com.ralmenix.community.factory.business.contract.device.DeviceDetailContract;
import com.ralmenix.community.factory.business.data.net.apiservice.DevicesApiService;
import com.ralmenix.community.factory.business.data.net.request.DeviceDetailsReq;
import com.ralmenix.community.factory.business.data.net.request.DeviceIdReq;
import com.ralmenix.community.factory.business.data.net.request.TerminalIdReq;
import com.ralmenix.community.factory.business.data.net.response.DeviceInfoRsp;
import com.ralmenix.quick.component.task.IRxLifeManager;
import com.ralmenix.quick.network.model.HttpStatus;
import com.ralmenix.quick.network.model.RequestModel;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.quick.utils.LogHelper;

import javax.inject.Inject;

public class DeviceDetailDataSource implements DeviceDetailContract.DataSource {
    private IRxLifeManager mIRxLifeManager;
    private DevicesApiService mDevicesApiService;

    @Inject
    public DeviceDetailDataSource(IRxLifeManager iRxLifeManager, DevicesApiService devicesApiService) {
        this.mIRxLifeManager = iRxLifeManager;
        LogHelper.i("注入DataSource(%s)(%d)", iRxLifeManager.getClass().getSimpleName(), iRxLifeManager.hashCode());
        this.mDevicesApiService = devicesApiService;
    }

    @Override
    public void queryTerminalDetails(String typeCode, HttpResultSubscriber<DeviceInfoRsp> callback) {
        // The typeCode argument is placed in a DeviceIdReq, and the callback receives the whole
        // DeviceInfoRsp.
        mDevicesApiService.queryTerminalDetails(RequestModel.create(new DeviceIdReq(typeCode)))
                .compose(mIRxLifeManager.composeHttpDestory())
                .subscribe(callback);
    }

    @Override
    public void updateTerminalDetails(DeviceInfoRsp.TerminalInfoBean terminalInfo, HttpResultSubscriber<HttpStatus> callback) {
        // Accepts the TerminalInfoBean type nested in DeviceInfoRsp, the response class
        // queryTerminalDetails delivers, and sends it inside a DeviceDetailsReq.
        mDevicesApiService.updateTerminalDetails(RequestModel.create(new DeviceDetailsReq(terminalInfo))).compose(mIRxLifeManager.composeHttpDestory()).subscribe(callback);

    }

    @Override
    public void terminalDoneDebug(String terminalId, HttpResultSubscriber<HttpStatus> callback) {

        // Only the terminal id is sent, and success or failure comes back as HttpStatus.
        mDevicesApiService.terminalDoneDebug(RequestModel.create(new TerminalIdReq(terminalId))).compose(mIRxLifeManager.composeHttpDestory()).subscribe(callback);

    }

}
