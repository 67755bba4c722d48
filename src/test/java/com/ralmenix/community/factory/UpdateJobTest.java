/*
 * Tests the app's update check, which runs when the main screen is reached. Each test sets the
 * server's version answer before logIn. A matching version must bring no prompt on the main
 * screen, while the manual check in settings must report being up to date. A newer version must
 * bring a dialog that cannot be cancelled. Its download is checked through the progress dialog,
 * the saved file and the install intent handed outside the app.
 */
package com.ralmenix.community.factory;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ralmenix.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J31: the main screen's update check (the app is 1.0.0, so it asks about "1.0") against the
 * backend stand-in's version answer, the download of the file it serves and the hand-over to the
 * installer.
 */
@RunWith(CFTestRunner.class)
public class UpdateJobTest {

    private BackendServer backend;
    private AppHost host;

    @Before
    public void start() throws Exception {
        backend = BackendServer.start(0, 0, 0);
        host = new AppHost(System.out);
        host.useServer("127.0.0.1", backend.port());
    }

    @After
    public void stop() {
        host.close();
        backend.stop();
    }

    private void logIn() throws InterruptedException {
        host.launchAndAgree();
        assertTrue(host.screens().toString(), host.runUntil(AppHost::loginLoaded, 20000));
        host.<EditText>byId("account_input").setText("installer");
        host.<EditText>byId("password_input").setText("123456");
        host.<CheckBox>byId("checkbox").setChecked(true);
        host.tap("登录");
        assertTrue(host.screens().toString(), host.runUntil(h -> h.onScreen("MainActivity"), 20000));
    }

    @Test
    public void j31_upToDateSaysNothingOnMainButTellsInSettings() throws Exception {
        // "1.0" is what the app asks about, so this answer means there is nothing newer.
        backend.offerVersion("1.0", "1");
        logIn();
        // the device list loads as the check's answer comes: nothing more is shown
        assertTrue(host.runUntil(h -> h.lastScreen().contains("2单元门口") && h.topDialog() == null, 10000));
        // One more second of the app's loop, so a late dialog would still be caught by the check
        // below.
        host.runUntil(h -> false, 1000);
        assertNull(host.lastScreen(), host.topDialog());

        host.tap("我的");
        assertTrue(host.runUntil(h -> h.lastScreen().contains("系统设置"), 10000));
        host.tap("系统设置");
        assertTrue(host.runUntil(h -> h.onScreen("AppSettingsActivity") && h.lastScreen().contains("检查新版本"), 10000));
        // The manual check in settings reports being up to date, where the main screen stayed
        // silent.
        host.tap("检查新版本");
        assertTrue(host.screens().toString(), host.runUntil(h -> h.lastScreen().contains("当前已经是最新版本"), 10000));
    }

    @Test
    public void j31_forcedUpdateDownloadsTheFileAndHandsItToTheInstaller() throws Exception {
        // "1.3" is newer than the "1.0" the app asks about, so a prompt is expected after login.
        backend.offerVersion("1.3", "1");
        logIn();
        assertTrue(host.runUntil(h -> h.lastScreen().contains("版本更新提示"), 10000));
        Dialog dialog = host.topDialog();
        assertTrue(host.lastScreen(), host.lastScreen().endsWith("版本号: 1.3  1. 修复设备列表刷新问题  2. 门锁管理优化   | 更新"));
        // The prompt cannot be cancelled, and per the dump above it offers "更新" as its only
        // button.
        assertFalse(shadowOf(dialog).isCancelable());

        host.tap("更新");
        assertTrue(host.toasts().toString(), host.runUntil(h -> h.toasts().contains("下载成功"), 10000));
        // the progress dialog, shown and closed between two looks at the screen
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 1);
        assertEquals("正在下载...100%", shadowOf(progress).getMessage().toString());
        // The file is saved as app_download/<today as yyyyMMdd>_cfapp_1.3.apk under the app's
        // external downloads directory. Its content must equal what the server served.
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "app_download/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "_cfapp_1.3.apk");
        assertEquals("cfapp 1.3 (backend stand-in package)\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));

        // The last intent sent outside the app is an ACTION_VIEW with the APK MIME type. Its
        // content URI goes through the app's file provider and ends in the same file name.
        Intent install = host.outsideIntents().get(host.outsideIntents().size() - 1);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.ralmenix.communityfactory.file.provider/app_download/" + apk.getName(), install.getDataString());
    }
}
