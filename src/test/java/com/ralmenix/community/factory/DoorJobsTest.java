/*
 * Exercises the intercom and door-lock parts of the app. Login starts VdoorService with the SIP
 * account. The test drives the SIP engine directly with setDeviceOnline, unlogin and ringIn to
 * shape each answer, and captures broadcasts under the VDOOR action prefix with listen to see what
 * the app asked for. Each test grants camera and audio permissions, clears the Robolectric log,
 * starts a server and logs in in logIn; both are closed in stop. The private helpers find rows and
 * buttons by walking the visible view tree, so taps reach the same views a person would touch.
 */
package com.ralmenix.community.factory;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ndk.hlsip.core.SipEngine;
import com.ralmenix.stubs.backend.BackendServer;
import com.ralmenix.vdoor.activity.SipCallActivity;
import com.ralmenix.vdoor.client.HoriVdoorClient;
import com.ralmenix.vdoor.service.VdoorService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J6 (SIP part), J20 open a door, J21 monitor, J22 lock management, J23 lock detail and J32 caller
 * name, from the launcher after a login against the backend stand-in, with the SIP engine stand-in.
 */
@RunWith(CFTestRunner.class)
public class DoorJobsTest {
    /**
     * Prefix of the intercom broadcast actions; suffixes such as openlock.req and call.getname.res
     * are appended to it.
     */
    private static final String VDOOR = "com.ralmenix.communityfactory.action.vdoor.";
    /**
     * Passed as the server's third start argument, and expected back as the serverPort extra of
     * the service start.
     */
    private static final int SIP_PORT = 5060;

