/*
 * Chooses which server the app talks to and keeps that choice. The constructor starts from the
 * host and port saved in preferences, or from the debug or release defaults. Every switch goes
 * through switchToCustomeVersion, which either answers at once or fetches the candidate server's
 * configuration list; only a non-empty list replaces the local ServerConfig rows and commits the
 * new host, port and URL. Callers pass a callback that hears success or failure and also supplies
 * the Rx transformer for the request, and init must have supplied the ObjectBox box before any
 * fetch succeeds.
 */
package com.ralmenix.community.factory.business.data.net;

import android.text.TextUtils;

import com.ralmenix.community.factory.business.data.SharedPreferencesHelper;
import com.ralmenix.community.factory.business.data.bean.ServerConfig;
import com.ralmenix.quick.network.model.RequestModel;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.quick.network.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.quick.utils.AppHelper;

import io.objectbox.Box;
import io.reactivex.ObservableTransformer;

public class ServerVersionManager {

    /**
     * Null until a fetch succeeds, so the first switch or load always goes to the network, even
     * when host and port already match.
     */
    private String serverUrl;
    private String serverHost;
    private String serverPort;

    private Box<ServerConfig> mServerConfigBox;
    private static final String CONFIG_URL_PATH = "/uums/servlet/getAllConfigsServlet";

    public static final String LXJ_BASE_HOST = "release-server.example";
    public static final String LXJ_BASE_PORT = "80";

    public static final String XX_BASE_HOST = "debug-server.example";
    public static final String XX_BASE_PORT = "8090";

    public static ServerVersionManager getInstance() {
        return ServerVersionManager.InstanceHolder.instance;
    }

    public void init(Box<ServerConfig> serverConfigBox) {
        // A new Application in the same process (JVM tests) starts as a new process would: a new
        // manager that reads its saved server again.
        if (mServerConfigBox != null) {
            // From here on getInstance returns this replacement; anyone still holding the old
            // manager keeps its old state.
            InstanceHolder.instance = new ServerVersionManager();
            InstanceHolder.instance.mServerConfigBox = serverConfigBox;
            return;
        }
        mServerConfigBox = serverConfigBox;
    }

    private ServerVersionManager() {
        serverHost = SharedPreferencesHelper.getLastServerHost();
        serverPort = SharedPreferencesHelper.getLastServerPort();
        // Only a missing host triggers the defaults; a saved host with no saved port leaves the
        // port null, and a later load then fails the empty check.
        if (serverHost == null) {
            if (AppHelper.isDebugMode()) {
                serverHost = XX_BASE_HOST;
                serverPort = XX_BASE_PORT;
            } else {
                serverHost = LXJ_BASE_HOST;
                serverPort = LXJ_BASE_PORT;
            }
        }
    }

    /**
     * 切换到调试版
     */
    public void switchToDebugVersion(VersionSwitcherCallback versionSwitcherCallback) {
        switchToCustomeVersion(XX_BASE_HOST, XX_BASE_PORT, versionSwitcherCallback);
    }

    /**
     * 切换到正式版
     */
    public void switchToReleaseVersion(VersionSwitcherCallback versionSwitcherCallback) {
        switchToCustomeVersion(LXJ_BASE_HOST, LXJ_BASE_PORT, versionSwitcherCallback);
    }

    /**
     * 切换到自定义版
     */
    public void switchToCustomeVersion(String basehost, String baseport, VersionSwitcherCallback versionSwitcherCallback) {
        // An empty or null host or port fails at once, without touching the network or the saved
        // server.
        if ((TextUtils.isEmpty(basehost) || TextUtils.isEmpty(baseport))){
            versionSwitcherCallback.onFailed();
            return;
        }
        // The same server is already loaded, so success is reported without fetching the
        // configuration again.
        if (basehost.equals(this.serverHost) && baseport.equals(this.serverPort) && this.serverUrl != null) {
            versionSwitcherCallback.onSuccess();
        } else {
            switchToServer(basehost, baseport, versionSwitcherCallback);
        }
    }

