package com.ralmenix.vdoortr.models;

/**
 * 鉴权用户 (key_account / key_password) <br>
 */
public class User {
    public String account;
    public String password;
}
