/*
 * Splits work on card readers and their door locks into three roles. The view renders the reader
 * list, the lock choice and unbind dialogs, an empty state, and jumps to detail or bind pages. The
 * presenter is driven by list positions and the user's dialog picks. The data source loads readers
 * by village key, loads locks by reader id, and unbinds a lock. Its results come back through
 * HttpResultSubscriber callbacks typed to each response bean, not as return values.
 */
package com.ralmenix.community.factory.business.contract.lockmanage;

import com.ralmenix.community.factory.business.data.net.response.HoriSimpleResponse;
import com.ralmenix.community.factory.business.data.net.response.ReaderListRsp;
import com.ralmenix.community.factory.business.data.net.response.ReaderLockListRsp;
import com.ralmenix.quick.component.mvp.Contract;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;

import java.util.List;

public interface LockManageContract {
    interface ViewRenderer extends Contract.ViewRenderer {
        //界面初始化
        void displayAllLockInfo(List<ReaderListRsp.TalkSerialCardReaderListBean> allLockInfo);
        //显示选择锁dialog
        void showLockSelectDialog(int position, List<String> lockNameList, List<ReaderLockListRsp.LocksBean> lockList);
        //显示解绑dialog
        void showUnbindDialog(int position);
        //显示空列表视图
        void showEmptyListTips();
        //跳转到门锁详情界面
        void navigateToLockDetailPage(String readerId, String lockId, String lockName);
        //跳转到绑定界面
        void navigateToBindReaderPage(String readerId, String lockId);
    }

    /**
     * The String type argument is handed to the generic Contract.Presenter, which decides what it
     * parameterizes.
     */
    interface Presenter extends  Contract.Presenter<String> {
        //读卡器项单击跳转门锁详情界面
        void clickReaderItem(int position);
        //门锁项item单击
        void clickLockItem(int position, boolean isBound);
        //解绑门锁
        void unbindLock(int positionInAdapter);
        //选定门锁跳转到读卡器绑定页面
        void selectLockToBindPage(int index, String readerId);
    }

    interface DataSource extends Contract.DataSource{
        //获取所有读卡器信息和门锁信息
        void getReaderLockList(String villageKey, HttpResultSubscriber<List<ReaderListRsp.TalkSerialCardReaderListBean>> subscriber);
        //根据读卡器ID获取门锁信息
        void getReaderLockListInfo(String readerId, HttpResultSubscriber<List<ReaderLockListRsp.LocksBean>> subscriber);
        //解绑门锁
        void unBindCardReaderID(String id, String lockId, HttpResultSubscriber<HoriSimpleResponse> subscriber);
    }
}
