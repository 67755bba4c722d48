/*
 * Collects the fields of one lock-binding request through setters only; it has no getters, and any
 * field not set stays null.
 */
package com.ralmenix.community.factory.business.data.net.request;

/**
 * 绑定门锁: id is the reader's bind record, lockState "1" enabled and "0" disabled.
 */
public class BindLockRequest {

    private String id;
    private String lockId;
    private String terminalId;
    private String floor;
    private String lockAliasName;
    /**
     * Kept as a String, so the state is sent as text rather than as a number or boolean.
     */
    private String lockState;

    public void setId(String id) {
        this.id = id;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setLockAliasName(String lockAliasName) {
        this.lockAliasName = lockAliasName;
    }

    public void setLockState(String lockState) {
        this.lockState = lockState;
    }
}
