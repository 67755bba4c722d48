/*
 * Dagger Factory for VillageSelectDataSource, with providers for the history box, the lifecycle
 * manager and the location API service. get() calls provideInstance, which pulls from each
 * provider and builds a new data source every time. Each instance keeps its own page counter, so
 * two get() calls yield two independent search page sequences. create wraps providers, and
 * newVillageSelectDataSource calls the constructor with existing instances.
 */
package com.ralmenix.community.factory.business.data.source;

import com.ralmenix.community.factory.business.data.bean.VillageSearchHistory;
import com.ralmenix.community.factory.business.data.net.apiservice.LocationApiService;
import com.ralmenix.quick.component.task.IRxLifeManager;

import dagger.internal.Factory;

import io.objectbox.Box;

import javax.inject.Provider;

public final class VillageSelectDataSource_Factory implements Factory<VillageSelectDataSource> {
  private final Provider<Box<VillageSearchHistory>> villageBoxProvider;

  private final Provider<IRxLifeManager> lifeManagerProvider;

  private final Provider<LocationApiService> locationApiServiceProvider;

  public VillageSelectDataSource_Factory(
      Provider<Box<VillageSearchHistory>> villageBoxProvider,
      Provider<IRxLifeManager> lifeManagerProvider,
      Provider<LocationApiService> locationApiServiceProvider) {
    this.villageBoxProvider = villageBoxProvider;
    this.lifeManagerProvider = lifeManagerProvider;
    this.locationApiServiceProvider = locationApiServiceProvider;
  }

  @Override
  public VillageSelectDataSource get() {
    return provideInstance(villageBoxProvider, lifeManagerProvider, locationApiServiceProvider);
  }

  public static VillageSelectDataSource provideInstance(
      Provider<Box<VillageSearchHistory>> villageBoxProvider,
      Provider<IRxLifeManager> lifeManagerProvider,
      Provider<LocationApiService> locationApiServiceProvider) {
    // Box, then manager, then API service, matching the constructor's order.
    return new VillageSelectDataSource(
        villageBoxProvider.get(), lifeManagerProvider.get(), locationApiServiceProvider.get());
  }

  public static VillageSelectDataSource_Factory create(
      Provider<Box<VillageSearchHistory>> villageBoxProvider,
      Provider<IRxLifeManager> lifeManagerProvider,
      Provider<LocationApiService> locationApiServiceProvider) {
    return new VillageSelectDataSource_Factory(villageBoxProvider, lifeManagerProvider, locationApiServiceProvider);
  }

  public static VillageSelectDataSource newVillageSelectDataSource(
      Box<VillageSearchHistory> villageBox,
      IRxLifeManager lifeManager,
      LocationApiService locationApiService) {
    return new VillageSelectDataSource(villageBox, lifeManager, locationApiService);
  }
}
