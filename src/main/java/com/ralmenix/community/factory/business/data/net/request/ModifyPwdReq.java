/*
 * Password-change body with old and new password as public fields.
 */
package com.ralmenix.community.factory.business.data.net.request;

/**
 * Des 修改密码请求
 */

public class ModifyPwdReq {
    public String oldPassword;
    public String newPassword;
}
