/*
 * Wraps two device API calls used to replace a terminal. One submits the old id, new id and
 * reason. The other fetches the door types under a type code. Both build a request object, wrap it
 * in a RequestModel and call DevicesApiService. Both then pass the chain through the lifecycle
 * manager's composeHttpDestory transformer and subscribe the caller's callback, which is how
 * results and errors reach the caller.
 */
package com.ralmenix.community.factory.business.data.source.device;

import com.ralmenix.community.factory.business.contract.device.DeviceChangeContract;
import com.ralmenix.community.factory.business.data.bean.TerminalType;
import com.ralmenix.community.factory.business.data.net.apiservice.DevicesApiService;
import com.ralmenix.community.factory.business.data.net.request.ReplaceTerminalReq;
import com.ralmenix.community.factory.business.data.net.request.TerminalTypeCodeReq;
import com.ralmenix.community.factory.business.data.net.response.TerminalTypeRsp;
import com.ralmenix.quick.component.task.IRxLifeManager;
import com.ralmenix.quick.network.model.HttpStatus;
import com.ralmenix.quick.network.model.RequestModel;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.quick.utils.LogHelper;

import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

public class DeviceChangeDataSource implements DeviceChangeContract.DataSource {
    private IRxLifeManager mIRxLifeManager;
    private DevicesApiService mDevicesApiService;

    @Inject
    public DeviceChangeDataSource(IRxLifeManager iRxLifeManager, DevicesApiService devicesApiService) {
        this.mIRxLifeManager = iRxLifeManager;
        // Logs the injected manager's class name and hash code.
        LogHelper.i("注入DataSource(%s)(%d)", iRxLifeManager.getClass().getSimpleName(), iRxLifeManager.hashCode());
        this.mDevicesApiService = devicesApiService;
    }

    @Override
    public void replaceTerminal(String oldId, String newId, String reason, HttpResultSubscriber<HttpStatus> callback) {
        // The three strings travel together in one ReplaceTerminalReq, and the callback gets the
        // raw HttpStatus.
        mDevicesApiService.replaceTerminal(RequestModel.create(new ReplaceTerminalReq(oldId, newId, reason)))
                .compose(mIRxLifeManager.composeHttpDestory())
                .subscribe(callback);
    }

    @Override
    public void queryTerminalDoorType(String typeCode, HttpResultSubscriber<List<TerminalType>> callback) {
        mDevicesApiService.queryTerminalDoorType(RequestModel.create(new TerminalTypeCodeReq(typeCode)))
                .map(new Function<TerminalTypeRsp, List<TerminalType>>() {
                    @Override
                    public List<TerminalType> apply(TerminalTypeRsp rsp) throws Exception {
                        return rsp == null ? null : rsp.getTypeList();
                    }
                })
                .compose(mIRxLifeManager.composeHttpDestory())
                .subscribe(callback);

    }

}
