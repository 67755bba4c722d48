/*
 * Exposes the Application given to the component builder wherever a Context is requested.
 */
package com.ralmenix.community.factory.business.dagger;

import android.app.Application;
import android.content.Context;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AppModule {
    @Binds
    abstract Context bindContext(Application application);
}
