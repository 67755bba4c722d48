/*
 * Supplies BindDevicePresenter to Dagger by keeping providers for the view renderer and the data
 * source. Each get() pulls one value from each provider and passes them to the presenter's
 * injected constructor. create builds the factory, and newBindDevicePresenter builds a presenter
 * from values the caller already holds.
 */
package com.ralmenix.community.factory.business.ui.binddevice;

import com.ralmenix.community.factory.business.contract.BindDeviceContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindDevicePresenter_Factory implements Factory<BindDevicePresenter> {
  private final Provider<BindDeviceContract.ViewRenderer> viewRendererProvider;
  private final Provider<BindDeviceContract.DataSource> dataSourceProvider;

  public BindDevicePresenter_Factory(
      Provider<BindDeviceContract.ViewRenderer> viewRendererProvider,
      Provider<BindDeviceContract.DataSource> dataSourceProvider) {
    this.viewRendererProvider = viewRendererProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public BindDevicePresenter get() {
    // Nothing is cached here, so each call builds a new presenter.
    return provideInstance(viewRendererProvider, dataSourceProvider);
  }

  public static BindDevicePresenter provideInstance(
      Provider<BindDeviceContract.ViewRenderer> viewRendererProvider,
      Provider<BindDeviceContract.DataSource> dataSourceProvider) {
    return new BindDevicePresenter(viewRendererProvider.get(), dataSourceProvider.get());
  }

  public static BindDevicePresenter_Factory create(
      Provider<BindDeviceContract.ViewRenderer> viewRendererProvider,
      Provider<BindDeviceContract.DataSource> dataSourceProvider) {
    return new BindDevicePresenter_Factory(viewRendererProvider, dataSourceProvider);
  }

  /**
   * Bypasses the providers for callers that already hold both dependencies.
   */
  public static BindDevicePresenter newBindDevicePresenter(
      BindDeviceContract.ViewRenderer viewRenderer, BindDeviceContract.DataSource dataSource) {
    return new BindDevicePresenter(viewRenderer, dataSource);
  }
}
