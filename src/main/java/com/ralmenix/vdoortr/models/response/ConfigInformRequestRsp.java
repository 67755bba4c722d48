/*
 * Mutable response holder with fault code, fault text and an upgrade status, each filled by its
 * own setter.
 */
package com.ralmenix.vdoortr.models.response;

/**
 * ConfigInformRequest 的响应: faultCode "0" 为成功 <br>
 */
public class ConfigInformRequestRsp {
    private String faultCode;
    private String faultText;
    /**
     * A primitive int, so it reads 0 rather than null when never set, which cannot be told apart
     * from a reply that sent 0.
     */
    private int upgradeStatus;  // 1 需要下载新配置

    public String getFaultCode() {
        return faultCode;
    }

    public void setFaultCode(String faultCode) {
        this.faultCode = faultCode;
    }

    public String getFaultText() {
        return faultText;
    }

    public void setFaultText(String faultText) {
        this.faultText = faultText;
    }

    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public void setUpgradeStatus(int upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }
}
