/*
 * Supplies DoorLockDataSource to Dagger through the Factory interface. create only stores the two
 * providers. get hands them to provideInstance, which pulls one IRxLifeManager and one
 * DevicesApiService and calls the constructor, while newDoorLockDataSource does the same with
 * objects already resolved.
 */
package com.ralmenix.community.factory.business.data.source.device;

import com.ralmenix.community.factory.business.data.net.apiservice.DevicesApiService;
import com.ralmenix.quick.component.task.IRxLifeManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds DoorLockDataSource from two providers. Every get() reads both providers and returns a new
 * DoorLockDataSource, and nothing here caches it.
 */
public final class DoorLockDataSource_Factory implements Factory<DoorLockDataSource> {
  /**
   * Read on each get(), so whether DoorLockDataSource instances share a manager depends on what
   * this provider returns.
   */
  private final Provider<IRxLifeManager> rxLifeManagerProvider;

  private final Provider<DevicesApiService> devicesApiServiceProvider;

  public DoorLockDataSource_Factory(
      Provider<IRxLifeManager> rxLifeManagerProvider,
      Provider<DevicesApiService> devicesApiServiceProvider) {
    this.rxLifeManagerProvider = rxLifeManagerProvider;
    this.devicesApiServiceProvider = devicesApiServiceProvider;
  }

  @Override
  public DoorLockDataSource get() {
    return provideInstance(rxLifeManagerProvider, devicesApiServiceProvider);
  }

  public static DoorLockDataSource provideInstance(
      Provider<IRxLifeManager> rxLifeManagerProvider,
      Provider<DevicesApiService> devicesApiServiceProvider) {
    // Java evaluates arguments left to right, so the IRxLifeManager provider is read before the
    // DevicesApiService provider.
    return new DoorLockDataSource(rxLifeManagerProvider.get(), devicesApiServiceProvider.get());
  }

  public static DoorLockDataSource_Factory create(
      Provider<IRxLifeManager> rxLifeManagerProvider,
      Provider<DevicesApiService> devicesApiServiceProvider) {
    // Nothing is resolved here; the providers are first read when get() runs.
    return new DoorLockDataSource_Factory(rxLifeManagerProvider, devicesApiServiceProvider);
  }

  /**
   * Constructs directly from instances already in hand and skips the providers.
   */
  public static DoorLockDataSource newDoorLockDataSource(
      IRxLifeManager iRxLifeManager, DevicesApiService devicesApiService) {
    return new DoorLockDataSource(iRxLifeManager, devicesApiService);
  }
}
