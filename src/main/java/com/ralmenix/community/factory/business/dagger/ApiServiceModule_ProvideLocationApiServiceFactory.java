/*
 * Wraps ApiServiceModule.provideLocationApiService behind the Factory interface, so the component
 * can ask for LocationApiService through get().
 */
package com.ralmenix.community.factory.business.dagger;

import com.ralmenix.community.factory.business.data.net.apiservice.LocationApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceModule_ProvideLocationApiServiceFactory
    implements Factory<LocationApiService> {
  private final ApiServiceModule module;

  public ApiServiceModule_ProvideLocationApiServiceFactory(ApiServiceModule module) {
    this.module = module;
  }

  /**
   * Each get() takes the same path, get to provideInstance to proxy to the module, and keeps no
   * result of its own.
   */
  @Override
  public LocationApiService get() {
    return provideInstance(module);
  }

  public static LocationApiService provideInstance(ApiServiceModule module) {
    return proxyProvideLocationApiService(module);
  }

  public static ApiServiceModule_ProvideLocationApiServiceFactory create(ApiServiceModule module) {
    return new ApiServiceModule_ProvideLocationApiServiceFactory(module);
  }

  /**
   * Static, so code that already holds the module can call the provider directly. A null from the
   * module becomes a NullPointerException here rather than a null dependency later.
   */
  public static LocationApiService proxyProvideLocationApiService(ApiServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLocationApiService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
