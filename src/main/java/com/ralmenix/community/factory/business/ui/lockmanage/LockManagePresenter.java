/*
 * Loads the readers and locks of one terminal and turns list clicks into navigation or a
 * lock-choice dialog. start fetches the reader list, renders it, and only then fetches the lock
 * list, so a lock click made before the second call ends sees the previous or initial empty
 * lockList. The view passes back positions that index the kept reader list, so every click method
 * and unbindLock need a successful start first. A successful unbind calls start again to reload.
 */
package com.ralmenix.community.factory.business.ui.lockmanage;

import android.text.TextUtils;

import com.ralmenix.community.factory.business.contract.lockmanage.LockManageContract;
import com.ralmenix.community.factory.business.data.net.response.HoriSimpleResponse;
import com.ralmenix.community.factory.business.data.net.response.ReaderListRsp;
import com.ralmenix.community.factory.business.data.net.response.ReaderLockListRsp;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.quick.network.retrofitlibrary.errorhandlecomponent.RetrofitException;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LockManagePresenter implements LockManageContract.Presenter {

    private LockManageContract.ViewRenderer viewRenderer;
    private LockManageContract.DataSource dataSource;
    /**
     * Set by start and reused by unbindLock and by the reload that follows it.
     */
    private String terminalId;
    /**
     * Null until the first reader request succeeds.
     */
    private List<ReaderListRsp.TalkSerialCardReaderListBean> talkSerialCardReaderList;
    /**
     * Starts empty and is replaced only when the lock request succeeds.
     */
    private List<ReaderLockListRsp.LocksBean> lockList = new ArrayList<>();

    @Inject
    public LockManagePresenter(LockManageContract.ViewRenderer renderer, LockManageContract.DataSource dataSource) {
        this.viewRenderer = renderer;
        this.dataSource = dataSource;
    }


    @Override
    public void start(String deviceId) {
        // A null or empty id skips the load entirely, with no spinner and no empty tip.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        this.terminalId = deviceId;
        viewRenderer.showSpinner();
        dataSource.getReaderLockList(deviceId, new HttpResultSubscriber<List<ReaderListRsp.TalkSerialCardReaderListBean>>() {
            @Override
            public void onSuccess(List<ReaderListRsp.TalkSerialCardReaderListBean> talkSerialCardReaderList) {
                LockManagePresenter.this.talkSerialCardReaderList = talkSerialCardReaderList;
                viewRenderer.displayAllLockInfo(talkSerialCardReaderList);
                // The lock request starts only after the readers arrive, and it is this second
                // request's onFinal, not the first's, that hides the spinner.
                dataSource.getReaderLockListInfo(deviceId, new HttpResultSubscriber<List<ReaderLockListRsp.LocksBean>>() {
                    @Override
                    public void onSuccess(List<ReaderLockListRsp.LocksBean> data) {
                        lockList = data;
                    }

                    @Override
                    public void onFinal() {
                        // Checks the stored reader list, not the lock data, so an empty reader
                        // list shows the empty tip even when locks exist.
                        if (LockManagePresenter.this.talkSerialCardReaderList.size() == 0) {
                            viewRenderer.showEmptyListTips();
                        }
                        viewRenderer.hideSpinner();
                    }
                });
            }

            @Override
            protected void onError(RetrofitException ex) {
                // A failed reader request shows the empty tip and never starts the lock request.
                viewRenderer.showToast("获取列表失败");
                viewRenderer.hideSpinner();
                viewRenderer.showEmptyListTips();
            }
        });
    }


    @Override
    public void unbindLock(int position) {
        viewRenderer.showSpinner();
        // position indexes talkSerialCardReaderList to pick the reader whose binding is removed;
        // terminalId is the id stored by the last start.
        dataSource.unBindCardReaderID(terminalId, talkSerialCardReaderList.get(position).getId(), new HttpResultSubscriber<HoriSimpleResponse>() {
            @Override
            public void onSuccess(HoriSimpleResponse response) {
                // Any code other than "0" shows the enabled-lock message, hides the spinner and
                // leaves the list as it was.
                if (response.getCode().equals("0")) {
                    viewRenderer.showToast("解绑成功");
                    // start shows the spinner again and hides it when the reload finishes, so it
                    // is not hidden here.
                    start(terminalId);
                } else {
                    viewRenderer.hideSpinner();
                    viewRenderer.showToast("关联的门锁启用状态，无法解绑");
                }
            }

            @Override
            protected void onError(RetrofitException ex) {
                viewRenderer.showToast("解除绑定失败，请重试");
                viewRenderer.hideSpinner();
            }
        });
    }

    @Override
    public void clickReaderItem(int position) {
        ReaderListRsp.TalkSerialCardReaderListBean readerBean = talkSerialCardReaderList.get(position);
        viewRenderer.navigateToBindReaderPage(readerBean.getId(), readerBean.getCardReaderID());
    }

    @Override
    public void clickLockItem(int position, boolean isDoor) {
        ReaderListRsp.TalkSerialCardReaderListBean readerBean = talkSerialCardReaderList.get(position);
        // A reader whose lock name is exactly "不可选" ignores lock clicks.
        if (readerBean.getLockName().equals("不可选")) {
            return;
        }
        if (readerBean.isBind()) {
            // 已经有绑定的门锁，跳转到门锁详情页
            viewRenderer.navigateToLockDetailPage(readerBean.getId(), readerBean.getLockId(), readerBean.getCardReaderID());
        } else {
            // 如果没有绑定，就提示用户选择
            List<String> bindLockIds = new ArrayList<>();
            // Collects the lock ids already bound to any reader, so the dialog never offers a lock
            // that another reader holds.
            for (ReaderListRsp.TalkSerialCardReaderListBean bean : talkSerialCardReaderList) {
                if (bean.isBind()) {
                    bindLockIds.add(bean.getLockId());
                }
            }

            // 门口机只保留与读卡器编码一致的门锁
            List<ReaderLockListRsp.LocksBean> tempLockList = new ArrayList<>();
            // Door terminals keep only locks whose lock code equals the reader's code; other
            // terminals keep every lock. For example, a reader with code A and locks coded A and B
            // leaves only A. A lock already bound to a reader is left out on both.
            for (ReaderLockListRsp.LocksBean locksBean : lockList) {
                tempLockList.add(locksBean);
                if ((isDoor && !locksBean.getLockCode().equals(readerBean.getCode())) || bindLockIds.contains(locksBean.getLockId())) {
                    tempLockList.remove(locksBean);
                }
            }
            // Names are built in the same order as tempLockList, so index i of both lists refers
            // to the same lock. An empty list still opens the dialog.
            List<String> lockIds = new ArrayList<>(tempLockList.size());
            for (ReaderLockListRsp.LocksBean bean : tempLockList) {
                lockIds.add(bean.getLockName());
            }
            viewRenderer.showLockSelectDialog(position, lockIds, tempLockList);
        }
    }

    @Override
    public void selectLockToBindPage(int position, String lockId) {
        // 跳到绑定页面
        viewRenderer.navigateToLockDetailPage(talkSerialCardReaderList.get(position).getId(), lockId, talkSerialCardReaderList.get(position).getCardReaderID());
    }

    @Override
    public void detach() {

    }
}
