/*
 * Sends call actions to the SIP engine and pairs open-door requests with their answers. Outgoing
 * calls and monitoring start through the engine, and a valid handle is stored with CallManager so
 * call screens can show its name; answering, rejecting and hanging up pass the call id straight
 * through. Open-door callbacks queue in request order, and the packet listener added in the
 * constructor hands each OPEN_DOOR answer to the oldest waiting callback.
 */
package com.ralmenix.vdoor.call;

import com.ralmenix.vdoor.call.interfaces.ICallSubject;
import com.ralmenix.vdoor.call.obj.Call;
import com.ralmenix.vdoor.call.obj.OpenDoorMsg;
import com.ralmenix.vdoor.listener.MakeCallCallBack;
import com.ralmenix.vdoor.listener.OpenDoorCallBack;
import com.ralmenix.vdoor.manager.SipManager;
import com.ralmenix.vdoor.util.VdLog;
import com.ralmenix.vdoor.util.VdToast;
import com.ndk.hlsip.core.SipEngine;
import com.ndk.hlsip.listener.OnSipPacketListener;
import com.ndk.hlsip.message.filter.PacketTypeFilter;
import com.ndk.hlsip.message.packet.TopPacketElement;
import com.ndk.hlsip.message.packetx.OpenDoor;

import java.util.LinkedList;

/**
 * 呼叫控制单例：发起呼叫、监视、开门、接听、拒接、挂断
 */
public class SipCallFactory implements ICallSubject {
    private static SipCallFactory instance;

    /**
     * Open-door answers come back in the order of the requests, so the callbacks wait in a queue.
     */
    private final LinkedList<OpenDoorCallBack> mOpenDoorCallBacks = new LinkedList<>();

    public static SipCallFactory getInstance() {
        if (instance == null) {
            instance = new SipCallFactory();
        }
        return instance;
    }

    private SipCallFactory() {
        // Added once, when the singleton is first built; nothing here resets the singleton.
        SipManager.addAsyncPacketListener(new OnSipPacketListener() {
            @Override
            public void processMessage(TopPacketElement packet) throws Exception {
                OpenDoorCallBack callBack;
                synchronized (mOpenDoorCallBacks) {
                    // The lock is held only for the poll, so the callback runs outside it; an
                    // answer with no waiting callback is logged and dropped.
                    callBack = mOpenDoorCallBacks.poll();
                }
                // The OPEN_DOOR filter on this listener means the packet is an OpenDoor.
                OpenDoorMsg msg = new OpenDoorMsg(((OpenDoor) packet).getCode());
                VdLog.i("开门结果: " + msg.code);
                if (callBack != null) {
                    callBack.onResult(msg);
                }
            }
        }, PacketTypeFilter.OPEN_DOOR);
    }

    @Override
    public void makeCall(String flag, String callerNum, int sipCallMode, MakeCallCallBack listener) {
        // flag chooses the action: monitor, a video call, or an audio call for any other value.
        if ("monitor".equals(flag)) {
            monitor(callerNum, null, listener);
            return;
        }
        int handle = SipEngine.get().makeCall(callerNum, "video".equals(flag));
        onCallMade(handle, callerNum, null, listener);
    }

    @Override
    public void monitor(String device_id, String device_name, MakeCallCallBack listener) {
        int handle = SipEngine.get().monitor(device_id);
        onCallMade(handle, device_id, device_name, listener);
    }

    private void onCallMade(int handle, String callNum, String callName, MakeCallCallBack listener) {
        VdLog.i("呼叫 " + callNum + " handle=" + handle);
        // -1 marks a call that did not start: it is not stored with CallManager, but the listener
        // still receives -1.
        if (handle != -1) {
            CallManager.create().addCall(new Call(handle, callNum, callName));
        }
        if (listener != null) {
            listener.onResult(handle);
        }
    }

    @Override
    public void openDoor(String number, String lockNumber, String scene, String clientType, OpenDoorCallBack listener) {
        synchronized (mOpenDoorCallBacks) {
            // Queued before the request is sent, so an answer that arrives quickly still finds its
            // callback.
            mOpenDoorCallBacks.add(listener);
        }
        SipEngine.get().openDoor(number, lockNumber, scene, clientType);
    }

    /**
     * 通话界面的开门，结果以toast显示
     */
    public void openDoor(String number, String lockNumber, String scene, String clientType) {
        openDoor(number, lockNumber, scene, clientType, new OpenDoorCallBack() {
            @Override
            public void onResult(OpenDoorMsg msg) {
                VdToast.showShort(msg.getMessage());
            }
        });
    }

    @Override
    public void answerVideo(int callId) {
        // true answers with video, false with audio only.
        SipEngine.get().answer(callId, true);
    }

    @Override
    public void answerAudio(int callId) {
        SipEngine.get().answer(callId, false);
    }

    @Override
    public void reject(int callId) {
        SipEngine.get().reject(callId);
    }

    @Override
    public void hangUp(int callId) {
        SipEngine.get().hangup(callId);
    }
}
