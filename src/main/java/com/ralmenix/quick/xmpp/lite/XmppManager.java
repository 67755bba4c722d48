/*
 * Owns the life of one Smack TCP connection and its helpers. connect() tears down any previous
 * connection, registers a connectivity receiver, creates a single writer thread, and on that
 * thread builds, connects and logs in the connection. The connection listener reacts to
 * authentication by announcing presence, starting HeartManager and ReconnManager, and reporting
 * success through QuickIM. Close errors either hand recovery to ReconnManager or release
 * everything. isAuthed and mConnection are shared between the writer thread, Smack callback
 * threads and the main-thread receiver, and release() resets all of them.
 */
package com.ralmenix.quick.xmpp.lite;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ralmenix.quick.utils.LogHelper;
import com.ralmenix.quick.utils.NetHelper;
import com.ralmenix.quick.xmpp.lite.exception.IMError;

import java.net.InetAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.FromTypeFilter;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.sasl.SASLErrorException;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.debugger.android.AndroidDebugger;
import org.jivesoftware.smackx.delay.provider.DelayInformationProvider;
import org.jivesoftware.smackx.disco.ServiceDiscoveryManager;
import org.jivesoftware.smackx.disco.packet.DiscoverInfo;
import org.jivesoftware.smackx.offline.packet.OfflineMessageInfo;
import org.jivesoftware.smackx.ping.provider.PingProvider;
import org.jivesoftware.smackx.receipts.DeliveryReceipt;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;
import org.jivesoftware.smackx.receipts.DeliveryReceiptRequest;
import org.jivesoftware.smackx.time.provider.TimeProvider;
import org.json.JSONObject;

class XmppManager {

    private Application mApplication;
    private QuickIMConfig mConfig;

    private UserParams mParams;

    /**
     * Set true by the authenticated callback and cleared by disconnect, release and the conflict
     * path. It decides whether disconnect sends unavailable presence and whether a closed-on-error
     * connection is left to ReconnManager.
     */
    private boolean isAuthed = false;

    private AbstractXMPPConnection mConnection;
    private HeartManager mPingManager;
    private ReconnManager mReconnManager;

    /**
     * A new single-thread pool is created on each connect, because release() shuts the previous
     * one down.
     */
    private ExecutorService mWritePool;
    private BroadcastReceiver mNetReceiver;

    XmppManager(Application application, QuickIMConfig config) {
        mApplication = application;
        mConfig = config;

        setDefaultXmppConfigs();
        return;
    }

    /**
     * These registrations go into Smack's process-wide ProviderManager and default disco identity,
     * so they affect every connection, and they run again for each new XmppManager.
     */
    private void setDefaultXmppConfigs() {
        ServiceDiscoveryManager.setDefaultIdentity(new DiscoverInfo.Identity("cfapp", "Smack", "android_phone"));
        // 安装扩展解释 Provider
        OfflineMessageInfo offlineMessageInfo = new OfflineMessageInfo();
        // Parsers for offline-message, delay and receipt extensions, so incoming stanzas carry
        // them as typed objects rather than unknown elements.
        ProviderManager.addExtensionProvider(offlineMessageInfo.getElementName(), offlineMessageInfo.getNamespace(), new OfflineMessageInfo.Provider());
        ProviderManager.addExtensionProvider("delay", "urn:xmpp:delay", DelayInformationProvider.INSTANCE);
        ProviderManager.addExtensionProvider("received", "urn:xmpp:receipts", new DeliveryReceipt.Provider());
        ProviderManager.addExtensionProvider("request", "urn:xmpp:receipts", new DeliveryReceiptRequest.Provider());

        // Lets ping IQs, such as the replies HeartManager waits for, be parsed as Ping packets.
        ProviderManager.addIQProvider("ping", "urn:xmpp:ping", new PingProvider());

        ProviderManager.addIQProvider("time", "urn:xmpp:time", new TimeProvider());
        return;
    }

