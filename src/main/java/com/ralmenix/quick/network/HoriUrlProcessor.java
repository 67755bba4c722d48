/*
 * Supplies HoriDynamicBaseUrlInterceptor with a server address read from AbstractHoriConguration
 * on every call, with no caching. getBaseUrl normalizes the raw value and parsedBaseUrl turns it
 * into an HttpUrl. getScheme, getHost and wrapUrl all build on that result, while the parameter
 * and header hooks add nothing.
 */
package com.ralmenix.quick.network;

import com.ralmenix.quick.network.retrofitlibrary.urlprocessor.UrlProcessor;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * 服务地址取自配置：配置项的 key 为 getServicesHost()，值为 "scheme://host:port"
 * （没有 scheme 时按 http）
 */
public class HoriUrlProcessor implements UrlProcessor {

    private final AbstractHoriConguration mConfiguration;

    public HoriUrlProcessor(AbstractHoriConguration configuration) {
        mConfiguration = configuration;
    }

    @Override
    public String getMatchKey() {
        return mConfiguration.getServicesHost();
    }

    /**
     * @return 配置的服务地址，没有该配置时为 null
     */
    @Override
    public String getBaseUrl() {
        String value = mConfiguration.getApiConfig(getMatchKey());
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        value = value.trim();
        return value.contains("://") ? value : "http://" + value;
    }

    /**
     * 换成服务地址的 scheme、host、port，保留 path 和 query
     */
    @Override
    public HttpUrl wrapUrl(HttpUrl originUrl, HttpUrl baseUrl) {
        // Only the scheme, host and port come from the base URL, so any path in the configured
        // value is ignored; an https base with no port yields port 443.
        return originUrl.newBuilder()
                .scheme(baseUrl.scheme())
                .host(baseUrl.host())
                .port(baseUrl.port())
                .build();
    }

    @Override
    public void addParameter(HttpUrl.Builder builder) {
    }

    @Override
    public void addHeader(Request.Builder builder) {
    }

    @Override
    public String getScheme() {
        HttpUrl url = parsedBaseUrl();
        return url == null ? null : url.scheme();
    }

    @Override
    public String getHost() {
        HttpUrl url = parsedBaseUrl();
        return url == null ? null : url.host();
    }

    HttpUrl parsedBaseUrl() {
        String baseUrl = getBaseUrl();
        // A malformed value also yields null here.
        return baseUrl == null ? null : HttpUrl.parse(baseUrl);
    }
}
