/*
 * Watches an XMPP connection from its own HandlerThread and reconnects it with a growing delay.
 * Each handler message runs one check and then always queues the next, so checks continue until
 * release(). A healthy check doubles retryBase up to 8, which stretches the interval, while a
 * failed connect or login raises retryTimes. start() and notifyNetChange() reset both counters and
 * reschedule.
 */
package com.ralmenix.quick.xmpp.lite;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ralmenix.quick.utils.LogHelper;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.Manager;
import org.jivesoftware.smack.XMPPConnection;

class ReconnManager extends Manager {

    private static final int MSG_TYPE = 0x788;

    private HandlerThread loop;
    private Handler handler;

    private ReconnStrategy strategy;

    /**
     * Failed attempts since the last successful login. It is added to the gap multiplier without
     * any upper bound.
     */
    private int retryTimes = 0;
    /**
     * Gap multiplier while the connection is healthy: it goes 1, 2, 4, 8 and then stays at 8.
     */
    private int retryBase = 1;

    private int mCurrentNetType;

    ReconnManager(final XMPPConnection connection, int netType) {
        super(connection);

        this.mCurrentNetType = netType;

        loop = new HandlerThread("connection-checker");
        loop.start();
        handler = new Handler(loop.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    doTryConnect();
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                    // Any exception from connect or login counts as one failed attempt. The next
                    // check is still scheduled below.
                    ++retryTimes;
                }
                doDelayNext();
            }
        };

        strategy = new ReconnStrategy(10 * 1000);

        return;
    }

    public void start() {
        retryTimes = 0;
        retryBase = 1;
        doDelayNext();
    }

    public void notifyNetChange(int netType) {
        mCurrentNetType = netType;

        retryTimes = 0;
        retryBase = 1;
        doDelayNext();
    }

    public void release() {
        loop.quit();
    }

    private void doTryConnect() throws Exception {
        final XMPPConnection connection = connection();
        if (connection.isConnected() && connection.isAuthenticated()) {
            // When the connection is healthy, only the interval grows and nothing is sent.
            retryBase = Math.min(retryBase * 2, 8);
            return;
        }
        // Reset before connecting, so a recovered connection starts again from the shortest
        // interval.
        retryBase = 1;

        AbstractXMPPConnection absConnection = (AbstractXMPPConnection) connection;
        absConnection.connect();
        absConnection.login();

        retryTimes = 0;
        return;
    }

    private void doDelayNext() {
        long delay = strategy.nextGap();
        // Removing first keeps at most one check queued, even when start() or notifyNetChange()
        // runs while a check is pending.
        handler.removeMessages(MSG_TYPE);
        handler.sendEmptyMessageDelayed(MSG_TYPE, delay);
        LogHelper.i("检查连接：预约下次(%d)(hash: %d)", delay, handler.hashCode());
        return;
    }

    private class ReconnStrategy extends TimeGapStrategy {

        public ReconnStrategy(long initFixedGap) {
            super(initFixedGap);
        }

        @Override
        public long nextGap() {
            // With the 10 s base, healthy checks come after 10, 20, 40, 80, 80 s. While failing,
            // retryBase is 1, so retryTimes 1, 2, 3 give gaps of 20, 30, 40 s.
            final int times = (retryBase <= 8 ? retryBase : 8);
            // net type 101 waits five times longer between checks
            if (mCurrentNetType == 101) {
                return mInitFixedGap * (times + retryTimes) * 5;
            }
            return mInitFixedGap * (times + retryTimes);
        }

    }

}
