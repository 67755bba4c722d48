/*
 * Wraps an open-door result code and turns it into a success flag and a display message.
 */
package com.ralmenix.vdoor.call.obj;

public class OpenDoorMsg extends SipMsgBase {

    public OpenDoorMsg(String code) {
        this.code = code;
    }

    public boolean isSuccess() {
        // Only code "0" counts as success, and a null code gives false.
        return "0".equals(code);
    }

    public String getMessage(){
        String message;
        // A null code throws NullPointerException in this String switch; any unlisted code falls
        // to the generic failure text.
        switch (code){

            case "0":
                message = "开门成功";
                break;
            case "1":
                message = "开门失败";
                break;
            case "2":
                message = "网络连接异常";
                break;
            case "3":
                message = "设备不在线";
                break;
            default:
                message = "开门失败";
        }
        return message;
    }
}