    /**
     * Robolectric's application, used to grant permissions, register receivers and send
     * broadcasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    private AppHost host;

    @Before
    public void logIn() throws Exception {
        // Granted before login so nothing started by the login has to ask for them.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MODIFY_AUDIO_SETTINGS);
        // Cleared so logged only finds messages from this test.
        ShadowLog.clear();
        backend = BackendServer.start(0, 0, SIP_PORT);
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
    public void j6_sipStartsAfterLoginAndEndsWithLogout() throws Exception {
        assertTrue(host.runUntil(h -> h.serviceRunning(VdoorService.class), 5000));
        // The first start recorded carries the SIP server address, port and account.
        Intent start = host.serviceStarts().get(0);
        assertEquals("127.0.0.1", start.getStringExtra("serverUrl"));
        assertEquals(SIP_PORT, start.getIntExtra("serverPort", 0));
        assertEquals("700013800138678", start.getStringExtra("userAccount"));
        assertEquals("E1DB6F0379E148A24BE84916D1457BD0", start.getStringExtra("userPassword"));   // MD5("123456")
        assertTrue(HoriVdoorClient.isSipLogin());
        // Matches the whole log message exactly, not a part of it.
        assertTrue(logged("对讲APP返回SIP注册结果regResult: online"));

        host.tap("我的");
        assertTrue(host.runUntil(h -> h.lastScreen().contains("系统设置"), 10000));
        host.tap("系统设置");
        assertTrue(host.runUntil(h -> h.onScreen("AppSettingsActivity"), 10000));
        host.tap("退出登录");
        assertTrue(host.runUntil(h -> h.topDialog() != null, 5000));
        host.tap("退出");
        // Logging out must both reach the login screen and stop the service, and the SIP login
        // ends with it.
        assertTrue(host.runUntil(h -> h.onScreen("LoginActivity") && !h.serviceRunning(VdoorService.class), 10000));
        assertFalse(HoriVdoorClient.isSipLogin());
    }

    @Test
    public void j20_openDoorFromTheLockListOpensTheTappedLock() throws Exception {
        // Collects the lockNumber extra of every open-lock request.
        List<String> opened = listen(VDOOR + "openlock.req", "lockNumber");
        // Without marking 10003 online the open would be answered as offline, as the next test
        // shows.
        SipEngine.get().setDeviceOnline("10003", true);
        showRow("阳光小区一区门禁控制器2.0");
        tapInRow("阳光小区一区门禁控制器2.0", "更多");
        assertTrue(host.runUntil(h -> h.topPopup() != null, 5000));
        host.tap("开门");
        assertTrue(host.runUntil(h -> h.onScreen("DoorLockActivity") && h.lastScreen().contains("门锁2"), 10000));
        assertTrue(host.lastScreen(), host.lastScreen().contains("门锁1 | 开门 | 门锁2 | 开门"));
        tapInRow("门锁2", "开门");
        assertTrue(host.runUntil(h -> h.toasts().contains("开门成功"), 5000));
        // Exactly one request was sent, for lock 2.
        assertEquals(Arrays.asList("2"), opened);
    }

    @Test
    public void j20_terminalWithoutLockListOpensLockOneAndEachResultShows() throws Exception {
        List<String> opened = listen(VDOOR + "openlock.req", "lockNumber");
        showRow("明月花园管理中心机2.0");
        // This terminal has no lock list, so each attempt asks for lock 1; only the SIP state set
        // before each attempt changes the answer.
        tapInRow("明月花园管理中心机2.0", "开门");             // door unit offline: 3
        assertTrue(host.runUntil(h -> h.toasts().contains("设备不在线"), 5000));
        SipEngine.get().setDeviceOnline("10006", true);
        tapInRow("明月花园管理中心机2.0", "开门");             // online: 0
        assertTrue(host.runUntil(h -> h.toasts().contains("开门成功"), 5000));
        SipEngine.get().unlogin();                                // SIP not registered: 2
        tapInRow("明月花园管理中心机2.0", "开门");
        assertTrue(host.runUntil(h -> h.toasts().contains("正在连接门禁服务，请稍候"), 5000));
        // Three requests, all for lock 1, and the list screen never changed.
        assertEquals(Arrays.asList("1", "1", "1"), opened);
        assertTrue(host.onScreen("MainActivity"));
    }

    @Test
    public void j21_monitorOpensTheMonitoringScreenOfTheTerminal() throws Exception {
        // Marked online so monitoring can start.
        SipEngine.get().setDeviceOnline("10002", true);
        tapInRow("2单元门口", "更多");
        assertTrue(host.runUntil(h -> h.topPopup() != null, 5000));
        host.tap("监控");
        assertTrue(host.runUntil(h -> h.onScreen("SipCallActivity"), 10000));
        // The call screen gets its type, number and name from the intent that started it.
        Intent call = host.current().getIntent();
        assertEquals(SipCallActivity.TYPE_MONITORING, call.getIntExtra("type", -1));
        assertEquals("10002", call.getStringExtra("callNum"));
        assertEquals("2单元门口", call.getStringExtra("callName"));
    }

    @Test
    public void j21_faceRecognitionAllDayRefusesMonitoring() throws Exception {
        showRow("阳光小区一区2幢社区门户媒体终端1.5");
        // All-day face recognition on this terminal makes 监控 show a refusal toast, and the list
        // stays.
        tapInRow("阳光小区一区2幢社区门户媒体终端1.5", "监控");
        assertTrue(host.runUntil(h -> h.toasts().contains("该设备已开启24小时人脸识别，不支持远程监控功能"), 5000));
        assertTrue(host.onScreen("MainActivity"));
    }

    @Test
    public void j22_unbindReaderRefusedWhileItsLockIsEnabledThenUnbound() throws Exception {
        openLockManage("阳光小区一区门禁控制器2.0");
        // Reader 1 has no lock, while reader 2 is bound to 门锁2, and its button reads 绑定.
        assertTrue(host.lastScreen(), host.lastScreen().contains("读卡器1 | 未绑定"));
        assertTrue(host.lastScreen(), host.lastScreen().contains("读卡器2 | 绑定 | 门锁2"));
        host.tap("绑定");
        assertTrue(host.runUntil(h -> h.lastScreen().contains("解除绑定后，读卡器和门锁将无法正常使用，确认解绑吗？"), 5000));
        host.tap("解绑");
        // Unbinding is refused while 门锁2 is enabled, and the confirm dialog closes.
        assertTrue(host.runUntil(h -> h.toasts().contains("关联的门锁启用状态，无法解绑") && h.topDialog() == null, 5000));

        // a person disables the lock first (lock detail), then unbinds
        host.tap("门锁2");
        assertTrue(host.runUntil(h -> h.onScreen("LockDetailActivity") && h.lastScreen().contains("东门"), 10000));
        // Clearing the enable box and confirming returns to lock management with 绑定成功.
        host.<CheckBox>byId("cb_door_lock_enable").performClick();
        host.tap("确定");
        assertTrue(host.runUntil(h -> h.onScreen("LockManageActivity") && h.toasts().contains("绑定成功")
                && h.topDialog() == null, 10000));
        host.tap("绑定");
        assertTrue(host.runUntil(h -> h.topDialog() != null, 5000));
        host.tap("解绑");
        // With the lock disabled, the same unbind succeeds and reader 2 shows 未绑定.
        assertTrue(host.runUntil(h -> h.toasts().contains("解绑成功") && h.lastScreen().contains("读卡器2 | 未绑定"), 10000));
    }

    @Test
    public void j23_lockDetailEditsAliasAndFloorAndRefusesEnablingWithoutReader() throws Exception {
        openLockManage("2单元门口");
        // On 2单元门口, 请选择 opens the list of locks that can be bound.
        host.tap("请选择");
        assertTrue(host.runUntil(h -> h.lastScreen().contains("门锁1"), 5000));
        host.tap("门锁1");
        assertTrue(host.runUntil(h -> h.onScreen("LockDetailActivity") && h.lastScreen().contains("门锁1"), 10000));

        // Alias and floor each open the value editor, filled in through edit.
        host.byId("tv_door_lock_other_name").performClick();
        edit("北门");
        host.byId("tv_door_lock_current").performClick();
        edit("3");
        assertTrue(host.lastScreen(), host.lastScreen().contains("北门") && host.lastScreen().contains("3"));

        CheckBox enable = host.byId("cb_door_lock_enable");
        // Enabling is refused on the spot while no reader with an ID is bound, and the box stays
        // unchecked.
        enable.performClick();
        assertTrue(host.runUntil(h -> h.toasts().contains("请绑定读卡器后（配置读卡器ID），再启用门锁!"), 5000));
        assertFalse(enable.isChecked());
        host.tap("确定");
        // Confirming binds 门锁1 to 读卡器1.
        assertTrue(host.runUntil(h -> h.onScreen("LockManageActivity") && h.lastScreen().contains("读卡器1 | 绑定 | 门锁1")
                && h.topDialog() == null, 10000));
        // Reopening the lock shows that the alias 北门 was kept.
        host.tap("门锁1");
        assertTrue(host.runUntil(h -> h.onScreen("LockDetailActivity") && h.lastScreen().contains("北门"), 10000));
    }

    @Test
    public void j23_enablingALockOfAReaderWithoutIdIsRefusedByTheServer() throws Exception {
        openLockManage("阳光小区一区门禁控制器2.0");
        host.tap("请选择");
        assertTrue(host.runUntil(h -> h.lastScreen().contains("门锁1"), 5000));
        // Only the dialog part of the screen text is checked, since 门锁2 shows elsewhere on the
        // page.
        String choices = host.lastScreen().substring(host.lastScreen().indexOf("[dialog]"));
        assertFalse("门锁2 is bound to 读卡器2: " + choices, choices.contains("门锁2"));
        host.tap("门锁1");
        assertTrue(host.runUntil(h -> h.onScreen("LockDetailActivity") && h.lastScreen().contains("门锁1"), 10000));
        host.<CheckBox>byId("cb_door_lock_enable").performClick();
        // Here checking the box is allowed and only shows a 启用门锁 toast.
        assertTrue(host.runUntil(h -> h.toasts().contains("启用门锁"), 5000));
        host.tap("确定");
        // The refusal comes on 确定, because reader 1 has no ID, and the detail screen stays open.
        assertTrue(host.runUntil(h -> h.toasts().contains("读卡器未绑定ID，关联门锁无法启用"), 5000));
        assertTrue(host.onScreen("LockDetailActivity"));
    }

    @Test
    public void j32_incomingCallShowsAreaAndTerminalFromTheServer() throws Exception {
        // Waits for SIP registration before the incoming call is rung.
        assertTrue(host.runUntil(h -> HoriVdoorClient.isSipLogin(), 5000));
        SipEngine.get().ringIn("10002", true);
        assertTrue(host.runUntil(h -> h.onScreen("SipCallActivity"), 10000));
        TextView name = host.byId("tv_call_name");
        // The name is the area, a newline, then the terminal name, both looked up on the server
        // for number 10002.
        assertTrue(host.runUntil(h -> name.getText().toString().equals("阳光小区\n阳光小区一区1幢2单元云对讲智能门口机2.0"), 10000));
    }

    @Test
    public void j32_lateNameAnswerForAnEarlierNumberIsDropped() throws Exception {
        List<String> names = listen(VDOOR + "call.getname.res", "key_call_name");
        // Two name requests back to back, 10005 first and then 10003.
        app.sendBroadcast(new Intent(VDOOR + "call.getname").putExtra("callNum", "10005"));
        app.sendBroadcast(new Intent(VDOOR + "call.getname").putExtra("callNum", "10003"));
        assertTrue(host.runUntil(h -> !names.isEmpty(), 10000));
        // The predicate is never true, so this waits the full second for any further answer.
        host.runUntil(h -> false, 1000);
        // Only the answer for the later number, 10003, is delivered.
        assertEquals(Arrays.asList("阳光小区\n阳光小区一区门禁控制器2.0"), names);
    }

    // ---- how a person gets there ----------------------------------------------------------------

    /** The device list scrolled until the row with this name shows. */
    private void showRow(String name) throws InterruptedException {
        // The first shown RecyclerView on the current screen is taken as the device list.
        RecyclerView list = first(host.current().getWindow().getDecorView(), RecyclerView.class);
        // At most 30 steps of 100 pixels, letting the list lay out after each step.
        for (int i = 0; i < 30 && !host.lastScreen().contains(name); i++) {
            list.scrollBy(0, 100);
            host.runUntil(h -> true, 100);
        }
        assertTrue(host.lastScreen(), host.lastScreen().contains(name));
    }

