/*
 * Keeps an authenticated XMPP connection alive by sending XEP-0199 ping IQs to the server domain
 * from a dedicated HandlerThread. Each handler message runs one ping, and the reply or error
 * callback queues the next message, so pings form a chain that reschedules itself with the delay
 * chosen by HeartStrategy. start() begins the chain, forcePing() cuts the current wait short, and
 * release() stops the thread.
 */
package com.ralmenix.quick.xmpp.lite;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ralmenix.quick.utils.LogHelper;

import java.util.UUID;

import org.jivesoftware.smack.Manager;
import org.jivesoftware.smack.SmackFuture;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.StanzaIdFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smackx.ping.packet.Ping;

class HeartManager extends Manager {

    /**
     * The handler ignores the message type. start() checks for a queued message of this type so it
     * does not begin a second chain.
     */
    private static final int MSG_TYPE_DO_PING = 0x0001;

    private HandlerThread loop;
    private Handler handler;

    private SmackFuture<IQ, Exception> lastFuture;
    private String lastPingId;
    /**
     * Counts consecutive failed pings and is reset to 0 by any reply. It selects the next gap
     * through HeartStrategy.
     */
    private int lastErrorCount;

    private HeartStrategy strategy;

    HeartManager(XMPPConnection connection) {
        this(connection, new HeartStrategy(30 * 1000));
    }

    HeartManager(XMPPConnection connectiong, HeartStrategy strategy) {
        super(connectiong);

        loop = new HandlerThread("ping-checker");
        loop.start();
        handler = new Handler(loop.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    // Exceptions are only printed. When doPing throws, no callback is registered
                    // and no next ping is queued, so the chain stays stopped until start() or
                    // forcePing() is called.
                    doPing();
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        };

        this.strategy = strategy;
    }

    public void start()  {
        // Only a queued message blocks this call. The first ping of a new chain waits 3 s.
        if (handler.hasMessages(MSG_TYPE_DO_PING)) {
            return;
        }
        handler.sendEmptyMessageDelayed(MSG_TYPE_DO_PING, 3000);
    }

    public void forcePing() {
        // Drops the scheduled ping and cancels any request in flight, so the chain restarts from
        // the forced ping queued 1 s out.
        handler.removeMessages(MSG_TYPE_DO_PING);
        if (lastFuture != null && !lastFuture.isCancelled()) {
            lastFuture.cancel(true);
        }
        handler.sendEmptyMessageDelayed(MSG_TYPE_DO_PING, 1000);
    }

    private void doPing() throws Exception {
        // Throws when the connection is not authenticated, which stops the chain as described
        // above.
        final XMPPConnection connection = getAuthenticatedConnectionOrThrow();
        Ping ping = new Ping();
        ping.setTo(connection.getXMPPServiceDomain());
        ping.setType(IQ.Type.get);

        // Each ping gets a fresh random id, so StanzaIdFilter matches only the reply to this
        // request.
        lastPingId = UUID.randomUUID().toString();
        ping.setStanzaId(lastPingId);

        lastFuture = connection.sendAsync(ping, new StanzaIdFilter(lastPingId));
        lastFuture.onSuccess(iq -> {
            LogHelper.i("收到心跳回复");
            lastErrorCount = 0;
            lastPingId = null;
            // After a reply the count is 0, so the next ping waits the full initial gap, which is
            // 30 s with the default constructor.
            handler.sendEmptyMessageDelayed(MSG_TYPE_DO_PING, strategy.retryCount(lastErrorCount).nextGap());
        });
        lastFuture.onError(e -> {
            LogHelper.i("收到心跳异常");
            lastPingId = null;
            ++lastErrorCount;
            // With a 30 s base, failures 1, 2, 3 and 4 give waits of 15, 30, 60 and 105 s.
            handler.sendEmptyMessageDelayed(MSG_TYPE_DO_PING, strategy.retryCount(lastErrorCount).nextGap());
        });
    }

    public void release() {
        loop.quit();
        if (lastFuture != null) {
            lastFuture.cancel(true);
        }
    }


    /**
     * retryCount must be set before each nextGap call. mTempTimeGap carries over between calls and
     * restarts at half the initial gap whenever the count is 1.
     */
    public static class HeartStrategy extends TimeGapStrategy {

        private int retryCount;

        public HeartStrategy(long initFixedGap) {
            super(initFixedGap);
        }

        public TimeGapStrategy retryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        @Override
        public long nextGap() {
            if (retryCount <= 0) {
                return mInitFixedGap;
            }
            if (retryCount == 1) {
                mTempTimeGap = mInitFixedGap / 2;
            }
            // Adds (count - 1) half-gaps to the previous gap. With 30000, counts 1 to 4 in order
            // give 15000, 30000, 60000 and 105000.
            mTempTimeGap = mTempTimeGap + (retryCount - 1) * mInitFixedGap / 2;
            return mTempTimeGap;
        }

    }

}
