/*
 * Drives the video-door module under Robolectric. Each test initialises VdoorKit on the shared
 * application, starts VdoorService through the client's intent, then fires SIP events or the app's
 * broadcasts and checks the resulting broadcasts, activities, fragments and toasts. startUp turns
 * the queued start intent into a running service, listen collects one extra from broadcasts under
 * the prefix, and send delivers within the package and drains the main looper. setUp and tearDown
 * pair up: tearDown destroys any started service, releases VdoorKit and restores the provider name
 * that setUp saved.
 */
package com.ralmenix.vdoor;

import android.Manifest;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.ndk.hlsip.core.SipEngine;
import com.ralmenix.community.factory.CFTestRunner;
import com.ralmenix.vdoor.activity.CallIncomingFragment;
import com.ralmenix.vdoor.activity.CallIncomingLockedFragment;
import com.ralmenix.vdoor.activity.CallingAudioFragment;
import com.ralmenix.vdoor.activity.CallingVideoFragment;
import com.ralmenix.vdoor.activity.SipCallActivity;
import com.ralmenix.vdoor.client.HoriVdoorClient;
import com.ralmenix.vdoor.service.VdoorService;
import com.ralmenix.stubs.trserver.TRServer;
import com.ralmenix.vdoortr.VdoorTRKit;
import com.ralmenix.vdoortr.core.database.AppContentProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The vdoor jobs as the app drives them: HoriVdoorClient starts VdoorService, and the app's
 * broadcasts (HOST_APP_ID prefix) reach VdoorControllerReceiver. The SIP engine is the stand-in.
 */
@RunWith(CFTestRunner.class)
public class VdoorJobsTest {
    /**
     * Every action listened for or sent is this prefix plus a suffix; with a wrong prefix no
     * receiver fires and the collected lists stay empty.
     */
    private static final String PREFIX = "com.ralmenix.communityfactory.action.vdoor.";
    /** over 20 characters, so a door number (VdTools.isDoorNum) */
    private static final String DOOR = "100101001010100010010011";

    private Application app;
    /**
     * Set only by startUp, so it stays null in a test that never starts the service.
     */
    private ServiceController<VdoorService> service;
    /** VdoorKit.init prefixes it once per process; tests share one, so it is put back after each */
    private String providerName;

