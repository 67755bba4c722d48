/*
 * User-info edit body holding account and user name as public fields.
 */
package com.ralmenix.community.factory.business.data.net.request;

/**
 * Des 修改用户信息请求
 */

public class ModifyUserReq {
    public String userAccount;
    public String userName;
}
