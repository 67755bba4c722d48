/*
 * Stores small settings in private SharedPreferences files: a protocol-agreement flag, a token,
 * the last server host and port, and search keywords. Every static accessor reaches these files
 * through getSharedPreferences, which reads the context held by the singleton. So init must run
 * before any accessor is used, and none can be used after close.
 */
package com.ralmenix.community.factory.business.data;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {

    private Context mContext;
    private static final String AGREE_USER_PROTOCOL = "agree_user_protocol";
    private static final String TOKEN = "token";
    private static final String KEY_SERVICE_HOST = "server_host";
    private static final String KEY_SERVICE_PORT = "server_port";
    private static final String PREFERENCE_NAME_SERVICE_VERSION = "service_version";
    private static final String HISTORY_KEYWORDS = "history_keywords";

    public static SharedPreferencesHelper getInstance() {
        return InstanceHolder.instance;
    }

    public SharedPreferencesHelper init(Context context) {
        // The application context is kept rather than the caller's, so an Activity passed in is
        // not retained.
        mContext = context.getApplicationContext();
        return this;
    }

    public static void updateAgreeUserProtocol() {
        // commit writes before returning, unlike the apply used for the server address.
        getSharedPreferences(AGREE_USER_PROTOCOL).edit().putBoolean(AGREE_USER_PROTOCOL, true).commit();
    }

    public static boolean getAgreeUserProtocol() {
        return getSharedPreferences(AGREE_USER_PROTOCOL).getBoolean(AGREE_USER_PROTOCOL, false);
    }

    public static void updateToken(String token) {
        getSharedPreferences(TOKEN).edit().putString(TOKEN, token).commit();
    }

    public static String getToken() {
        return getSharedPreferences(TOKEN).getString(TOKEN, "123456789000");
    }

    /**
     * Host and port share one file, and each returns null until UpdateCurrentVersionBaserUrl has
     * stored a value.
     */
    public static String getLastServerHost() {
        return getSharedPreferences(PREFERENCE_NAME_SERVICE_VERSION).getString(KEY_SERVICE_HOST, null);
    }

    public static String getLastServerPort() {
        return getSharedPreferences(PREFERENCE_NAME_SERVICE_VERSION).getString(KEY_SERVICE_PORT, null);
    }

    public static void UpdateCurrentVersionBaserUrl(String host, String port) {
        getSharedPreferences(PREFERENCE_NAME_SERVICE_VERSION).edit().putString(KEY_SERVICE_HOST, host).putString(KEY_SERVICE_PORT, port).apply();
    }

    /**
     * Each name opens its own preferences file, so the flag, token and keywords sit in separate
     * files named after their keys.
     */
    private static SharedPreferences getSharedPreferences(String name) {
        return getInstance().mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }


    public static void updateHistoryKeywords(String keywords) {
        getSharedPreferences(HISTORY_KEYWORDS).edit().putString(HISTORY_KEYWORDS, keywords).commit();
    }

    public static String getHistoryKeywords() {
        // Returns an empty string, not null, when nothing has been saved.
        return getSharedPreferences(HISTORY_KEYWORDS).getString(HISTORY_KEYWORDS, "");
    }


    public void close() {
        mContext = null;
    }

    private static class InstanceHolder {
        private static SharedPreferencesHelper instance = new SharedPreferencesHelper();
    }
}
