/*
 * Supplies SearchSource to Dagger. create wraps the two providers in a factory, and get delegates
 * to the static provideInstance. That method resolves an IRxLifeManager and a DevicesApiService
 * and passes them to the @Inject constructor, whose log line therefore runs once per get().
 */
package com.ralmenix.community.factory.business.data.source.device;

import com.ralmenix.community.factory.business.data.net.apiservice.DevicesApiService;
import com.ralmenix.quick.component.task.IRxLifeManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SearchSource from two providers. Every get() reads both providers and returns a new
 * SearchSource, and nothing here caches it.
 */
public final class SearchSource_Factory implements Factory<SearchSource> {
  /**
   * Kept unresolved, so a provider that hands out new objects gives each SearchSource its own
   * manager.
   */
  private final Provider<IRxLifeManager> rxLifeManagerProvider;

  private final Provider<DevicesApiService> devicesApiServiceProvider;

  public SearchSource_Factory(
      Provider<IRxLifeManager> rxLifeManagerProvider,
      Provider<DevicesApiService> devicesApiServiceProvider) {
    this.rxLifeManagerProvider = rxLifeManagerProvider;
    this.devicesApiServiceProvider = devicesApiServiceProvider;
  }

  @Override
  public SearchSource get() {
    return provideInstance(rxLifeManagerProvider, devicesApiServiceProvider);
  }

  public static SearchSource provideInstance(
      Provider<IRxLifeManager> rxLifeManagerProvider,
      Provider<DevicesApiService> devicesApiServiceProvider) {
    // Argument order matches the constructor, manager first and api service second, and each is
    // read from its provider at this moment.
    return new SearchSource(rxLifeManagerProvider.get(), devicesApiServiceProvider.get());
  }

  public static SearchSource_Factory create(
      Provider<IRxLifeManager> rxLifeManagerProvider,
      Provider<DevicesApiService> devicesApiServiceProvider) {
    // Only stores the providers, so building the factory fetches nothing.
    return new SearchSource_Factory(rxLifeManagerProvider, devicesApiServiceProvider);
  }

  /**
   * Constructs directly from instances already in hand and skips the providers.
   */
  public static SearchSource newSearchSource(
      IRxLifeManager iRxLifeManager, DevicesApiService devicesApiService) {
    return new SearchSource(iRxLifeManager, devicesApiService);
  }
}
