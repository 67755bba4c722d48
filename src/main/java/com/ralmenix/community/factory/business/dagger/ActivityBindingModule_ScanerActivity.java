/*
 * Makes ScanerActivity injectable by mapping its class to the builder of its own activity-scoped
 * subcomponent.
 */
package com.ralmenix.community.factory.business.dagger;

import android.app.Activity;

import com.ralmenix.community.factory.business.ui.common.ScanerActivity;
import com.ralmenix.community.factory.business.ui.lockmanage.LockManageModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module (subcomponents = ActivityBindingModule_ScanerActivity.ScanerActivitySubcomponent.class)
public abstract class ActivityBindingModule_ScanerActivity {
    private ActivityBindingModule_ScanerActivity(){}
    @Binds
    @IntoMap
    @ActivityKey(ScanerActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ScanerActivitySubcomponent.Builder builder);

    // Installs LockManageModule rather than a module of its own, so ScanerActivity gets the same
    // bindings as LockManageActivity. Each activity's subcomponent still holds its own
    // @ActivityScoped instances.
    @ActivityScoped
    @Subcomponent(modules = LockManageModule.class)
    public interface ScanerActivitySubcomponent extends AndroidInjector<ScanerActivity>{
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ScanerActivity>{}
    }

}
