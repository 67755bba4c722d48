package com.ralmenix.vdoor.call.interfaces;

import com.ralmenix.vdoor.listener.MakeCallCallBack;
import com.ralmenix.vdoor.listener.OpenDoorCallBack;

/**
 * 呼叫主导类，负责各种呼叫的发起
 *
 */

public interface ICallSubject {

    /**
     * @param flag 通话类型，视频、语音、监视链接
     * @param callerNum 指定的呼叫对象
     * @param sipCallMode 呼叫模式
     * @param listener 请求结果回调
     */
    void makeCall(String flag, String callerNum, int sipCallMode, MakeCallCallBack listener);

    /**
     * @param device_id 设备ID
     * @param device_name 设备名称
     * @param listener 请求结果回调
     */
    void monitor(String device_id,String device_name,MakeCallCallBack listener);

    /**
     * Opens the door of the given device. The result arrives through the listener rather than as a
     * return value.
     */
    void openDoor(String device_id, String user_id, String cipher_key, String sipid, OpenDoorCallBack listener);

    /**
     * This and the three methods below act on the call identified by callId.
     */
    void answerVideo(int callId);

    void answerAudio(int callId);

    void reject(int callId);

    void hangUp(int callId);
}
