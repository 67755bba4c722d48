/*
 * Maps VillageSelectActivity's class to a subcomponent builder, so the dispatching injector can
 * build its graph when the activity is injected.
 */
package com.ralmenix.community.factory.business.dagger;

import android.app.Activity;

import com.ralmenix.community.factory.business.ui.villageselect.VillageSearchModule;
import com.ralmenix.community.factory.business.ui.villageselect.VillageSelectActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingModule_VillageSelectActivity.VillageSelectActivitySubcomponent.class)
public abstract class ActivityBindingModule_VillageSelectActivity {
    private ActivityBindingModule_VillageSelectActivity(){}

    @Binds
    @IntoMap
    @ActivityKey(VillageSelectActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(VillageSelectActivitySubcomponent.Builder builder);

    /**
     * The installed module is VillageSearchModule, whose name differs from the activity's. Scoped
     * bindings from it live once per injected VillageSelectActivity and can also use the parent
     * component's singletons.
     */
    @ActivityScoped
    @Subcomponent(modules = VillageSearchModule.class)
    public interface VillageSelectActivitySubcomponent extends AndroidInjector<VillageSelectActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<VillageSelectActivity>{}
    }

}
