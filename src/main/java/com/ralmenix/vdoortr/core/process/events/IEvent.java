/*
 * Contract for a process event: it is bound to an IProcessResult, told of intermediate codes
 * through dispatchEvent, and ends with success or failure.
 */
package com.ralmenix.vdoortr.core.process.events;

import android.os.Bundle;

import com.ralmenix.vdoortr.managers.ProcessManager;

/**
 * 流程事件 <br>
 */
public interface IEvent {

    IEvent bindUserCallback(ProcessManager.IProcessResult mIProcessResult);

    void onEventSuccess();

    void onEventFailed(Exception e, String code, String msg);

    void dispatchEvent(int code, Bundle bundle);
}
