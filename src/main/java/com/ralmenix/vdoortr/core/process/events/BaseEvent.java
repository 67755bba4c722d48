/*
 * Holds the result listener that ProcessManager binds to an event before handing the event to an
 * EventController, and forwards results to it; its success, failure and dispatch handlers are
 * empty here.
 */
package com.ralmenix.vdoortr.core.process.events;

import android.os.Bundle;

import com.ralmenix.vdoortr.managers.ProcessManager;
import com.ralmenix.vdoortr.utils.TRLog;

/**
 * 基础分发器<br>
 */

public class BaseEvent implements IEvent {

    //结果回调
    private ProcessManager.IProcessResult mIProcessResult;

    @Override
    public IEvent bindUserCallback(ProcessManager.IProcessResult mIProcessResult) {
        // Rebinding replaces any earlier listener, and returning this lets the bind call be
        // chained inline.
        TRLog.d("bindUserCallback old -> "+this.mIProcessResult +" new iProcessResult -> "+mIProcessResult);

        //clear empty old callback
        this.mIProcessResult = null;
        //bind user callback
        this.mIProcessResult = mIProcessResult;

        return this;
    }

    @Override
    public void onEventSuccess() {

    }

    @Override
    public void onEventFailed(Exception e, String code, String msg) {

    }

    @Override
    public void dispatchEvent(int code, Bundle bundle) {

    }

    /**
     * <br>回调返回结果<br>
     *
     * @param result
     * @param code
     * @param msg
     */
    public void sendEventResult(int result, String code, String msg){

        TRLog.d("sendEventResult mIProcessResult ->" + mIProcessResult);

        // Results sent while no listener is bound are dropped.
        if (null != mIProcessResult)
            mIProcessResult.onResult(result, code, msg);
    }
}