    /** Taps the button with this text in the list row that shows the name. */
    private void tapInRow(String name, String button) {
        View label = withText(host.current().getWindow().getDecorView(), name);
        View row = label;
        // Climbs from the label to the item whose parent is the list, so the button is searched
        // only within that row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        System.out.println("[tap] " + button + " of " + name);
        View target = withText(row, button);
        // The text may sit in a child that cannot be clicked; climbs to the nearest clickable
        // ancestor, which handles the tap.
        while (!target.isClickable()) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    /** From a device row to its detail and on to 门锁管理. */
    private void openLockManage(String name) throws InterruptedException {
        showRow(name);
        // Tapping the name inside its own row opens the details.
        tapInRow(name, name);
        assertTrue(host.runUntil(h -> h.onScreen("DeviceDetailActivity") && h.lastScreen().contains(name)
                && h.topDialog() == null, 10000));
        host.tap("门锁管理");
        assertTrue(host.runUntil(h -> h.onScreen("LockManageActivity") && h.lastScreen().contains("读卡器1")
                && h.topDialog() == null, 10000));
    }

    /** In the value editor: types the value and saves it. */
    private void edit(String value) throws InterruptedException {
        assertTrue(host.runUntil(h -> h.onScreen("ValueModifyActivity"), 10000));
        host.<EditText>byId("business_value_input").setText(value);
        host.tap("保存");
        // Saving returns to the lock detail.
        assertTrue(host.runUntil(h -> h.onScreen("LockDetailActivity"), 10000));
    }

    private boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (message.equals(item.msg)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The receiver stays registered for the rest of the test, and the returned list fills as
     * matching broadcasts are delivered.
     */
    private List<String> listen(String action, String extra) {
        List<String> got = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent.getStringExtra(extra));
            }
        }, new IntentFilter(action));
        return got;
    }

    /**
     * Depth-first, skipping any view that is not VISIBLE along with all its children;
     * contentEquals compares characters, so styled text matches too.
     */
    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * isShown also requires every ancestor to be visible, unlike the single visibility check in
     * withText.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
