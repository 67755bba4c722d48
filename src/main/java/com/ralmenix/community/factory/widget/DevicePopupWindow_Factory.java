/*
 * Supplies DevicePopupWindow instances through Dagger's Factory interface. get reads a Context
 * from the provider and builds a new popup on every call, so no instance is shared. The static
 * helpers create the factory or build a popup directly from a Context.
 */
package com.ralmenix.community.factory.widget;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevicePopupWindow_Factory implements Factory<DevicePopupWindow> {
  private final Provider<Context> contextProvider;

  public DevicePopupWindow_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DevicePopupWindow get() {
    return provideInstance(contextProvider);
  }

  public static DevicePopupWindow provideInstance(Provider<Context> contextProvider) {
    return new DevicePopupWindow(contextProvider.get());
  }

  public static DevicePopupWindow_Factory create(Provider<Context> contextProvider) {
    return new DevicePopupWindow_Factory(contextProvider);
  }

  public static DevicePopupWindow newDevicePopupWindow(Context ctx) {
    return new DevicePopupWindow(ctx);
  }
}
