/*
 * Sends a card-reader binding request. The caller's BindReaderReq is wrapped in a RequestModel and
 * posted through LockApiService. The caller's HttpResultSubscriber receives the HoriSimpleResponse
 * directly, with no local storage or mapping in between.
 */
package com.ralmenix.community.factory.business.data.source;

import com.ralmenix.community.factory.business.contract.ReaderBindContract;
import com.ralmenix.community.factory.business.data.net.apiservice.LockApiService;
import com.ralmenix.community.factory.business.data.net.request.BindReaderReq;
import com.ralmenix.community.factory.business.data.net.response.HoriSimpleResponse;
import com.ralmenix.quick.component.task.IRxLifeManager;
import com.ralmenix.quick.network.model.RequestModel;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;

import javax.inject.Inject;

public class ReaderBindDataSource implements ReaderBindContract.DataSource {

    private IRxLifeManager lifeManager;

    private LockApiService lockApiService;

    @Inject
    public ReaderBindDataSource(IRxLifeManager lifeManager, LockApiService lockApiService) {
        this.lifeManager = lifeManager;
        this.lockApiService = lockApiService;
    }

    @Override
    public void bindReader(BindReaderReq req, HttpResultSubscriber<HoriSimpleResponse> callback) {
        // The model is sent as created; unlike LoginSource.apiLogin, no header token is set on it
        // here.
        RequestModel requestModel = RequestModel.create(req);
        lockApiService.bindCardReaderID(requestModel)
                .compose(lifeManager.composeHttpDestory())
                .subscribe(callback);
    }
}
