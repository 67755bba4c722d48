/*
 * Holds one terminal location type as an int code and a display name; TerminalLocationRsp carries
 * a list of these, and each setter overwrites its field.
 */
package com.ralmenix.community.factory.business.data.bean;

/**
 * Description:<br>
 * 终端位置类型
 */
public class TerminalLocation {
    private int code;
    private String name;

    public TerminalLocation(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
