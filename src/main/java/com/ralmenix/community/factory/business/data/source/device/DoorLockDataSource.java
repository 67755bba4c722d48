/*
 * Fetches the locks attached to a terminal and delivers them as a list. queryTerminalLocks wraps
 * the terminal id in a ReaderListRq inside a RequestModel and calls DevicesApiService. It replaces
 * a missing lock list with an empty one, applies the lifecycle manager's composeHttpDestory
 * transformer and subscribes the caller's callback.
 */
package com.ralmenix.community.factory.business.data.source.device;

import com.ralmenix.community.factory.business.contract.device.DoorLockContract;
import com.ralmenix.community.factory.business.data.net.apiservice.DevicesApiService;
import com.ralmenix.community.factory.business.data.net.request.ReaderListRq;
import com.ralmenix.community.factory.business.data.net.response.ReaderLockListRsp;
import com.ralmenix.quick.component.task.IRxLifeManager;
import com.ralmenix.quick.network.model.RequestModel;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.quick.utils.LogHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DoorLockDataSource implements DoorLockContract.DataSource {

    private IRxLifeManager mIRxLifeManager;

    private DevicesApiService mDevicesApiService;


    @Inject
    public DoorLockDataSource(IRxLifeManager iRxLifeManager, DevicesApiService devicesApiService) {
        this.mIRxLifeManager = iRxLifeManager;
        LogHelper.i("注入DataSource(%s)(%d)", iRxLifeManager.getClass().getSimpleName(), iRxLifeManager.hashCode());
        this.mDevicesApiService = devicesApiService;
    }


    @Override
    public void queryTerminalLocks(String terminalId, HttpResultSubscriber<List<ReaderLockListRsp.LocksBean>> callback) {

        mDevicesApiService.queryTerminalLocks(RequestModel.create(new ReaderListRq(terminalId))).map(rsp -> {
            // A null lock list becomes a new empty ArrayList. A response whose getLocks() returns
            // null therefore reaches the callback as an empty list instead of null.
            if (rsp.getLocks() == null) {
                return new ArrayList<ReaderLockListRsp.LocksBean>();
            } else {
                return rsp.getLocks();
            }
        }).compose(mIRxLifeManager.composeHttpDestory()).subscribe(callback);

    }
}
