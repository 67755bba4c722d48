/*
 * Registers MainActivity with dagger-android: the @Binds method places the subcomponent's Builder
 * in the map keyed by activity class. Injecting a MainActivity finds that builder, which creates a
 * MainActivitySubcomponent with MainModule's bindings and injects the activity.
 */
package com.ralmenix.community.factory.business.dagger;

import android.app.Activity;

import com.ralmenix.community.factory.business.MainActivity;
import com.ralmenix.community.factory.business.ui.main.MainModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingModule_MainActivity.MainActivitySubcomponent.class)
public abstract class ActivityBindingModule_MainActivity {
    private ActivityBindingModule_MainActivity(){}

    @Binds
    @IntoMap
    @ActivityKey(MainActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(MainActivitySubcomponent.Builder builder);

    @ActivityScoped
    @Subcomponent(modules = MainModule.class)
    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity>{
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MainActivity>{}
    }
}
