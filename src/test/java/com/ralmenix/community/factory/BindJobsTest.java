/*
 * Drives the app's binding screens end to end under Robolectric. Each test starts its own
 * BackendServer, points a fresh AppHost at its port, and logs in. It then taps through screens and
 * waits on polled conditions, each with a 10 s limit. The helpers share the host and the
 * seenToasts counter: toast() only looks at toasts shown after the last one it matched, so a loop
 * that expects the same text twice needs it shown twice. Gallery answers are faked by handing back
 * PNG files generated in the app's files directory.
 */
package com.ralmenix.community.factory;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.media.AudioManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralmenix.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J13 (bind a serial to a terminal), J14 (replace a terminal), J15 (scan from a gallery picture),
 * J16 (bind a new device), J17 (village), J18 (location) and J19 (device info), reached after a
 * login on the login screen against the backend stand-in.
 */
@RunWith(CFTestRunner.class)
public class BindJobsTest {

    /**
     * Created anew in logIn for each test and stopped in stop(), so no backend data carries from
     * one test to the next.
     */
    private BackendServer backend;
    private AppHost host;

    @Before
    public void logIn() throws Exception {
        // Granted up front so the camera, storage and location paths run without a permission
        // prompt that no test answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.VIBRATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // the phone is on silent: the scanner skips its beep
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // The port it really listens on is read back through backend.port() and given to the app
        // on the next lines.
        backend = BackendServer.start(0, 0, 0);
        host = new AppHost(System.out);
        host.useServer("127.0.0.1", backend.port());
        // logIn only starts the login; the wait below confirms it by looking for a row of the main
        // list.
        host.logIn("installer", "123456");
        assertTrue(host.runUntil(h -> h.lastScreen().contains("2单元门口"), 10000));
    }

    /**
     * Runs even when a test fails, so the host and backend port are released before the next test
     * builds new ones.
     */
    @After
    public void stop() {
        host.close();
        backend.stop();
    }

    /**
     * On a timeout the failure message carries the last screen text and every toast so far, which
     * usually shows which step the app stopped at.
     */
    private void until(String what, Predicate<AppHost> done) throws InterruptedException {
        assertTrue(what + ": " + host.lastScreen() + " " + host.toasts(), host.runUntil(done, 10000));
    }

    /**
     * Index into host.toasts() of the first toast not yet matched; it starts at 0 because JUnit
     * makes a new instance for each test.
     */
    private int seenToasts;

    /** Waits for this toast among those shown since the last one waited for. */
    private void toast(String text) throws InterruptedException {
        // Only the tail from seenToasts is searched: with toasts [A, B, A] and seenToasts 2,
        // waiting for B fails, but waiting for A succeeds.
        until("toast " + text, h -> h.toasts().subList(seenToasts, h.toasts().size()).contains(text));
        // Set to the full count, not the index of the match, so any toast that came after the
        // match is consumed too.
        seenToasts = host.toasts().size();
    }

    /** Picks this entry of the bottom list the tapped row opens. */
    private void pick(String row, String entry) throws InterruptedException {
        // The bottom list is a dialog; the step waits until it is shown and holds the entry before
        // tapping.
        click(row);
        until("list with " + entry, h -> h.topDialog() != null && h.lastScreen().contains(entry));
        host.tap(entry);
        // Waits for the dialog to close so the next tap or click reaches the screen below and not
        // the closing list.
        until("list closed", h -> h.topDialog() == null);
    }

