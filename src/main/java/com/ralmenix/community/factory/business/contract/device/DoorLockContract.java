/*
 * Lists the locks for a terminal id. The Presenter and DataSource both take the terminal id, and
 * the DataSource answers with a List<ReaderLockListRsp.LocksBean> through a subscriber. The view's
 * showDoorLockList takes that same list type.
 */
package com.ralmenix.community.factory.business.contract.device;

import com.ralmenix.community.factory.business.data.net.response.ReaderLockListRsp;
import com.ralmenix.quick.component.mvp.Contract;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;

import java.util.List;

public interface DoorLockContract {
    interface DataSource extends Contract.DataSource{
        void queryTerminalLocks(String terminalId, HttpResultSubscriber<List<ReaderLockListRsp.LocksBean>> subscriber);

    }

    interface ViewRenderer extends Contract.ViewRenderer{
        void showDoorLockList(List<ReaderLockListRsp.LocksBean> locksBeans);
    }
    interface Presenter extends Contract.Presenter{

        void queryTerminalLocks(String terminalId);
    }
}
