/*
 * Processor selected by a match key: it supplies a base URL, scheme and host, may rewrite request
 * URLs, and adds parameters and headers through the given builders.
 */
package com.ralmenix.quick.network.retrofitlibrary.urlprocessor;

import okhttp3.HttpUrl;
import okhttp3.Request;

public interface UrlProcessor {
    public static final String MATCH_HEADER = "base_url_key:";

    public String getMatchKey();

    public String getBaseUrl();

    /**
     * 需要对url进行包装时，实现这个方法
     */
    public HttpUrl wrapUrl(HttpUrl originUrl, HttpUrl baseUrl);

    public void addParameter(HttpUrl.Builder builder);

    public void addHeader(Request.Builder builder);

    public String getScheme();

    public String getHost();
}