    /**
     * setText alone does not search; the editor action sends the search key through the same path
     * as the keyboard's search button.
     */
    private void search(String key) {
        EditText box = host.byId("et_search");
        box.setText(key);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** From the main list: 门口机 of this sub-type in 阳光小区, on the bind screen. */
    private void bindScreenWithVillage(String subType) throws InterruptedException {
        // Each step waits for its screen, because taps only queue work that AppHost carries out
        // inside runUntil.
        host.tap("＋");
        until("bind screen", h -> h.onScreen("BindDeviceActivity"));
        pick("tv_device_type", "门口机");
        pick("tv_child_device_type", subType);
        click("tv_village");
        until("village screen", h -> h.onScreen("VillageSelectActivity"));
        search("阳光");
        until("villages", h -> h.lastScreen().contains("阳光新城"));
        host.tap("阳光小区");
        // The village name must show on the bind screen, which proves the pick came back as a
        // result and was not just a closed screen.
        until("village chosen", h -> h.onScreen("BindDeviceActivity") && h.lastScreen().contains("阳光小区"));
    }

    /** Back on the main list, reloaded: its last rows show this text. */
    private void listShows(String text) throws InterruptedException {
        // topDialog must be gone too, so the list is not read while a progress or choice dialog
        // still covers it.
        until("main list", h -> h.onScreen("MainActivity") && h.topDialog() == null);
        RecyclerView list = host.byId("base_list");
        // Scrolls to the last item so the rows at the end get laid out before their text is looked
        // for.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        until(text, h -> h.lastScreen().contains(text));
    }

    /** The device info row with this label, scrolled into sight. */
    private View infoRow(String label) throws InterruptedException {
        RecyclerView rows = host.byId("rv_info");
        // Goes through the adapter positions one by one, because only laid-out children can be
        // searched for text.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            // A condition that never holds just runs the host for about 1 ms, long enough for the
            // scroll to lay out new rows.
            host.runUntil(h -> false, 1);
            for (int c = 0; c < rows.getChildCount(); c++) {
                View row = rows.getChildAt(c);
                ArrayList<View> found = new ArrayList<>();
                // FIND_VIEWS_WITH_TEXT matches text that contains the label, ignoring case, so the
                // first row whose text holds it is returned.
                row.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
                if (!found.isEmpty()) {
                    return row;
                }
            }
        }
        // Reached only after every position was scrolled to and no laid-out row held the label.
        throw new AssertionError("no row " + label);
    }

    /** On the device info screen: the photo row's add cell, and the gallery hands back a picture. */
    private void addPhoto() throws Exception {
        // The photo list sits inside the row, so its id is resolved by name from the app's
        // resources and looked up under that row.
        RecyclerView photos = infoRow("运行中照片").findViewById(RuntimeEnvironment.getApplication().getResources()
                .getIdentifier("rv_photo", "id", RuntimeEnvironment.getApplication().getPackageName()));
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        until("gallery asked", h -> h.outsideIntent() != null);
        // The app gets RESULT_OK with a file Uri, just as a gallery app would answer, without
        // another activity running.
        host.answerOutside(Activity.RESULT_OK, new Intent().setData(picture("photo")));
    }

