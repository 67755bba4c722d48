/*
 * Drives the device list, its filter popups, row actions, keyword search and the device details
 * through an AppHost that taps visible text and waits on conditions, against a BackendServer on a
 * local port whose data each test seeds or changes and later reads back. Each test gets a fresh
 * server and a login as installer in logIn, and both are closed in stop, so no test sees another's
 * changes. The checks read the screen text from lastScreen, where the assertions expect visible
 * texts joined by " | ", together with the toasts shown and the item count of the base_list
 * adapter.
 */
package com.ralmenix.community.factory;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralmenix.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J8-J12, the device list and what its rows lead to, after a login on the login screen against the
 * backend stand-in (installer/123456).
 */
@RunWith(CFTestRunner.class)
public class DeviceJobsTest {

    /**
     * Created anew for each test; seeded with addCopy and change, and read back with get to see
     * what the app stored.
     */
    private BackendServer backend;
    private AppHost host;

    @Before
    public void logIn() throws Exception {
        backend = BackendServer.start(0, 0, 0);
        host = new AppHost(System.out);
        // The app is pointed at the port the server actually got, read back from backend.port().
        host.useServer("127.0.0.1", backend.port());
        // Tests start from the screen this login leads to, where base_list and the filter tabs are
        // shown.
        host.logIn("installer", "123456");
    }

    @After
    public void stop() {
        // Runs after every test, passing or failing, so the next test starts with a new host and
        // server.
        host.close();
        backend.stop();
    }

    /** J8: 20 rows a page, the next page on scrolling to the end; each filter reloads from page 1. */
    @Test
    public void j8_listPagesAndFilters() throws Exception {
        // Twenty terminals modeled on terminal 1, with ids 100 to 119 and call numbers 20100 to
        // 20119, so the data fills more than one 20-row page.
        for (int i = 0; i < 20; i++) {
            backend.addCopy("terminals", "id", "1", "id", "" + (100 + i), "callNumber", "" + (20100 + i));
        }
        XRecyclerView list = host.byId("base_list");
        list.refresh();     // pulled down
        // The first page holds exactly 20 rows, whatever the total.
        assertTrue(host.runUntil(h -> rows() == 20, 10000));
        // Scrolling to the last row, letting the layout settle and then reporting the idle scroll
        // state is what the list takes as reaching its end.
        list.scrollToPosition(19);
        host.runUntil(h -> true, 1000);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // The test expects 26 after page 2: 20 from page 1 plus 6 more.
        assertTrue(host.runUntil(h -> rows() == 26, 10000));

        host.tap("设备状态");
        assertTrue(host.runUntil(h -> h.lastScreen().contains("[popup] | 全部 | 待绑定 | 调试中"), 10000));
        host.tap("调试中");
        // Only one terminal is 调试中, the one named 2单元门口.
        assertTrue(host.runUntil(h -> rows() == 1 && h.lastScreen().contains("2单元门口"), 10000));
        host.tap("设备类型");
        assertTrue(host.runUntil(h -> h.lastScreen().contains("[popup] | 全部 | 管理中心机 | 门口机 | 门禁控制器"), 10000));
        host.tap("门禁控制器");
        // Picking a type opens a second list of its models, headed by the type's name.
        assertTrue(host.runUntil(h -> h.lastScreen().contains("门禁控制器 | 全部 | 门禁控制器1.0 | 门禁控制器2.0"), 10000));
        // tapIn limits the tap to rv_right, since 全部 can show in more than one list at once.
        host.tapIn("rv_right", "全部");
        // The status filter 调试中 still applies, and no access controller has that status, so the
        // list is empty.
        assertTrue(host.runUntil(h -> h.lastScreen().contains("抱歉，无符合数据"), 10000));
        // The status tab now carries the label 调试中, so tapping that text reopens the status popup;
        // 全部 there leaves only the type filter, which one controller matches.
        host.tap("调试中");
        assertTrue(host.runUntil(h -> h.topPopup() != null, 10000));
        host.tap("全部");
        assertTrue(host.runUntil(h -> rows() == 1 && h.lastScreen().contains("设备状态 | 门禁控制器 | 设备位置 | 阳光小区一区门禁控制器2.0"), 10000));
        host.tap("设备位置");
        assertTrue(host.runUntil(h -> h.lastScreen().contains("[popup] | 全部 | 小区 | 区域 | 楼栋"), 10000));
        host.tap("小区");
        assertTrue(host.runUntil(h -> h.lastScreen().contains("抱歉，无符合数据"), 10000));
        // The location tab's label is now 小区, so tapping that text reopens its popup.
        host.tap("小区");
        assertTrue(host.runUntil(h -> h.topPopup() != null, 10000));
        host.tap("区域");
        // 区域 matches the one controller again while the type filter stays on 门禁控制器.
        assertTrue(host.runUntil(h -> rows() == 1, 10000));
        host.tap("门禁控制器");
        assertTrue(host.runUntil(h -> h.lastScreen().contains("门禁控制器 | 全部 | 门禁控制器1.0"), 10000));
        host.tapIn("rv_right", "门禁控制器1.0");
        // Narrowing the model to 1.0 on top of 区域 empties the list, and the header shows both
        // picks.
        assertTrue(host.runUntil(h -> h.lastScreen().contains("门禁控制器1.0 | 区域 | 抱歉，无符合数据"), 10000));
    }

