/*
 * Receives the handle of a started call once the call attempt returns.
 */
package com.ralmenix.vdoor.listener;

/**
 * 发起呼叫结果回调，handle为-1时表示呼叫失败
 */
public interface MakeCallCallBack {
    void onResult(int handle);
}
