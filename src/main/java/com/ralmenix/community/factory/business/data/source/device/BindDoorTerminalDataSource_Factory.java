/*
 * Builds BindDoorTerminalDataSource instances as a dagger Factory from two javax.inject Providers.
 * get() delegates to provideInstance, which pulls a value from each Provider and calls the
 * constructor, so every get() returns a new data source. create() wraps Providers into a factory,
 * while newBindDoorTerminalDataSource takes dependencies that are already resolved and skips the
 * Providers.
 */
package com.ralmenix.community.factory.business.data.source.device;

import com.ralmenix.community.factory.business.data.net.apiservice.DevicesApiService;
import com.ralmenix.quick.component.task.IRxLifeManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindDoorTerminalDataSource_Factory implements Factory<BindDoorTerminalDataSource> {
  /**
   * Read on each get(). Whether it hands back the same manager every time depends on the Provider
   * passed in.
   */
  private final Provider<IRxLifeManager> rxLifeManagerProvider;

  private final Provider<DevicesApiService> devicesApiServiceProvider;

  public BindDoorTerminalDataSource_Factory(
      Provider<IRxLifeManager> rxLifeManagerProvider,
      Provider<DevicesApiService> devicesApiServiceProvider) {
    this.rxLifeManagerProvider = rxLifeManagerProvider;
    this.devicesApiServiceProvider = devicesApiServiceProvider;
  }

  @Override
  public BindDoorTerminalDataSource get() {
    return provideInstance(rxLifeManagerProvider, devicesApiServiceProvider);
  }

  public static BindDoorTerminalDataSource provideInstance(
      Provider<IRxLifeManager> rxLifeManagerProvider,
      Provider<DevicesApiService> devicesApiServiceProvider) {
    return new BindDoorTerminalDataSource(
        rxLifeManagerProvider.get(), devicesApiServiceProvider.get());
  }

  public static BindDoorTerminalDataSource_Factory create(
      Provider<IRxLifeManager> rxLifeManagerProvider,
      Provider<DevicesApiService> devicesApiServiceProvider) {
    return new BindDoorTerminalDataSource_Factory(rxLifeManagerProvider, devicesApiServiceProvider);
  }

  /**
   * Constructs directly from resolved instances, with no Provider lookup.
   */
  public static BindDoorTerminalDataSource newBindDoorTerminalDataSource(
      IRxLifeManager iRxLifeManager, DevicesApiService devicesApiService) {
    return new BindDoorTerminalDataSource(iRxLifeManager, devicesApiService);
  }
}
