/*
 * Lets LoginActivity be injected through the dispatching injector, keyed by LoginActivity's class,
 * with LoginModule bindings scoped to one activity instance.
 */
package com.ralmenix.community.factory.business.dagger;

import android.app.Activity;

import com.ralmenix.community.factory.business.ui.user.LoginActivity;
import com.ralmenix.community.factory.business.ui.user.LoginModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingModule_LoginActivity.LoginActivitySubcomponent.class)
public abstract class ActivityBindingModule_LoginActivity {
    /**
     * The private constructor blocks subclassing. Dagger never needs an instance, since the module
     * declares only an abstract binding.
     */
    private ActivityBindingModule_LoginActivity(){

    }

    @Binds
    @IntoMap
    @ActivityKey(LoginActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(LoginActivitySubcomponent.Builder builder);

    @ActivityScoped
    @Subcomponent(modules = LoginModule.class)
    public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity>{
        /**
         * LoginModule can use both the seeded LoginActivity and the parent component's singletons.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LoginActivity>{}
    }
}
