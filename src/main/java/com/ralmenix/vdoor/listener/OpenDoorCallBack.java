/*
 * Receives the OpenDoorMsg that an open-door request produces.
 */
package com.ralmenix.vdoor.listener;

import com.ralmenix.vdoor.call.obj.OpenDoorMsg;

/**
 * 开门结果回调
 */
public interface OpenDoorCallBack {
    void onResult(OpenDoorMsg msg);
}
