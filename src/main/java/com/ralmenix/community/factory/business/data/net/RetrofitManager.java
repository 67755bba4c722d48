/*
 * Single Retrofit client built on RetrofitClientProvider. It adds a fixed base URL, a Gson
 * converter tied to the provider's token operator and an extra interceptor built from CFConfig.
 * Once Retrofit exists, it creates the server config API service.
 */
package com.ralmenix.community.factory.business.data.net;

import com.ralmenix.community.factory.CFConfig;
import com.ralmenix.community.factory.business.data.net.apiservice.ServerConfigApiService;
import com.ralmenix.quick.network.HoriDynamicBaseUrlInterceptor;
import com.ralmenix.quick.network.HoriUrlProcessor;
import com.ralmenix.quick.network.gsonconverter.HoriGsonConvertFactory;
import com.ralmenix.quick.network.retrofitlibrary.RetrofitClientProvider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;

public class RetrofitManager extends RetrofitClientProvider {

    @Override
    protected void addInterceptor(OkHttpClient.Builder builder) {
        super.addInterceptor(builder);
        // Added after the base class's interceptors, so OkHttp runs it after them in the chain.
        builder.addInterceptor(new HoriDynamicBaseUrlInterceptor(new HoriUrlProcessor(CFConfig.getInstance())));
    }

    private RetrofitManager() {
    }

    public static RetrofitManager getInstance() {
        return InstanceHolder.sRetrofitManager;
    }

    @Override
    protected void initService() {
        // Built from the current Retrofit instance; getServerConfigApiService returns null until
        // this has run.
        mServerConfigApiService = getRetrofit().create(ServerConfigApiService.class);
    }

    @Override
    protected Converter.Factory getGsonConverter() {
        return HoriGsonConvertFactory.create(getTokenOperator());
    }

    @Override
    protected String getBaseUrl() {
        return "http://release-server.example:80";
    }

    public ServerConfigApiService getServerConfigApiService() {
        return mServerConfigApiService;
    }

    public boolean initialized() {
        return getRetrofit() != null;
    }

    private ServerConfigApiService mServerConfigApiService;

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization runs that creation only once, even with concurrent callers.
     */
    private static class InstanceHolder {
        private static RetrofitManager sRetrofitManager = new RetrofitManager();
    }
}
