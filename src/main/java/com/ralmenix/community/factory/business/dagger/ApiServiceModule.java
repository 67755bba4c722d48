/*
 * Supplies the four network service interfaces as app-wide singletons. Each one is built by asking
 * RetrofitManager's Retrofit to create an implementation of that interface.
 */
package com.ralmenix.community.factory.business.dagger;

import com.ralmenix.community.factory.business.data.net.RetrofitManager;
import com.ralmenix.community.factory.business.data.net.apiservice.DevicesApiService;
import com.ralmenix.community.factory.business.data.net.apiservice.LocationApiService;
import com.ralmenix.community.factory.business.data.net.apiservice.LockApiService;
import com.ralmenix.community.factory.business.data.net.apiservice.UserApiService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ApiServiceModule {

    @Provides
    @Singleton
    public UserApiService provideUserApiService(){
        // Retrofit.create returns a proxy that turns the interface's annotated methods into HTTP
        // calls.
        return RetrofitManager.getInstance()
                .getRetrofit()
                .create(UserApiService.class);
    }

    @Provides
    @Singleton
    public LockApiService provideLockApiService(){
        return RetrofitManager.getInstance()
                .getRetrofit()
                .create(LockApiService.class);
    }

    @Provides
    @Singleton
    public DevicesApiService provideDevicesApiService(){
        return RetrofitManager.getInstance()
                .getRetrofit()
                .create(DevicesApiService.class);
    }

    @Provides
    @Singleton
    public LocationApiService provideLocationApiService(){
        return RetrofitManager.getInstance()
                .getRetrofit()
                .create(LocationApiService.class);
    }
}
