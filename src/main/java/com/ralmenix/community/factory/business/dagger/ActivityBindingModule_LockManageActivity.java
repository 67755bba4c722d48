/*
 * Wires LockManageActivity into activity injection by mapping its class to the builder of a
 * subcomponent that installs LockManageModule.
 */
package com.ralmenix.community.factory.business.dagger;

import android.app.Activity;

import com.ralmenix.community.factory.business.ui.lockmanage.LockManageActivity;
import com.ralmenix.community.factory.business.ui.lockmanage.LockManageModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingModule_LockManageActivity.LockManageActivitySubcomponent.class)
public abstract class ActivityBindingModule_LockManageActivity {
    private ActivityBindingModule_LockManageActivity(){}

    @Binds
    @IntoMap
    @ActivityKey(LockManageActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(LockManageActivitySubcomponent.Builder builder);

    @ActivityScoped
    @Subcomponent(modules = LockManageModule.class)
    public interface LockManageActivitySubcomponent extends AndroidInjector<LockManageActivity> {

        /**
         * The builder seeds the activity instance itself, so LockManageModule bindings can depend
         * on the LockManageActivity being injected.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LockManageActivity>{}
    }
}