    /** The first clickable view in the row. */
    private static View clickable(View view) {
        // Depth first: the view itself, then each child in order; returns null when nothing in the
        // subtree has a click listener.
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks one entry per location tab, 确定 enabled only after the last, then confirms. */
    private void chooseLocation(String type, String... entries) throws InterruptedException {
        // The type picked in the bottom list opens DeviceLocationActivity; each tap there opens
        // the next tab, whose entries are waited for.
        pick("tv_device_location", type);
        for (String entry : entries) {
            until(entry, h -> h.onScreen("DeviceLocationActivity") && h.lastScreen().contains(entry));
            // Checked before each tap, so 确定 must stay disabled for every level except after the
            // last one.
            assertFalse(host.byId("btn_sure").isEnabled());
            host.tap(entry);
        }
        assertTrue(host.byId("btn_sure").isEnabled());
        host.tap("确定");
        // The confirmed location is handed back to the bind screen, which the caller then checks
        // for the joined names.
        until("location chosen", h -> h.onScreen("BindDeviceActivity"));
    }

    private void click(String id) {
        host.byId(id).performClick();
    }

    /** The detail screen of the unbound terminal 10001, then its 设备ID row. */
    private void openBindDoorTerminal() throws InterruptedException {
        // The row text names the unbound terminal; the detail must show 待绑定 before its 设备ID row is
        // clicked.
        host.tap("阳光小区一区1幢1单元云对讲智能门口机2.0");
        until("detail", h -> h.onScreen("DeviceDetailActivity") && h.lastScreen().contains("待绑定"));
        click("ll_terminalSerial");
        until("bind screen", h -> h.onScreen("BindDoorTerminalActivity"));
    }

    /**
     * Each serial is answered by the backend with its own message; the loop ends with the one that
     * binds, which returns to the detail screen.
     */
    @Test
    public void j13_bindSerialToTerminalRefusesEmptyAndBadSerialsThenBinds() throws Exception {
        openBindDoorTerminal();
        host.tap("绑定");
        // An empty field is refused by the screen itself before any request, so this toast comes
        // first.
        toast("设备ID不能为空！");
        String[][] tries = {{"029999999999", "无效序列号"}, {"030200000002", "设备序列号类别码与设备类型不一致"},
                {"020800000002", "终端已被绑定"}, {"020800000001", "操作成功"}};
        for (String[] t : tries) {
            host.<EditText>byId("edtTxt_deviceId").setText(t[0]);
            host.tap("绑定");
            toast(t[1]);
        }
        // The detail screen is reloaded after the bind and must now show the serial that was
        // accepted.
        until("detail with the serial", h -> h.onScreen("DeviceDetailActivity") && h.lastScreen().contains("020800000001"));
    }

    /** A picture of a QR code holding text, or a blank one, as a file a gallery would hand out. */
    private Uri picture(String text) throws Exception {
        // 240 px keeps the QR modules large enough for the scanner to read from the decoded
        // bitmap.
        int size = 240;
        int[] pixels = new int[size * size];
        Arrays.fill(pixels, Color.WHITE);
        // With null the picture stays all white, a readable image that holds no code, which j15
        // uses for the refused case.
        if (text != null) {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Row-major index y * size + x matches the stride createBitmap uses below,
                    // where the stride is the width.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
        }
        // System.nanoTime in the name gives each call its own file, so two pictures in one test
        // never overwrite each other.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "qr" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value, so the black and white modules reach
            // the file unchanged.
            Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** On the scan screen: the 照片 menu, and the gallery hands back this picture. */
    private void pickFromGallery(Uri picture) throws InterruptedException {
        // 照片 on the scan screen asks for a picture through an outside intent, which the wait below
        // catches.
        host.tap("照片");
        until("gallery asked", h -> h.outsideIntent() != null);
        host.answerOutside(Activity.RESULT_OK, new Intent().setData(picture));
    }

    /**
     * First a blank picture: decoding fails, a toast shows, and the scan screen stays open for
     * another try.
     */
    @Test
    public void j15_scanScreenDecodesGalleryPictureAndRefusesUnreadableOne() throws Exception {
        openBindDoorTerminal();
        click("imgBtn_scanner");
        until("scan screen", h -> h.onScreen("ScanerActivity"));
        pickFromGallery(picture(null));
        toast("解析图片失败");
        assertTrue(host.onScreen("ScanerActivity"));

        // A readable code closes the scanner and puts its text into the bind screen's serial
        // field.
        pickFromGallery(picture("020800000001"));
        until("serial back", h -> h.onScreen("BindDoorTerminalActivity"));
        assertEquals("020800000001", host.<EditText>byId("edtTxt_deviceId").getText().toString());
    }

    /**
     * From the main list's 更多 popup the replace screen opens with the current serial 020800000002
     * shown.
     */
    @Test
    public void j14_replaceTerminalChecksInputAndEachResultCode() throws Exception {
        host.tap("更多");
        until("popup", h -> h.topPopup() != null);
        host.tap("更换");
        until("replace screen", h -> h.onScreen("DeviceChangeActivity") && h.lastScreen().contains("020800000002"));
        // The empty serial is refused first, then a serial without a new type, both before any
        // request.
        host.tap("完成");
        toast("设备ID不能为空！");
        host.<EditText>byId("edtTxt_newSerial").setText("020800000003");
        host.tap("完成");
        toast("新设备类型不能为空！");
        pick("tv_newType", "云对讲智能门口机2.0GM");
        // Length and same-serial checks come from the screen; the rest are answered by the
        // backend, ending with the one that succeeds.
        String[][] tries = {{"020800000002", "新序列号不能和原序列号一致"}, {"0208", "设备序列号长度不正确"},
                {"020200000001", "设备序列号已存在"}, {"020899999999", "无效设备序列号"},
                {"030200000002", "序列号类别码与设备类型不一致"}, {"020800000003", "成功"}};
        for (String[] t : tries) {
            host.<EditText>byId("edtTxt_newSerial").setText(t[0]);
            host.tap("完成");
            toast(t[1]);
        }
        until("back on the list", h -> h.onScreen("MainActivity"));
        // the same from the search screen: its row hands on the type, whose sub-types are listed
        click("ll_search");
        until("search screen", h -> h.onScreen("SearchActivity"));
        EditText input = host.byId("edtTxt_input");
        input.setText("2单元");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until("found", h -> h.lastScreen().contains("2单元门口 | 调试中"));
        host.tap("更多");
        until("popup", h -> h.topPopup() != null);
        host.tap("更换");
        until("replace screen", h -> h.onScreen("DeviceChangeActivity") && h.lastScreen().contains("020800000003"));
        pick("tv_newType", "云对讲智能门口机2.0GM");
        host.<EditText>byId("edtTxt_newSerial").setText("020800000004");
        host.tap("完成");
        toast("成功");
        // Reads the stored terminal record from the backend, proving the second replace reached
        // the server and not only the screen.
        assertEquals("020800000004", backend.get("terminals", "id", "2", "terminalSerial"));
    }

    /**
     * Clicks each field before its prerequisites to check the refusal order: type, then ID, then
     * sub-type, then village, then location.
     */
    @Test
    public void j16_bindNewDeviceStepByStepWithPhotoThenResultCodes() throws Exception {
        host.tap("＋");
        until("bind screen", h -> h.onScreen("BindDeviceActivity"));
        Button bind = host.byId("btn_bind");
        click("tv_child_device_type");
        toast("请先选择设备类型");
        click("tv_device_info");
        toast("请先填写设备ID");
        // Even with an ID filled in, device info still asks for the type first.
        host.<EditText>byId("tv_device_id").setText("029999999999");
        click("tv_device_info");
        toast("请先选择设备类型");
        pick("tv_device_type", "门口机");
        click("tv_device_location");
        toast("请先选择设备子级类型");
        click("tv_device_info");
        toast("请先选择设备子级类型");
        pick("tv_child_device_type", "云对讲智能门口机2.0");
        click("tv_device_info");
        toast("请先选择小区");
        // Picking a location type without a village is refused with the same village toast.
        pick("tv_device_location", "单元");
        toast("请先选择小区");
        click("tv_village");
        until("village screen", h -> h.onScreen("VillageSelectActivity"));
        search("阳光");
        until("villages", h -> h.lastScreen().contains("阳光新城"));
        host.tap("阳光小区");
        until("village chosen", h -> h.onScreen("BindDeviceActivity") && h.lastScreen().contains("阳光小区"));
        click("tv_device_info");
        toast("请先选择设备信息");
        // The bind button stays disabled until a full location is confirmed.
        assertFalse(bind.isEnabled());
        chooseLocation("单元", "一区", "1幢", "2单元");
        assertTrue(bind.isEnabled());

        click("tv_device_info");
        until("info screen", h -> h.onScreen("DeviceInfoActivity"));
        addPhoto();
        host.tap("保存");
        // The bind screen shows the completeness rate, which must change after the photo is saved.
        until("info back", h -> h.onScreen("BindDeviceActivity") && h.lastScreen().contains("设备信息完善 | 12.5%"));

        // Same backend answers as j13, but sent from the new-device bind screen; only the last
        // serial binds.
        String[][] tries = {{"029999999999", "无效序列号"}, {"030200000002", "设备序列号类别码与设备类型不一致"},
                {"020800000002", "终端已被绑定"}, {"020800000003", "操作成功"}};
        for (String[] t : tries) {
            host.<EditText>byId("tv_device_id").setText(t[0]);
            host.tap("绑定");
            toast(t[1]);
        }
        listShows("阳光小区一区1幢2单元云对讲智能门口机2.0 | 调试中");
        // the photo was uploaded before the bind
        HttpURLConnection photo = (HttpURLConnection) new URL(backend.baseUrl() + "/fms/images/1.png").openConnection();
        assertEquals(200, photo.getResponseCode());
    }

    /**
     * 明月花园 is full on the backend, so the bind is refused with its limit message before the
     * backend is stopped.
     */
    @Test
    public void j16_fullVillageRefusesNewDeviceAndLostServerFails() throws Exception {
        host.tap("＋");
        until("bind screen", h -> h.onScreen("BindDeviceActivity"));
        pick("tv_device_type", "门口机");
        pick("tv_child_device_type", "云对讲智能门口机2.0");
        click("tv_village");
        until("village screen", h -> h.onScreen("VillageSelectActivity"));
        search("明月");
        until("villages", h -> h.lastScreen().contains("明月花园"));
        host.tap("明月花园");
        until("village chosen", h -> h.onScreen("BindDeviceActivity") && h.lastScreen().contains("明月花园"));
        pick("tv_device_location", "小区");
        host.<EditText>byId("tv_device_id").setText("020800000004");
        host.tap("绑定");
        toast("数量达到上限，无法添加");
        // With the backend stopped the same bind fails to connect, and the app shows its generic
        // failure toast.
        backend.stop();
        host.tap("绑定");
        toast("绑定失败，请稍后重试。");
    }

    @Test
    public void j17_villageSearchPagesAndHistoryNewestFirstThenCleared() throws Exception {
        host.tap("＋");
        until("bind screen", h -> h.onScreen("BindDeviceActivity"));
        click("tv_village");
        until("village screen", h -> h.onScreen("VillageSelectActivity"));
        search("幸福里");
        until("first page", h -> h.lastScreen().contains("幸福里1苑"));
        RecyclerView list = host.byId("rv_result");
        // Only the first page is loaded at this point.
        assertEquals(21, list.getAdapter().getItemCount());   // a page of 20 and the load-more row
        // Three scrolls to the end with 300 ms pauses trigger the load-more row, so the second
        // page's last village appears.
        for (int i = 0; i < 3; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            host.runUntil(h -> false, 300);
        }
        until("second page", h -> h.lastScreen().contains("幸福里22苑"));
        assertEquals(22, list.getAdapter().getItemCount());
        search("明月");
        until("明月", h -> h.lastScreen().contains("明月花园"));
        // Searching 幸福里 again moves it ahead of 明月 in the history, and it is listed only once.
        search("幸福里");
        until("幸福里", h -> h.lastScreen().contains("幸福里1苑"));
        host.tap("取消");
        until("bind screen", h -> h.onScreen("BindDeviceActivity"));
        click("tv_village");
        // History is shown when the screen reopens, newest first, followed by the clear entry.
        until("history", h -> h.onScreen("VillageSelectActivity") && h.lastScreen().contains("历史记录 | 幸福里 | 明月 | 清空历史记录"));
        host.tap("清空历史记录");
        until("confirm", h -> h.lastScreen().contains("确认清空历史搜索记录？"));
        host.tap("清空");
        // Clearing asks first; after 清空 the dialog closes and no history entry remains.
        until("cleared", h -> h.topDialog() == null && !h.lastScreen().contains("明月"));
    }

    @Test
    public void j18_apartmentLocationTabsReturnRoomAndJoinedNames() throws Exception {
        // 可视门铃 offers the 公寓 location type with floors and rooms.
        bindScreenWithVillage("可视门铃");
        // another floor after every level was chosen drops the room chosen under the first one
        pick("tv_device_location", "公寓");
        until("一区", h -> h.onScreen("DeviceLocationActivity") && h.lastScreen().contains("一区"));
        // turning the phone makes the screen again from its saved state; its pages still answer
        host.recreate();
        for (String entry : new String[]{"一区", "1幢", "1单元", "1层", "102室", "2层"}) {
            until(entry, h -> h.onScreen("DeviceLocationActivity") && h.lastScreen().contains(entry));
            host.tap(entry);
        }
        // Picking 2层 after 102室 lists that floor's rooms, and 确定 is disabled again because no room
        // is chosen.
        until("rooms of 2层", h -> h.lastScreen().contains("201室"));
        assertFalse(host.byId("btn_sure").isEnabled());
        // Backing out drops the unfinished choice; the location is then chosen anew from the first
        // tab.
        host.current().onBackPressed();
        until("bind screen", h -> h.onScreen("BindDeviceActivity"));

        chooseLocation("公寓", "一区", "1幢", "1单元", "1层", "102室");
        // The bind screen joins the picked names of every level into one location text.
        assertTrue(host.lastScreen(), host.lastScreen().contains("一区1幢1单元1层102室"));
        host.<EditText>byId("tv_device_id").setText("020800000006");
        host.tap("绑定");
        toast("操作成功");
        listShows("阳光小区一区1幢1单元1层102室可视门铃");
    }

    @Test
    public void j19_deviceInfoValuesMapAndGpsComeBackAsJson() throws Exception {
        bindScreenWithVillage("云对讲智能门口机2.0");
        pick("tv_device_location", "小区");
        host.<EditText>byId("tv_device_id").setText("020800000006");
        click("tv_device_info");
        until("info screen", h -> h.onScreen("DeviceInfoActivity"));
        // The alias row's clickable view opens a separate value editor, whose saved text comes
        // back to the info screen.
        clickable(infoRow("设备别名")).performClick();
        until("value editor", h -> h.onScreen("ValueModifyActivity"));
        host.<EditText>byId("business_value_input").setText("东门");
        host.tap("保存");
        until("alias", h -> h.onScreen("DeviceInfoActivity") && h.lastScreen().contains("东门"));

        clickable(infoRow("经纬度")).performClick();
        until("location kinds", h -> h.topDialog() != null && h.lastScreen().contains("手动设置"));
        host.tap("手动设置");
        until("map", h -> h.onScreen("MapLocationActivity"));
        // The map screen's first child holds two EditTexts: latitude first, then longitude.
        ViewGroup map = (ViewGroup) ((ViewGroup) host.current().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) map.getChildAt(0)).setText("30.25");
        ((EditText) map.getChildAt(1)).setText("120.15");
        host.tap("确定");
        // The position is shown with six decimals, so 30.25 appears as 30.250000.
        until("map position", h -> h.onScreen("DeviceInfoActivity") && h.lastScreen().contains("30.250000"));

        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setLocationEnabled(true);
        // device-only location and no cached fix: GPS's own fix fills the field
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_SENSORS_ONLY);
        clickable(infoRow("经纬度")).performClick();
        until("location kinds", h -> h.topDialog() != null && h.lastScreen().contains("自动获取"));
        host.tap("自动获取");
        Location gpsFix = new Location(LocationManager.GPS_PROVIDER);
        gpsFix.setLatitude(30.28);
        gpsFix.setLongitude(120.18);
        // The simulated GPS fix reaches the waiting request; 30.280000 shows that fix, not the
        // earlier manual value.
        shadowOf(gps).simulateLocation(gpsFix);
        until("gps-only position", h -> h.topDialog() == null && h.lastScreen().contains("30.280000"));

        Location fix = new Location(LocationManager.PASSIVE_PROVIDER);
        fix.setLatitude(30.3);
        fix.setLongitude(120.2);
        // A passive last-known fix now exists; 自动获取 uses it at once, and 30.300000 shows it
        // replaced the GPS value.
        shadowOf(gps).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, fix);
        clickable(infoRow("经纬度")).performClick();
        until("location kinds", h -> h.topDialog() != null && h.lastScreen().contains("自动获取"));
        host.tap("自动获取");
        until("gps position", h -> h.topDialog() == null && h.lastScreen().contains("30.300000"));

        addPhoto();
        host.tap("保存");
        // Waits for the rate to leave 0% before the exact value is asserted.
        until("completeness", h -> h.onScreen("BindDeviceActivity") && !h.lastScreen().contains("| 0% |"));
        assertTrue(host.lastScreen(), host.lastScreen().contains("设备信息完善 | 25%"));   // 4 of 16 items
        click("tv_device_info");
        until("info again", h -> h.onScreen("DeviceInfoActivity") && h.lastScreen().contains("东门"));
        // Scrolls rv_info to the 经纬度 row so its value is laid out before the screen text is read.
        clickable(infoRow("经纬度"));
        assertTrue(host.lastScreen(), host.lastScreen().contains("30.300000"));
    }
}
