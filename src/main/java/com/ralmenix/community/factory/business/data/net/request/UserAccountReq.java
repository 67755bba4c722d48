/*
 * Wraps the login account as the only field of a request body; the constructor and setter store it
 * without trimming or checking.
 */
package com.ralmenix.community.factory.business.data.net.request;

/**
 * Carries the login account, stored as passed.
 */
public class UserAccountReq {

    private String userAccount;

    public UserAccountReq(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
