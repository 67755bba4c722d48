/*
 * Puts MsgListActivity into the activity-injector map. Injection creates one subcomponent per
 * activity instance, installing MsgListModule on top of the app-wide bindings.
 */
package com.ralmenix.community.factory.business.dagger;

import android.app.Activity;

import com.ralmenix.community.factory.business.ui.user.MsgListActivity;
import com.ralmenix.community.factory.business.ui.user.MsgListModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingModule_MsgListActivity.MsgListActivitySubcomponent.class)
public abstract class ActivityBindingModule_MsgListActivity {
    private ActivityBindingModule_MsgListActivity(){}
    @Binds
    @IntoMap
    @ActivityKey(MsgListActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(MsgListActivitySubcomponent.Builder builder);
    @ActivityScoped
    @Subcomponent(modules = MsgListModule.class)
    public interface MsgListActivitySubcomponent extends AndroidInjector<MsgListActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MsgListActivity>{}
    }
}
