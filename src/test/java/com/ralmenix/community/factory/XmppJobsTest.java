/*
 * Drives the app end to end through the login screen and checks its XMPP session on the chat
 * server, which it reads through scripts/xmpp.sh. Each test first logs in through logIn, then
 * waits until the server's session list shows SESSION online. It then logs out, pushes a system
 * message, logs the same account in from a second client, or closes the session on the server. The
 * last two tests move the main looper's clock with pass() to check when the app reconnects, so
 * their timings depend on the app's check schedule.
 */
package com.ralmenix.community.factory;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;

import com.ralmenix.community.factory.business.data.DataBaseHelper;
import com.ralmenix.community.factory.business.data.bean.CFSystemMsg;
import com.ralmenix.quick.xmpp.lite.QuickIM;
import com.ralmenix.stubs.backend.BackendServer;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J6 (XMPP part), J26 (pushed system messages) and J30 (forced logout), after a login on the login
 * screen against the backend stand-in, whose configs name Prosody (scripts/xmpp.sh start, port
 * XMPP_PORT, default 5222) as the XMPP server.
 */
@RunWith(CFTestRunner.class)
public class XmppJobsTest {

    /**
     * Read from the environment so the tests can reach a server on another port; the same value
     * goes to the backend and to the server probe.
     */
    static final int XMPP_PORT = Integer.parseInt(System.getenv().getOrDefault("XMPP_PORT", "5222"));
    /**
     * The full address the server lists for the app's session: the account, the domain and
     * resource "sg". The server-side commands and the session checks match on it.
     */
    static final String SESSION = "installer@127.0.0.1/sg";

    private BackendServer backend;
    private AppHost host;

    @Before
    public void logIn() throws Exception {
        // The socket is only a reachability probe: it opens a connection and closes it at once, so
        // a missing server fails here with a clear message instead of as a login timeout.
        try (Socket ignored = new Socket("127.0.0.1", XMPP_PORT)) {
            // Prosody is up
        } catch (IOException e) {
            throw new AssertionError("no Prosody on 127.0.0.1:" + XMPP_PORT + " (scripts/xmpp.sh start " + XMPP_PORT + ")", e);
        }
        // a new process: no IM client left from an earlier test
        QuickIM.unInit();
        // The backend gets the XMPP port so the configs it serves point the app at the same chat
        // server this test checks.
        backend = BackendServer.start(0, XMPP_PORT, 0);
        host = new AppHost(System.out);
        host.useServer("127.0.0.1", backend.port());
        // Logging in here starts the app's XMPP client; each test then waits for the session to
        // show online before it does anything else.
        host.logIn("installer", "123456");
    }

    @After
    public void stop() {
        // The IM client goes down before the host and backend, so it does not go on reconnecting
        // to a backend that has stopped.
        QuickIM.unInit();
        host.close();
        backend.stop();
    }

    @Test
    public void j6_sessionStartsAfterLoginAndEndsAtLogout() throws Exception {
        // Login opens the session; the rest of the test logs out through the settings screen and
        // its confirmation dialog.
        assertTrue(host.runUntil(h -> online(sessions()), 20000));
        host.tap("我的");
        assertTrue(host.runUntil(h -> h.lastScreen().contains("系统设置"), 10000));
        host.tap("系统设置");
        assertTrue(host.runUntil(h -> h.onScreen("AppSettingsActivity"), 10000));
        host.tap("退出登录");
        assertTrue(host.runUntil(h -> h.topDialog() != null, 5000));
        host.tap("退出");
        assertTrue(host.runUntil(h -> h.onScreen("LoginActivity"), 10000));
        // Logout must also end the session on the server, not just bring back the login screen.
        assertTrue(host.runUntil(h -> !sessions().contains(SESSION), 10000));
    }

    @Test
    public void j26_pushedSystemMessageIsStoredNotifiedAndRung() throws Exception {
        assertTrue(host.runUntil(h -> online(sessions()), 20000));
        // The unread badge starts hidden, so turning visible later can only come from the pushed
        // message.
        assertEquals(View.INVISIBLE, host.byId("main_tab_my_new").getVisibility());
        Uri tone = Uri.parse("content://media/internal/audio/media/7");
        // Points the default notification sound at a known URI so the media player the app creates
        // for it can be registered and watched.
        Settings.System.putString(CFApp.SELF.getContentResolver(), Settings.System.NOTIFICATION_SOUND, tone.toString());
        // The media shadow only plays data sources it knows; registering the tone with a 500 ms
        // duration lets the app's player start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CFApp.SELF, tone), new ShadowMediaPlayer.MediaInfo(500, 0));
        // Copy-on-write because the create listener can add players from another thread while the
        // assertion below streams the list.
        List<MediaPlayer> players = new CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Lower bound for the stored message's local time: it must be taken after the push, so it
        // is at least this value.
        long before = System.currentTimeMillis();
        xmpp("push", "installer", "{\"type\":\"terminal\",\"content\":{\"title\":\"设备待审核\",\"messageType\":1,"
                + "\"terminalId\":\"3\",\"areaName\":\"阳光小区\",\"terminalLocation\":\"2单元门口\",\"sendTime\":\"2026-12-17 20:00:00\"}}");
        // The badge is the last visible effect of the push, so once it shows, the message has been
        // stored and the alerts have run.
        assertTrue(host.runUntil(h -> h.byId("main_tab_my_new").getVisibility() == View.VISIBLE, 20000));

        // Only one message has been pushed, so the first stored row is that message.
        CFSystemMsg msg = DataBaseHelper.getInstance().getBoxStore().boxFor(CFSystemMsg.class).getAll().get(0);
        assertEquals("installer", msg.msgOwner);
        assertEquals("3", msg.terminalId);
        assertTrue(msg.localTime >= before);
        // ringer mode normal: the notification tone and the vibration
        assertTrue(players.stream().anyMatch(MediaPlayer::isPlaying));
        assertArrayEquals(new long[]{1000, 300}, shadowOf(CFApp.SELF.getSystemService(Vibrator.class)).getPattern());

        // The notification is looked up by the ID the app posts it under; its title comes from the
        // message title, and its text is the area name and the location joined by a space.
        Notification n = shadowOf(CFApp.SELF.getSystemService(NotificationManager.class)).getNotification(1082);
        assertEquals("设备待审核", shadowOf(n).getContentTitle());
        assertEquals("阳光小区 2单元门口", shadowOf(n).getContentText());
        // Firing the notification's intent must open the message list, whose row shows title,
        // status and place separated by " | ".
        n.contentIntent.send();
        assertTrue(host.runUntil(h -> h.onScreen("MsgListActivity"), 10000));
        assertTrue(host.lastScreen(), host.runUntil(h -> h.lastScreen().contains("设备待审核 | 待审核 | 阳光小区 2单元门口"), 10000));
    }

