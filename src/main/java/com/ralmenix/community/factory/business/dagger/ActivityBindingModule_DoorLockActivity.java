/*
 * Lets DoorLockActivity be injected, using a subcomponent over DoorLockModule reached through a
 * map entry keyed by DoorLockActivity.
 */
package com.ralmenix.community.factory.business.dagger;

import android.app.Activity;

import com.ralmenix.community.factory.business.ui.device.doorlock.DoorLockActivity;
import com.ralmenix.community.factory.business.ui.device.doorlock.DoorLockModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingModule_DoorLockActivity.DoorLockActivitySubcomponent.class)
public abstract class ActivityBindingModule_DoorLockActivity {
  private ActivityBindingModule_DoorLockActivity() {}

  /**
   * The parameter type is the nested Builder, so Dagger must be able to create it, which is why
   * the subcomponent is listed in the module annotation.
   */
  @Binds
  @IntoMap
  @ActivityKey(DoorLockActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(DoorLockActivitySubcomponent.Builder builder);

  @ActivityScoped
  @Subcomponent(
      modules = DoorLockModule.class
  )
  public interface DoorLockActivitySubcomponent extends AndroidInjector<DoorLockActivity> {
    /**
     * The type argument DoorLockActivity matches the ActivityKey, so the factory found under that
     * key injects the right type.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DoorLockActivity> {}
  }
}
