/*
 * Watches connectivity broadcasts and keeps the SIP login in step with network availability. The
 * constructor registers a receiver for CONNECTIVITY_ACTION, and each broadcast calls
 * checkActiveNetwork. That method reports availability to an optional listener, logs SIP out when
 * the network goes from available to unavailable, and logs back in when it returns. create and
 * release manage the shared instance and its receiver.
 */
package com.ralmenix.vdoor.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralmenix.vdoor.VdoorKit;
import com.ralmenix.vdoor.util.VdLog;

public class NetworkManager {
    private static NetworkManager networkManager;
    /**
     * Static so that release can unregister it without an instance; each construction replaces it
     * with a newly registered receiver.
     */
    private static BroadcastReceiver mReceiver;
    NetworkChangeListener mChangeListener;
    //是否连接上
    private volatile boolean isConnected = true;

    public static NetworkManager create() {
        if (networkManager == null) {
            networkManager = new NetworkManager();
        }
        return networkManager;
    }

    public static void release() {
        if (mReceiver != null) {
            VdoorKit.client().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        // After release, the next create builds a new instance and registers a fresh receiver.
        networkManager = null;
    }

    public NetworkManager() {
        IntentFilter wifiFilter = new IntentFilter();
        wifiFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleWifiEvent(intent);
            }
        };
        VdoorKit.client().registerReceiver(mReceiver, wifiFilter);
    }

    private void handleWifiEvent(Intent intent) {
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            VdLog.d("CONNECTIVITY_ACTION received.");
            checkActiveNetwork();
        }
    }

    public void checkActiveNetwork() {
        //获取当前活动网络
        ConnectivityManager connectivityManager = (ConnectivityManager)
                VdoorKit.client().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (mChangeListener != null) {
            // The listener is told on every check, whether or not the state changed, and before
            // any SIP login or logout starts.
            mChangeListener.onChanged(networkInfo != null && networkInfo.isAvailable());
        }

        if (networkInfo != null && networkInfo.isAvailable()) {
            VdLog.i("network is active");
            // Only changes of state act. Because isConnected starts true, a first available check
            // does not log in, while a first unavailable check logs out. For example, available,
            // available, unavailable, available gives nothing, nothing, logout, login.
            if (!isConnected) {
                VdLog.i("login sip...");
                SipManager.sipLogin();
            }
            isConnected = true;
        } else {
            VdLog.i("network is inactive");
            if (isConnected) {
                VdLog.i("loginOut sip...");
                SipManager.loginOut();
            }
            isConnected = false;
        }
    }

    public void setOnChangeListener(NetworkChangeListener changeListener) {
        mChangeListener = changeListener;
    }

    public interface NetworkChangeListener {
        void onChanged(boolean isNetworkOk);
    }

}
