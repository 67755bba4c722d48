/*
 * Dagger factory producing DeviceSource from Providers of the lifecycle manager and
 * DevicesApiService. get() passes the stored Providers to provideInstance, which resolves them and
 * runs the constructor, giving a separate DeviceSource per call. create() builds the factory from
 * Providers, and newDeviceSource skips the Providers when the caller already has the instances.
 */
package com.ralmenix.community.factory.business.data.source.device;

import com.ralmenix.community.factory.business.data.net.apiservice.DevicesApiService;
import com.ralmenix.quick.component.task.IRxLifeManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceSource_Factory implements Factory<DeviceSource> {
  private final Provider<IRxLifeManager> rxLifeManagerProvider;

  private final Provider<DevicesApiService> devicesApiServiceProvider;

  public DeviceSource_Factory(
      Provider<IRxLifeManager> rxLifeManagerProvider,
      Provider<DevicesApiService> devicesApiServiceProvider) {
    this.rxLifeManagerProvider = rxLifeManagerProvider;
    this.devicesApiServiceProvider = devicesApiServiceProvider;
  }

  @Override
  public DeviceSource get() {
    return provideInstance(rxLifeManagerProvider, devicesApiServiceProvider);
  }

  public static DeviceSource provideInstance(
      Provider<IRxLifeManager> rxLifeManagerProvider,
      Provider<DevicesApiService> devicesApiServiceProvider) {
    // Each Provider is read once per call, in argument order: the manager first, then the API
    // service.
    return new DeviceSource(rxLifeManagerProvider.get(), devicesApiServiceProvider.get());
  }

  public static DeviceSource_Factory create(
      Provider<IRxLifeManager> rxLifeManagerProvider,
      Provider<DevicesApiService> devicesApiServiceProvider) {
    return new DeviceSource_Factory(rxLifeManagerProvider, devicesApiServiceProvider);
  }

  public static DeviceSource newDeviceSource(
      IRxLifeManager iRxLifeManager, DevicesApiService devicesApiService) {
    return new DeviceSource(iRxLifeManager, devicesApiService);
  }
}
