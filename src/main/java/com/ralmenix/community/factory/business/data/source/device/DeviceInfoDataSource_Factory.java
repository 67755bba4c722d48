/*
 * Dagger factory for DeviceInfoDataSource with a single Provider for the lifecycle manager. get()
 * goes through provideInstance, which resolves the Provider and constructs a new data source on
 * each call. create() wraps a Provider, and newDeviceInfoDataSource builds from a given manager.
 */
package com.ralmenix.community.factory.business.data.source.device;

import com.ralmenix.quick.component.task.IRxLifeManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceInfoDataSource_Factory implements Factory<DeviceInfoDataSource> {
  private final Provider<IRxLifeManager> rxLifeManagerProvider;

  public DeviceInfoDataSource_Factory(Provider<IRxLifeManager> rxLifeManagerProvider) {
    this.rxLifeManagerProvider = rxLifeManagerProvider;
  }

  @Override
  public DeviceInfoDataSource get() {
    return provideInstance(rxLifeManagerProvider);
  }

  public static DeviceInfoDataSource provideInstance(
      Provider<IRxLifeManager> rxLifeManagerProvider) {
    // The Provider is resolved on each call, not cached here.
    return new DeviceInfoDataSource(rxLifeManagerProvider.get());
  }

  public static DeviceInfoDataSource_Factory create(
      Provider<IRxLifeManager> rxLifeManagerProvider) {
    return new DeviceInfoDataSource_Factory(rxLifeManagerProvider);
  }

  public static DeviceInfoDataSource newDeviceInfoDataSource(IRxLifeManager iRxLifeManager) {
    return new DeviceInfoDataSource(iRxLifeManager);
  }
}
