/*
 * Builds the VillageSearchHistory Box on demand for injection. The flow runs from get to
 * provideInstance, which draws a BoxStore from storeProvider, and then to
 * proxyVillageSearchHistoryBox, which calls the module's villageSearchHistoryBox with that store.
 * The static methods take the module and store as arguments, so they work without a factory
 * object.
 */
package com.ralmenix.community.factory.business.dagger;

import com.ralmenix.community.factory.business.data.bean.VillageSearchHistory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class AppObjectBox_VillageSearchHistoryBoxFactory implements Factory<Box<VillageSearchHistory>> {
  private final AppObjectBox module;

  private final Provider<BoxStore> storeProvider;

  public AppObjectBox_VillageSearchHistoryBoxFactory(
      AppObjectBox module, Provider<BoxStore> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public Box<VillageSearchHistory> get() {
    return provideInstance(module, storeProvider);
  }

  public static Box<VillageSearchHistory> provideInstance(
      AppObjectBox module, Provider<BoxStore> storeProvider) {
    // The provider is consulted on every call, and nothing here holds the store between calls.
    return proxyVillageSearchHistoryBox(module, storeProvider.get());
  }

  public static AppObjectBox_VillageSearchHistoryBoxFactory create(
      AppObjectBox module, Provider<BoxStore> storeProvider) {
    return new AppObjectBox_VillageSearchHistoryBoxFactory(module, storeProvider);
  }

  public static Box<VillageSearchHistory> proxyVillageSearchHistoryBox(
      AppObjectBox instance, BoxStore store) {
    // Null is not allowed: it fails fast with this message.
    return Preconditions.checkNotNull(
        instance.villageSearchHistoryBox(store),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
