package com.ralmenix.vdoortr;

import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.ralmenix.stubs.trserver.TRServer;
import com.ralmenix.vdoortr.core.database.AppContentProvider;
import com.ralmenix.vdoortr.managers.ProcessManager;
import com.ralmenix.vdoortr.managers.PublicManager;
import com.ralmenix.vdoortr.managers.VdoorDataManager;
import com.ralmenix.vdoortr.models.SipConfiguration;
import com.ralmenix.vdoortr.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J34: ProcessManager's default process (as vdoor's EventManager.reloadConfig starts it) against the
 * configuration-server stand-in. One method, because vdoortr keeps its state in statics.
 */
@RunWith(com.ralmenix.community.factory.CFTestRunner.class)
public class TRDefaultProcessTest {

    private final List<String> results = new ArrayList<>();

    /** starts the default process and runs the main looper (advancing its clock) until a final result */
    private String run() throws InterruptedException {
        results.clear();
        ProcessManager.getManager().startDefaultProcess((type, code, msg) -> results.add(type + ":" + code));
        for (int i = 0; i < 1000; i++) {
            for (String r : results)
                if (r.matches("[2347]:.*"))
                    return r;
            Thread.sleep(10);
            // Handler delays are measured on the looper's clock: the retries wait 30 s, 60 s, ...
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
        throw new AssertionError("no final result: " + results);
    }

    private int rows(String uri) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(Uri.parse(uri), null, null, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void defaultProcessAuthenticatesDownloadsAndRetries() throws Exception {
        TRServer server = new TRServer(TRServer.seedFile());
        server.start(0);
        // init prefixes the provider authority in place, once per process; undo an earlier test's
        AppContentProvider.PROVIDER_NAME = ".vdoortr.msghandler.appcontentproviderhandler";
        VdoorTRKit.init(RuntimeEnvironment.getApplication());
        VdoorTRKit.bindServerURL(server.getUrl());
        SharedPreferenceUtil.putString("key_account", "13800000001");

        // wrong password: the server's fault code ends the authentication
        SharedPreferenceUtil.putString("key_password", "abc124");
        assertEquals("3:1001", run());
        assertEquals(0, rows(AppContentProvider.URI_DEVICE));

        // authentication, then config inform (version 0 < 3), download and update notify
        SharedPreferenceUtil.putString("key_password", "abc123");
        assertEquals("2:0", run());
        assertEquals("[1:0, 5:0, 2:0]", results.toString());
        assertEquals("Green Garden\nGate 1", PublicManager.getManager().getNameByCode("10010001"));
        assertEquals("门禁来电", PublicManager.getManager().getTypeByCode("10019000"));
        assertEquals(3, VdoorDataManager.getManager().queryDeviceData(null, null, null).size());
        assertEquals(2, rows(AppContentProvider.URI_AREA));
        assertEquals(2, rows(AppContentProvider.URI_DOORGROUP));
        assertEquals(1, rows(AppContentProvider.URI_LOCKGROUP));
        assertEquals(2, rows(AppContentProvider.URI_LOCK));
        SipConfiguration sip = VdoorDataManager.getManager().getSipConfiguration();
        assertEquals("700013800000001", sip.getSipAccount());
        assertEquals("sip.community.local", sip.getSipDomain());
        assertEquals("320", sip.getCifRate());
        assertEquals("3", SharedPreferenceUtil.getString("key_config_version", ""));
        assertEquals("1:3", server.getNotified("13800000001"));

        // same version again: already the latest
        assertEquals("7:0", run());

        // a status other than 200 fails the same way as a server that is down
        VdoorTRKit.bindServerURL(server.getUrl() + "/missing");
        assertEquals("3:8804", run());
        VdoorTRKit.bindServerURL(server.getUrl());

        // server down: HeartbeatController retries every 30 s more, up to 300 s, then 8804
        server.stop();
        int toasts = ShadowToast.shownToastCount();
        assertEquals("3:8804", run());
        assertEquals(9, ShadowToast.shownToastCount() - toasts);
        assertTrue(ShadowToast.getTextOfLatestToast().toString().endsWith(",270秒后重新进行请求"));

        // a finished retry entry is removed, so the next failure of the same request retries again
        toasts = ShadowToast.shownToastCount();
        assertEquals("3:8804", run());
        assertEquals(9, ShadowToast.shownToastCount() - toasts);
    }
}
