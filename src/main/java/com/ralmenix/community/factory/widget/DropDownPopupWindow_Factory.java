/*
 * Supplies DropDownPopupWindow instances through Dagger's Factory interface. Each get call reads a
 * Context from the provider and builds a new popup. The static helpers either create the factory
 * from a provider or build a popup directly from a Context.
 */
package com.ralmenix.community.factory.widget;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DropDownPopupWindow_Factory implements Factory<DropDownPopupWindow> {
  private final Provider<Context> contextProvider;

  public DropDownPopupWindow_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DropDownPopupWindow get() {
    return provideInstance(contextProvider);
  }

  public static DropDownPopupWindow provideInstance(Provider<Context> contextProvider) {
    return new DropDownPopupWindow(contextProvider.get());
  }

  public static DropDownPopupWindow_Factory create(Provider<Context> contextProvider) {
    return new DropDownPopupWindow_Factory(contextProvider);
  }

  public static DropDownPopupWindow newDropDownPopupWindow(Context context) {
    return new DropDownPopupWindow(context);
  }
}
