/*
 * Adds MineFragment to the fragment injector map. The MineFragmentSubcomponent builder is bound
 * under the MineFragment.class key, and each injection builds a FragmentScoped subcomponent from
 * MineModule.
 */
package com.ralmenix.community.factory.business.dagger;

import android.support.v4.app.Fragment;

import com.ralmenix.community.factory.business.ui.user.MineFragment;
import com.ralmenix.community.factory.business.ui.user.MineModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_MineFragment.MineFragmentSubcomponent.class)
public abstract class FragmentBindingModule_MineFragment {
  private FragmentBindingModule_MineFragment() {}

  /**
   * Binds makes this an alias, so the builder itself serves as the AndroidInjector.Factory and no
   * hand-written factory is needed.
   */
  @Binds
  @IntoMap
  @FragmentKey(MineFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      MineFragmentSubcomponent.Builder builder);

  @FragmentScoped
  @Subcomponent(modules = MineModule.class)
  public interface MineFragmentSubcomponent extends AndroidInjector<MineFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MineFragment> {}
  }
}
