/*
 * Builds ModifyPwdPresenter instances for injection from five providers, one per constructor
 * parameter. get() delegates to provideInstance, which pulls a value from each provider in
 * constructor order and builds a new presenter on every call. Each call therefore also repeats the
 * constructor's account lookup. create wraps providers in a factory, and newModifyPwdPresenter
 * constructs directly from ready values.
 */
package com.ralmenix.community.factory.business.ui.user;

import com.ralmenix.community.factory.business.contract.user.PwdContract;
import com.ralmenix.community.factory.business.data.bean.LoginAccount;
import com.ralmenix.community.factory.business.data.net.apiservice.UserApiService;
import com.ralmenix.community.factory.business.data.repository.UserRepository;
import com.ralmenix.quick.component.task.IRxLifeManager;

import dagger.internal.Factory;

import io.objectbox.Box;

import javax.inject.Provider;

public final class ModifyPwdPresenter_Factory implements Factory<ModifyPwdPresenter> {
  private final Provider<PwdContract.ViewRenderer> rendererProvider;

  private final Provider<IRxLifeManager> lifeManagerProvider;

  private final Provider<UserRepository> repositoryProvider;

  /**
   * Supplies the ObjectBox box that the presenter reads the current account from and writes it
   * back to.
   */
  private final Provider<Box<LoginAccount>> databaseProvider;

  private final Provider<UserApiService> serviceProvider;

  public ModifyPwdPresenter_Factory(
      Provider<PwdContract.ViewRenderer> rendererProvider,
      Provider<IRxLifeManager> lifeManagerProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<Box<LoginAccount>> databaseProvider,
      Provider<UserApiService> serviceProvider) {
    this.rendererProvider = rendererProvider;
    this.lifeManagerProvider = lifeManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.databaseProvider = databaseProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ModifyPwdPresenter get() {
    return provideInstance(
        rendererProvider,
        lifeManagerProvider,
        repositoryProvider,
        databaseProvider,
        serviceProvider);
  }

  public static ModifyPwdPresenter provideInstance(
      Provider<PwdContract.ViewRenderer> rendererProvider,
      Provider<IRxLifeManager> lifeManagerProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<Box<LoginAccount>> databaseProvider,
      Provider<UserApiService> serviceProvider) {
    // The argument order must match ModifyPwdPresenter's constructor: renderer, lifecycle manager,
    // repository, box, API service.
    return new ModifyPwdPresenter(
        rendererProvider.get(),
        lifeManagerProvider.get(),
        repositoryProvider.get(),
        databaseProvider.get(),
        serviceProvider.get());
  }

  /**
   * Stores the providers without calling them, so nothing is resolved until get().
   */
  public static ModifyPwdPresenter_Factory create(
      Provider<PwdContract.ViewRenderer> rendererProvider,
      Provider<IRxLifeManager> lifeManagerProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<Box<LoginAccount>> databaseProvider,
      Provider<UserApiService> serviceProvider) {
    return new ModifyPwdPresenter_Factory(
        rendererProvider,
        lifeManagerProvider,
        repositoryProvider,
        databaseProvider,
        serviceProvider);
  }

  /**
   * Skips providers for callers that already hold each dependency.
   */
  public static ModifyPwdPresenter newModifyPwdPresenter(
      PwdContract.ViewRenderer renderer,
      IRxLifeManager lifeManager,
      UserRepository repository,
      Box<LoginAccount> database,
      UserApiService service) {
    return new ModifyPwdPresenter(renderer, lifeManager, repository, database, service);
  }
}
