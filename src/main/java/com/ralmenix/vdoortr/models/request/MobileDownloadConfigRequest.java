/*
 * Request named "MobileDownloadConfigRequest" that carries only the account whose configuration is
 * asked for.
 */
package com.ralmenix.vdoortr.models.request;

/**
 * 下载配置文件 <br>
 */
public class MobileDownloadConfigRequest extends BaseRequestModel {
    private String account;

    public MobileDownloadConfigRequest(String account) {
        super("MobileDownloadConfigRequest");
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