    @Test
    public void j30_loginElsewhereEndsTheSessionBackToLogin() throws Exception {
        assertTrue(host.runUntil(h -> online(sessions()), 20000));
        // A second client with the same account and the same resource "sg"; when it logs in, the
        // server takes over the app's session, and the app must react with a toast and go back to
        // login.
        XMPPTCPConnection elsewhere = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain("127.0.0.1").setHostAddress(InetAddress.getLoopbackAddress()).setPort(XMPP_PORT)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.required)
                .setUsernameAndPassword("installer", "123456").setResource("sg").build());
        try {
            elsewhere.connect().login();
            assertTrue(host.toasts().toString(), host.runUntil(h -> h.toasts().contains("您的账号在另一地方登录，被迫下线!"), 20000));
            assertTrue(host.screens().toString(), host.runUntil(h -> h.onScreen("LoginActivity"), 10000));
            // The new client must stay logged in; only the app's session is ended.
            assertTrue(elsewhere.isAuthenticated());
        } finally {
            // Disconnects in every case so the second session does not stay on the server for
            // later tests.
            elsewhere.disconnect();
        }
    }

    @Test
    public void droppedSessionIsCheckedFiveTimesLessOftenWithoutNetworkAndTenSecondsAfterItReturns() throws Exception {
        assertTrue(host.runUntil(h -> online(sessions()), 20000));
        ConnectivityManager cm = CFApp.SELF.getSystemService(ConnectivityManager.class);
        // Kept so the same network info can be restored after the offline phase.
        NetworkInfo wifi = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Closes the session on the server while the app sees no network, so its next check runs
        // at the offline interval.
        xmpp("shell", "c2s:close(\"" + SESSION + "\", \"restart\", \"system-shutdown\")");
        assertTrue(host.runUntil(h -> !sessions().contains(SESSION), 10000));
        // no network: the next check comes after 5 x 10 s, not after 10 s
        pass(30);
        // At 30 s, the 5 x 10 s = 50 s offline check has not come yet, so the session must still
        // be gone.
        assertFalse(sessions().contains(SESSION));

        shadowOf(cm).setActiveNetworkInfo(wifi);
        // The connectivity broadcast tells the app the network is back; the check 10 s later must
        // reconnect, so the session is still gone at 9 s and back at 11 s.
        CFApp.SELF.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        pass(9);
        assertFalse(sessions().contains(SESSION));
        pass(2);
        assertTrue(online(sessions()));
    }

    @Test
    public void sessionClosedByTheServerIsBackAtTheNextCheckWhoseGapDoubles() throws Exception {
        assertTrue(host.runUntil(h -> online(sessions()), 20000));
        // checks 10 s and 30 s after the login found the session up; the next is at 70 s
        pass(35);
        xmpp("shell", "c2s:close(\"" + SESSION + "\")");
        pass(25);
        // About 60 s after login, before the 70 s check, so the session is still missing.
        assertFalse(sessions().contains(SESSION));
        pass(12);
        // At about 72 s the 70 s check has run and logged back in.
        assertTrue(online(sessions()));
    }

    /** Lets this many seconds pass on the app's clock, in steps the background threads keep up with. */
    private static void pass(int seconds) throws InterruptedException {
        // Ten 100 ms steps per second advance the main looper's clock; the 5 ms real sleeps let
        // background threads react between steps.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        // One real second at the end lets the server and the app's threads catch up before the
        // caller checks the server; the app's clock does not move during it.
        Thread.sleep(1000);
    }

    /** Prosody holds the app's session, with the presence it sent. */
    static boolean online(String sessions) {
        // (?s) lets ".*" span the lines of the session table, so the session may appear anywhere
        // as long as "| online " follows it later.
        return sessions.matches("(?s).*\\| " + SESSION + " .*\\| online .*");
    }

    /** Runs scripts/xmpp.sh with these arguments; its output. */
    static String xmpp(String... args) throws Exception {
        List<String> command = new ArrayList<>();
        // The script path is resolved from the build's basedir property, falling back to the
        // working directory.
        command.add(System.getProperty("basedir", ".") + "/scripts/xmpp.sh");
        command.addAll(Arrays.asList(args));
        // Stderr is merged into stdout so script errors show up in the returned text.
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        // The \A delimiter makes next() return the whole stream in one token.
        String out = new Scanner(p.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // Asserts the script ended within 20 s rather than blocking the test.
        assertTrue(p.waitFor(20, TimeUnit.SECONDS));
        return out;
    }

    /**
     * Wraps the checked exception in an AssertionError so this can be called inside the runUntil
     * lambdas.
     */
    static String sessions() {
        try {
            return xmpp("shell", "c2s:show()");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
