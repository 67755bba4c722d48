/*
 * Three ordered stages, each tied to a fixed int 0, 1 or 2 that getValue returns.
 */
package com.ralmenix.vdoortr.utils;

/**
 * 流程序列 <br>
 */
public enum ProcessSequence {
    INIT(0), AUTH(1), CONFIGRATION(2);

    private int value;

    ProcessSequence(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
