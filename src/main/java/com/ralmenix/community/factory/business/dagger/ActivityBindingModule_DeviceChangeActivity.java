/*
 * Supplies the injector for DeviceChangeActivity: a subcomponent over DeviceChangeModule whose
 * builder is bound as that activity's factory.
 */
package com.ralmenix.community.factory.business.dagger;

import android.app.Activity;

import com.ralmenix.community.factory.business.ui.device.devicechange.DeviceChangeActivity;
import com.ralmenix.community.factory.business.ui.device.devicechange.DeviceChangeModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingModule_DeviceChangeActivity.DeviceChangeActivitySubcomponent.class)
public abstract class ActivityBindingModule_DeviceChangeActivity {
  private ActivityBindingModule_DeviceChangeActivity() {}

  /**
   * IntoMap with ActivityKey means a second binding under DeviceChangeActivity anywhere in the
   * graph is a duplicate key and fails the build.
   */
  @Binds
  @IntoMap
  @ActivityKey(DeviceChangeActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(DeviceChangeActivitySubcomponent.Builder builder);

  @ActivityScoped
  @Subcomponent(
      modules = DeviceChangeModule.class
  )
  public interface DeviceChangeActivitySubcomponent extends AndroidInjector<DeviceChangeActivity> {
    /**
     * Builder is abstract with no members; the inherited create(activity) seeds the activity and
     * then builds the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DeviceChangeActivity> {}
  }
}
