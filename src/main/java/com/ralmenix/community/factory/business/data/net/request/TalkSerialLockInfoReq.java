package com.ralmenix.community.factory.business.data.net.request;

/**
 * Carries the id of the lock whose details are queried.
 */
public class TalkSerialLockInfoReq {

    private String lockId;

    public TalkSerialLockInfoReq(String lockId) {
        this.lockId = lockId;
    }

    public String getLockId() {
        return lockId;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }
}
