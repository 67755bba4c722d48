package com.ralmenix.vdoortr.core.network.util;

/**
 * 请求方式 <br>
 */
public enum HttpMethod {
    POST
}
