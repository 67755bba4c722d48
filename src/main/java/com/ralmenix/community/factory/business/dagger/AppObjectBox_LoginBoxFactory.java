/*
 * Builds Box<LoginAccount> from the module and a BoxStore provider. get() pulls a store from the
 * provider, passes it to loginBox, and rejects a null box.
 */
package com.ralmenix.community.factory.business.dagger;

import com.ralmenix.community.factory.business.data.bean.LoginAccount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class AppObjectBox_LoginBoxFactory implements Factory<Box<LoginAccount>> {
  private final AppObjectBox module;

  /**
   * Holding a Provider instead of a BoxStore delays asking for the store until the first get(). It
   * also lets a scoped provider hand back the same store every time.
   */
  private final Provider<BoxStore> boxStoreProvider;

  public AppObjectBox_LoginBoxFactory(
      AppObjectBox module, Provider<BoxStore> boxStoreProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
  }

  @Override
  public Box<LoginAccount> get() {
    return provideInstance(module, boxStoreProvider);
  }

  public static Box<LoginAccount> provideInstance(
      AppObjectBox module, Provider<BoxStore> boxStoreProvider) {
    // The store is fetched on each call, not at construction, so the factory can be created before
    // any database exists.
    return proxyLoginBox(module, boxStoreProvider.get());
  }

  public static AppObjectBox_LoginBoxFactory create(
      AppObjectBox module, Provider<BoxStore> boxStoreProvider) {
    return new AppObjectBox_LoginBoxFactory(module, boxStoreProvider);
  }

  /**
   * Static, so a caller already holding a BoxStore can skip the provider. It throws
   * NullPointerException if loginBox returns null.
   */
  public static Box<LoginAccount> proxyLoginBox(AppObjectBox instance, BoxStore boxStore) {
    return Preconditions.checkNotNull(
        instance.loginBox(boxStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
