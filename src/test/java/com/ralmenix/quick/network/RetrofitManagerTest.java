/*
 * Checks REST calls through RetrofitManager as the app sets it up: the JSON envelope with header
 * and body, the token in the header, the base URL taken from the configs the saved server returns,
 * and how each kind of failure is reported. Two local HTTP servers share the answers map; received
 * records each request body under the port and path it arrived on, so a test can tell which server
 * got a call. setUp switches to the "saved" server, whose configs name the "services" server. Each
 * call is subscribed synchronously through call().
 */
package com.ralmenix.quick.network;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralmenix.community.factory.CFConfig;
import com.ralmenix.community.factory.CFTestRunner;
import com.ralmenix.community.factory.business.data.DataBaseHelper;
import com.ralmenix.community.factory.business.data.SharedPreferencesHelper;
import com.ralmenix.community.factory.business.data.bean.ServerConfig;
import com.ralmenix.community.factory.business.data.bean.User;
import com.ralmenix.community.factory.business.data.net.HoriTokenOperator;
import com.ralmenix.community.factory.business.data.net.RetrofitManager;
import com.ralmenix.community.factory.business.data.net.ServerVersionManager;
import com.ralmenix.community.factory.business.data.net.apiservice.DevicesApiService;
import com.ralmenix.community.factory.business.data.net.request.TerminalSerialReq;
import com.ralmenix.community.factory.business.data.repository.UserRepository;
import com.ralmenix.quick.network.model.HttpStatus;
import com.ralmenix.quick.network.model.RequestModel;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.quick.network.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.quick.utils.QuickToolsKit;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.objectbox.Box;
import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * REST through RetrofitManager as CFApp sets it up: the envelope, the token, the base URL taken
 * from the configs of the saved server, and the error kinds HttpResultSubscriber reports.
 */
@RunWith(CFTestRunner.class)
public class RetrofitManagerTest {
    /**
     * The unbind endpoint used for every call under test.
     */
    private static final String UNBIND = "/vdcs_hori/servlet/unBindDoorTerminal";

    // path -> {status, body}; "port path" -> request body received
    private final Map<String, String[]> answers = new ConcurrentHashMap<>();
    /**
     * Keyed by "port path", so the same path on the two servers is stored apart.
     */
    private final Map<String, String> received = new ConcurrentHashMap<>();
    private HttpServer saved;
    private HttpServer services;
    private Box<ServerConfig> configBox;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        QuickToolsKit.init(app);
        DataBaseHelper.getInstance().init(app);
        SharedPreferencesHelper.getInstance().init(app);
        configBox = DataBaseHelper.getInstance().getBoxStore().boxFor(ServerConfig.class);
        // Cleared so no configs stored by an earlier test are used as the base URL.
        configBox.removeAll();
        UserRepository.getInstance().init(DataBaseHelper.getInstance().getBoxStore().boxFor(User.class));
        // Every request must carry this token in its envelope header.
        UserRepository.getInstance().setToken("tok-1");
        ServerVersionManager.getInstance().init(configBox);
        CFConfig.getInstance().init(configBox);
        RetrofitManager.getInstance().init(CFConfig.getInstance(), new HoriTokenOperator(UserRepository.getInstance()));

