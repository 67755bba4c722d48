/*
 * Request named "ConfigUpdateNotifyRequest" reporting a download status and the config version it
 * concerns.
 */
package com.ralmenix.vdoortr.models.request;

/**
 * 上报配置下载状态: upStatus 1成功 0失败 <br>
 */
public class ConfigUpdateNotifyRequest extends BaseRequestModel {
    private String upStatus;
    private String configVersion;

    /**
     * upStatus is a string, so "1" and "0" must be passed as text; any other value is stored
     * without a check.
     */
    public ConfigUpdateNotifyRequest(String upStatus, String configVersion) {
        super("ConfigUpdateNotifyRequest");
        this.upStatus = upStatus;
        this.configVersion = configVersion;
    }

    public String getUpStatus() {
        return upStatus;
    }

    public String getConfigVersion() {
        return configVersion;
    }
}
