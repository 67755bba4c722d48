/*
 * Data source for a terminal's card readers and their locks. It lists readers, lists reader locks
 * and unbinds a reader, all through LockApiService. Each call wraps its request with
 * RequestModel.create, applies the life manager's composeHttpDestory transformer and delivers the
 * result to the caller's subscriber.
 */
package com.ralmenix.community.factory.business.data.source;

import com.ralmenix.community.factory.business.contract.lockmanage.LockManageContract;
import com.ralmenix.community.factory.business.data.net.apiservice.LockApiService;
import com.ralmenix.community.factory.business.data.net.request.ReaderListRq;
import com.ralmenix.community.factory.business.data.net.request.UnBindCardReaderReq;
import com.ralmenix.community.factory.business.data.net.response.HoriSimpleResponse;
import com.ralmenix.community.factory.business.data.net.response.ReaderListRsp;
import com.ralmenix.community.factory.business.data.net.response.ReaderLockListRsp;
import com.ralmenix.quick.component.task.IRxLifeManager;
import com.ralmenix.quick.network.model.RequestModel;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LockManageDataSource implements LockManageContract.DataSource {

    private IRxLifeManager lifeManager;
    private LockApiService lockApiService;

    @Inject
    public LockManageDataSource(IRxLifeManager rxLifeManager,LockApiService lockApiService) {
        this.lifeManager = rxLifeManager;
        this.lockApiService = lockApiService;
    }

    @Override
    public void getReaderLockList(String terminalId,HttpResultSubscriber<List<ReaderListRsp.TalkSerialCardReaderListBean>> callback) {
        // A null reader list in the response becomes a new empty list, so a successful response
        // always reaches the subscriber as a non-null list.
        lockApiService.getReaderListInfo(RequestModel.create(new ReaderListRq(terminalId)))
                .map(rsp -> (rsp.getTalkSerialCardReaderList() == null ? new ArrayList<ReaderListRsp.TalkSerialCardReaderListBean>() :rsp.getTalkSerialCardReaderList()))
                .compose(lifeManager.composeHttpDestory())
                .subscribe(callback);
    }

    @Override
    public void getReaderLockListInfo(String terminalId,HttpResultSubscriber<List<ReaderLockListRsp.LocksBean>> callback) {
        // Uses the same ReaderListRq built from the terminal id as the reader list, but a
        // different endpoint. A null locks list is likewise replaced by an empty one.
        lockApiService.getReaderLockListInfo(RequestModel.create(new ReaderListRq(terminalId)))
                .map(rsp -> (rsp.getLocks() == null ? new ArrayList<ReaderLockListRsp.LocksBean>() :rsp.getLocks()))
                .compose(lifeManager.composeHttpDestory())
                .subscribe(callback);
    }

    @Override
    public void unBindCardReaderID(String terminalId,String id,HttpResultSubscriber<HoriSimpleResponse> callback) {
        // Fills the request through setters with both the given id and the terminal id before
        // sending. The subscriber receives the whole HoriSimpleResponse without any mapping.
        UnBindCardReaderReq unBindCardReaderReq = new UnBindCardReaderReq();
        unBindCardReaderReq.setId(id);
        unBindCardReaderReq.setTerminalId(terminalId);
        lockApiService.unBindCardReaderID(RequestModel.create(unBindCardReaderReq))
                .compose(lifeManager.composeHttpDestory())
                .subscribe(callback);
    }
}
