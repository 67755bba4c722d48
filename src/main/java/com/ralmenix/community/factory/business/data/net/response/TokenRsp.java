/*
 * Login result holding a token, a status code, a mobile number and button strings, with helpers
 * that read the code.
 */
package com.ralmenix.community.factory.business.data.net.response;

import java.util.List;

public class TokenRsp {

    public String token;
    public String code;
    public String mobile;
    public List<String> buttonList;

    /**
     * Success is code "0" here, whereas ModifyRsp treats "1" as success; a null code gives false.
     */
    public boolean isSuccess() {
        return "0".equals(code);
    }

    /**
     * Maps "1", "2" and "3" to account missing, wrong password and no access permission; null, "0"
     * or any other code yields an empty string.
     */
    public String getFailMessage() {
        String msg = "";
        if (code != null) {
            switch (code) {
                case "1":
                    msg = "帐号不存在";
                    break;
                case "2":
                    msg = "密码错误";
                    break;
                case "3":
                    msg = "无访问权限";
                    break;
            }
        }
        return msg;
    }

}
