/*
 * Dagger factory for LockDetailDataSource. get and provideInstance resolve both providers and
 * build a new instance each time. create only wraps the providers, and newLockDetailDataSource
 * builds from values the caller supplies.
 */
package com.ralmenix.community.factory.business.data.source;

import com.ralmenix.community.factory.business.data.net.apiservice.LockApiService;
import com.ralmenix.quick.component.task.IRxLifeManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LockDetailDataSource_Factory implements Factory<LockDetailDataSource> {
  private final Provider<IRxLifeManager> lifeManagerProvider;

  private final Provider<LockApiService> lockApiServiceProvider;

  /**
   * Keeps the providers unresolved until get is called.
   */
  public LockDetailDataSource_Factory(Provider<IRxLifeManager> lifeManagerProvider,
      Provider<LockApiService> lockApiServiceProvider) {
    this.lifeManagerProvider = lifeManagerProvider;
    this.lockApiServiceProvider = lockApiServiceProvider;
  }

  @Override
  public LockDetailDataSource get() {
    return provideInstance(lifeManagerProvider, lockApiServiceProvider);
  }

  public static LockDetailDataSource provideInstance(
      Provider<IRxLifeManager> lifeManagerProvider,
      Provider<LockApiService> lockApiServiceProvider) {
    // Resolves the life manager before the lock API service, in constructor order. Each call
    // creates a separate data source.
    return new LockDetailDataSource(lifeManagerProvider.get(), lockApiServiceProvider.get());
  }

  public static LockDetailDataSource_Factory create(
      Provider<IRxLifeManager> lifeManagerProvider,
      Provider<LockApiService> lockApiServiceProvider) {
    return new LockDetailDataSource_Factory(lifeManagerProvider, lockApiServiceProvider);
  }

  /**
   * Bypasses providers, so the caller must pass ready dependencies in the same order.
   */
  public static LockDetailDataSource newLockDetailDataSource(IRxLifeManager rxLifeManager,
      LockApiService lockApiService) {
    return new LockDetailDataSource(rxLifeManager, lockApiService);
  }
}
