/*
 * Hands out the User Box: get calls provideInstance, which resolves the BoxStore from its provider
 * and passes both module and store to proxyUserBox, where AppObjectBox.userBox makes the Box.
 */
package com.ralmenix.community.factory.business.dagger;

import com.ralmenix.community.factory.business.data.bean.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class AppObjectBox_UserBoxFactory implements Factory<Box<User>> {
  private final AppObjectBox module;

  private final Provider<BoxStore> storeProvider;

  public AppObjectBox_UserBoxFactory(
      AppObjectBox module, Provider<BoxStore> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public Box<User> get() {
    return provideInstance(module, storeProvider);
  }

  public static Box<User> provideInstance(
      AppObjectBox module, Provider<BoxStore> storeProvider) {
    return proxyUserBox(module, storeProvider.get());
  }

  /**
   * The static create and the constructor build the same factory, and neither checks its arguments
   * for null.
   */
  public static AppObjectBox_UserBoxFactory create(
      AppObjectBox module, Provider<BoxStore> storeProvider) {
    return new AppObjectBox_UserBoxFactory(module, storeProvider);
  }

  public static Box<User> proxyUserBox(AppObjectBox instance, BoxStore store) {
    // A null from userBox raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.userBox(store),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
