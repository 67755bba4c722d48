/*
 * Common base whose only state is the method name each subclass passes to the constructor, fixed
 * afterwards.
 */
package com.ralmenix.vdoortr.models.request;

/**
 * 请求基类: method 元素告诉服务端是哪种请求 <br>
 */
public class BaseRequestModel {
    private String method;

    public BaseRequestModel(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }
}
