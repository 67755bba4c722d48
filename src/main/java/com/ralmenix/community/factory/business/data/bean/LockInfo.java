/*
 * Serializable bean describing a door lock: its ids, floor, names, code and an enable state kept
 * as a string. isEnable and setEnable translate that string to and from a boolean, while the plain
 * setters accept any string.
 */
package com.ralmenix.community.factory.business.data.bean;

import java.io.Serializable;

public class LockInfo implements Serializable {

    public static final String LOCK_ALIAS_NAME = "门锁别名";
    public static final String FLOOR = "所在楼层";

    private String lockId;
    private String talkSerialId;
    /**
     * Defaults to "0" rather than null when never set.
     */
    private String floor = "0";
    private String lockName;
    private String lockAliasName;
    private String lockInfo;
    private String lockCode;
    private String lockState;

    /**
     * True only for the exact string "1"; null, "0" and any other value read as disabled.
     */
    public boolean isEnable() {
        return lockState != null && lockState.equals("1");
    }

    public String getLockId() {
        return lockId;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public String getTalkSerialId() {
        return talkSerialId;
    }

    public void setTalkSerialId(String talkSerialId) {
        this.talkSerialId = talkSerialId;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getLockName() {
        return lockName;
    }

    public void setLockName(String lockName) {
        this.lockName = lockName;
    }

    public String getLockAliasName() {
        return lockAliasName;
    }

    public void setLockAliasName(String lockAliasName) {
        this.lockAliasName = lockAliasName;
    }

    public String getLockCode() {
        return lockCode;
    }

    public void setLockCode(String lockCode) {
        this.lockCode = lockCode;
    }

    public String getLockState() {
        return lockState;
    }

    public void setLockState(String lockState) {
        this.lockState = lockState;
    }

    /**
     * Stores only "1" or "0", so a later isEnable returns exactly the argument given here;
     * setLockState can store other strings, and those read as false.
     */
    public void setEnable(boolean isEnable) {
        if (isEnable)
            lockState = "1";
        else
            lockState = "0";
    }
}
