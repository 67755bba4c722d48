/*
 * Wraps each request failure in one unchecked exception tagged with a Kind, built through static
 * factories. The HTTP factory stores the URL, the failed Response and the Retrofit instance. The
 * network, no-connectivity, unexpected and token factories store only the cause and leave url,
 * response and retrofit null. The Retrofit instance is kept so getErrorBodyAs can convert the
 * error body with the same converters the service uses.
 */
package com.ralmenix.quick.network.retrofitlibrary.errorhandlecomponent;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 自定义Retrofit异常，内含网络异常种类和请求URL
 */

public class RetrofitException extends RuntimeException {
    private final String url;
    private final Response response;
    private final Kind kind;
    private final Throwable exception;
    private final Retrofit retrofit;

    /**
     * HTTP异常，获取异常消息
     *
     * @param url      请求网络地址
     * @param response 错误响应
     * @return RetrofitException
     */
    public static RetrofitException httpError(String url, Response response, Retrofit retrofit) {
        // The message is the status code and reason phrase, so a 404 with reason Not Found becomes
        // "404 Not Found".
        String message = response.code() + " " + response.message();
        return new RetrofitException(message, url, response, Kind.HTTP, null, retrofit);
    }

    /**
     * IO异常
     *
     * @param exception IO异常实例
     * @return RetrofitException
     */
    public static RetrofitException networkError(IOException exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.NETWORK, exception, null);
    }

    //没有网络链接的异常
    public static RetrofitException noConnectivityError(IOException exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.NOCONNECTIVITY, exception, null);
    }

    /**
     * 其他意外错误的情况下，使用
     *
     * @param exception 错误原因
     * @return RetrofitException
     */
    public static RetrofitException unexpectedError(Throwable exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.UNEXPECTED, exception, null);
    }

    /**
     * Token 出错的情况，使用
     *
     * @param exception 错误原因
     * @return RetrofitException
     */
    public static RetrofitException tokenError(TokenInvalidException exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.TOKEN, exception, null);
    }

    public RetrofitException(String message, String url, Response response, Kind kind, Throwable exception, Retrofit retrofit) {
        // The cause goes to RuntimeException and is also kept in the exception field, so getCause
        // and getException return the same object.
        super(message, exception);
        this.url = url;
        this.response = response;
        this.kind = kind;
        this.exception = exception;
        this.retrofit = retrofit;
    }

    public String getUrl() {
        return url;
    }

    public Response getResponse() {
        return response;
    }

    public Kind getKind() {
        return kind;
    }

    public Throwable getException() {
        return exception;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public <T> T getErrorBodyAs(Class<T> type) throws IOException {
        // Only an HTTP failure carries a response, so exceptions from the other factories return
        // null here instead of reaching the converter.
        if (response == null || response.errorBody() == null) {
            return null;
        }
        // Looks up a converter for the requested type with no annotations, so the error body is
        // decoded like a normal response of that type. A conversion failure surfaces as
        // IOException.
        Converter<ResponseBody, T> converter = retrofit.responseBodyConverter(type, new Annotation[0]);
        return converter.convert(response.errorBody());
    }

    /**
     * 异常种类.
     */
    public enum Kind {
        /**
         * 网络异常.
         */
        NETWORK,
        /**
         * 响应HTTP失败.
         */
        HTTP,
        /**
         * 其他错误.
         */
        UNEXPECTED,
        /**
         * 没有网络.
         */
        NOCONNECTIVITY,
        /**
         * Token出错
         */
        TOKEN
    }
}
