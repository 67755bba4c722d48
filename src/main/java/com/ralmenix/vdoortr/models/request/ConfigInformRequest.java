/*
 * Request named "ConfigInformRequest" carrying the current config version and two account strings,
 * all fixed at construction.
 */
package com.ralmenix.vdoortr.models.request;

/**
 * 配置更新查询 <br>
 */
public class ConfigInformRequest extends BaseRequestModel {
    private String configVersion;   // 当前配置版本号
    private String account;         // 映射账号
    private String imsAccount;

    /**
     * All three parameters are strings stored without checks, so nulls or a swapped account and
     * imsAccount go through unnoticed.
     */
    public ConfigInformRequest(String configVersion, String account, String imsAccount) {
        super("ConfigInformRequest");
        this.configVersion = configVersion;
        this.account = account;
        this.imsAccount = imsAccount;
    }

    public String getConfigVersion() {
        return configVersion;
    }

    public String getAccount() {
        return account;
    }

    public String getImsAccount() {
        return imsAccount;
    }
}
