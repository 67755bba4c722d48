/*
 * Modify result whose isModifySuccess is true only when code is exactly "1"; a null code gives
 * false.
 */
package com.ralmenix.community.factory.business.data.net.response;

public class ModifyRsp {

    public String code;
    public String reason;

    public boolean isModifySuccess(){
        return "1".equals(code);
    }

}
