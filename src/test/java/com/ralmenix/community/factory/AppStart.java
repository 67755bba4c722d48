package com.ralmenix.community.factory;

import com.ralmenix.stubs.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertTrue;

/**
 * The start (README): runs the app in Robolectric with the backend stand-in on 127.0.0.1 and the
 * app's server setting pointing at it, printing each screen until the login screen has loaded the
 * server's configs. Not part of `mvn test` (the name matches no test pattern):
 *
 *     mvn -q test -Dtest=AppStart
 */
@RunWith(CFTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // its configs name Prosody (scripts/xmpp.sh start [port]; XMPP_PORT, default 5222) as the XMPP server
        BackendServer backend = BackendServer.start(0, XmppJobsTest.XMPP_PORT, 0);
        System.out.println("[backend] stand-in on " + backend.baseUrl());
        try {
            AppHost host = new AppHost(System.out);
            host.useServer("127.0.0.1", backend.port());
            host.launchAndAgree();
            boolean loaded = host.runUntil(AppHost::loginLoaded, 30000);
            System.out.println(loaded ? "[done] login screen with " + host.loadedConfigs() + " server configs"
                    : "[failed] the login screen did not load the server configs");
            assertTrue(loaded);
        } finally {
            backend.stop();
        }
    }
}
