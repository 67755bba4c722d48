/*
 * Dagger factory for DeviceLocationDataSource. get resolves both providers through provideInstance
 * and builds a new instance on every call. create wraps the given providers, and
 * newDeviceLocationDataSource builds from dependencies the caller already has.
 */
package com.ralmenix.community.factory.business.data.source;

import com.ralmenix.community.factory.business.data.net.apiservice.LocationApiService;
import com.ralmenix.quick.component.task.IRxLifeManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceLocationDataSource_Factory implements Factory<DeviceLocationDataSource> {
  private final Provider<IRxLifeManager> lifeManagerProvider;

  private final Provider<LocationApiService> locationApiServiceProvider;

  /**
   * Only stores the providers; nothing is resolved until get runs.
   */
  public DeviceLocationDataSource_Factory(
      Provider<IRxLifeManager> lifeManagerProvider,
      Provider<LocationApiService> locationApiServiceProvider) {
    this.lifeManagerProvider = lifeManagerProvider;
    this.locationApiServiceProvider = locationApiServiceProvider;
  }

  @Override
  public DeviceLocationDataSource get() {
    return provideInstance(lifeManagerProvider, locationApiServiceProvider);
  }

  public static DeviceLocationDataSource provideInstance(
      Provider<IRxLifeManager> lifeManagerProvider,
      Provider<LocationApiService> locationApiServiceProvider) {
    // Resolves the life manager first, then the location API service, matching the constructor's
    // order.
    return new DeviceLocationDataSource(
        lifeManagerProvider.get(), locationApiServiceProvider.get());
  }

  public static DeviceLocationDataSource_Factory create(
      Provider<IRxLifeManager> lifeManagerProvider,
      Provider<LocationApiService> locationApiServiceProvider) {
    // No instance exists yet; each later get call builds a separate data source.
    return new DeviceLocationDataSource_Factory(lifeManagerProvider, locationApiServiceProvider);
  }

  /**
   * Skips providers, for callers that already hold both dependencies.
   */
  public static DeviceLocationDataSource newDeviceLocationDataSource(IRxLifeManager rxLifeManager,
      LocationApiService locationApiService) {
    return new DeviceLocationDataSource(rxLifeManager, locationApiService);
  }
}
