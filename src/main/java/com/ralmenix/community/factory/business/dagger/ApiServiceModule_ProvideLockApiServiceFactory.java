/*
 * Turns ApiServiceModule's lock service provider into a Factory: get() delegates through
 * provideInstance and the proxy, which rejects null.
 */
package com.ralmenix.community.factory.business.dagger;

import com.ralmenix.community.factory.business.data.net.apiservice.LockApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceModule_ProvideLockApiServiceFactory
    implements Factory<LockApiService> {
  /**
   * The module is fixed at construction, and every get() calls provideLockApiService on this same
   * module object.
   */
  private final ApiServiceModule module;

  public ApiServiceModule_ProvideLockApiServiceFactory(ApiServiceModule module) {
    this.module = module;
  }

  @Override
  public LockApiService get() {
    return provideInstance(module);
  }

  public static LockApiService provideInstance(ApiServiceModule module) {
    return proxyProvideLockApiService(module);
  }

  public static ApiServiceModule_ProvideLockApiServiceFactory create(ApiServiceModule module) {
    return new ApiServiceModule_ProvideLockApiServiceFactory(module);
  }

  /**
   * Preconditions.checkNotNull returns the service unchanged when non-null and otherwise throws
   * NullPointerException carrying the given message.
   */
  public static LockApiService proxyProvideLockApiService(ApiServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLockApiService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
