/*
 * Root singleton graph for the app. It combines the storage, data, network and injector-map
 * modules, and injects CFApp through AndroidInjector.
 */
package com.ralmenix.community.factory.business.dagger;

import android.app.Application;

import com.ralmenix.community.factory.CFApp;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

@Singleton
@Component(
        modules = {
                AppObjectBox.class,
                AppModule.class,
                // 下面为data的模块
                DataHelperModule.class,
                ApiServiceModule.class,
                // 下面为提供Activity和Fragment的Modules
                ActivityBindingModule.class,
                FragmentBindingModule.class,
                AndroidSupportInjectionModule.class,
        }
)
public interface AppComponent extends AndroidInjector<CFApp> {
        // application(...) must be called before build(), otherwise the builder throws
        // IllegalStateException. That Application then backs the Context binding from AppModule.
        @Component.Builder
        interface Builder {
                @BindsInstance
                AppComponent.Builder application(Application application);
                AppComponent build();
        }
}
