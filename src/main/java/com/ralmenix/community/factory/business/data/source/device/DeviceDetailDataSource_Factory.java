/*
 * Supplies DeviceDetailDataSource to Dagger through two Providers, one for the lifecycle manager
 * and one for DevicesApiService. get() calls provideInstance, which reads both Providers and
 * invokes the constructor, so each call returns a new object. The static create() makes a factory
 * around given Providers, and newDeviceDetailDataSource constructs from ready instances.
 */
package com.ralmenix.community.factory.business.data.source.device;

import com.ralmenix.community.factory.business.data.net.apiservice.DevicesApiService;
import com.ralmenix.quick.component.task.IRxLifeManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceDetailDataSource_Factory implements Factory<DeviceDetailDataSource> {
  /**
   * Both Providers are held for the factory's lifetime and read again on every get().
   */
  private final Provider<IRxLifeManager> rxLifeManagerProvider;

  private final Provider<DevicesApiService> devicesApiServiceProvider;

  public DeviceDetailDataSource_Factory(
      Provider<IRxLifeManager> rxLifeManagerProvider,
      Provider<DevicesApiService> devicesApiServiceProvider) {
    this.rxLifeManagerProvider = rxLifeManagerProvider;
    this.devicesApiServiceProvider = devicesApiServiceProvider;
  }

  @Override
  public DeviceDetailDataSource get() {
    return provideInstance(rxLifeManagerProvider, devicesApiServiceProvider);
  }

  public static DeviceDetailDataSource provideInstance(
      Provider<IRxLifeManager> rxLifeManagerProvider,
      Provider<DevicesApiService> devicesApiServiceProvider) {
    return new DeviceDetailDataSource(
        rxLifeManagerProvider.get(), devicesApiServiceProvider.get());
  }

  public static DeviceDetailDataSource_Factory create(
      Provider<IRxLifeManager> rxLifeManagerProvider,
      Provider<DevicesApiService> devicesApiServiceProvider) {
    return new DeviceDetailDataSource_Factory(rxLifeManagerProvider, devicesApiServiceProvider);
  }

  public static DeviceDetailDataSource newDeviceDetailDataSource(
      IRxLifeManager iRxLifeManager, DevicesApiService devicesApiService) {
    // Uses the same constructor as provideInstance, but with no Provider lookup.
    return new DeviceDetailDataSource(iRxLifeManager, devicesApiService);
  }
}
