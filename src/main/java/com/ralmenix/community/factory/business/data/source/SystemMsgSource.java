/*
 * Reads the current user's system messages from ObjectBox and marks them read as a side effect, so
 * MineSource's unread count for that user falls to zero afterwards. Messages are selected by owner
 * account, which must equal the repository user's account, and are sorted by local time.
 */
package com.ralmenix.community.factory.business.data.source;

import com.ralmenix.community.factory.business.contract.user.MsgCenterContract;
import com.ralmenix.community.factory.business.data.LocalResultSubscriber;
import com.ralmenix.community.factory.business.data.bean.CFSystemMsg;
import com.ralmenix.community.factory.business.data.bean.CFSystemMsg_;
import com.ralmenix.community.factory.business.data.repository.UserRepository;
import com.ralmenix.quick.component.task.IRxLifeManager;

import io.objectbox.Box;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 消息中心数据源
 */
public class SystemMsgSource implements MsgCenterContract.DataSourece {

    private IRxLifeManager lifeManager;
    private Box<CFSystemMsg> box;
    private UserRepository userRepository;

    @Inject
    public SystemMsgSource(IRxLifeManager lifeManager, Box<CFSystemMsg> box, UserRepository userRepository) {
        this.lifeManager = lifeManager;
        this.box = box;
        this.userRepository = userRepository;
    }

    @Override
    public void queryMsgs(LocalResultSubscriber<List<CFSystemMsg>> callback) {
        // The work sits inside map, so the query and any writes run when the stream is subscribed,
        // not when queryMsgs is called.
        Observable<List<CFSystemMsg>> observable = Observable.just(1)
                .map(integer -> {
                    List<CFSystemMsg> list = box.query()
                            .equal(CFSystemMsg_.msgOwner, userRepository.getUser().account)
                            .order(CFSystemMsg_.localTime, 1)
                            .build()
                            .find();
                    // A null result becomes an empty list delivered through the same success path
                    // as data.
                    if (list == null) {
                        return new ArrayList<>(1);
                    }
                    //查询结束后将数据库中的消息置为已读
                    boolean needSave = false;
                    for (CFSystemMsg item : list) {
                        if (item.readed) {
                            continue;
                        }
                        item.readed = true;
                        needSave = true;
                    }
                    // Writes back only when at least one message changed. For example, 3 messages
                    // with 1 unread cause one put of all 3, while 3 already read cause no write.
                    // The returned list already shows readed as true.
                    if (needSave) {
                        box.put(list);
                    }
                    return list;
                });
        observable
                .compose(lifeManager.composeHttpDestory())
                .subscribe(callback);
    }
}
