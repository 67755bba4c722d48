package com.ndk.hlsip.bean;

/**
 * Stand-in for the login parameters of the native hlsip SIP engine (com.ndk.hlsip), not the
 * maker's library: only the fields the vdoor module sets.
 */
public class SipLoginInfo {
    public String domain;
    public int port;
    public int bakport;
    public String proxy;
    public String num;
    public String password;
}
