/*
 * Maps ModifyPwdActivity's class to a factory that builds a subcomponent with ModifyPwdModule, so
 * the activity can inject itself without knowing how its dependencies are made.
 */
package com.ralmenix.community.factory.business.dagger;

import android.app.Activity;

import com.ralmenix.community.factory.business.ui.user.ModifyPwdActivity;
import com.ralmenix.community.factory.business.ui.user.ModifyPwdModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingModule_ModifyPwdActivity.ModifyPwdActivitySubcomponent.class)
public abstract class ActivityBindingModule_ModifyPwdActivity {
    private ActivityBindingModule_ModifyPwdActivity(){}
    /**
     * Without this map entry, the dispatching injector finds no factory for ModifyPwdActivity's
     * class and throws when the activity tries to inject itself.
     */
    @Binds
    @IntoMap
    @ActivityKey(ModifyPwdActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ModifyPwdActivitySubcomponent.Builder builder);

    @ActivityScoped
    @Subcomponent(modules = ModifyPwdModule.class)
    public interface ModifyPwdActivitySubcomponent extends AndroidInjector<ModifyPwdActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ModifyPwdActivity>{}
    }
}
