/*
 * Receives either the response text or an error message with its exception.
 */
package com.ralmenix.vdoortr.interfaces;

/**
 * 网络请求结果回调 <br>
 */
public interface IConnectRequestCallback {

    void onSuccess(String response);

    void onFailed(String errorMsg, Exception e);
}
