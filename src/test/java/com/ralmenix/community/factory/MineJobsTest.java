/*
 * Runs the message centre, profile edit and password change flows of the app inside an AppHost
 * connected to a local BackendServer. A fresh server and host are made for each test. startApp
 * launches, agrees to the terms and waits until the login screen has loaded. Each test then calls
 * logIn, which ends on the "我的" tab with its entries drawn. Results are read from screen text
 * dumps, toasts, the app's ObjectBox store and the records the backend keeps. stop closes the host
 * before it stops the server.
 */
package com.ralmenix.community.factory;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmenix.community.factory.business.data.DataBaseHelper;
import com.ralmenix.community.factory.business.data.bean.CFSystemMsg;
import com.ralmenix.community.factory.business.data.bean.LoginAccount;
import com.ralmenix.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J25 (message centre), J27 (mine tab and profile) and J28 (change password), from the launcher
 * through login against the backend stand-in (which offers no newer version here).
 */
@RunWith(CFTestRunner.class)
public class MineJobsTest {

    private BackendServer backend;
    private AppHost host;

    @Before
    public void startApp() throws Exception {
        backend = BackendServer.start(0, 0, 0);
        // The version answer is "1.0", the version the app asks about, so no update prompt covers
        // the main screen after login. logIn depends on this when it waits for no top dialog.
        backend.offerVersion("1.0", "0");
        host = new AppHost(System.out);
        host.useServer("127.0.0.1", backend.port());
        host.launchAndAgree();
        // The assertion message is the list of screens shown so far, so a timeout shows where
        // start-up stopped.
        assertTrue(host.screens().toString(), host.runUntil(AppHost::loginLoaded, 20000));
    }

    @After
    public void stop() {
        host.close();
        backend.stop();
    }

    /**
     * The agreement checkbox must be ticked before tapping "登录", or the login screen answers with
     * a toast and MainActivity is never reached.
     */
    private void logIn(String account, String password) throws InterruptedException {
        host.<EditText>byId("account_input").setText(account);
        host.<EditText>byId("password_input").setText(password);
        host.<CheckBox>byId("checkbox").setChecked(true);
        host.tap("登录");
        assertTrue(host.screens().toString(), host.runUntil(h -> h.onScreen("MainActivity") && h.topDialog() == null, 20000));
        host.tap("我的");
        // Waiting for "系统设置" makes sure the mine tab has drawn its entries before a test taps any
        // of them.
        assertTrue(host.lastScreen(), host.runUntil(h -> h.lastScreen().contains("系统设置"), 10000));
    }

    /**
     * Builds a message the way a stored push looks. msgOwner decides whose message centre lists
     * it, and localTime decides its place in the list.
     */
    private static CFSystemMsg msg(String owner, String title, int type, String serial, long localTime) {
        CFSystemMsg msg = new CFSystemMsg();
        msg.msgOwner = owner;
        msg.title = title;
        msg.messageType = type;
        msg.terminalSerial = serial;
        msg.areaName = "阳光小区";
        msg.localTime = localTime;
        return msg;
    }

    @Test
    public void j25_messageCentreListsNewestFirstMarksReadAndOpensTheDevice() throws Exception {
        // stored as the XMPP push stores them
        DataBaseHelper.getInstance().getBoxStore().boxFor(CFSystemMsg.class).put(
                msg("installer", "设备待审核", CFSystemMsg.MSG_TYPE_WAIT, "030200000001", 1000),
                msg("installer", "设备需重新调试", CFSystemMsg.MSG_TYPE_REDEBUG, "020800000005", 2000),
                msg("viewer", "别人的消息", CFSystemMsg.MSG_TYPE_CHECK_OK, "020200000001", 3000));
        // Before login, installer owns two messages (localTime 1000 and 2000) and viewer owns one
        // (3000). The list below must put 2000 above 1000 and leave out viewer's message.
        logIn("installer", "123456");
        // The "2" between the two entries is installer's unread count; viewer's message is not
        // counted.
        assertTrue(host.lastScreen(), host.lastScreen().contains("消息中心 | 2 | 系统设置"));
        assertEquals(View.VISIBLE, host.byId("main_tab_my_new").getVisibility());

        host.tap("消息中心");
        assertTrue(host.runUntil(h -> h.onScreen("MsgListActivity") && h.lastScreen().contains("设备待审核"), 10000));
        String list = host.lastScreen();
        // Newest first is checked by position in the dump: the localTime 2000 row must come before
        // the 1000 row.
        assertTrue(list, list.indexOf("设备需重新调试 | 重新调试") < list.indexOf("设备待审核 | 待审核"));
        assertFalse(list, list.contains("别人的消息"));

        // After the list has been opened once, returning to MainActivity shows no count and hides
        // the badge: both messages now count as read.
        host.current().finish();
        assertTrue(host.runUntil(h -> h.onScreen("MainActivity") && h.lastScreen().contains("消息中心 | 系统设置"), 10000));
        assertEquals(View.INVISIBLE, host.byId("main_tab_my_new").getVisibility());

        host.tap("消息中心");
        assertTrue(host.runUntil(h -> h.onScreen("MsgListActivity") && h.lastScreen().contains("设备待审核"), 10000));
        // Opening a message shows the device list for that message's terminal, with "南门" present
        // and the "2单元门口" row absent.
        host.tap("设备需重新调试");
        assertTrue(host.runUntil(h -> h.onScreen("MsgDeviceListActivity") && h.lastScreen().contains("南门"), 10000));
        assertFalse(host.lastScreen(), host.lastScreen().contains("2单元门口"));
    }

