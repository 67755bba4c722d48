/*
 * Login body holding the account and password as public fields.
 */
package com.ralmenix.community.factory.business.data.net.request;

/**
 * Des 登录请求实体
 */

public class LoginRequest {
    public String userAccount;
    public String userPwd;
}