    private void switchToServer(String basehost, String baseport, VersionSwitcherCallback versionSwitcherCallback) {
        // The stored host keeps the form it was given in; only the request URL gets a scheme
        String configUrl = String.format("%s:%s", basehost.startsWith("http") ? basehost : "http://" + basehost, baseport);
        checkout(configUrl, new VersionSwitcherCallback() {
            @Override
            public void onSuccess() {
                ServerVersionManager.this.serverUrl = configUrl;
                ServerVersionManager.this.serverHost = basehost;
                ServerVersionManager.this.serverPort = baseport;
                // Host and port are stored and persisted only after a successful fetch, so a
                // failure keeps the previous server in both memory and preferences. The caller
                // hears of the success once they are, and reads the new server.
                SharedPreferencesHelper.UpdateCurrentVersionBaserUrl(basehost, baseport);
                versionSwitcherCallback.onSuccess();
            }

            @Override
            public void onFailed() {
                versionSwitcherCallback.onFailed();
            }

            @Override
            public ObservableTransformer getCommonApiComposer() {
                return versionSwitcherCallback.getCommonApiComposer();
            }
        });
    }

    private void checkout(String baseUrl, VersionSwitcherCallback versionSwitcherCallback) {
        // With a null callback nothing is requested.
        if (versionSwitcherCallback != null) {
            ObservableTransformer observableTransformer = versionSwitcherCallback.getCommonApiComposer();
            // Without a transformer the request is never sent, and the caller hears a failure
            // instead.
            if (observableTransformer == null) {
                versionSwitcherCallback.onFailed();
                return;
            }
            RetrofitManager.getInstance()
                    .getServerConfigApiService()
                    .getAllServerConfigs(String.format("%s%s", baseUrl, CONFIG_URL_PATH), RequestModel.create(null, ""))
                    .map(serverConfigs -> {
                        // Existing rows are cleared only when the new list is non-empty, so a null
                        // or empty answer leaves the stored configs untouched and ends in failure;
                        // removeAll followed by put replaces the whole set.
                        if (serverConfigs != null && serverConfigs.getServerConfigs() != null && !serverConfigs.getServerConfigs().isEmpty()) {
                            mServerConfigBox.removeAll();
                            mServerConfigBox.put(serverConfigs.getServerConfigs());
                            return true;
                        }
                        return false;
                    })
                    .compose(observableTransformer)
                    .subscribe(new HttpResultSubscriber<Boolean>() {
                        @Override
                        public void onSuccess(Boolean parseSucceed) {
                            // A false result from the map step, meaning a missing or empty list,
                            // ends in onFailed just like a network error.
                            if (parseSucceed) {
                                versionSwitcherCallback.onSuccess();
                            } else {
                                versionSwitcherCallback.onFailed();
                            }
                        }

                        @Override
                        protected void onError(RetrofitException error) {
                            error.printStackTrace();
                            versionSwitcherCallback.onFailed();
                        }
                    });
        }
    }

    /**
     * 载入配置
     */
    public void loadCurrentVersionConfig(VersionSwitcherCallback versionSwitcherCallback) {
        // Reuses the switch path with the current host and port, so it fetches again until a first
        // success sets serverUrl, and after that it answers at once.
        switchToCustomeVersion(serverHost, serverPort, versionSwitcherCallback);
    }

    public String getServerHost() {
        return serverHost;
    }

    public String getServerPort() {
        return serverPort;
    }

    /**
     * getCommonApiComposer must return non-null for any fetch to start.
     */
    public interface VersionSwitcherCallback {
        void onSuccess();

        void onFailed();

        ObservableTransformer getCommonApiComposer();
    }

    private static class InstanceHolder {
        /**
         * Created on the first getInstance call; init may later replace it.
         */
        private static ServerVersionManager instance = new ServerVersionManager();
    }
}
