/*
 * Dagger Factory that builds LoginSource from four providers, one per constructor parameter: box,
 * user repository, lifecycle manager and API service. get() delegates to provideInstance, which
 * pulls a value from each provider on every call, so each get() yields a new LoginSource. Whether
 * its dependencies are shared depends only on how the providers are scoped. create wraps providers
 * in a factory, while newLoginSource skips providers and calls the constructor directly with ready
 * instances.
 */
package com.ralmenix.community.factory.business.data.source;

import com.ralmenix.community.factory.business.data.bean.LoginAccount;
import com.ralmenix.community.factory.business.data.net.apiservice.UserApiService;
import com.ralmenix.community.factory.business.data.repository.UserRepository;
import com.ralmenix.quick.component.task.IRxLifeManager;

import dagger.internal.Factory;

import io.objectbox.Box;

import javax.inject.Provider;

public final class LoginSource_Factory implements Factory<LoginSource> {
  private final Provider<Box<LoginAccount>> boxProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<IRxLifeManager> liferProvider;

  private final Provider<UserApiService> apiServiceProvider;

  public LoginSource_Factory(
      Provider<Box<LoginAccount>> boxProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<IRxLifeManager> liferProvider,
      Provider<UserApiService> apiServiceProvider) {
    this.boxProvider = boxProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.liferProvider = liferProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LoginSource get() {
    return provideInstance(boxProvider, userRepositoryProvider, liferProvider, apiServiceProvider);
  }

  public static LoginSource provideInstance(
      Provider<Box<LoginAccount>> boxProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<IRxLifeManager> liferProvider,
      Provider<UserApiService> apiServiceProvider) {
    // Argument order must match the constructor: box first, then repository, then manager, and the
    // API service last.
    return new LoginSource(
        boxProvider.get(),
        userRepositoryProvider.get(),
        liferProvider.get(),
        apiServiceProvider.get());
  }

  public static LoginSource_Factory create(
      Provider<Box<LoginAccount>> boxProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<IRxLifeManager> liferProvider,
      Provider<UserApiService> apiServiceProvider) {
    return new LoginSource_Factory(boxProvider, userRepositoryProvider, liferProvider, apiServiceProvider);
  }

  public static LoginSource newLoginSource(
      Box<LoginAccount> accountBox,
      UserRepository userRepository,
      IRxLifeManager sourceLifer,
      UserApiService loginApi) {
    return new LoginSource(accountBox, userRepository, sourceLifer, loginApi);
  }
}
