/*
 * Checks flows reached after a login: settings and logout, a device row's extra buttons, the
 * unread badge driven by the app's event bus, and card reader binding. The @Before method starts a
 * BackendServer and logs in as installer through host.logIn, so each test begins on the main
 * screen. @After closes the host before stopping the server. Results come from screen dumps,
 * toasts, badge visibility and the result code of the finished activity.
 */
package com.ralmenix.community.factory;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.ralmenix.community.factory.business.data.DataBaseHelper;
import com.ralmenix.community.factory.business.data.bean.CFSystemMsg;
import com.ralmenix.community.factory.business.router.CFBus;
import com.ralmenix.community.factory.business.router.CFRouter;
import com.ralmenix.community.factory.business.router.bus.EventObject;
import com.ralmenix.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J7 (unread badge over the event bus), J9 (a device row's buttons), J29 (settings and logout) and J24 (bind a card reader),
 * reached after a login on the login screen against the backend stand-in.
 */
@RunWith(CFTestRunner.class)
public class UserSettingsJobsTest {

    private BackendServer backend;
    private AppHost host;

    @Before
    public void logIn() throws Exception {
        backend = BackendServer.start(0, 0, 0);
        host = new AppHost(System.out);
        host.useServer("127.0.0.1", backend.port());
        host.logIn("installer", "123456");
    }

    @After
    public void stop() {
        host.close();
        backend.stop();
    }

    @Test
    public void j29_settingsLeadToPasswordChangeAndLogoutBackToLogin() throws Exception {
        host.tap("我的");
        assertTrue(host.lastScreen(), host.runUntil(h -> h.lastScreen().contains("系统设置"), 10000));
        host.tap("系统设置");
        assertTrue(host.runUntil(h -> h.onScreen("AppSettingsActivity") && h.lastScreen().contains("检查新版本"), 10000));
        assertTrue(host.lastScreen(), host.lastScreen().contains("修改密码 | ") && host.lastScreen().contains("关于我们"));

        host.tap("关于我们");
        // "关于我们" answers only with a version toast; it opens no screen.
        assertTrue(host.toasts().toString(), host.runUntil(h -> h.toasts().contains("施工助手 v1.0.0"), 5000));
        host.tap("检查新版本");
        // This suite sets no version answer, and the manual check shows the update prompt, which
        // is cancelled.
        assertTrue(host.runUntil(h -> h.lastScreen().contains("版本更新提示"), 10000));
        host.tap("取消");
        assertTrue(host.runUntil(h -> h.topDialog() == null, 5000));

        host.tap("修改密码");
        assertTrue(host.runUntil(h -> h.onScreen("ModifyPwdActivity"), 10000));
        host.current().finish();
        assertTrue(host.runUntil(h -> h.onScreen("AppSettingsActivity"), 10000));

        // Logout asks for confirmation in a dialog, and "退出" returns to LoginActivity.
        host.tap("退出登录");
        assertTrue(host.runUntil(h -> h.topDialog() != null, 5000));
        host.tap("退出");
        assertTrue(host.screens().toString(), host.runUntil(h -> h.onScreen("LoginActivity"), 10000));
    }

    @Test
    public void j9_moreButtonsOfADeviceRowLeadToReplacingIt() throws Exception {
        // 调试中 row "2单元门口": unbind, open, monitor, replace: two shown, the rest under 更多
        assertTrue(host.lastScreen(), host.lastScreen().contains("2单元门口 | 调试中 | 门口机 | 阳光小区 | 解绑 | 开门 | 更多"));
        host.tap("更多");
        assertTrue(host.runUntil(h -> h.topPopup() != null, 5000));
        // The popup holds the two buttons that did not fit on the row.
        assertTrue(host.lastScreen(), host.lastScreen().endsWith("[popup] | 监控 | 更换"));
        host.tap("更换");
        assertTrue(host.runUntil(h -> h.onScreen("DeviceChangeActivity"), 10000));
        assertTrue(host.lastScreen(), host.lastScreen().contains("2单元门口"));
    }

    @Test
    public void j7_newSystemMessageRaisesTheUnreadBadge() throws Exception {
        // installer starts with nothing unread, so the badge is hidden.
        assertEquals(View.INVISIBLE, host.byId("main_tab_my_new").getVisibility());
        CFSystemMsg msg = new CFSystemMsg();
        msg.msgOwner = "installer";
        msg.title = "设备待审核";
        // The message is stored before the event is posted, so an unread message exists when the
        // badge reacts.
        DataBaseHelper.getInstance().getBoxStore().boxFor(CFSystemMsg.class).put(msg);
        // as the XMPP push does, from its own thread
        Thread push = new Thread(() -> CFBus.getDefault().post(EventObject.create("change_new_systemmsg")));
        push.start();
        // join makes sure the post has happened before waiting; the badge change itself comes
        // through the app's loop.
        push.join();
        assertTrue(host.runUntil(h -> h.byId("main_tab_my_new").getVisibility() == View.VISIBLE, 10000));
    }

    @Test
    public void j24_bindCardReaderRejectsUsedIdThenBinds() throws Exception {
        // as the lock manage screen does for its reader row R1 of terminal 3
        CFRouter.Lock.readerBind(host.current(), "R1", "", "3");
        assertTrue(host.runUntil(h -> h.onScreen("ReaderBindActivity"), 10000));
        Activity readerBind = host.current();

        // "CR000002" is refused by the backend as already in use, and the screen stays open.
        host.<EditText>byId("et_reader_id").setText("CR000002");
        host.tap("绑定");
        assertTrue(host.toasts().toString(), host.runUntil(h -> h.toasts().contains("读卡器ID已被使用"), 10000));

        host.<EditText>byId("et_reader_id").setText("CR000009");
        host.tap("绑定");
        assertTrue(host.toasts().toString(), host.runUntil(h -> h.toasts().contains("绑定成功"), 10000));
        // A successful bind finishes the screen with RESULT_OK for the screen that opened it.
        assertTrue(readerBind.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(readerBind).getResultCode());
    }
}
