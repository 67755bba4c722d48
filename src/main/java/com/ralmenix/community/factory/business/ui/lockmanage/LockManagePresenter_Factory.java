/*
 * Dagger factory for LockManagePresenter that holds providers for the view renderer and the data
 * source. get and provideInstance ask each provider once per call and construct a new presenter
 * every time, keeping no instance of their own. create wraps two providers in a factory, and
 * newLockManagePresenter calls the constructor directly with arguments that are already built.
 */
package com.ralmenix.community.factory.business.ui.lockmanage;

import com.ralmenix.community.factory.business.contract.lockmanage.LockManageContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LockManagePresenter_Factory implements Factory<LockManagePresenter> {
  private final Provider<LockManageContract.ViewRenderer> viewRendererProvider;
  private final Provider<LockManageContract.DataSource> dataSourceProvider;

  public LockManagePresenter_Factory(
      Provider<LockManageContract.ViewRenderer> viewRendererProvider,
      Provider<LockManageContract.DataSource> dataSourceProvider) {
    this.viewRendererProvider = viewRendererProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public LockManagePresenter get() {
    return provideInstance(viewRendererProvider, dataSourceProvider);
  }

  public static LockManagePresenter provideInstance(
      Provider<LockManageContract.ViewRenderer> viewRendererProvider,
      Provider<LockManageContract.DataSource> dataSourceProvider) {
    // The renderer is fetched before the data source, which matches the constructor's parameter
    // order.
    return new LockManagePresenter(
        viewRendererProvider.get(), dataSourceProvider.get());
  }

  public static LockManagePresenter_Factory create(
      Provider<LockManageContract.ViewRenderer> viewRendererProvider,
      Provider<LockManageContract.DataSource> dataSourceProvider) {
    return new LockManagePresenter_Factory(viewRendererProvider, dataSourceProvider);
  }

  /** Proxies {@link LockManagePresenter#LockManagePresenter(LockManageContract.ViewRenderer, LockManageContract.DataSource)}. */
  public static LockManagePresenter newLockManagePresenter(
      LockManageContract.ViewRenderer renderer, LockManageContract.DataSource dataSource) {
    return new LockManagePresenter(renderer, dataSource);
  }
}
