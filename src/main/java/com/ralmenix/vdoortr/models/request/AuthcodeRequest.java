/*
 * A request with no fields of its own; only the method name "AuthcodeRequest" is set through the
 * base class.
 */
package com.ralmenix.vdoortr.models.request;

/**
 * 获取安全码 <br>
 */
public class AuthcodeRequest extends BaseRequestModel {

    public AuthcodeRequest() {
        super("AuthcodeRequest");
    }
}
