/*
 * Groups integer error codes as constants: the 1000 series covers connection, login, conflict and
 * closed-link failures, and the 2000 series covers empty configuration or an empty account during
 * service setup.
 */
package com.ralmenix.quick.xmpp.lite.exception;

public class SdkErrorCode {

    // 连接至服务器出错
    public static final int CONNECT_ERROR = 1000;
    // 登录出错
    public static final int CONNECT_AUTH_FAIL = 1001;
    // 上线冲突(即有另外的人上线，导致当前连接会被挤掉线，此时再想着访问服务器，将出错)
    public static final int CONNECT_CONFLICT = 1002;
    // 连接断开
    public static final int CONNECT_CLOSED = 1003;
    // 未授权登录的情况下，访问服务器,将出错
    public static final int CONNECT_NOT_AUTHED = 1004;

    // 初始化时数据为空
    public static final int SERVICE_ERROR_EMPTY_CONFIG = 2002;
    // 当前账号为空
    public static final int SERVICE_ERROR_EMPTY_USER = 2003;

}
