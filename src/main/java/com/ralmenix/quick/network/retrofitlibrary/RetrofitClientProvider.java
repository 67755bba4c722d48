/*
 * Base for building one Retrofit instance. init first stores the TokenOperator and builds the
 * OkHttp client with the configured connect timeout and the subclass interceptors. It then builds
 * Retrofit with the subclass's base URL and converter plus the RxJava2 call adapter, and finally
 * calls initService.
 */
package com.ralmenix.quick.network.retrofitlibrary;

import com.ralmenix.quick.network.TokenOperator;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit 实例的创建：OkHttp（连接超时取自配置，拦截器由 addInterceptor 加入）、
 * 子类给出的转换器与 baseUrl、RxJava2 适配
 */
public abstract class RetrofitClientProvider {

    private TokenOperator mTokenOperator;
    private Retrofit mRetrofit;

    public void init(RetrofitConfiguration configuration, TokenOperator tokenOperator) {
        mTokenOperator = tokenOperator;
        // The timeout is in milliseconds, so 15000 means 15 seconds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(configuration.getConnectTimeout(), TimeUnit.MILLISECONDS);
        addInterceptor(builder);
        // Retrofit rejects a null or malformed URL here, so getBaseUrl must already return a valid
        // address.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(builder.build())
                .addConverterFactory(getGsonConverter())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // This runs last, after mRetrofit is set, so subclasses can create their services from
        // getRetrofit().
        initService();
    }

    /**
     * init 之前为 null
     */
    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    protected TokenOperator getTokenOperator() {
        return mTokenOperator;
    }

    /**
     * 子类在此加入拦截器，基类不加
     */
    protected void addInterceptor(OkHttpClient.Builder builder) {
    }

    protected abstract void initService();

    protected abstract Converter.Factory getGsonConverter();

    protected abstract String getBaseUrl();
}
