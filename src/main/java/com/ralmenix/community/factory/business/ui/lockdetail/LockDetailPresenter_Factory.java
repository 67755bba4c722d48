/*
 * Builds LockDetailPresenter instances for Dagger from two providers, one for the view renderer
 * and one for the data source. get pulls a value from each provider and constructs a new presenter
 * on every call, with no caching. provideInstance does the same from providers it is given, and
 * newLockDetailPresenter does it from ready values. create only wraps the providers, so nothing is
 * resolved until get runs.
 */
package com.ralmenix.community.factory.business.ui.lockdetail;

import com.ralmenix.community.factory.business.contract.LockDetailContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LockDetailPresenter_Factory implements Factory<LockDetailPresenter> {
  private final Provider<LockDetailContract.ViewRenderer> viewRendererProvider;

  private final Provider<LockDetailContract.DataSource> dataSourceProvider;

  public LockDetailPresenter_Factory(
      Provider<LockDetailContract.ViewRenderer> viewRendererProvider,
      Provider<LockDetailContract.DataSource> dataSourceProvider) {
    this.viewRendererProvider = viewRendererProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public LockDetailPresenter get() {
    return provideInstance(viewRendererProvider, dataSourceProvider);
  }

  public static LockDetailPresenter provideInstance(
      Provider<LockDetailContract.ViewRenderer> viewRendererProvider,
      Provider<LockDetailContract.DataSource> dataSourceProvider) {
    return new LockDetailPresenter(viewRendererProvider.get(), dataSourceProvider.get());
  }

  public static LockDetailPresenter_Factory create(
      Provider<LockDetailContract.ViewRenderer> viewRendererProvider,
      Provider<LockDetailContract.DataSource> dataSourceProvider) {
    return new LockDetailPresenter_Factory(viewRendererProvider, dataSourceProvider);
  }

  public static LockDetailPresenter newLockDetailPresenter(
      LockDetailContract.ViewRenderer viewRenderer, LockDetailContract.DataSource dataSource) {
    return new LockDetailPresenter(viewRenderer, dataSource);
  }
}
