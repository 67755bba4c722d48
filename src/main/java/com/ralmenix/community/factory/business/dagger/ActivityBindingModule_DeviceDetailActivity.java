/*
 * Registers DeviceDetailActivity for injection with a subcomponent built from DeviceDetailModule.
 */
package com.ralmenix.community.factory.business.dagger;

import android.app.Activity;

import com.ralmenix.community.factory.business.ui.device.devicedetail.DeviceDetailActivity;
import com.ralmenix.community.factory.business.ui.device.devicedetail.DeviceDetailModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingModule_DeviceDetailActivity.DeviceDetailActivitySubcomponent.class)
public abstract class ActivityBindingModule_DeviceDetailActivity {
  /**
   * No instance is ever needed, since all members are abstract or nested types.
   */
  private ActivityBindingModule_DeviceDetailActivity() {}

  /**
   * The wildcard factory type lets builders for different activity classes share one map of
   * Activity injector factories.
   */
  @Binds
  @IntoMap
  @ActivityKey(DeviceDetailActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(DeviceDetailActivitySubcomponent.Builder builder);

  /**
   * Each use of the builder yields a new subcomponent, so objects scoped to it are not shared
   * between two DeviceDetailActivity instances.
   */
  @ActivityScoped
  @Subcomponent(
      modules = DeviceDetailModule.class
  )
  public interface DeviceDetailActivitySubcomponent extends AndroidInjector<DeviceDetailActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DeviceDetailActivity> {}
  }
}
