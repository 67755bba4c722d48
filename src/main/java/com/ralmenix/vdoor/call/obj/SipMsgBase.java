/*
 * Carries a result code as a public string field that callers read directly.
 */
package com.ralmenix.vdoor.call.obj;

/**
 * sip消息结果的基类，code为结果码
 */
public class SipMsgBase {
    public String code;
}
