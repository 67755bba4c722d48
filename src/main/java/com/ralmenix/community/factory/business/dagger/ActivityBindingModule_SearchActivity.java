/*
 * Registers SearchActivity with the activity-injector map, keyed by its class, so each injection
 * gets a fresh subcomponent built with SearchModule.
 */
package com.ralmenix.community.factory.business.dagger;

import android.app.Activity;

import com.ralmenix.community.factory.business.ui.device.search.SearchActivity;
import com.ralmenix.community.factory.business.ui.device.search.SearchModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingModule_SearchActivity.SearchActivitySubcomponent.class)
public abstract class ActivityBindingModule_SearchActivity {
    private ActivityBindingModule_SearchActivity(){}

    /**
     * The entry holds the builder type, not a built injector, so nothing for SearchActivity is
     * created until an instance actually requests injection.
     */
    @Binds
    @IntoMap
    @ActivityKey(SearchActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SearchActivitySubcomponent.Builder builder);

    @ActivityScoped
    @Subcomponent(modules = SearchModule.class)
    public interface SearchActivitySubcomponent extends AndroidInjector<SearchActivity>{
        /**
         * The builder binds the SearchActivity being injected as an instance, so SearchModule can
         * request it as a dependency.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SearchActivity>{}
    }
}
