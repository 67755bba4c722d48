/*
 * Checks the app's first start against a running BackendServer: the splash screen first, then a
 * login screen with its configs loaded and no toasts. It also checks a start against a port with
 * nothing listening, where a failure toast is shown and no config is loaded. startAgreed gives
 * both tests the same launch-and-agree setup.
 */
package com.ralmenix.community.factory;

import com.ralmenix.stubs.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J1: from the launcher the app shows the splash screen and then the login screen, which loads
 * the server's configs; with the server down the login screen reports the failed load.
 */
@RunWith(CFTestRunner.class)
public class StartJobTest {

    @Test
    public void reachesLoginWithConfigsLoaded() throws Exception {
        BackendServer backend = BackendServer.start(0, 0, 0);
        try {
            AppHost host = startAgreed(backend.port());
            assertTrue(host.screens().toString(), host.runUntil(AppHost::loginLoaded, 20000));
            assertTrue(host.screens().get(0), host.screens().get(0).startsWith("SplashActivity"));
            assertEquals(0, host.toasts().size());
            host.close();
        } finally {
            backend.stop();
        }
    }

    @Test
    public void serverDownShowsConfigLoadFailure() throws Exception {
        int deadPort;
        // Binding port 0 gets a free port from the system, and closing the socket leaves that port
        // with no listener, so the app's config request fails.
        try (ServerSocket free = new ServerSocket(0)) {
            deadPort = free.getLocalPort();
        }
        AppHost host = startAgreed(deadPort);
        assertTrue(host.screens().toString(), host.runUntil(h -> h.toasts().contains("获取服务器配置失败"), 20000));
        assertTrue(host.onScreen("LoginActivity"));
        // loadedConfigs stays 0 because the failed load stored nothing.
        assertEquals(0, host.loadedConfigs());
        host.close();
    }

    private static AppHost startAgreed(int port) throws InterruptedException {
        AppHost host = new AppHost(System.out);
        host.useServer("127.0.0.1", port);
        host.launchAndAgree();
        return host;
    }
}
