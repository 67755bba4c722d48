/*
 * Response holding only a code; a null or absent code does not count as success.
 */
package com.ralmenix.quick.network.model;

/**
 * 只带结果码的响应体，"0" 为成功
 */
public class HttpStatus {
    private String code;

    public String getCode() {
        return code;
    }

    public boolean isSuccess() {
        return "0".equals(code);
    }
}
