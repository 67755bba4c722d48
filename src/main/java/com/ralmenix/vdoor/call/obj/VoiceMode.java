/*
 * Pairs each voice mode with the int code getMode returns: EAR_PHONE 0, HANDS_FREE 1.
 */
package com.ralmenix.vdoor.call.obj;

/**
 * 通话声音模式：听筒、扬声器
 */
public enum VoiceMode {
    EAR_PHONE(0),
    HANDS_FREE(1);

    private int mode;

    VoiceMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
