/*
 * Checks two reads from the local database that the login screen and the unread badge use. The
 * login history must come back newest first and cut to the requested count. The unread count must
 * count only unread messages owned by the current user. Both tests write rows straight into
 * ObjectBox, then read them through a data source with a callback.
 */
package com.ralmenix.community.factory.business.data.source;

import com.ralmenix.community.factory.CFTestRunner;
import com.ralmenix.community.factory.business.data.DataBaseHelper;
import com.ralmenix.community.factory.business.data.LocalResultSubscriber;
import com.ralmenix.community.factory.business.data.bean.CFSystemMsg;
import com.ralmenix.community.factory.business.data.bean.LoginAccount;
import com.ralmenix.community.factory.business.data.bean.User;
import com.ralmenix.community.factory.business.data.repository.UserRepository;
import com.ralmenix.quick.component.LifecycleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.BoxStore;

import static org.junit.Assert.assertEquals;

/**
 * ObjectBox round trips that J5 (login history) and J7/J27 (unread badge) rest on.
 */
@RunWith(CFTestRunner.class)
public class LocalStoreTest {

    private BoxStore store;
    private LifecycleActivity life;

    @Before
    public void setUp() {
        // The user repository is built on a box from this store, so the store must be initialised
        // first.
        DataBaseHelper.getInstance().init(RuntimeEnvironment.getApplication());
        store = DataBaseHelper.getInstance().getBoxStore();
        UserRepository.getInstance().init(store.boxFor(User.class));
        // The activity only provides the lifecycle the data sources attach their work to.
        life = Robolectric.buildActivity(LifecycleActivity.class).setup().get();
    }

    @Test
    public void loginHistoryListsTheLastAccountsNewestFirst() {
        for (int i = 1; i <= 4; i++) {
            LoginAccount account = new LoginAccount();
            account.acount = "user" + i;
            account.password = "pwd" + i;
            // Times of 1000, 2000, 3000 and 4000 give a strict order, newest last.
            account.time = i * 1000L;
            store.boxFor(LoginAccount.class).put(account);
        }
        List<String> names = new ArrayList<>();
        // as LoginPresenter.requestLastLoginAccount: three rows, the first one prefills the form
        new LoginSource(store.boxFor(LoginAccount.class), UserRepository.getInstance(), life, null)
                .getLoginAccounts(3, new LocalResultSubscriber<List<LoginAccount>>() {
                    @Override
                    public void onSuccess(List<LoginAccount> accounts) {
                        for (LoginAccount a : accounts) {
                            names.add(a.acount + "/" + a.password);
                        }
                    }
                });
        // The accounts are delivered through the main looper, so the test waits for them.
        Await.until(() -> !names.isEmpty());
        assertEquals("[user4/pwd4, user3/pwd3, user2/pwd2]", names.toString());
    }

    @Test
    public void unreadCountTakesOnlyTheUsersUnreadMessages() {
        User user = new User();
        user.account = "installer";
        // Saving this user makes "installer" the current account whose messages are counted.
        UserRepository.getInstance().saveUser(user);
        // Two unread for installer, one read for installer, one unread for another owner: only the
        // first two count, giving 2.
        store.boxFor(CFSystemMsg.class).put(msg("installer", false), msg("installer", false),
                msg("installer", true), msg("viewer", false));
        // Starts at -1, so a callback that never ran cannot pass as a count.
        int[] count = {-1};
        new MineSource(UserRepository.getInstance(), life, store.boxFor(CFSystemMsg.class))
                .getUnReadMsgCount(new LocalResultSubscriber<Integer>() {
                    @Override
                    public void onSuccess(Integer n) {
                        count[0] = n;
                    }
                });
        // No wait: the count must already be delivered when getUnReadMsgCount returns.
        assertEquals(2, count[0]);
    }

    private static CFSystemMsg msg(String owner, boolean readed) {
        CFSystemMsg msg = new CFSystemMsg();
        msg.msgOwner = owner;
        msg.readed = readed;
        msg.localTime = System.currentTimeMillis();
        return msg;
    }
}