    @Before
    public void setUp() {
        // Saved before init, because init changes the static in place.
        providerName = AppContentProvider.PROVIDER_NAME;
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MODIFY_AUDIO_SETTINGS);
        VdoorKit.setIsDebug(true);
        VdoorKit.init(app);
    }

    @After
    public void tearDown() {
        // Destroyed only when a test created it.
        if (service != null) service.destroy();
        VdoorKit.release();
        // Restoring the name lets the next test's init apply its prefix to the unprefixed value
        // again.
        AppContentProvider.PROVIDER_NAME = providerName;
    }

    /** HoriVdoorClient's start, as VdoorServiceHelper.startUp makes it; the service runs its intent. */
    private void startUp(String password) {
        // Server, port and account are fixed and only the password varies; the TR069 download is
        // switched off here.
        startUp(new HoriVdoorClient.Builder().setServerUrl("127.0.0.1").setPort(6000).setAccount("700013800000000")
                .setPassword(password).setNeedTr069(false).build());
    }

    private void startUp(HoriVdoorClient client) {
        // The client only queues the start; the test takes the queued intent and checks that it
        // names VdoorService.
        client.startServiceLogin();
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(VdoorService.class.getName(), intent.getComponent().getClassName());
        // The service is created and run with flags 0 and start id 1, as the system would.
        service = Robolectric.buildService(VdoorService.class, intent).create().startCommand(0, 1);
        // Drains posted work so login results and status broadcasts arrive before the assertions.
        idle();
    }

    private List<String> listen(String action, final String extra) {
        final List<String> got = new ArrayList<>();
        // The receiver stays registered for the rest of the test and appends one string per
        // matching broadcast.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // String.valueOf turns an absent extra into the text "null".
                got.add(String.valueOf(intent.getExtras().get(extra)));
            }
        }, new IntentFilter(PREFIX + action));
        return got;
    }

    private void send(Intent intent) {
        // Setting the package limits delivery to this app's receivers.
        intent.setPackage(app.getPackageName());
        app.sendBroadcast(intent);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment screen(SipCallActivity activity) {
        // The fragment in the container shows which call screen is active.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void j33_startUpLogsInAndBroadcastsSipStatus() {
        List<String> status = listen("sip.status", "regResult");
        startUp("E10ADC3949BA59ABBE56E057F20F883E");
        assertTrue(HoriVdoorClient.isSipLogin());
        assertEquals(Collections.singletonList("online"), status);
    }

    @Test
    public void j33_startUpWithoutPasswordDoesNotLogIn() {
        List<String> status = listen("sip.status", "regResult");
        // The cast selects the String overload; a null password gives no login and one
        // "reconnecting" status.
        startUp((String) null);
        assertFalse(HoriVdoorClient.isSipLogin());
        assertEquals(Collections.singletonList("reconnecting"), status);
    }

    @Test
    public void j33_startUpWithTr069LogsInWithTheDownloadedSipAccount() throws Exception {
        // Port 0 lets the server pick a free port; its URL is bound before startUp so the download
        // uses it.
        TRServer server = new TRServer(TRServer.seedFile());
        server.start(0);
        VdoorTRKit.bindServerURL(server.getUrl());
        List<String> status = listen("sip.status", "regResult");
        startUp(new HoriVdoorClient.Builder().setAccount("13800000001").setPassword("abc123").build());
        // Polls at most 500 times: each pass sleeps 10 ms for the server thread and advances the
        // looper clock 1 s for delayed handlers, ending at the first status.
        for (int i = 0; i < 500 && status.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Stopped before the assertion, so a failing check does not leave the server running.
        server.stop();
        assertEquals(Collections.singletonList("online"), status);
    }

    @Test
    public void j32_incomingDoorCallAnswerOpenDoorHangUp() {
        startUp("pwd");
        // true asks for a video call; the returned handle is checked after hang-up.
        int handle = SipEngine.get().ringIn(DOOR, true);
        idle();
        Intent call = shadowOf(app).getNextStartedActivity();
        // The -1 default makes a missing type extra fail the comparison.
        assertEquals(SipCallActivity.TYPE_VIDEO_INCOMING, call.getIntExtra("type", -1));
        SipCallActivity activity = Robolectric.buildActivity(SipCallActivity.class, call).setup().get();
        assertTrue(screen(activity) instanceof CallIncomingFragment);

        activity.findViewById(R.id.tv_video).performClick();
        idle();
        assertTrue(screen(activity) instanceof CallingVideoFragment);

        activity.findViewById(R.id.tv_open_door).performClick();
        assertEquals("开门成功", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.tv_hang_up).performClick();
        assertTrue(activity.isFinishing());
        // Hang-up must also remove the call from the engine's call list.
        assertFalse(SipEngine.get().getCalls().contains(handle));
    }

    @Test
    public void j32_lockedScreenAudioCallIsAnsweredByDraggingToTheVoiceTarget() {
        startUp("pwd");
        // Restricted input mode is the locked-screen state that should select the locked incoming
        // fragment.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
        SipEngine.get().ringIn(DOOR, false);
        idle();
        SipCallActivity activity = Robolectric.buildActivity(SipCallActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(screen(activity) instanceof CallIncomingLockedFragment);

        // the audio pad's first target (voice accept) sits on the right of the handle
        View pad = activity.findViewById(R.id.glow_pad_view_audio);
        // For a 400×300 pad: x = 200, y = 150, r = min(200, 150) × 0.75 = 112.5, so the finger
        // lifts at (312.5, 150), a straight drag to the right inside the pad.
        float x = pad.getWidth() / 2f, y = pad.getHeight() / 2f, r = Math.min(x, y) * 0.75f;
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + r, y, 0));
        idle();
        assertTrue(screen(activity) instanceof CallingAudioFragment);
    }

    @Test
    public void j20_openLockRequestAnswersWithResultCode() {
        startUp("pwd");
        SipEngine.get().setDeviceOnline(DOOR, true);
        List<String> ret = listen("openlock.res", "ret");
        // Only DOOR was set online; it should answer "0" while the other number answers "3", one
        // reply per request, in sending order.
        for (String number : new String[]{DOOR, "200202002020200020020022"}) {
            send(new Intent(PREFIX + "openlock.req").putExtra("number", number).putExtra("lockNumber", "1")
                    .putExtra("scene", "1").putExtra("clientType", "1"));
        }
        assertEquals(Arrays.asList("0", "3"), ret);
    }

    @Test
    public void j21_monitorRequestOpensMonitoringScreenUntilDoorHangsUp() {
        startUp("pwd");
        SipEngine.get().setDeviceOnline(DOOR, true);
        send(new Intent(PREFIX + "startcall").putExtra("callType", "monitor").putExtra("peerNo", DOOR)
                .putExtra("terminalName", "1号门口机"));
        Intent call = shadowOf(app).getNextStartedActivity();
        assertNotNull(call);
        assertEquals(SipCallActivity.TYPE_MONITORING, call.getIntExtra("type", -1));
        assertEquals("1号门口机", call.getStringExtra("callName"));
        SipCallActivity activity = Robolectric.buildActivity(SipCallActivity.class, call).setup().get();
        assertTrue(screen(activity) instanceof CallingVideoFragment);
        assertNotNull(activity.findViewById(R.id.tv_open_door));

        // The handle comes from the started intent; the remote hang-up should finish the
        // monitoring screen.
        SipEngine.get().hangupRemote(call.getIntExtra("handle", -1));
        idle();
        assertTrue(activity.isFinishing());
    }
}