    /**
     * J9: approve, reject and recall (after its confirm) and unbind (after its confirm) on the 待审核
     * rows; each shows its result and the row is read again from the server.
     */
    @Test
    public void j9_rowActionsShowResultsAndRefreshTheRow() throws Exception {
        // Two more terminals modeled on terminal 3: 31 with a serial and 32 with an empty one, so
        // the 待审核 filter shows three rows.
        backend.addCopy("terminals", "id", "3", "id", "31", "terminalAliasName", "东门控制器", "terminalSerial", "030200000002");
        backend.addCopy("terminals", "id", "3", "id", "32", "terminalAliasName", "西门控制器", "terminalSerial", "");
        host.tap("设备状态");
        assertTrue(host.runUntil(h -> h.topPopup() != null, 10000));
        host.tap("待审核");
        assertTrue(host.runUntil(h -> rows() == 3, 10000));

        host.tapInRow("阳光小区一区门禁控制器2.0", "通过");
        // The row is expected to show 通过审核 and its new buttons only once it is read again from the
        // server.
        assertTrue(host.runUntil(h -> h.toasts().contains("操作成功！")
                && h.lastScreen().contains("阳光小区一区门禁控制器2.0 | 通过审核 | 门禁控制器 | 阳光小区 | 解绑 | 开门 | 监控"), 10000));
        host.tapInRow("阳光小区一区门禁控制器2.0", "解绑");
        assertTrue(host.runUntil(h -> h.lastScreen().contains("[dialog]"), 5000));
        host.tap("解绑");
        // Unbinding an approved terminal is refused with a toast, after the confirm dialog.
        assertTrue(host.runUntil(h -> h.toasts().contains("通过审核设备无法解绑"), 10000));

        host.tapInRow("东门控制器", "撤回");
        assertTrue(host.runUntil(h -> h.lastScreen().contains("[dialog]"), 5000));
        host.tap("撤回");
        // 撤回 sends 东门控制器 back to 调试中.
        assertTrue(host.runUntil(h -> h.toasts().contains("撤回成功！")
                && h.lastScreen().contains("东门控制器 | 调试中 | 门禁控制器 | 阳光小区 | 解绑 | 开门 | 更多"), 10000));
        host.tapInRow("东门控制器", "解绑");
        assertTrue(host.runUntil(h -> h.lastScreen().contains("[dialog]"), 5000));
        host.tap("解绑");
        // Now 调试中, the terminal can be unbound and drops to 待绑定 with only 绑定 left.
        assertTrue(host.runUntil(h -> h.toasts().contains("解绑成功！")
                && h.lastScreen().contains("东门控制器 | 待绑定 | 门禁控制器 | 阳光小区 | 绑定"), 10000));

        // The third row, 西门控制器, may lie below the visible rows, so it is scrolled into view first.
        host.<RecyclerView>byId("base_list").scrollToPosition(2);
        assertTrue(host.runUntil(h -> h.lastScreen().contains("西门控制器"), 5000));
        host.tapInRow("西门控制器", "更多");
        assertTrue(host.runUntil(h -> h.topPopup() != null, 5000));
        host.tap("不通过");
        assertTrue(host.runUntil(h -> h.lastScreen().contains("西门控制器 | 重新调试"), 10000));
        // 不通过 stores status 5 on the server, which the row shows as 重新调试.
        assertEquals("5", backend.get("terminals", "id", "32", "terminalStatus"));
    }

