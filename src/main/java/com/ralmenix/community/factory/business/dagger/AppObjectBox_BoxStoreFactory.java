/*
 * Supplies the BoxStore by calling AppObjectBox.boxStore() through provideInstance and the proxy,
 * and rejects a null result with NullPointerException.
 */
package com.ralmenix.community.factory.business.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

public final class AppObjectBox_BoxStoreFactory implements Factory<BoxStore> {
  private final AppObjectBox module;

  public AppObjectBox_BoxStoreFactory(AppObjectBox module) {
    this.module = module;
  }

  /**
   * Nothing is cached here: each get() calls the module again.
   */
  @Override
  public BoxStore get() {
    return provideInstance(module);
  }

  public static BoxStore provideInstance(AppObjectBox module) {
    return proxyBoxStore(module);
  }

  public static AppObjectBox_BoxStoreFactory create(AppObjectBox module) {
    return new AppObjectBox_BoxStoreFactory(module);
  }

  public static BoxStore proxyBoxStore(AppObjectBox instance) {
    return Preconditions.checkNotNull(
        instance.boxStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
