/*
 * Builds injection for DeviceLocationActivity: its factory enters the activity-keyed map and
 * creates a subcomponent holding DeviceLocationModule.
 */
package com.ralmenix.community.factory.business.dagger;

import android.app.Activity;

import com.ralmenix.community.factory.business.ui.devicelocation.DeviceLocationActivity;
import com.ralmenix.community.factory.business.ui.devicelocation.DeviceLocationModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Naming the subcomponent in the module's subcomponents attribute is what lets Dagger supply its
 * builder to the binding below.
 */
@Module(subcomponents = ActivityBindingModule_DeviceLocationActivity.DeviceLocationActivitySubcomponent.class)
public abstract class ActivityBindingModule_DeviceLocationActivity {
  private ActivityBindingModule_DeviceLocationActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(DeviceLocationActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(DeviceLocationActivitySubcomponent.Builder builder);

  /**
   * Because the subcomponent carries ActivityScoped, scoped objects in DeviceLocationModule are
   * created once per subcomponent, that is once per injected activity.
   */
  @ActivityScoped
  @Subcomponent(
      modules = DeviceLocationModule.class
  )
  public interface DeviceLocationActivitySubcomponent extends AndroidInjector<DeviceLocationActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DeviceLocationActivity> {}
  }
}
