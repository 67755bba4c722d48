/*
 * Each call re-reads the base URL from HoriUrlProcessor, so a changed configuration applies to the
 * next request. The processor then rewrites the URL, may add query parameters and may add headers,
 * in that order.
 */
package com.ralmenix.quick.network;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Invocation;
import retrofit2.http.Url;

/**
 * 把请求发往配置的服务地址（HoriUrlProcessor），只保留原地址的 path 和 query。
 * <p>
 * 接口参数带 @Url 的请求（调用方给出完整地址，如取服务器配置）不改写。
 * 没有服务地址配置时请求以 IOException 失败，不会发往 Retrofit 的默认地址。
 */
public class HoriDynamicBaseUrlInterceptor implements Interceptor {

    private final HoriUrlProcessor mUrlProcessor;

    public HoriDynamicBaseUrlInterceptor(HoriUrlProcessor urlProcessor) {
        mUrlProcessor = urlProcessor;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (hasFullUrl(request)) {
            return chain.proceed(request);
        }
        HttpUrl baseUrl = mUrlProcessor.parsedBaseUrl();
        if (baseUrl == null) {
            throw new IOException("no server config: " + mUrlProcessor.getMatchKey());
        }
        HttpUrl.Builder urlBuilder = mUrlProcessor.wrapUrl(request.url(), baseUrl).newBuilder();
        mUrlProcessor.addParameter(urlBuilder);
        Request.Builder builder = request.newBuilder().url(urlBuilder.build());
        mUrlProcessor.addHeader(builder);
        return chain.proceed(builder.build());
    }

    private static boolean hasFullUrl(Request request) {
        // Retrofit tags each request it builds with an Invocation, so a request without one, such
        // as one made directly on OkHttpClient, is always rewritten.
        Invocation invocation = request.tag(Invocation.class);
        if (invocation == null) {
            return false;
        }
        // An @Url annotation on any parameter counts, whatever the parameter's position.
        for (Annotation[] annotations : invocation.method().getParameterAnnotations()) {
            for (Annotation annotation : annotations) {
                if (annotation instanceof Url) {
                    return true;
                }
            }
        }
        return false;
    }
}