    @Test
    public void j27_profileNameEditedAndSavedToTheServer() throws Exception {
        logIn("installer", "123456");
        assertTrue(host.lastScreen(), host.lastScreen().contains("张工 (施工人员)"));
        host.tap("张工 (施工人员)");
        // The phone number is shown masked, and its arrival marks the profile as loaded.
        assertTrue(host.runUntil(h -> h.onScreen("UserInfoActivity") && h.lastScreen().contains("138****678"), 10000));
        assertTrue(host.lastScreen(), host.lastScreen().contains("姓名 | 张工 | 职位 | 施工人员"));

        host.tap("张工");
        assertTrue(host.runUntil(h -> h.onScreen("ValueModifyActivity"), 10000));
        host.<EditText>byId("business_value_input").setText("李工");
        host.tap("保存");
        // Saving on ValueModifyActivity only changes the profile screen; the backend has not been
        // told yet.
        assertTrue(host.runUntil(h -> h.onScreen("UserInfoActivity") && h.lastScreen().contains("姓名 | 李工"), 10000));
        // This second "保存", on UserInfoActivity, is the one that reaches the server. The next
        // assertion reads installer's stored userInfo JSON on the backend.
        host.tap("保存");
        assertTrue(host.toasts().toString(), host.runUntil(h -> h.toasts().contains("保存成功"), 10000));
        assertTrue(backend.get("accounts", "account", "installer", "userInfo").contains("\"userName\":\"李工\""));

        // Going back, the main screen's name line shows the new name.
        host.current().onBackPressed();
        assertTrue(host.runUntil(h -> h.onScreen("MainActivity") && h.lastScreen().contains("李工 (施工人员)"), 10000));
    }

    @Test
    public void j27_withoutUserSaveTheProfileIsNotSaved() throws Exception {
        // For viewer the same save is refused with a toast instead of being sent.
        logIn("viewer", "123456");
        host.tap("王工 (监理)");
        assertTrue(host.runUntil(h -> h.onScreen("UserInfoActivity"), 10000));
        host.tap("保存");
        assertTrue(host.toasts().toString(), host.runUntil(h -> h.toasts().contains("您无权限修改个人信息"), 10000));
    }

    @Test
    public void j28_passwordChecksInTurnThenAGoodChangeLogsOut() throws Exception {
        logIn("installer", "123456");
        host.tap("系统设置");
        assertTrue(host.runUntil(h -> h.onScreen("AppSettingsActivity") && h.lastScreen().contains("修改密码"), 10000));
        host.tap("修改密码");
        assertTrue(host.runUntil(h -> h.onScreen("ModifyPwdActivity"), 10000));

        // Each call fills the earlier fields validly and breaks the next one, so the tips show the
        // checks run in this order and only the first failing check is reported.
        assertEquals("请输入正确的原始密码", submit("", "abcd12", "abcd12"));
        assertEquals("请输入新密码", submit("123456", "", ""));
        assertEquals("新密码长度过短", submit("123456", " ab  ", " ab  "));
        assertEquals("新密码不能包含特殊字符", submit("123456", "ab#12", "ab#12"));
        assertEquals("确认密码和新密码不一致", submit("123456", "abcd12", "abcd13"));
        // the server's refusal
        assertEquals("", submit("000000", "abcd12", "abcd12"));
        assertTrue(host.toasts().toString(), host.runUntil(h -> h.toasts().contains("原密码错误"), 10000));

        // A good change sends the app back to LoginActivity with a success toast.
        submit("123456", "abcd12", "abcd12");
        assertTrue(host.screens().toString(), host.runUntil(h -> h.onScreen("LoginActivity"), 10000));
        assertTrue(host.toasts().toString(), host.toasts().contains("密码修改成功，请重新登录"));
        // The saved login history entry keeps an empty password after the change.
        assertEquals("", DataBaseHelper.getInstance().getBoxStore().boxFor(LoginAccount.class).getAll().get(0).password);
        // Logging in with the new password must reach the mine tab again.
        logIn("installer", "abcd12");
    }

    /** Fills the three fields and submits; the tip shown under them, "" when none. */
    private String submit(String old, String pwd, String confirm) throws InterruptedException {
        host.<EditText>byId("input_orig_pwd").setText(old);
        host.<EditText>byId("input_new_pwd").setText(pwd);
        host.<EditText>byId("input_new_pwd2").setText(confirm);
        host.tap("确定");
        // The predicate never holds, so this just runs the app's loop for 300 ms before the tip is
        // read.
        host.runUntil(h -> false, 300);
        TextView tip = host.byId("accent_tips");
        // An invisible tip is returned as "", matching the server-refusal case above.
        return tip.getVisibility() == View.VISIBLE ? tip.getText().toString() : "";
    }
}
