/*
 * Two self-contained tests, each with its own host. J35 starts a server and logs in by hand
 * through the login form and the update prompt, then drives the value editor for the load voltage.
 * J36 starts TestActivity directly, with no server, and checks its paging and the route to
 * Test2Activity. J35 closes its host and server in finally, while J36 closes its host at the end.
 */
package com.ralmenix.community.factory;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralmenix.community.factory.samples.TestActivity;
import com.ralmenix.stubs.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J35 (the value editor, reached from a device's details) and J36 (the sample screens: TestActivity's
 * paged list and Test2Activity through its route).
 */
@RunWith(CFTestRunner.class)
public class EditorSamplesJobsTest {

    @Test
    public void j35_valueEditorStripsUnitRefusesEmptyAndReturnsValue() throws Exception {
        // Started inside the test, since j36 needs no server.
        BackendServer backend = BackendServer.start(0, 0, 0);
        AppHost host = new AppHost(System.out);
        try {
            host.useServer("127.0.0.1", backend.port());
            host.launchAndAgree();
            // On failure, the message lists the screens seen so far.
            assertTrue(host.screens().toString(), host.runUntil(AppHost::loginLoaded, 20000));
            host.<EditText>byId("account_input").setText("installer");
            host.<EditText>byId("password_input").setText("123456");
            host.<CheckBox>byId("checkbox").setChecked(true);
            host.tap("登录");
            // The login is followed by an update prompt, and it is dismissed with 取消 before the
            // list can be used.
            assertTrue(host.runUntil(h -> h.lastScreen().contains("版本更新提示"), 20000));
            host.tap("取消");
            assertTrue(host.runUntil(h -> h.topDialog() == null, 5000));
            host.tap("2单元门口");
            assertTrue(host.runUntil(h -> h.onScreen("DeviceDetailActivity") && h.lastScreen().contains("020800000002"), 10000));

            host.byId("rl_voltage").performClick();
            assertTrue(host.runUntil(h -> h.onScreen("ValueModifyActivity"), 10000));
            // The editor shows 12, with the unit (V) apart from the value.
            assertTrue(host.lastScreen(), host.lastScreen().contains("设备负载电压 | 保存 | 12 | (V)"));
            host.byId("business_value_input_clear").performClick();
            host.tap("保存");
            // An emptied value is refused, and the editor stays open.
            assertTrue(host.runUntil(h -> h.toasts().contains("内容不能为空"), 5000));
            assertTrue(host.onScreen("ValueModifyActivity"));
            host.<TextView>byId("business_value_input").setText("24");
            host.tap("保存");
            // The returned value is shown with its unit appended: 24 becomes 24V.
            assertTrue(host.runUntil(h -> h.onScreen("DeviceDetailActivity") && h.lastScreen().contains("24V"), 10000));

            // the unit is stripped again for the next edit
            host.byId("rl_voltage").performClick();
            assertTrue(host.runUntil(h -> h.onScreen("ValueModifyActivity"), 10000));
            assertEquals("24", host.<TextView>byId("business_value_input").getText().toString());
        } finally {
            host.close();
            backend.stop();
        }
    }

    @Test
    public void j36_samplesShowThePagedListAndTheBeanThroughTheRoute() throws Exception {
        AppHost host = new AppHost(System.out);
        Application app = RuntimeEnvironment.getApplication();
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an activity.
        app.startActivity(new Intent(app, TestActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        assertTrue(host.runUntil(h -> h.onScreen("TestActivity"), 10000));
        XRecyclerView list = host.byId("base_list");
        list.refresh();   // pulled down
        // The first page holds 15 items.
        assertTrue(host.runUntil(h -> list.getAdapter().getItemCount() == 15, 5000));
        assertTrue(host.lastScreen(), host.lastScreen().contains("测试 | 0 | 1 | 2"));
        list.scrollToPosition(14);
        host.runUntil(h -> true, 100);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);   // scrolled to its end
        // Reaching the end brings page 2, for 30 items in all.
        assertTrue(host.runUntil(h -> list.getAdapter().getItemCount() == 30, 5000));
        list.scrollToPosition(29);
        host.runUntil(h -> true, 100);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // The predicate is never true, so this waits the full 1.5 s to let any third page arrive.
        host.runUntil(h -> false, 1500);
        assertEquals(30, list.getAdapter().getItemCount());   // two pages only

        host.tap("测试");
        assertTrue(host.runUntil(h -> h.onScreen("Test2Activity"), 10000));
        // Tapping the first row's text opens Test2Activity through its route, showing the bean's
        // name and value.
        assertTrue(host.lastScreen(), host.lastScreen().contains("路飞-海贼王 (22)"));
        host.close();
    }
}
