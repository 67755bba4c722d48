package com.ralmenix.quick.network.model;

/**
 * 提供请求头里的 token
 */
public interface TokenProvider {
    /**
     * Source of the token that HoriGsonConvertFactory writes into empty request header tokens.
     */
    String getToken();
}
