/*
 * Gives BindDoorTerminalActivity its own subcomponent with BindDoorTerminalModule, reached through
 * the activity-keyed factory map.
 */
package com.ralmenix.community.factory.business.dagger;

import android.app.Activity;

import com.ralmenix.community.factory.business.ui.device.devicedetail.BindDoorTerminalActivity;
import com.ralmenix.community.factory.business.ui.device.devicedetail.BindDoorTerminalModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingModule_BindDoorActivity.BindDoorTerminalActivitySubcomponent.class)
public abstract class ActivityBindingModule_BindDoorActivity {
  private ActivityBindingModule_BindDoorActivity() {}

  /**
   * The key is BindDoorTerminalActivity although the module class is named after BindDoorActivity;
   * the ActivityKey value, not the module name, decides which activity uses this factory.
   */
  @Binds
  @IntoMap
  @ActivityKey(BindDoorTerminalActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(BindDoorTerminalActivitySubcomponent.Builder builder);

  /**
   * ActivityScoped here matches scoped bindings in BindDoorTerminalModule; without it Dagger
   * rejects them.
   */
  @ActivityScoped
  @Subcomponent(
      modules = BindDoorTerminalModule.class
  )
  public interface BindDoorTerminalActivitySubcomponent extends AndroidInjector<BindDoorTerminalActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BindDoorTerminalActivity> {}
  }
}
