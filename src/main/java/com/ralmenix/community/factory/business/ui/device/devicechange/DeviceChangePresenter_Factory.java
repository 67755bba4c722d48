/*
 * Builds DeviceChangePresenter instances for the injector from a view renderer and a data source
 * that come through two providers. get hands off to provideInstance, which asks each provider for
 * a value at the moment of the call and passes both to the presenter constructor. create wraps the
 * providers in a factory, and newDeviceChangePresenter builds a presenter from values already in
 * hand, with no providers involved.
 */
package com.ralmenix.community.factory.business.ui.device.devicechange;

import com.ralmenix.community.factory.business.contract.device.DeviceChangeContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceChangePresenter_Factory implements Factory<DeviceChangePresenter> {
  private final Provider<DeviceChangeContract.ViewRenderer> viewRendererProvider;

  private final Provider<DeviceChangeContract.DataSource> dataSourceProvider;

  public DeviceChangePresenter_Factory(
      Provider<DeviceChangeContract.ViewRenderer> viewRendererProvider,
      Provider<DeviceChangeContract.DataSource> dataSourceProvider) {
    this.viewRendererProvider = viewRendererProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public DeviceChangePresenter get() {
    // Each call builds a new presenter; whether the renderer and data source are shared between
    // presenters depends only on what the providers return.
    return provideInstance(viewRendererProvider, dataSourceProvider);
  }

  public static DeviceChangePresenter provideInstance(
      Provider<DeviceChangeContract.ViewRenderer> viewRendererProvider, 
      Provider<DeviceChangeContract.DataSource> dataSourceProvider) {
    // The renderer provider is asked before the data source provider, matching the constructor's
    // argument order.
    return new DeviceChangePresenter(viewRendererProvider.get(), dataSourceProvider.get());
  }

  public static DeviceChangePresenter_Factory create(
      Provider<DeviceChangeContract.ViewRenderer> viewRendererProvider,
      Provider<DeviceChangeContract.DataSource> dataSourceProvider) {
    return new DeviceChangePresenter_Factory(viewRendererProvider, dataSourceProvider);
  }

  public static DeviceChangePresenter newDeviceChangePresenter(
      DeviceChangeContract.ViewRenderer viewRenderer, DeviceChangeContract.DataSource dataSource) {
    return new DeviceChangePresenter(viewRenderer, dataSource);
  }
}
