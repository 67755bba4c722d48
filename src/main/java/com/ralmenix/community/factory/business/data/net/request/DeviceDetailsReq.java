/*
 * Request body wrapping one DeviceInfoRsp.TerminalInfoBean, so a detail bean taken from a response
 * can be sent back.
 */
package com.ralmenix.community.factory.business.data.net.request;

import com.ralmenix.community.factory.business.data.net.response.DeviceInfoRsp;

/**
 * Des 更新设备详情请求
 */

public class DeviceDetailsReq {
    private DeviceInfoRsp.TerminalInfoBean terminalInfo;

    /**
     * Keeps the reference, not a copy, so later changes to the bean show up in this request.
     */
    public DeviceDetailsReq(DeviceInfoRsp.TerminalInfoBean terminalInfo) {
        this.terminalInfo = terminalInfo;
    }

    public DeviceInfoRsp.TerminalInfoBean getTerminalInfo() {
        return terminalInfo;
    }

    public void setTerminalInfo(DeviceInfoRsp.TerminalInfoBean terminalInfo) {
        this.terminalInfo = terminalInfo;
    }
}
