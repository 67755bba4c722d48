/*
 * Creates DeviceChangeDataSource objects as a dagger Factory. get() forwards both stored Providers
 * to provideInstance, which resolves each one and calls the constructor, so each get() yields a
 * distinct data source. create() only stores Providers and resolves nothing until get().
 * newDeviceChangeDataSource builds from instances the caller already holds.
 */
package com.ralmenix.community.factory.business.data.source.device;

import com.ralmenix.community.factory.business.data.net.apiservice.DevicesApiService;
import com.ralmenix.quick.component.task.IRxLifeManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceChangeDataSource_Factory implements Factory<DeviceChangeDataSource> {
  private final Provider<IRxLifeManager> rxLifeManagerProvider;

  private final Provider<DevicesApiService> devicesApiServiceProvider;

  public DeviceChangeDataSource_Factory(
      Provider<IRxLifeManager> rxLifeManagerProvider,
      Provider<DevicesApiService> devicesApiServiceProvider) {
    this.rxLifeManagerProvider = rxLifeManagerProvider;
    this.devicesApiServiceProvider = devicesApiServiceProvider;
  }

  @Override
  public DeviceChangeDataSource get() {
    // Resolution happens here, so Provider values are read at call time, not when the factory is
    // made.
    return provideInstance(rxLifeManagerProvider, devicesApiServiceProvider);
  }

  public static DeviceChangeDataSource provideInstance(
      Provider<IRxLifeManager> rxLifeManagerProvider,
      Provider<DevicesApiService> devicesApiServiceProvider) {
    return new DeviceChangeDataSource(
        rxLifeManagerProvider.get(), devicesApiServiceProvider.get());
  }

  public static DeviceChangeDataSource_Factory create(
      Provider<IRxLifeManager> rxLifeManagerProvider,
      Provider<DevicesApiService> devicesApiServiceProvider) {
    return new DeviceChangeDataSource_Factory(rxLifeManagerProvider, devicesApiServiceProvider);
  }

  public static DeviceChangeDataSource newDeviceChangeDataSource(
      IRxLifeManager iRxLifeManager, DevicesApiService devicesApiService) {
    // No Provider is consulted.
    return new DeviceChangeDataSource(iRxLifeManager, devicesApiService);
  }
}