        saved = start();
        services = start();
        // The config list names the services server under the key "https"; API calls go there
        // after the switch.
        answers.put("/uums/servlet/getAllConfigsServlet", new String[]{"200", ok("{\"serverConfigs\":[{\"key\":\"https\",\"value\":\"http://127.0.0.1:"
                + services.getAddress().getPort() + "\"}]}")});
        // The user's saved server answers the configs; they name the services server.
        final boolean[] switched = {false};
        // The switch fetches the configs from the saved server; with the pass-through composer
        // below, it finishes before this call returns.
        ServerVersionManager.getInstance().switchToCustomeVersion("127.0.0.1", String.valueOf(saved.getAddress().getPort()),
                new ServerVersionManager.VersionSwitcherCallback() {
                    @Override
                    public void onSuccess() {
                        // the handler sees the new server already
                        switched[0] = String.valueOf(saved.getAddress().getPort()).equals(ServerVersionManager.getInstance().getServerPort());
                    }

                    @Override
                    public void onFailed() {
                    }

                    @Override
                    public io.reactivex.ObservableTransformer getCommonApiComposer() {
                        // A pass-through transformer: no lifecycle is needed here, and nothing is
                        // moved to another thread.
                        return upstream -> upstream;
                    }
                });
        // Checked right after the call, so onSuccess must already have run on this thread, with
        // the server port already switched.
        assertTrue(switched[0]);
    }

    @After
    public void tearDown() {
        saved.stop(0);
        services.stop(0);
    }

    @Test
    public void envelopeTokenAndBaseUrlFromServedConfig() {
        // The configs request sent during setUp, as the saved server received it.
        String configRequest = received.get(saved.getAddress().getPort() + " /uums/servlet/getAllConfigsServlet");
        JsonObject config = new JsonParser().parse(configRequest).getAsJsonObject();
        assertEquals("tok-1", config.getAsJsonObject("header").get("token").getAsString());
        // The configs request has the token in its header and a JSON null body.
        assertTrue(config.get("body").isJsonNull());

        answers.put(UNBIND, new String[]{"200", ok("{\"code\":\"2\"}")});
        Object[] result = call(unbind());
        // The code comes from the body inside the envelope, and no error was reported.
        assertEquals("2", ((HttpStatus) result[0]).getCode());
        assertNull(result[1]);
        // Sent to the server the configs name, not to the placeholder base URL.
        JsonObject sent = new JsonParser().parse(received.get(services.getAddress().getPort() + " " + UNBIND)).getAsJsonObject();
        assertEquals("tok-1", sent.getAsJsonObject("header").get("token").getAsString());
        assertEquals("S1", sent.getAsJsonObject("body").get("terminalSerial").getAsString());
    }

    @Test
    public void errorKinds() {
        // Header code 1001 is reported as a token error, even with HTTP 200.
        answers.put(UNBIND, new String[]{"200", "{\"header\":{\"code\":\"1001\",\"message\":\"token is invalid.\"},\"body\":null}"});
        assertEquals(RetrofitException.Kind.TOKEN, error(unbind()).getKind());

        // Any other non-zero header code is an unexpected error carrying the header's message.
        answers.put(UNBIND, new String[]{"200", "{\"header\":{\"code\":\"7\",\"message\":\"refused\"},\"body\":null}"});
        RetrofitException refused = error(unbind());
        assertEquals(RetrofitException.Kind.UNEXPECTED, refused.getKind());
        assertEquals("refused", refused.getMessage());

        // A body that is not JSON is also reported as unexpected.
        answers.put(UNBIND, new String[]{"200", "<html>not json"});
        assertEquals(RetrofitException.Kind.UNEXPECTED, error(unbind()).getKind());

        // A non-2xx status is an HTTP error, even with a valid envelope.
        answers.put(UNBIND, new String[]{"500", ok("{}")});
        assertEquals(RetrofitException.Kind.HTTP, error(unbind()).getKind());

        // With the services server stopped, the connection fails, and that is reported as a
        // network error.
        services.stop(0);
        assertEquals(RetrofitException.Kind.NETWORK, error(unbind()).getKind());

        // Without the services config the call fails instead of going to the placeholder host.
        configBox.removeAll();
        assertEquals(RetrofitException.Kind.NETWORK, error(unbind()).getKind());
    }

    private Observable<HttpStatus> unbind() {
        // Retrofit is fetched again for each call, so the current config state applies.
        DevicesApiService api = RetrofitManager.getInstance().getRetrofit().create(DevicesApiService.class);
        return api.unBindDoorTerminal(RequestModel.create(new TerminalSerialReq("S1")));
    }

    private RetrofitException error(Observable<HttpStatus> call) {
        // Each failure case must give no success value and a RetrofitException.
        Object[] result = call(call);
        assertNull(result[0]);
        assertNotNull(result[1]);
        return (RetrofitException) result[1];
    }

    // {success value, error}; onFinal must run once either way
    private <T> Object[] call(Observable<T> observable) {
        Object[] out = new Object[2];
        // Counted so the assertion below proves onFinal ran exactly once on both success and
        // error.
        int[] finals = {0};
        observable.subscribe(new HttpResultSubscriber<T>() {
            @Override
            public void onSuccess(T t) {
                out[0] = t;
            }

            @Override
            protected void onError(RetrofitException e) {
                // The base onError is kept so the subscriber's own error handling still runs.
                super.onError(e);
                out[1] = e;
            }

            @Override
            public void onFinal() {
                super.onFinal();
                finals[0]++;
            }
        });
        // Checked right after subscribe, so the whole call, including onFinal, must complete on
        // this thread.
        assertEquals(1, finals[0]);
        return out;
    }

    private static String ok(String body) {
        // The success envelope: header code "0" with the given body inside.
        return "{\"header\":{\"code\":\"0\",\"message\":\"ok\"},\"body\":" + body + "}";
    }

    private HttpServer start() throws IOException {
        // Port 0 picks a free port; the tests read it back through getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Every request is recorded before answering, including paths that get a 404.
            received.put(exchange.getLocalAddress().getPort() + " " + path, read(exchange.getRequestBody()));
            // Unknown paths answer 404 with an empty body.
            String[] answer = answers.getOrDefault(path, new String[]{"404", ""});
            byte[] bytes = answer[1].getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body; 0 would mean a chunked response.
            exchange.sendResponseHeaders(Integer.parseInt(answer[0]), bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Reads until end of stream, so a body of any length is kept whole.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
