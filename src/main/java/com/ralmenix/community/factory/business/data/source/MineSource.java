/*
 * Loads the data for the personal page: the current user from UserRepository, and the count of
 * that user's unread system messages from the ObjectBox box. Both results go to the caller's
 * LocalResultSubscriber. The unread count drops once SystemMsgSource.queryMsgs marks the user's
 * messages read.
 */
package com.ralmenix.community.factory.business.data.source;

import com.ralmenix.community.factory.business.contract.user.MineContract;
import com.ralmenix.community.factory.business.data.LocalResultSubscriber;
import com.ralmenix.community.factory.business.data.bean.CFSystemMsg;
import com.ralmenix.community.factory.business.data.bean.CFSystemMsg_;
import com.ralmenix.community.factory.business.data.bean.User;
import com.ralmenix.community.factory.business.data.repository.UserRepository;
import com.ralmenix.quick.component.task.IRxLifeManager;
import com.ralmenix.quick.utils.RxSchedulerHelper;

import io.objectbox.Box;
import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 我的页面数据加载类
 */
public class MineSource implements MineContract.DataSource {

    private IRxLifeManager manager;
    private UserRepository userRepository;
    private Box<CFSystemMsg> box;

    @Inject
    public MineSource(UserRepository userRepository, IRxLifeManager manager, Box<CFSystemMsg> box) {
        this.manager = manager;
        this.userRepository = userRepository;
        this.box = box;
    }

    @Override
    public void getUser(LocalResultSubscriber<User> localResultSubscriber) {
        // The emitted 1 only triggers map; the repository read happens when the stream is
        // subscribed.
        Observable.just(1)
                .map(integer -> MineSource.this.userRepository.getUser())
                .compose(manager.composeDestory())
                .compose(RxSchedulerHelper.cpu_main())
                .subscribe(localResultSubscriber);
    }

    @Override
    public void getUnReadMsgCount(LocalResultSubscriber<Integer> localResultSubscriber) {
        // No scheduler or lifecycle transformer is applied, so by RxJava's rules the query runs,
        // and the callback fires, on the thread that calls this method. count() returns a long,
        // which is cast to int.
        Observable.just(0)
                .map(integer -> (int) box.query()
                        .equal(CFSystemMsg_.msgOwner, userRepository.getUser().account)
                        .equal(CFSystemMsg_.readed, false)
                        .build()
                        .count())
                .subscribe(localResultSubscriber);
    }

}
