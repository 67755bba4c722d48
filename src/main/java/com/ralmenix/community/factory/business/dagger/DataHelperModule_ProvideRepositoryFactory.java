/*
 * Exposes DataHelperModule's provideRepository as a Factory. get goes to provideInstance and then
 * to proxyProvideRepository, which calls the module and rejects a null result. No store or other
 * dependency is needed, so the factory holds only the module.
 */
package com.ralmenix.community.factory.business.dagger;

import com.ralmenix.community.factory.business.data.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataHelperModule_ProvideRepositoryFactory implements Factory<UserRepository> {
  private final DataHelperModule module;

  public DataHelperModule_ProvideRepositoryFactory(DataHelperModule module) {
    this.module = module;
  }

  @Override
  public UserRepository get() {
    return provideInstance(module);
  }

  public static UserRepository provideInstance(DataHelperModule module) {
    return proxyProvideRepository(module);
  }

  public static DataHelperModule_ProvideRepositoryFactory create(DataHelperModule module) {
    return new DataHelperModule_ProvideRepositoryFactory(module);
  }

  public static UserRepository proxyProvideRepository(DataHelperModule instance) {
    // A null repository fails with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
