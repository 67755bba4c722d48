/*
 * Registers ReaderBindActivity for injection. Its class keys a builder that seeds the activity,
 * adds ReaderBindModule, and produces a subcomponent whose inject call fills the activity's
 * fields.
 */
package com.ralmenix.community.factory.business.dagger;

import android.app.Activity;

import com.ralmenix.community.factory.business.ui.readerbind.ReaderBindActivity;
import com.ralmenix.community.factory.business.ui.readerbind.ReaderBindModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingModule_ReaderBindActivity.ReaderBindActivitySubcomponent.class)
public abstract class ActivityBindingModule_ReaderBindActivity {
    private ActivityBindingModule_ReaderBindActivity(){}

    @Binds
    @IntoMap
    @ActivityKey(ReaderBindActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ReaderBindActivitySubcomponent.Builder builder);

    @ActivityScoped
    @Subcomponent(modules = ReaderBindModule.class)
    public interface ReaderBindActivitySubcomponent extends AndroidInjector<ReaderBindActivity>{
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ReaderBindActivity>{}
    }
}
