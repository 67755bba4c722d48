/*
 * Carries a user name and a pwd string to send as an AuthenticationRequest; pwd is stored as
 * given, with no hashing done here.
 */
package com.ralmenix.vdoortr.models.request;

/**
 * 鉴权: pwd = MD5(MD5(密码) + ":" + 安全码) <br>
 */
public class AuthenticationRequest extends BaseRequestModel {
    private String userName;
    private String pwd;

    public AuthenticationRequest(String userName, String pwd) {
        super("AuthenticationRequest");
        this.userName = userName;
        this.pwd = pwd;
    }

    public String getUserName() {
        return userName;
    }

    public String getPwd() {
        return pwd;
    }
}