    /**
     * The order matters: the old connection is closed and its helpers released before the new pool
     * and receiver are created. release() still runs when mConnection is null, which clears any
     * receiver or pool left from an earlier call.
     */
    public void connect(UserParams params) {
        if (mConnection != null) {
            disconnected();
            mConnection = null;
        }
        release();
        mParams = params;

        prepareThreads();
        prepareAndroid();
        // The task runs on the writer thread, keeping the DNS lookup, connect and login off the
        // caller's thread.
        mWritePool.submit(() -> {
            try {
                prepareConnection();
                mConnection.connect();
                mConnection.login();
            } catch (Exception e) {
                // A SASL error means the server rejected the credentials and is reported as 1004;
                // anything else is reported as 1000. disconnected() then releases everything,
                // including the pool this task runs on.
                if (e instanceof SASLErrorException) {
                    QuickIM.postConnectChange(QuickIM.HoriConnectState.CONNECT_FAIL, IMError.with(1004, e));
                } else {
                    QuickIM.postConnectChange(QuickIM.HoriConnectState.CONNECT_FAIL, IMError.with(1000, e));
                }
                disconnected();
            }
        });
        return;
    }

    /**
     * Resolves the domain with InetAddress.getByName, which blocks, so this must run on the writer
     * thread. Security mode required makes the connection fail if TLS cannot be negotiated. The
     * debugger's log method is overridden to discard all output.
     */
    private XMPPTCPConnectionConfiguration prepareConnectConfigs() throws Exception {
        XMPPTCPConnectionConfiguration connectConfig =  XMPPTCPConnectionConfiguration.builder()
                .setDnssecMode(ConnectionConfiguration.DnssecMode.disabled)
                .setXmppDomain(mConfig.imDomain)
                .setHostAddress(InetAddress.getByName(mConfig.imDomain))
                .setPort(mConfig.imPort)
                .setResource(mParams.resource)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.required)
                .setConnectTimeout(mConfig.imConnectTimeOut)
                .setUsernameAndPassword(mParams.userName, mParams.userPassword)
                .setCompressionEnabled(false)
                .setDebuggerFactory(connection -> new AndroidDebugger(connection) {
                    @Override
                    protected void log(String background) {
                        // do nothing
                    }
                })
                .build();
        return connectConfig;
    }

    private void prepareThreads() {
        // The thread is named for identification only. With a single thread, tasks such as the
        // presence send run one at a time in submit order.
        mWritePool = Executors.newFixedThreadPool(1, r -> new Thread(r, "xmpp-writer"));
        return;
    }

    private void prepareAndroid() {
        // Connectivity changes are forwarded only once ReconnManager exists, which happens after
        // the first authentication. Before that, changes are ignored.
        mApplication.registerReceiver(mNetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int netType = NetHelper.getNetType();
                if (mReconnManager != null) {
                    mReconnManager.notifyNetChange(netType);
                }
            }
        }, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        return;
    }

    private void prepareConnection() throws Exception {
        // The listener is attached before connect and login run in connect(), so the authenticated
        // callback fires for this login.
        mConnection = new XMPPTCPConnection(prepareConnectConfigs());

        mConnection.addConnectionListener(new ConnectionListener() {

            @Override
            public void connected(XMPPConnection connection) {
                return;
            }

            // Runs for each authentication, including a resumed stream. A resumed stream keeps its
            // earlier presence, so available presence is sent only for a fresh session, through
            // the writer pool rather than this callback thread.
            @Override
            public void authenticated(XMPPConnection connection, boolean resumed) {
                LogHelper.i("auth xmpp (%b)", resumed);

                isAuthed = true;

                if (!resumed) {
                    mWritePool.submit(() -> {
                        try {
                            connection.sendStanza(new Presence(Presence.Type.available));
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    });
                }

                // The helpers are created once per connection and reused on later authentications.
                // HeartManager.start() is a no-op while a ping is queued, and
                // ReconnManager.start() resets its backoff.
                if (mPingManager == null) {
                    mPingManager = new HeartManager(connection);
                }
                mPingManager.start();

                if (mReconnManager == null) {
                    mReconnManager = new ReconnManager(connection, NetHelper.getNetType());
                }
                mReconnManager.start();

                QuickIM.postConnectChange(QuickIM.HoriConnectState.CONNECT_SUCCESS, null);
            }

            @Override
            public void connectionClosed() {
                return;
            }

            // A message containing "conflict" indicates the server ended this session, for example
            // because of another login. It is reported as 1002 and everything is released with no
            // reconnect.
            @Override
            public void connectionClosedOnError(Exception e) {
                if (e.getMessage() != null && e.getMessage().contains("conflict")) {
                    QuickIM.postConnectChange(QuickIM.HoriConnectState.CONNECT_FAIL, IMError.with(1002, e));
                    isAuthed = false;
                    release();
                    return;
                }

                // Other errors are reported as 1000. An authenticated session resets
                // ReconnManager's backoff so it checks again soon, while an unauthenticated one is
                // torn down.
                QuickIM.postConnectChange(QuickIM.HoriConnectState.CONNECT_FAIL, IMError.with(1000, e));
                if (isAuthed) {
                    mReconnManager.notifyNetChange(NetHelper.getNetType());
                } else {
                    release();
                }
                return;
            }

        });

        // Requires QuickIM.getClient() to be non-null. It adds an identity named after the app
        // package to this connection's disco info.
        ServiceDiscoveryManager.getInstanceFor(mConnection).addIdentity(new DiscoverInfo.Identity(QuickIM.getClient().getPackageName(), "Smack", "android_phone"));
        // Receipts are sent automatically only for messages from subscribed contacts, and receipt
        // requests are added to outgoing messages.
        DeliveryReceiptManager.getInstanceFor(mConnection).setAutoReceiptMode(DeliveryReceiptManager.AutoReceiptMode.ifIsSubscribed);
        DeliveryReceiptManager.getInstanceFor(mConnection).autoAddDeliveryReceiptRequests();

        // 监听推送消息
        mConnection.addAsyncStanzaListener(stanza -> {
            Message msg = (Message) stanza;
            try {
                JSONObject contentObj = new JSONObject(msg.getBody());
                QuickIM.postPushChange(contentObj.getString("type"), contentObj.getJSONObject("content").toString());
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }, new AndFilter(StanzaTypeFilter.MESSAGE, FromTypeFilter.DOMAIN_BARE_JID));

        return;
    }

    public boolean isConnected() {
        return (mConnection != null && mConnection.isConnected());
    }

    public boolean isLogined() {
        // Both a live socket and the authenticated flag are required, so a connected session that
        // has not logged in reports false.
        return (isConnected() && isAuthed);
    }

    /**
     * With an authenticated session, disconnect sends unavailable presence. release() in finally
     * always runs, even when nothing was connected or disconnecting throws.
     */
    public void disconnected() {
        try {
            if (isConnected()) {
                if (isAuthed) {
                    isAuthed = false;
                    Presence presence = new Presence(Presence.Type.unavailable);
                    mConnection.disconnect(presence);
                } else {
                    mConnection.disconnect();
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            release();
        }
    }

    /**
     * Each helper is nulled after it is stopped, so repeated calls do nothing more. shutdownNow
     * interrupts a running writer task. mConnection is dropped without being disconnected, which
     * on the error paths discards a connection that is already closed.
     */
    private void release() {
        if (mNetReceiver != null) {
            mApplication.unregisterReceiver(mNetReceiver);
            mNetReceiver = null;
        }
        if (mPingManager != null) {
            mPingManager.release();
            mPingManager = null;
        }
        if (mReconnManager != null) {
            mReconnManager.release();
            mReconnManager = null;
        }
        if (mWritePool != null) {
            mWritePool.shutdownNow();
            mWritePool = null;
        }
        isAuthed = false;
        mConnection = null;
    }

}
