/*
 * Holds the injector wiring for AppSettingsActivity alone: a subcomponent built from
 * AppSettingsModule, plus a map entry that hands out its builder as the factory for that class.
 */
package com.ralmenix.community.factory.business.dagger;

import android.app.Activity;

import com.ralmenix.community.factory.business.ui.user.AppSettingsActivity;
import com.ralmenix.community.factory.business.ui.user.AppSettingsModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingModule_AppSettingsActivity.AppSettingsActivitySubcomponent.class)
public abstract class ActivityBindingModule_AppSettingsActivity {
  /**
   * The private constructor keeps this bindings-only module from being created.
   */
  private ActivityBindingModule_AppSettingsActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(AppSettingsActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AppSettingsActivitySubcomponent.Builder builder);

  /**
   * A fresh subcomponent is built for each injected AppSettingsActivity, so ActivityScoped
   * bindings live as long as that activity's graph.
   */
  @ActivityScoped
  @Subcomponent(
      modules = AppSettingsModule.class
  )
  public interface AppSettingsActivitySubcomponent extends AndroidInjector<AppSettingsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AppSettingsActivity> {}
  }
}
