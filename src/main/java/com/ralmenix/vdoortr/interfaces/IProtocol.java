/*
 * Contract for one HTTP or HTTPS exchange: conn sends headers and content, and the getters then
 * expose the response code, body, stream and cookie.
 */
package com.ralmenix.vdoortr.interfaces;

import java.io.InputStream;
import java.net.URLConnection;
import java.util.Hashtable;

/**
 * 请求协议 (http / https) <br>
 */
public interface IProtocol {

    void conn(Hashtable<String, String> head, String content, IConnectRequestCallback uiListener);

    int getResponseCode();

    InputStream getInputStream();

    String getContent();

    String getSetCookie();

    boolean disconnect();

    URLConnection getProtocol();
}
