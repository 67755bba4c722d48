/*
 * Pairs each CFSystemMsg audit type with a parsed display color and a label, and finds the enum
 * constant from a stored messageType number.
 */
package com.ralmenix.community.factory.business.data.bean;

import android.graphics.Color;

public enum CFSystemMsgType {
    CHECK_OK(CFSystemMsg.MSG_TYPE_CHECK_OK, Color.parseColor("#19AC19"), "审核通过"),
    CHECK_FAIL(CFSystemMsg.MSG_TYPE_CHECK_FAIL, Color.parseColor("#FB5268"), "审核不通过"),
    /**
     * REDEBUG uses the same color string as CHECK_FAIL, so the two look alike and differ only in
     * their label.
     */
    REDEBUG(CFSystemMsg.MSG_TYPE_REDEBUG, Color.parseColor("#FB5268"), "重新调试"),
    WAITING(CFSystemMsg.MSG_TYPE_WAIT, Color.parseColor("#EEA41B"), "待审核");

    public int typeValue;
    public int colorValue;
    public String textValue;

    CFSystemMsgType(int typeValue, int colorValue, String textValue) {
        this.typeValue = typeValue;
        this.colorValue = colorValue;
        this.textValue = textValue;
    }

    /**
     * Switches on the CFSystemMsg constants, so 3 returns CHECK_OK. Any value outside 1 to 4, such
     * as 0, returns null, and callers must handle that case.
     */
    public static CFSystemMsgType get(int typeValue) {
        switch (typeValue) {
            case CFSystemMsg.MSG_TYPE_CHECK_OK:
                return CHECK_OK;
            case CFSystemMsg.MSG_TYPE_CHECK_FAIL:
                return CHECK_FAIL;
            case CFSystemMsg.MSG_TYPE_REDEBUG:
                return REDEBUG;
            case CFSystemMsg.MSG_TYPE_WAIT:
                return WAITING;
            default:
                return null;
        }
    }

}
