/*
 * Dagger factory for BindDeviceDataSource that holds one Provider per constructor dependency. get
 * and provideInstance call every provider at the moment of creation, so each call builds a new
 * data source from whatever instances the providers return then. create wraps the providers in a
 * factory, and newBindDeviceDataSource builds from values the caller already has.
 */
package com.ralmenix.community.factory.business.data.source;

import com.ralmenix.community.factory.business.data.net.apiservice.DevicesApiService;
import com.ralmenix.community.factory.business.data.repository.UserRepository;
import com.ralmenix.quick.component.task.IRxLifeManager;
import com.ralmenix.quick.photo.core.SendImageWorder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindDeviceDataSource_Factory implements Factory<BindDeviceDataSource> {
  private final Provider<IRxLifeManager> lifeManagerProvider;

  private final Provider<DevicesApiService> devicesApiServiceProvider;

  private final Provider<SendImageWorder> cfImageSenderProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Only stores the providers without calling them, so no dependency is resolved until get runs.
   */
  public BindDeviceDataSource_Factory(
      Provider<IRxLifeManager> lifeManagerProvider,
      Provider<DevicesApiService> devicesApiServiceProvider,
      Provider<SendImageWorder> cfImageSenderProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.lifeManagerProvider = lifeManagerProvider;
    this.devicesApiServiceProvider = devicesApiServiceProvider;
    this.cfImageSenderProvider = cfImageSenderProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public BindDeviceDataSource get() {
    return provideInstance(
        lifeManagerProvider,
        devicesApiServiceProvider,
        cfImageSenderProvider,
        userRepositoryProvider);
  }

  public static BindDeviceDataSource provideInstance(
      Provider<IRxLifeManager> lifeManagerProvider,
      Provider<DevicesApiService> devicesApiServiceProvider,
      Provider<SendImageWorder> cfImageSenderProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Providers are resolved in constructor order: life manager, API service, image sender, user
    // repository. Swapping the two Provider arguments of the same generic kind would not compile,
    // but argument order must still match the constructor.
    return new BindDeviceDataSource(
        lifeManagerProvider.get(),
        devicesApiServiceProvider.get(),
        cfImageSenderProvider.get(),
        userRepositoryProvider.get());
  }

  /**
   * Creating the factory resolves nothing. Each later get produces a fresh data source.
   */
  public static BindDeviceDataSource_Factory create(
      Provider<IRxLifeManager> lifeManagerProvider,
      Provider<DevicesApiService> devicesApiServiceProvider,
      Provider<SendImageWorder> cfImageSenderProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new BindDeviceDataSource_Factory(
        lifeManagerProvider,
        devicesApiServiceProvider,
        cfImageSenderProvider,
        userRepositoryProvider);
  }

  /**
   * Bypasses providers entirely, so the caller supplies already-built dependencies in the
   * constructor's order.
   */
  public static BindDeviceDataSource newBindDeviceDataSource(IRxLifeManager rxLifeManager,
      DevicesApiService devicesApiService, SendImageWorder cfImageSender,
      UserRepository userRepository) {
    // This compiles only because the factory shares the data source's package, since that
    // constructor is package-private.
    return new BindDeviceDataSource(
        rxLifeManager, devicesApiService, cfImageSender, userRepository);
  }
}
