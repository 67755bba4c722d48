/*
 * Makes LockDetailActivity injectable by putting its subcomponent builder into the multibound map
 * of injector factories, keyed by activity class. Each injection builds a fresh subcomponent
 * holding LockDetailModule plus the app-level bindings.
 */
package com.ralmenix.community.factory.business.dagger;

import android.app.Activity;

import com.ralmenix.community.factory.business.ui.lockdetail.LockDetailActivity;
import com.ralmenix.community.factory.business.ui.lockdetail.LockDetailModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingModule_LockDetailActivity.LockDetailActivitySubcomponent.class)
public abstract class ActivityBindingModule_LockDetailActivity {
    private ActivityBindingModule_LockDetailActivity(){}

    @Binds
    @IntoMap
    @ActivityKey(LockDetailActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(LockDetailActivitySubcomponent.Builder builder);

    @ActivityScoped
    @Subcomponent(modules = LockDetailModule.class)
    public interface LockDetailActivitySubcomponent extends AndroidInjector<LockDetailActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LockDetailActivity>{}
    }
}
