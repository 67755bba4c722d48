/*
 * Dagger factory for CFImageSender. get and provideInstance read the Activity provider and build a
 * new sender on every call. create and newCFImageSender are static entry points that take a
 * provider or a ready Activity.
 */
package com.ralmenix.community.factory.utils;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CFImageSender_Factory implements Factory<CFImageSender> {
  private final Provider<Activity> activityProvider;

  public CFImageSender_Factory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public CFImageSender get() {
    return provideInstance(activityProvider);
  }

  public static CFImageSender provideInstance(Provider<Activity> activityProvider) {
    return new CFImageSender(activityProvider.get());
  }

  public static CFImageSender_Factory create(Provider<Activity> activityProvider) {
    return new CFImageSender_Factory(activityProvider);
  }

  public static CFImageSender newCFImageSender(Activity activity) {
    return new CFImageSender(activity);
  }
}
