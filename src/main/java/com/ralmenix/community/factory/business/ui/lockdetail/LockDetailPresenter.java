/*
 * Holds the loaded lock and drives the lock detail screen. start fetches the lock info, checkbox
 * changes update its enable flag, edit results update its alias or floor, and bindTerminalLock
 * sends these values back to the server. The lock lives in lockInfo once a fetch succeeds; while
 * it is null, checkbox, bind and edit handling do nothing, and detach sets it back to null. The
 * firstInit flag discards the first checkbox change, which can come from drawing the loaded state
 * rather than from the user.
 */
package com.ralmenix.community.factory.business.ui.lockdetail;

import android.text.TextUtils;

import com.ralmenix.community.factory.business.contract.LockDetailContract;
import com.ralmenix.community.factory.business.data.bean.LockInfo;
import com.ralmenix.community.factory.business.data.net.request.BindLockRequest;
import com.ralmenix.community.factory.business.data.net.response.HoriSimpleResponse;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.quick.network.retrofitlibrary.errorhandlecomponent.RetrofitException;

import javax.inject.Inject;

public class LockDetailPresenter implements LockDetailContract.Presenter {
    private LockDetailContract.ViewRenderer viewRenderer;
    private LockDetailContract.DataSource dataSource;
    private LockInfo lockInfo;
    /**
     * Stays true until the first clickStateChange call or the first successful load, whichever
     * comes first.
     */
    private boolean firstInit = true;

    @Inject
    public LockDetailPresenter(LockDetailContract.ViewRenderer viewRenderer, LockDetailContract.DataSource dataSource) {
        this.viewRenderer = viewRenderer;
        this.dataSource = dataSource;
    }

    @Override
    public void start(String lockId) {
        viewRenderer.showSpinner();
        dataSource.getLockInfo(lockId, new HttpResultSubscriber<LockInfo>() {
            @Override
            public void onSuccess(LockInfo tLockInfo) {
                lockInfo = tLockInfo;
                // The lock is drawn before firstInit is cleared, so a checkbox change fired inside
                // displayLockInfo is the call that clickStateChange discards.
                viewRenderer.displayLockInfo(lockInfo);
                viewRenderer.hideSpinner();
                firstInit = false;
            }

            @Override
            protected void onError(RetrofitException e) {
                viewRenderer.hideSpinner();
                viewRenderer.showToast("获取失败");
            }
        });
    }

    @Override
    public void clickStateChange(boolean isCheck, String readerId, boolean isDoorTerminal) {
        // Example: for a loaded lock with enable true, displayLockInfo checks the box; that call
        // arrives here with firstInit still true and is dropped, so no enable toast appears on
        // load.
        if (firstInit) {
            firstInit = false;
            return;
        }
        if (lockInfo != null) {
            lockInfo.setEnable(isCheck);
            if (isCheck) {
                // Enabling a door terminal needs a reader id; without one the user is told why,
                // and the view unchecks the box without calling back here.
                if (isDoorTerminal && TextUtils.isEmpty(readerId)) {
                    viewRenderer.showToast("请绑定读卡器后（配置读卡器ID），再启用门锁!");
                    lockInfo.setEnable(false);   // the lock stays disabled, as the reset box shows
                    viewRenderer.disableLockCheck();
                } else {
                    viewRenderer.showLockEnableToast();
                }

            } else {
                viewRenderer.showLockDisableToast();
            }
        }
    }

    @Override
    public void bindTerminalLock(String talkSerialCardId, String deviceId) {
        if (lockInfo == null) {
            return;
        }
        BindLockRequest request = new BindLockRequest();
        request.setId(talkSerialCardId);
        request.setLockId(lockInfo.getLockId());
        request.setTerminalId(deviceId);
        // The request is built from the local lockInfo copy, so alias and floor edits made on this
        // screen are the values sent.
        request.setFloor(lockInfo.getFloor());
        request.setLockAliasName(lockInfo.getLockAliasName());
        request.setLockState(lockInfo.getLockState());
        viewRenderer.showSpinner();
        dataSource.bindTerminalLock(request, new HttpResultSubscriber<HoriSimpleResponse>() {
            @Override
            public void onSuccess(HoriSimpleResponse response) {
                viewRenderer.hideSpinner();
                // Code 0 means saved and closes the screen, and code 1 only shows a toast; any
                // other code just leaves the spinner hidden.
                if (response.getCode().equals("0")) {
                    viewRenderer.onLockInfoSaveSuccess();
                } else if (response.getCode().equals("1")) {
                    viewRenderer.showToast("读卡器未绑定ID，关联门锁无法启用");
                }
            }

            @Override
            protected void onError(RetrofitException e) {
                viewRenderer.hideSpinner();
                viewRenderer.showToast("绑定失败，请稍后重试");
            }
        });
    }

    @Override
    public void detach() {
        // After this, checkbox, bind and edit handling do nothing until a later load sets the lock
        // again.
        lockInfo = null;
    }

    @Override
    public void handleInfoEditResult(String businessId, String value) {
        if (lockInfo != null) {
            switch (businessId) {
                case "门锁别名":
                    lockInfo.setLockAliasName(value);
                    break;
                case "所在楼层":
                    lockInfo.setFloor(value);
                    break;
            }
            // The lock is redrawn even when the id matched no case, so the screen shows the
            // current copy.
            viewRenderer.displayLockInfo(lockInfo);
        }
    }
}
