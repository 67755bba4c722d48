/*
 * Network data source for a single lock. It binds a lock to a terminal and fetches a terminal's
 * lock info through LockApiService. Both calls wrap the request with RequestModel.create, apply
 * the life manager's composeHttpDestory transformer and pass the result to the caller's subscriber
 * unchanged.
 */
package com.ralmenix.community.factory.business.data.source;

import com.ralmenix.community.factory.business.contract.LockDetailContract;
import com.ralmenix.community.factory.business.data.bean.LockInfo;
import com.ralmenix.community.factory.business.data.net.apiservice.LockApiService;
import com.ralmenix.community.factory.business.data.net.request.BindLockRequest;
import com.ralmenix.community.factory.business.data.net.request.TalkSerialLockInfoReq;
import com.ralmenix.community.factory.business.data.net.response.HoriSimpleResponse;
import com.ralmenix.quick.component.task.IRxLifeManager;
import com.ralmenix.quick.network.model.RequestModel;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;

import javax.inject.Inject;

public class LockDetailDataSource implements LockDetailContract.DataSource{

    private IRxLifeManager lifeManager;
    private LockApiService lockApiService;

    @Inject
    public LockDetailDataSource(IRxLifeManager rxLifeManager,LockApiService lockApiService) {
        this.lifeManager = rxLifeManager;
        this.lockApiService = lockApiService;
    }

    @Override
    public void bindTerminalLock(BindLockRequest request,HttpResultSubscriber<HoriSimpleResponse> callback) {
        // The caller's request object is sent as it is, and the subscriber gets the whole
        // HoriSimpleResponse.
        lockApiService.bindTerminalLock(RequestModel.create(request))
                .compose(lifeManager.composeHttpDestory())
                .subscribe(callback);
    }

    @Override
    public void getLockInfo(String terminalId, HttpResultSubscriber<LockInfo> callback) {
        // Only the terminal id is sent, inside a TalkSerialLockInfoReq. There is no map step, so
        // the service call must already emit LockInfo to match the subscriber.
        lockApiService.queryTalkSerialLockInfo(RequestModel.create(new TalkSerialLockInfoReq(terminalId)))
                .compose(lifeManager.composeHttpDestory())
                .subscribe(callback);
    }

}
