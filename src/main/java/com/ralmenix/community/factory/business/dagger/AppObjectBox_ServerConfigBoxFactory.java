/*
 * Supplies the ServerConfig Box to the Dagger graph: get delegates to the static provideInstance,
 * which pulls a BoxStore from the store provider and hands it, with the module, to
 * proxyServerConfigBox, where the module's serverConfigBox builds the Box.
 */
package com.ralmenix.community.factory.business.dagger;

import com.ralmenix.community.factory.business.data.bean.ServerConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class AppObjectBox_ServerConfigBoxFactory implements Factory<Box<ServerConfig>> {
  private final AppObjectBox module;

  private final Provider<BoxStore> storeProvider;

  public AppObjectBox_ServerConfigBoxFactory(
      AppObjectBox module, Provider<BoxStore> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public Box<ServerConfig> get() {
    return provideInstance(module, storeProvider);
  }

  public static Box<ServerConfig> provideInstance(
      AppObjectBox module, Provider<BoxStore> storeProvider) {
    // The store is fetched again on each call, so whether instances are shared depends on how the
    // BoxStore provider is scoped.
    return proxyServerConfigBox(module, storeProvider.get());
  }

  public static AppObjectBox_ServerConfigBoxFactory create(
      AppObjectBox module, Provider<BoxStore> storeProvider) {
    return new AppObjectBox_ServerConfigBoxFactory(module, storeProvider);
  }

  public static Box<ServerConfig> proxyServerConfigBox(
      AppObjectBox instance, BoxStore store) {
    // A null Box from serverConfigBox fails here with a NullPointerException carrying this message
    // instead of reaching the injection site.
    return Preconditions.checkNotNull(
        instance.serverConfigBox(store),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
