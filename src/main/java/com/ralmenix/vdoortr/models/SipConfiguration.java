/*
 * Holds one terminal's SIP registration and media settings as plain strings, with no validation or
 * parsing of any value. Each field has a getter and setter named get or set plus the field name
 * with its first letter capitalised, which is the pattern XmlTools uses to map XML element names
 * onto model fields by reflection.
 */
package com.ralmenix.vdoortr.models;

public class SipConfiguration {
    private String sipAccount;  // sip注册分机号
    private String sipPassword; // sip 密码
    private String sipDomain;   // sip域名
    private String sipProxy;    // sip服务器地址
    /**
     * Ports are kept as text, so a port such as 5060 is stored as the string "5060" and callers
     * must parse it themselves.
     */
    private String sipProxyPort; // sip服务器端口
    private String sipBackUpPort;   // sip服务器备用端口
    private String videoSize;   // 视频模式，分辨率
    private String cifRate; // 码率
    private String terminalName; // 终端名称
    private String dedicatedNum; // 专属号码

    /**
     * XmlTools.justXmlToModel creates its target through Class.newInstance before calling setters,
     * so it needs a public no-argument constructor like this one.
     */
    public SipConfiguration(){

    }

    /**
     * Fills every field except videoSize, which stays null until setVideoSize is called; note that
     * cifRate comes right after backupPort in the argument order.
     */
    public SipConfiguration(String account, String password, String domain, String proxy,
                            String proxyPort, String backupPort, String cifRate,
                            String terminalName,
                            String dediNumber) {
        sipAccount = account;
        sipPassword = password;
        sipDomain = domain;
        sipProxy = proxy;
        sipProxyPort = proxyPort;
        sipBackUpPort = backupPort;
        this.cifRate = cifRate;
        this.terminalName = terminalName;
        dedicatedNum = dediNumber;
    }

    public String getSipAccount() {
        return sipAccount;
    }

    public void setSipAccount(String sipAccount) {
        this.sipAccount = sipAccount;
    }

    public String getSipPassword() {
        return sipPassword;
    }

    public void setSipPassword(String sipPassword) {
        this.sipPassword = sipPassword;
    }

    public String getSipDomain() {
        return sipDomain;
    }

    public void setSipDomain(String sipDomain) {
        this.sipDomain = sipDomain;
    }

    public String getSipProxy() {
        return sipProxy;
    }

    public void setSipProxy(String sipProxy) {
        this.sipProxy = sipProxy;
    }

    public String getSipProxyPort() {
        return sipProxyPort;
    }

    public void setSipProxyPort(String sipProxyPort) {
        this.sipProxyPort = sipProxyPort;
    }

    public String getSipBackUpPort() {
        return sipBackUpPort;
    }

    public void setSipBackUpPort(String sipBackUpPort) {
        this.sipBackUpPort = sipBackUpPort;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public String getCifRate() {
        return cifRate;
    }

    public void setCifRate(String cifRate) {
        this.cifRate = cifRate;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public String getDedicatedNum() {
        return dedicatedNum;
    }

    public void setDedicatedNum(String dedicatedNum) {
        this.dedicatedNum = dedicatedNum;
    }
}
