/*
 * Wires BindDeviceActivity into Android injection through one subcomponent that installs
 * BindDeviceModule.
 */
package com.ralmenix.community.factory.business.dagger;

import android.app.Activity;

import com.ralmenix.community.factory.business.ui.binddevice.BindDeviceActivity;
import com.ralmenix.community.factory.business.ui.binddevice.BindDeviceModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingModule_BindDeviceActivity.BindDeviceActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindDeviceActivity {
  private ActivityBindingModule_BindDeviceActivity() {}

  /**
   * Binds adds no code on the path: the builder itself is stored in the injector factory map under
   * the BindDeviceActivity class key, and a lookup by activity class finds it there.
   */
  @Binds
  @IntoMap
  @ActivityKey(BindDeviceActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(BindDeviceActivitySubcomponent.Builder builder);

  @ActivityScoped
  @Subcomponent(
      modules = BindDeviceModule.class
  )
  public interface BindDeviceActivitySubcomponent extends AndroidInjector<BindDeviceActivity> {
    /**
     * The builder takes the activity instance before building, which makes that instance
     * injectable inside BindDeviceModule.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BindDeviceActivity> {}
  }
}
