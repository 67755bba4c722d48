/*
 * Connects the door-lock view to its data source: queryTerminalLocks forwards the terminal id and,
 * on success, pushes the returned lock list straight to the view renderer.
 */
package com.ralmenix.community.factory.business.ui.device.doorlock;

import com.ralmenix.community.factory.business.contract.device.DoorLockContract;
import com.ralmenix.community.factory.business.data.net.response.ReaderLockListRsp;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;

import java.util.List;

import javax.inject.Inject;

public class DoorLockPresenter implements DoorLockContract.Presenter {
    /**
     * Both collaborators are fixed at construction; under DoorLockModule the renderer is the
     * activity itself.
     */
    private DoorLockContract.ViewRenderer mDoorLockViewRender;
    private DoorLockContract.DataSource mDoorLockDataSource;

    @Inject
    public DoorLockPresenter(DoorLockContract.ViewRenderer doorLockViewRender, DoorLockContract.DataSource doorLockDataSource){
        mDoorLockViewRender = doorLockViewRender;
        mDoorLockDataSource = doorLockDataSource;
    }

    @Override
    public void start(Object o) {

    }

    @Override
    public void detach() {

    }

    @Override
    public void queryTerminalLocks(String terminalId) {
        mDoorLockDataSource.queryTerminalLocks(terminalId, new HttpResultSubscriber<List<ReaderLockListRsp.LocksBean>>() {
            @Override
            public void onSuccess(List<ReaderLockListRsp.LocksBean> locksBeanList) {
                // Only onSuccess is overridden, so every other outcome is left to
                // HttpResultSubscriber's own handling.
                mDoorLockViewRender.showDoorLockList(locksBeanList);
            }
        });
    }
}
