/*
 * Connection settings that can only be created through Builder, since the constructor is private.
 * XmppManager reads the public fields directly.
 */
package com.ralmenix.quick.xmpp.lite;

public class QuickIMConfig {

    private QuickIMConfig() { }

    /**
     * Used as the XMPP domain, and also resolved by DNS to get the host address to connect to.
     */
    public String imDomain;
    public int imPort;
    /**
     * Milliseconds, passed to Smack as the connect timeout.
     */
    public int imConnectTimeOut;
    public int imHeartTimeGap;
    public HeartMode imHeartMode;

    public static enum HeartMode {
        FIXED,
        AUTO
    }

    public static class Builder {

        private String imDomain;
        private int imPort;
        /**
         * Unset builder values give a null domain and port 0. The timeout and heart gap default to
         * 30000 ms and the mode to FIXED.
         */
        private int imConnectTimeOut = 30 * 1000;
        private int imHeartTimeGap = 30 * 1000;
        private HeartMode imHeartMode = HeartMode.FIXED;

        public Builder setImDomain(String imDomain) {
            this.imDomain = imDomain;
            return this;
        }

        public Builder setImPort(int imPort) {
            this.imPort = imPort;
            return this;
        }

        public Builder setImHeartMode(HeartMode imHeartMode) {
            this.imHeartMode = imHeartMode;
            return this;
        }

        public Builder setImHeartTimeGap(int imHeartTimeGap) {
            this.imHeartTimeGap = imHeartTimeGap;
            return this;
        }

        public Builder setImConnectTimeOut(int imConnectTimeOut) {
            this.imConnectTimeOut = imConnectTimeOut;
            return this;
        }

        /**
         * Copies each builder field into a new instance, so later setter calls do not change
         * configs already built.
         */
        public QuickIMConfig build() {
            QuickIMConfig config = new QuickIMConfig();
            config.imConnectTimeOut = this.imConnectTimeOut;
            config.imDomain = this.imDomain;
            config.imHeartMode = this.imHeartMode;
            config.imHeartTimeGap = this.imHeartTimeGap;
            config.imPort = this.imPort;
            return config;
        }

    }

}
