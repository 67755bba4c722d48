/*
 * Registers a DeviceFragment injector with dagger-android. The subcomponent builder is bound into
 * a map keyed by DeviceFragment.class, so the fragment injector can look it up and create a
 * DeviceFragmentSubcomponent from DeviceModule for each fragment it injects.
 */
package com.ralmenix.community.factory.business.dagger;

import android.support.v4.app.Fragment;

import com.ralmenix.community.factory.business.ui.device.DeviceFragment;
import com.ralmenix.community.factory.business.ui.device.DeviceModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_DeviceFragment.DeviceFragmentSubcomponent.class)
public abstract class FragmentBindingModule_DeviceFragment {
  /**
   * The class only holds module declarations and is never instantiated.
   */
  private FragmentBindingModule_DeviceFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(DeviceFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      DeviceFragmentSubcomponent.Builder builder);

  @FragmentScoped
  @Subcomponent(modules = DeviceModule.class)
  public interface DeviceFragmentSubcomponent extends AndroidInjector<DeviceFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DeviceFragment> {}
  }
}
