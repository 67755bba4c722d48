/*
 * Supplies DevicesApiService from an ApiServiceModule. get() passes through provideInstance and
 * the proxy method to the module's provider, and a null result is rejected.
 */
package com.ralmenix.community.factory.business.dagger;

import com.ralmenix.community.factory.business.data.net.apiservice.DevicesApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceModule_ProvideDevicesApiServiceFactory implements Factory<DevicesApiService> {
  private final ApiServiceModule module;

  public ApiServiceModule_ProvideDevicesApiServiceFactory(ApiServiceModule module) {
    this.module = module;
  }

  @Override
  public DevicesApiService get() {
    return provideInstance(module);
  }

  public static DevicesApiService provideInstance(ApiServiceModule module) {
    return proxyProvideDevicesApiService(module);
  }

  /**
   * create matches the constructor. The factory keeps no cache, so each get() asks the module
   * again.
   */
  public static ApiServiceModule_ProvideDevicesApiServiceFactory create(ApiServiceModule module) {
    return new ApiServiceModule_ProvideDevicesApiServiceFactory(module);
  }

  public static DevicesApiService proxyProvideDevicesApiService(ApiServiceModule instance) {
    // checkNotNull throws NullPointerException with this message when the module returns null,
    // since the binding is not marked @Nullable.
    return Preconditions.checkNotNull(
        instance.provideDevicesApiService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
