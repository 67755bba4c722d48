/*
 * Connects DeviceInfoActivity to DeviceInfoModule through a dedicated subcomponent and a factory
 * entry keyed by the activity class.
 */
package com.ralmenix.community.factory.business.dagger;

import android.app.Activity;

import com.ralmenix.community.factory.business.ui.device.deviceinfo.DeviceInfoActivity;
import com.ralmenix.community.factory.business.ui.device.deviceinfo.DeviceInfoModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingModule_DeviceInfoActivity.DeviceInfoActivitySubcomponent.class)
public abstract class ActivityBindingModule_DeviceInfoActivity {
  private ActivityBindingModule_DeviceInfoActivity() {}

  /**
   * Binds only aliases the builder as the factory, adding no wrapper object; the map entry's key
   * is the DeviceInfoActivity class.
   */
  @Binds
  @IntoMap
  @ActivityKey(DeviceInfoActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(DeviceInfoActivitySubcomponent.Builder builder);

  @ActivityScoped
  @Subcomponent(
      modules = DeviceInfoModule.class
  )
  public interface DeviceInfoActivitySubcomponent extends AndroidInjector<DeviceInfoActivity> {
    /**
     * Extending AndroidInjector.Builder supplies seeding with the activity and the build step, so
     * nothing is declared here.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DeviceInfoActivity> {}
  }
}