    /** J10: a keyword's results, its history, no results, and clearing the history after its confirm. */
    @Test
    public void j10_searchKeepsHistoryAndClearsIt() throws Exception {
        host.byId("ll_search").performClick();
        // The search screen starts with no history.
        assertTrue(host.runUntil(h -> h.onScreen("SearchActivity") && h.lastScreen().contains("暂无搜索记录"), 10000));
        search("2单元");
        assertTrue(host.runUntil(h -> h.lastScreen().contains("2单元门口 | 调试中 | 门口机 | 阳光小区 | 解绑 | 开门 | 更多"), 10000));
        search("无此设备");
        assertTrue(host.runUntil(h -> h.lastScreen().contains("抱歉，无符合条件设备"), 10000));
        // Clearing the input shows the history, newest first: 无此设备 was searched after 2单元, so it
        // comes first.
        host.byId("imgView_clear").performClick();
        assertTrue(host.lastScreen(), host.runUntil(h -> h.lastScreen().contains("清空搜索记录 | 无此设备 | 2单元"), 10000));
        host.tap("清空搜索记录");
        assertTrue(host.runUntil(h -> h.lastScreen().contains("确认清空历史搜索记录？"), 5000));
        host.tap("清空");
        // endsWith, not contains, proves that no keyword is left after the empty-history text.
        assertTrue(host.runUntil(h -> h.lastScreen().endsWith("暂无搜索记录"), 10000));
    }

    /**
     * J11: a pick list and the value editor change the terminal, a local photo is uploaded, leaving
     * first asks, and the save stores it all on the server.
     */
    @Test
    public void j11_detailsEditedWithPhotoAndSaved() throws Exception {
        // 020800000002 is the serial the details must show before the test goes on.
        openDetails("2单元门口", "020800000002");
        host.tap("设备环境");
        assertTrue(host.runUntil(h -> h.lastScreen().contains("半室外"), 5000));
        host.tap("室内");
        host.tap("设备别名");
        assertTrue(host.runUntil(h -> h.onScreen("ValueModifyActivity"), 10000));
        host.<EditText>byId("business_value_input").setText("北门");
        host.tapMenu("保存");
        // The editor's menu save returns to the details with the new alias, keeping the
        // environment picked before.
        assertTrue(host.runUntil(h -> h.onScreen("DeviceDetailActivity") && h.lastScreen().contains("设备别名 | 北门"), 10000));
        assertTrue(host.lastScreen(), host.lastScreen().contains("设备环境 | 室内"));

        // Granted before tapping + so the photo flow is not held up asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        host.tap("+");
        // The file is written into the app's cache directory before the picker answers, so the URI
        // points at an existing file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "door.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        // Gives the app time to ask for the picker before the test answers it.
        host.runUntil(h -> true, 1000);
        host.answerOutside(new Intent().setData(Uri.fromFile(photo)));   // the system's picker
        assertTrue(host.runUntil(h -> h.<ViewGroup>byId("ll_photo").getChildCount() == 2, 5000));   // the photo and "+"

        // Leaving with unsaved edits asks first, and 取消 keeps the details open.
        host.current().onBackPressed();
        assertTrue(host.runUntil(h -> h.lastScreen().contains("设备详情有修改但并未保存，是否直接退出？"), 5000));
        host.tap("取消");
        host.tapMenu("保存");
        // The longer wait covers the photo upload as well as the save and the return to the list.
        assertTrue(host.toasts().toString(), host.runUntil(h -> h.toasts().contains("保存成功") && h.onScreen("MainActivity"), 20000));
        assertEquals("室内", backend.get("terminals", "id", "2", "environment"));
        assertEquals("北门", backend.get("terminals", "id", "2", "terminalAliasName"));
        // The stored image list must hold the path the upload got back.
        assertTrue(backend.get("terminals", "id", "2", "terminalImages"), backend.get("terminals", "id", "2", "terminalImages").contains("/fms/images/1.jpg"));
    }

    /** J11: a terminal in review (status 3) opens read-only. */
    @Test
    public void j11_statusInReviewIsReadOnly() throws Exception {
        host.tap("设备状态");
        assertTrue(host.runUntil(h -> h.topPopup() != null, 10000));
        host.tap("待审核");
        // Only one terminal is 待审核 in the starting data.
        assertTrue(host.runUntil(h -> rows() == 1, 10000));
        openDetails("阳光小区一区门禁控制器2.0", "030200000001");
        assertTrue(host.lastScreen(), host.lastScreen().contains("是否启用 | 启用"));
        // Neither the environment nor the alias row can be tapped when read-only.
        assertFalse(host.byId("rl_environment").isClickable() || host.byId("rl_terminalAliasName").isClickable());
        // No save action is shown.
        assertFalse(host.lastScreen(), host.lastScreen().contains("保存"));
        host.current().onBackPressed();
        assertTrue(host.runUntil(h -> h.onScreen("MainActivity"), 5000));
    }

