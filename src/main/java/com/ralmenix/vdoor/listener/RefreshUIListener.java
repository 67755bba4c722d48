/*
 * Callback pair for redrawing or closing a call screen.
 */
package com.ralmenix.vdoor.listener;

import com.ndk.hlsip.bean.SipMediaInfo;

public interface RefreshUIListener {
    void refreshUI(int flag,int ret,SipMediaInfo sipMediaInfo);
    void closeUI();
}
