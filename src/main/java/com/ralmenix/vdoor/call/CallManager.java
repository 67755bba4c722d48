/*
 * Turns SIP engine call events into call screens: each engine callback is posted to the main
 * thread, where a map of active calls by handle is kept and NotifyManager starts or closes the
 * matching screen. Calls placed by this app are stored through addCall with their display name, so
 * getCall finds them instead of making a nameless entry. An incoming call is refused when another
 * is active, or when mPhoneManager.isWorking() or VdTools.isCallForbiden() returns true. The
 * engine listener is added in the constructor, and release removes it and clears the singleton, so
 * a later create builds a fresh manager.
 */
package com.ralmenix.vdoor.call;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.ralmenix.vdoor.VdoorKit;
import com.ralmenix.vdoor.call.interfaces.IPhoneCallEvent;
import com.ralmenix.vdoor.call.obj.Call;
import com.ralmenix.vdoor.manager.EventManager;
import com.ralmenix.vdoor.manager.NotifyManager;
import com.ralmenix.vdoor.manager.PhoneManager;
import com.ralmenix.vdoor.util.VdLog;
import com.ralmenix.vdoor.util.VdTools;
import com.ndk.hlsip.bean.SipMediaInfo;
import com.ndk.hlsip.core.SipEngine;
import com.ndk.hlsip.listener.OnSipCallListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 呼叫管理：把sip引擎的呼叫事件转成呼叫界面（NotifyManager）
 */
public class CallManager implements OnSipCallListener, IPhoneCallEvent {
    /**
     * Cleared by release, so create afterwards registers a new listener.
     */
    private static CallManager instance;

    /**
     * The engine reports from its own thread; the screens are driven on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Active calls keyed by engine handle; whether it is empty decides if an incoming call is
     * accepted.
     */
    private Map<Integer, Call> mCalls = new HashMap<>();
    private PhoneManager mPhoneManager;

    public static CallManager create() {
        if (instance == null) {
            instance = new CallManager();
        }
        return instance;
    }

    private CallManager() {
        SipEngine.get().addOnSipCallListener(this);
        // This PhoneManager is the listener that release later unregisters from TelephonyManager.
        mPhoneManager = new PhoneManager(VdoorKit.client(), this);
    }

    /**
     * 记录本机发起的呼叫，以便界面显示对方名称
     */
    void addCall(Call call) {
        mCalls.put(call.getHandle(), call);
    }

    public void release() {
        SipEngine.get().removeOnSipCallListener(this);
        TelephonyManager tm = (TelephonyManager) VdoorKit.client().getSystemService(Context.TELEPHONY_SERVICE);
        // LISTEN_NONE stops phone-state callbacks to mPhoneManager.
        tm.listen(mPhoneManager, PhoneStateListener.LISTEN_NONE);
        // Drops engine events posted but not yet run, so no screen opens after release.
        mHandler.removeCallbacksAndMessages(null);
        mCalls.clear();
        instance = null;
    }

    @Override
    public void onCallIncoming(final int handle, final String number, final boolean video) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // An incoming call carries no display name.
                Call call = new Call(handle, number, null);
                // One call at a time: a second caller is turned away.
                if (!mCalls.isEmpty()) {
                    // The active call, taken as the first map value, is passed along with the
                    // refused one.
                    NotifyManager.getInstance().notifyIncomingCallAgain(mCalls.values().iterator().next(), call);
                    SipEngine.get().reject(handle);
                    return;
                }
                // Busy on a phone call, or inside the do-not-disturb time: refused and reported missed.
                if (mPhoneManager.isWorking() || VdTools.isCallForbiden()) {
                    VdLog.i("来电被拒接: " + number);
                    SipEngine.get().reject(handle);
                    EventManager.getInstance().sendMissedcallNoti(VdoorKit.client(), null, number);
                    return;
                }
                // Stored before the screen starts, so onCallClosed will find it and close the
                // screen.
                mCalls.put(handle, call);
                if (video) {
                    NotifyManager.getInstance().startVideoIncomingActivity(call);
                } else {
                    NotifyManager.getInstance().startAudioIncomingActivity(call);
                }
            }
        });
    }

    @Override
    public void onCallOutgoing(final int handle, final String number) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // getCall reuses a call stored by addCall, keeping its name; an unknown handle
                // gets a nameless entry.
                Call call = getCall(handle, number);
                NotifyManager.getInstance().startDialingActivity(handle, number, call.getCallName());
            }
        });
    }

    @Override
    public void onCallConnected(final int handle, final String number, final int mode, final SipMediaInfo mediaInfo) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Call call = getCall(handle, number);
                // The connected mode picks the screen: monitor, video talk, or audio talk for any
                // other mode.
                if (mode == SipEngine.MODE_MONITOR) {
                    NotifyManager.getInstance().startMonitorActivity(call, mediaInfo);
                } else if (mode == SipEngine.MODE_VIDEO) {
                    NotifyManager.getInstance().startVideoTalkingActivity(call, mediaInfo);
                } else {
                    NotifyManager.getInstance().startAudioTalkingActivity(call, mediaInfo);
                }
            }
        });
    }

    @Override
    public void onCallClosed(final int handle, String number, final String reason) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Calls turned away above were never kept, so their end closes no screen.
                if (mCalls.remove(handle) != null) {
                    VdLog.i("通话结束 handle=" + handle + " " + reason);
                    NotifyManager.getInstance().closeUI();
                }
            }
        });
    }

    @Override
    public void onPhoneCallEvent(int state, String number) {
        // Phone state is only logged here; onCallIncoming asks mPhoneManager directly.
        VdLog.i("电话状态 " + state + " " + number);
    }

    private Call getCall(int handle, String number) {
        Call call = mCalls.get(handle);
        if (call == null) {
            call = new Call(handle, number, null);
            mCalls.put(handle, call);
        }
        return call;
    }
}