    /** J12: finishing the debugging saves first, then the server's 0 closes the details and the row is read again. */
    @Test
    public void j12_finishDebuggingSendsTheTerminalToReview() throws Exception {
        openDetails("2单元门口", "020800000002");
        host.tap("完成调试");
        assertTrue(host.toasts().toString(), host.runUntil(h -> h.toasts().contains("操作成功！") && h.onScreen("MainActivity"), 20000));
        // 保存成功 must have been shown too, because finishing saves first.
        assertTrue(host.toasts().contains("保存成功"));
        // The row read again shows 待审核, with 撤回 and 通过 as its buttons.
        assertTrue(host.runUntil(h -> h.lastScreen().contains("2单元门口 | 待审核 | 门口机 | 阳光小区 | 撤回 | 通过 | 更多"), 10000));
    }

    /** J12: no serial, no coordinates, then the server's 1 (unbound meanwhile) and 2 (status changed meanwhile). */
    @Test
    public void j12_finishDebuggingChecksAndResultCodes() throws Exception {
        // Terminal 21 copies terminal 2 without a serial, so openDetails waits for its alias
        // instead.
        backend.addCopy("terminals", "id", "2", "id", "21", "terminalAliasName", "3单元门口", "terminalSerial", "");
        host.tap("设备状态");
        assertTrue(host.runUntil(h -> h.topPopup() != null, 10000));
        host.tap("调试中");
        assertTrue(host.runUntil(h -> rows() == 2, 10000));
        openDetails("3单元门口", "3单元门口");
        host.tap("完成调试");
        // With no serial the finish is refused with a toast.
        assertTrue(host.runUntil(h -> h.toasts().contains("监测无设备ID"), 5000));
        host.current().onBackPressed();
        assertTrue(host.runUntil(h -> h.onScreen("MainActivity"), 5000));

        openDetails("2单元门口", "020800000002");
        // The server's copy loses its serial after the details are open, so the screen still shows
        // one.
        backend.change("terminals", "id", "2", "terminalSerial", "");
        host.tap("完成调试");
        assertTrue(host.runUntil(h -> h.toasts().contains("设备未绑定无法设置"), 10000));
        // The serial is back, but status 4 on the server leads to the status-changed answer, and
        // the details stay open.
        backend.change("terminals", "id", "2", "terminalSerial", "020800000002", "terminalStatus", "4");
        host.tap("完成调试");
        assertTrue(host.runUntil(h -> h.toasts().contains("设备状态已变更"), 10000));
        assertTrue(host.onScreen("DeviceDetailActivity"));
        // a plain save afterwards only saves and closes the details
        int shown = host.toasts().size();
        host.tapMenu("保存");
        assertTrue(host.runUntil(h -> h.onScreen("MainActivity"), 10000));
        assertFalse(host.toasts().toString(), host.toasts().subList(shown, host.toasts().size()).contains("设备状态已变更"));

        // The status tab still reads 调试中; 重新调试 is at position 5 of rv_more and is scrolled into
        // view first.
        host.tap("调试中");
        assertTrue(host.runUntil(h -> h.topPopup() != null, 10000));
        host.<RecyclerView>byId("rv_more").scrollToPosition(5);
        assertTrue(host.runUntil(h -> h.lastScreen().contains("重新调试"), 5000));
        host.tap("重新调试");
        // Only one terminal, 南门, has that status.
        assertTrue(host.runUntil(h -> rows() == 1, 10000));
        openDetails("南门", "020800000005");
        host.tap("完成调试");
        // 南门 has a serial but no coordinates, and the finish is refused with 经纬度不能为空.
        assertTrue(host.runUntil(h -> h.toasts().contains("经纬度不能为空"), 5000));
    }

    /**
     * Waits until the details show, no dialog is open and the given text (usually the serial) is
     * on screen, so the details are loaded before the caller goes on.
     */
    private void openDetails(String row, String shows) throws InterruptedException {
        host.tap(row);
        assertTrue(host.runUntil(h -> h.onScreen("DeviceDetailActivity") && h.topDialog() == null
                && h.lastScreen().contains(shows), 10000));
    }

    /**
     * Sets the text and fires the keyboard's search action, as pressing search would.
     */
    private void search(String keyword) {
        EditText input = host.byId("edtTxt_input");
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Looks base_list up by resource name in whichever activity is current at the call, so it
     * follows screen changes.
     */
    private int rows() {
        RecyclerView list = host.current().findViewById(host.current().getResources()
                .getIdentifier("base_list", "id", host.current().getPackageName()));
        return list.getAdapter().getItemCount();
    }
}
