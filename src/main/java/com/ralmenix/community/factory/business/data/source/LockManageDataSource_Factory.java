/*
 * Dagger factory for LockManageDataSource. get and provideInstance resolve both providers and
 * build a new instance per call. create wraps the providers, and newLockManageDataSource builds
 * from resolved values.
 */
package com.ralmenix.community.factory.business.data.source;

import com.ralmenix.community.factory.business.data.net.apiservice.LockApiService;
import com.ralmenix.quick.component.task.IRxLifeManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LockManageDataSource_Factory implements Factory<LockManageDataSource> {
  /**
   * liferProvider supplies the IRxLifeManager passed as the first constructor argument.
   */
  private final Provider<IRxLifeManager> liferProvider;

  private final Provider<LockApiService> lockApiServiceProvider;

  public LockManageDataSource_Factory(
      Provider<IRxLifeManager> liferProvider,
      Provider<LockApiService> lockApiServiceProvider) {
    this.liferProvider = liferProvider;
    this.lockApiServiceProvider = lockApiServiceProvider;
  }

  @Override
  public LockManageDataSource get() {
    return provideInstance(liferProvider, lockApiServiceProvider);
  }

  public static LockManageDataSource provideInstance(
      Provider<IRxLifeManager> liferProvider,
      Provider<LockApiService> lockApiServiceProvider) {
    // Resolves liferProvider and then lockApiServiceProvider, matching the constructor order.
    // Every call yields a separate data source.
    return new LockManageDataSource(liferProvider.get(), lockApiServiceProvider.get());
  }

  public static LockManageDataSource_Factory create(
      Provider<IRxLifeManager> liferProvider,
      Provider<LockApiService> lockApiServiceProvider) {
    return new LockManageDataSource_Factory(liferProvider, lockApiServiceProvider);
  }

  /**
   * Skips providers, for callers that already hold both dependencies.
   */
  public static LockManageDataSource newLockManageDataSource(IRxLifeManager rxLifeManager,
      LockApiService lockApiService) {
    return new LockManageDataSource(rxLifeManager, lockApiService);
  }
}
