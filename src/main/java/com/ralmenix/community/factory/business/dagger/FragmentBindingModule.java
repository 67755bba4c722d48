/*
 * Declares injectors for DeviceFragment and MineFragment, each in a fragment-scoped subcomponent
 * built from its own module.
 */
package com.ralmenix.community.factory.business.dagger;

import com.ralmenix.community.factory.business.ui.device.DeviceFragment;
import com.ralmenix.community.factory.business.ui.device.DeviceModule;
import com.ralmenix.community.factory.business.ui.user.MineFragment;
import com.ralmenix.community.factory.business.ui.user.MineModule;

import dagger.android.ContributesAndroidInjector;

@dagger.Module
public abstract class FragmentBindingModule {

    /**
     * Scoped bindings in DeviceModule are held per subcomponent, and there is one subcomponent per
     * injected DeviceFragment.
     */
    @FragmentScoped
    @ContributesAndroidInjector(modules = {DeviceModule.class})
    abstract DeviceFragment deviceFragment();

    @FragmentScoped
    @ContributesAndroidInjector(modules = {MineModule.class})
    abstract MineFragment mineFragment();

}
