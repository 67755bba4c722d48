/*
 * Static entry point for the IM client: it keeps the Application, configuration, login parameters
 * and listeners in static fields, and lazily creates one XmppManager that does the connecting.
 * init() must run before login(), because login() rejects a null config and passes the stored
 * Application on. Parameter errors reach the connect listener directly from login(), while
 * connection results arrive through postConnectChange on the main thread. Server push messages
 * reach the push listener on the thread that delivered them.
 */
package com.ralmenix.quick.xmpp.lite;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ralmenix.quick.xmpp.lite.exception.IMError;

public class QuickIM {

    private static Application client;
    static OnHoriIMConnectListener connectChangeListener;
    static OnHoriIMSystemMsgListener pushChangeListener;
    private static XmppManager xmppManager;
    private static QuickIMConfig config;
    private static UserParams parmas;

    private static Handler mHandler = new Handler(Looper.getMainLooper());

    public static void init(Application client, QuickIMConfig config) {
        // A second init is ignored until unInit() clears client. unInit leaves the config field as
        // it is.
        if (isInited()) {
            return;
        }
        QuickIM.client = client;
        QuickIM.config = config;
    }

    public static boolean isInited() {
        return client != null;
    }

    /**
     * Disconnects and drops the manager, so the next login builds a new XmppManager.
     */
    public static void unInit() {
        if (xmppManager != null) {
            xmppManager.disconnected();
            xmppManager = null;
        }
        client = null;
        pushChangeListener = null;
        connectChangeListener = null;
    }

    public static enum HoriConnectState {
        CONNECT_FAIL,
        CONNECT_SUCCESS
    }

    public interface OnHoriIMConnectListener {

        @MainThread
        void onConnectState(HoriConnectState state, @Nullable IMError exception);

    }

    public interface OnHoriIMSystemMsgListener {

        @WorkerThread
        void onSystemMsg(String type, String contenet);

    }

    public static void login(UserParams parmas) {
        QuickIM.parmas = parmas;
        // Validation failures call the listener synchronously on the caller's thread, not through
        // mHandler. The params are stored even when they are invalid.
        if (QuickIM.parmas == null || TextUtils.isEmpty(QuickIM.parmas.userName) || TextUtils.isEmpty(QuickIM.parmas.userPassword)) {
            if (connectChangeListener != null) {
                connectChangeListener.onConnectState(HoriConnectState.CONNECT_FAIL, IMError.just(2003));
            }
            return;
        }

        if (config == null) {
            if (connectChangeListener != null) {
                connectChangeListener.onConnectState(HoriConnectState.CONNECT_FAIL, IMError.just(2002));
            }
            return;
        }

        // The manager is reused across logins, and its connect() tears down any previous
        // connection itself.
        if (xmppManager == null) {
            xmppManager = new XmppManager(client, config);
        }
        // connect() runs the network work on its own thread, so only setup exceptions land here.
        // Later failures arrive through postConnectChange.
        try {
            xmppManager.connect(QuickIM.parmas);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            if (connectChangeListener != null) {
                connectChangeListener.onConnectState(HoriConnectState.CONNECT_FAIL, IMError.just(1000));
            }
        }
    }

    public static Application getClient() {
        return client;
    }

    public static void setOnHoriIMConnectListener(OnHoriIMConnectListener changeListener) {
        QuickIM.connectChangeListener = changeListener;
    }

    public static void setOnHoriPushListener(OnHoriIMSystemMsgListener pushChangeListener) {
        QuickIM.pushChangeListener = pushChangeListener;
    }

    static void postConnectChange(HoriConnectState state, IMError error) {
        if (connectChangeListener != null) {
            // The listener is read again inside the posted task, because it may be cleared or
            // replaced before the task runs on the main thread.
            mHandler.post(() -> {
                if (QuickIM.connectChangeListener != null) {
                    QuickIM.connectChangeListener.onConnectState(state, error);
                }
            });
        }
    }

    static void postPushChange(String type, String contenet) {
        // Runs on the thread that calls it, the stanza listener thread, which matches the
        // @WorkerThread contract.
        if (QuickIM.pushChangeListener != null) {
            QuickIM.pushChangeListener.onSystemMsg(type, contenet);
        }
    }

}
