/*
 * Dagger Factory for ReaderBindDataSource, with providers for the lifecycle manager and the lock
 * API service. Each get() calls provideInstance, which takes a value from both providers and
 * builds a new data source, so any sharing depends on provider scope. create makes the factory
 * from providers, and newReaderBindDataSource calls the constructor directly.
 */
package com.ralmenix.community.factory.business.data.source;

import com.ralmenix.community.factory.business.data.net.apiservice.LockApiService;
import com.ralmenix.quick.component.task.IRxLifeManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReaderBindDataSource_Factory implements Factory<ReaderBindDataSource> {
  private final Provider<IRxLifeManager> lifeManagerProvider;

  private final Provider<LockApiService> lockApiServiceProvider;

  public ReaderBindDataSource_Factory(
      Provider<IRxLifeManager> lifeManagerProvider,
      Provider<LockApiService> lockApiServiceProvider) {
    this.lifeManagerProvider = lifeManagerProvider;
    this.lockApiServiceProvider = lockApiServiceProvider;
  }

  @Override
  public ReaderBindDataSource get() {
    return provideInstance(lifeManagerProvider, lockApiServiceProvider);
  }

  public static ReaderBindDataSource provideInstance(
      Provider<IRxLifeManager> lifeManagerProvider,
      Provider<LockApiService> lockApiServiceProvider) {
    // Manager first, API service second, matching the constructor.
    return new ReaderBindDataSource(lifeManagerProvider.get(), lockApiServiceProvider.get());
  }

  public static ReaderBindDataSource_Factory create(
      Provider<IRxLifeManager> lifeManagerProvider,
      Provider<LockApiService> lockApiServiceProvider) {
    return new ReaderBindDataSource_Factory(lifeManagerProvider, lockApiServiceProvider);
  }

  public static ReaderBindDataSource newReaderBindDataSource(IRxLifeManager lifeManager,
      LockApiService lockApiService) {
    return new ReaderBindDataSource(lifeManager, lockApiService);
  }
}
