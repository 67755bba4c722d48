/*
 * Covers a single lock's detail screen. The DataSource fetches a LockInfo by lock id and submits a
 * BindLockRequest, and both calls answer through an HttpResultSubscriber. The view shows the info,
 * reports a successful save, and has separate toasts for enabling and disabling.
 */
package com.ralmenix.community.factory.business.contract;

import com.ralmenix.community.factory.business.data.bean.LockInfo;
import com.ralmenix.community.factory.business.data.net.request.BindLockRequest;
import com.ralmenix.community.factory.business.data.net.response.HoriSimpleResponse;
import com.ralmenix.quick.component.mvp.Contract;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;

public interface LockDetailContract {
    interface DataSource extends Contract.DataSource{
        void getLockInfo(String lockId, HttpResultSubscriber<LockInfo> subscriber);

        void bindTerminalLock(BindLockRequest params, HttpResultSubscriber<HoriSimpleResponse> subscriber);
    }

    interface ViewRenderer extends Contract.ViewRenderer{
        void displayLockInfo(LockInfo info);
        void disableLockCheck();
        void onLockInfoSaveSuccess();
        void showLockEnableToast();
        void showLockDisableToast();
    }

    interface Presenter extends Contract.Presenter<String>{
        void bindTerminalLock(String mBluetoothTag, String tmStatusInfo);

        void handleInfoEditResult(String key, String value);

        /**
         * checkState is passed with the lock id and fromList. The view has one toast for each
         * direction, showLockEnableToast and showLockDisableToast.
         */
        void clickStateChange(boolean checkState, String lockId, boolean fromList);
    }
}
