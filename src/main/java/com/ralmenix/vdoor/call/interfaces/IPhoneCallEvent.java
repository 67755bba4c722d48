/*
 * Callback that receives a phone call state change together with the number involved.
 */
package com.ralmenix.vdoor.call.interfaces;

/**
 * 手机电话状态事件，state为TelephonyManager.CALL_STATE_*
 */
public interface IPhoneCallEvent {
    void onPhoneCallEvent(int state, String number);
}
