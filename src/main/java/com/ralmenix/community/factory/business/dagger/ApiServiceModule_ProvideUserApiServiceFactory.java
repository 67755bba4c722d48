/*
 * Provides UserApiService by calling the module's provider through get, provideInstance and the
 * proxy, and fails fast if the module returns null.
 */
package com.ralmenix.community.factory.business.dagger;

import com.ralmenix.community.factory.business.data.net.apiservice.UserApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceModule_ProvideUserApiServiceFactory implements Factory<UserApiService> {
  private final ApiServiceModule module;

  public ApiServiceModule_ProvideUserApiServiceFactory(ApiServiceModule module) {
    this.module = module;
  }

  @Override
  public UserApiService get() {
    return provideInstance(module);
  }

  /**
   * The static form lets a caller supply any ApiServiceModule without building a factory object
   * first.
   */
  public static UserApiService provideInstance(ApiServiceModule module) {
    return proxyProvideUserApiService(module);
  }

  public static ApiServiceModule_ProvideUserApiServiceFactory create(ApiServiceModule module) {
    return new ApiServiceModule_ProvideUserApiServiceFactory(module);
  }

  public static UserApiService proxyProvideUserApiService(ApiServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideUserApiService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
