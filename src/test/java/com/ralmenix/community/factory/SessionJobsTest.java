/*
 * Covers the app's start-up and session flows: consent, server choice, login with its history
 * popup, and the main screen's tabs and back handling. Unlike the other suites, setup only starts
 * a BackendServer and points the host at it. Each test launches the app itself, so the consent
 * dialog and the login form can be seen from a fresh start. Results are checked through taps,
 * screen dumps, toasts, SharedPreferences and ObjectBox boxes. logIn agrees to the terms only when
 * the stored agreement flag is unset, because after one agreement the dialog is not shown again.
 */
package com.ralmenix.community.factory;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmenix.community.factory.business.data.DataBaseHelper;
import com.ralmenix.community.factory.business.data.bean.CFSystemMsg;
import com.ralmenix.community.factory.business.data.bean.LoginAccount;
import com.ralmenix.community.factory.business.data.bean.ServerConfig;
import com.ralmenix.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.objectbox.Box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J2 (consent), J3 (server choice), J4/J5 (config load and login, with the history popup) and
 * J7 (main tabs, badge, "+" refusal, double back), from the launcher against the backend stand-in.
 */
@RunWith(CFTestRunner.class)
public class SessionJobsTest {

    private BackendServer backend;
    private AppHost host;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(0, 0, 0);
        host = new AppHost(System.out);
        host.useServer("127.0.0.1", backend.port());
    }

    @After
    public void stop() {
        host.close();
        backend.stop();
    }

    @Test
    public void j2_agreementLinkOpensProtocolAndAgreeingIsRemembered() throws Exception {
        // launch, not launchAndAgree, so the consent dialog stays up for the test to work with.
        host.launch();
        assertTrue(host.runUntil(h -> h.onScreen("LoginActivity") && h.topDialog() != null, 20000));
        // The links are ClickableSpans inside the dialog's text, not separate views, so tapLink
        // searches the dialog's whole decor view for the text.
        tapLink(host.topDialog().getWindow().getDecorView(), "《用户协议》");
        assertTrue(host.runUntil(h -> h.onScreen("ProtocolActivity"), 10000));
        // The WebView shadow records the last URL loaded; the two links end in different file
        // names (…_a.html and …_b.html).
        String url = shadowOf((WebView) host.byId("webview")).getLastLoadedUrl();
        assertTrue(url, url.endsWith("service_agreememt_construction_a.html"));
        // Finishing the protocol screen returns to login with the dialog still showing, since
        // nothing has been agreed yet.
        host.current().finish();
        assertTrue(host.runUntil(h -> h.onScreen("LoginActivity") && h.topDialog() != null, 10000));
        tapLink(host.topDialog().getWindow().getDecorView(), "《隐私政策》");
        assertTrue(host.runUntil(h -> h.onScreen("ProtocolActivity"), 10000));
        url = shadowOf((WebView) host.byId("webview")).getLastLoadedUrl();
        assertTrue(url, url.endsWith("service_agreememt_construction_b.html"));
        host.current().finish();
        assertTrue(host.runUntil(h -> h.onScreen("LoginActivity") && h.topDialog() != null, 10000));
        // Agreeing lets the login screen go on to load the server's configs.
        host.tap("同意");
        assertTrue(host.runUntil(AppHost::loginLoaded, 20000));

        // the next start asks no more
        host.close();
        host.launch();
        // A second launch after close goes straight to a loaded login screen with no dialog at
        // all.
        assertTrue(host.screens().toString(), host.runUntil(AppHost::loginLoaded, 20000));
        assertNull(host.topDialog());
    }

    @Test
    public void j2_refusingTwiceClosesTheApp() throws Exception {
        host.launch();
        assertTrue(host.runUntil(h -> h.onScreen("LoginActivity") && h.topDialog() != null, 20000));
        // The first refusal shows a reminder, and "再次查看" brings back the agreement text. A second
        // refusal offers "仍不同意", which closes the app, so no activity is current.
        host.tap("不同意");
        assertTrue(host.runUntil(h -> h.lastScreen().contains("同意用户协议及隐私政策才能继续使用"), 5000));
        host.tap("再次查看");
        assertTrue(host.runUntil(h -> h.lastScreen().contains("亲爱的联享家用户"), 5000));
        host.tap("不同意");
        assertTrue(host.runUntil(h -> h.lastScreen().contains("仍不同意"), 5000));
        host.tap("仍不同意");
        assertTrue(host.runUntil(h -> h.current() == null, 5000));
        // The login screen never loaded any config, because consent was never given.
        assertEquals(0, host.loadedConfigs());
    }

    @Test
    public void j3_fiveTitleTapsOpenServerScreenWhichSavesTheStandIn() throws Exception {
        // A second server whose port is typed on the server screen, so the saved address can be
        // told apart from the one set through useServer.
        BackendServer other = BackendServer.start(0, 0, 0);
        try {
            host.launchAndAgree();
            assertTrue(host.runUntil(AppHost::loginLoaded, 20000));
            // Five clicks on the login title open ServerActivity. Each click is followed by a
            // short run of the app's loop.
            for (int i = 0; i < 5; i++) {
                host.byId("login_title").performClick();
                host.runUntil(h -> true, 100);   // a person's taps come apart
            }
            assertTrue(host.runUntil(h -> h.onScreen("ServerActivity"), 10000));
            String port = String.valueOf(other.port());

            // An empty host is refused with the failure toast, and the app stays on
            // ServerActivity.
            host.<EditText>byId("host_input").setText("");
            host.<EditText>byId("port_input").setText(port);
            host.tap("保存");
            assertTrue(host.runUntil(h -> h.toasts().contains("保存配置失败"), 5000));
            assertTrue(host.onScreen("ServerActivity"));

            host.<EditText>byId("host_input").setText("127.0.0.1");
            host.tap("保存");
            assertTrue(host.toasts().toString(), host.runUntil(h -> h.toasts().contains("保存配置成功"), 10000));
            assertTrue(host.runUntil(h -> h.onScreen("LoginActivity"), 5000));
            assertEquals(port, host.current().getSharedPreferences("service_version", 0).getString("server_port", null));
            boolean stored = false;
            for (ServerConfig config : DataBaseHelper.getInstance().getBoxStore().boxFor(ServerConfig.class).getAll()) {
                stored |= ("http://127.0.0.1:" + port).equals(config.value);
            }
            assertTrue(stored);
        } finally {
            other.stop();
        }
    }

    @Test
    public void j5_loginWaitsForBothFieldsRefusesWrongPasswordAndSavesHistory() throws Exception {
        host.launchAndAgree();
        assertTrue(host.runUntil(AppHost::loginLoaded, 20000));
        host.<EditText>byId("account_input").setText("installer");
        // The submit button stays disabled until both the account and the password are non-empty.
        assertFalse(host.byId("submit").isEnabled());
        host.<EditText>byId("password_input").setText("654321");
        assertTrue(host.byId("submit").isEnabled());
        host.tap("登录");
        // Without the agreement checkbox, the tap only gives a refusal toast.
        assertTrue(host.runUntil(h -> h.toasts().contains("同意用户协议与隐私政策后才能登录！"), 5000));
        host.<CheckBox>byId("checkbox").setChecked(true);
        host.tap("登录");
        // The backend rejects the wrong password "654321", and the app stays on LoginActivity.
        assertTrue(host.toasts().toString(), host.runUntil(h -> h.toasts().contains("密码错误"), 10000));
        assertTrue(host.onScreen("LoginActivity"));

        host.<EditText>byId("password_input").setText("123456");
        host.tap("登录");
        assertTrue(host.screens().toString(), host.runUntil(h -> h.onScreen("MainActivity"), 20000));
        assertTrue(host.toasts().contains("登录成功"));
        // After a failed and a successful attempt, the history holds exactly one entry, for
        // installer.
        List<LoginAccount> saved = DataBaseHelper.getInstance().getBoxStore().boxFor(LoginAccount.class).getAll();
        assertEquals(1, saved.size());
        assertEquals("installer", saved.get(0).acount);
    }

    @Test
    public void j5_historyShowsLastThreeNewestFirstFillsAndDeletes() throws Exception {
        Box<LoginAccount> box = DataBaseHelper.getInstance().getBoxStore().boxFor(LoginAccount.class);
        // Four accounts with times 1000 to 1003, so a4 is the newest and a1 the oldest.
        String[] accounts = {"a1", "a2", "a3", "a4"};
        for (int i = 0; i < accounts.length; i++) {
            LoginAccount account = new LoginAccount();
            account.acount = accounts[i];
            account.password = "p" + (i + 1);
            account.time = 1000 + i;
            box.put(account);
        }
        host.launchAndAgree();
        assertTrue(host.runUntil(AppHost::loginLoaded, 20000));
        // The login screen fills the account field with the newest history entry.
        assertTrue(host.runUntil(h -> "a4".equals(h.<EditText>byId("account_input").getText().toString()), 5000));

        host.byId("account_history").performClick();
        assertTrue(host.runUntil(h -> h.topPopup() != null, 5000));
        // The popup lists only the three newest accounts, newest first, each followed by its
        // delete mark "×".
        assertTrue(host.runUntil(h -> h.lastScreen().endsWith("[popup] | a4 | × | a3 | × | a2 | ×"), 5000));
        host.tap("a3");
        assertTrue(host.runUntil(h -> h.topPopup() == null, 5000));
        assertEquals("a3", host.<EditText>byId("account_input").getText().toString());
        // Picking a3 fills its stored password "p3" as well, and closes the popup.
        assertEquals("p3", host.<EditText>byId("password_input").getText().toString());

        host.byId("account_history").performClick();
        assertTrue(host.runUntil(h -> h.topPopup() != null, 5000));
        ViewGroup list = (ViewGroup) host.topPopup().getContentView().findViewById(R.id.login_history_list);
        // The rows are only read once all three list children exist.
        host.runUntil(h -> list.getChildCount() == 3, 5000);
        // Deleting the first row (a4) refills the popup from the history, so a1 moves up into
        // view. The box keeps the other three accounts.
        list.getChildAt(0).findViewById(R.id.login_account_delete).performClick();
        assertTrue(host.runUntil(h -> h.lastScreen().endsWith("[popup] | a3 | × | a2 | × | a1 | ×"), 5000));
        assertEquals(3, box.count());
    }

    @Test
    public void j7_mainTabsBadgeRefusalAndDoubleBack() throws Exception {
        // One unread message belongs to installer and one read message to viewer, so viewer starts
        // with nothing unread and no badge.
        Box<CFSystemMsg> msgs = DataBaseHelper.getInstance().getBoxStore().boxFor(CFSystemMsg.class);
        CFSystemMsg other = new CFSystemMsg();
        other.msgOwner = "installer";
        msgs.put(other);
        CFSystemMsg read = new CFSystemMsg();
        read.msgOwner = "viewer";
        read.readed = true;
        msgs.put(read);

        logIn("viewer");
        assertEquals(View.INVISIBLE, host.byId("main_tab_my_new").getVisibility());
        // An unread message for viewer is added. The badge is checked after closing the app and
        // logging in again, and is then visible.
        CFSystemMsg unread = new CFSystemMsg();
        unread.msgOwner = "viewer";
        msgs.put(unread);
        host.close();
        logIn("viewer");
        assertEquals(View.VISIBLE, host.byId("main_tab_my_new").getVisibility());

        host.tap("我的");
        assertTrue(host.lastScreen(), host.runUntil(h -> h.lastScreen().contains("王工"), 10000));
        host.tap("设备");
        assertTrue(host.runUntil(h -> h.<ViewGroup>byId("main_tab_device").getChildAt(0).isSelected(), 5000));

        // For viewer, "＋" on the main screen gives a no-permission toast and stays on
        // MainActivity.
        host.tap("＋");
        assertTrue(host.runUntil(h -> h.toasts().contains("您无此操作权限"), 5000));
        assertTrue(host.onScreen("MainActivity"));

        host.current().onBackPressed();
        // The toast may already be recorded when the first back press returns, hence the direct
        // check before waiting. The first press must not finish the activity; the second closes
        // the app.
        assertTrue(host.toasts().contains("再按一次返回") || host.runUntil(h -> h.toasts().contains("再按一次返回"), 2000));
        assertFalse(host.current().isFinishing());
        host.current().onBackPressed();
        assertTrue(host.runUntil(h -> h.current() == null, 5000));
    }

    /** Logs in on the login screen and closes the stand-in's optional update offer. */
    private void logIn(String account) throws InterruptedException {
        // The "agree_user_protocol" flag decides whether the consent dialog needs to be answered
        // on this launch.
        if (!RuntimeEnvironment.getApplication().getSharedPreferences("agree_user_protocol", 0).getBoolean("agree_user_protocol", false)) {
            host.launchAndAgree();
        } else {
            host.launch();
        }
        assertTrue(host.screens().toString(), host.runUntil(AppHost::loginLoaded, 20000));
        host.<EditText>byId("account_input").setText(account);
        host.<EditText>byId("password_input").setText("123456");
        host.<CheckBox>byId("checkbox").setChecked(true);
        host.tap("登录");
        assertTrue(host.screens().toString(), host.runUntil(h -> h.onScreen("MainActivity"), 20000));
        // This suite sets no version answer, and each login here is followed by the update prompt,
        // which is cancelled so later taps reach the main screen.
        assertTrue(host.runUntil(h -> h.lastScreen().contains("版本更新提示"), 10000));
        host.tap("取消");
        assertTrue(host.runUntil(h -> h.topDialog() == null, 5000));
    }

    /** Taps the link that shows this text in a text of the view tree. */
    private static void tapLink(View view, String link) {
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) view).getText();
            // Only the first occurrence of the text in a TextView is looked at, and the first
            // ClickableSpan over that range is clicked.
            int at = text.toString().indexOf(link);
            if (at >= 0) {
                ClickableSpan[] spans = text.getSpans(at, at + link.length(), ClickableSpan.class);
                assertNotNull(spans);
                spans[0].onClick(view);
                return;
            }
        }
        // A match returns from that call only, so the search still goes through the sibling views
        // of its parent.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tapLink(((ViewGroup) view).getChildAt(i), link);
            }
        }
    }
}
