/*
 * Dagger factory for DeviceLocationPresenter. get resolves the view renderer and data source from
 * their providers at call time and passes them to the presenter's constructor. The static helpers
 * build the factory or a presenter without needing an instance.
 */
package com.ralmenix.community.factory.business.ui.devicelocation;

import com.ralmenix.community.factory.business.contract.DeviceLocationContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceLocationPresenter_Factory implements Factory<DeviceLocationPresenter> {
  private final Provider<DeviceLocationContract.ViewRenderer> viewRendererProvider;

  private final Provider<DeviceLocationContract.DataSource> dataSourceProvider;

  public DeviceLocationPresenter_Factory(
      Provider<DeviceLocationContract.ViewRenderer> viewRendererProvider,
      Provider<DeviceLocationContract.DataSource> dataSourceProvider) {
    this.viewRendererProvider = viewRendererProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public DeviceLocationPresenter get() {
    // Nothing is cached here, so each get call constructs a new presenter.
    return provideInstance(viewRendererProvider, dataSourceProvider);
  }

  public static DeviceLocationPresenter provideInstance(
      Provider<DeviceLocationContract.ViewRenderer> viewRendererProvider,
      Provider<DeviceLocationContract.DataSource> dataSourceProvider) {
    // Both providers are asked for their values on every call, so their own scoping decides
    // whether the renderer and data source are shared.
    return new DeviceLocationPresenter(viewRendererProvider.get(), dataSourceProvider.get());
  }

  public static DeviceLocationPresenter_Factory create(
      Provider<DeviceLocationContract.ViewRenderer> viewRendererProvider,
      Provider<DeviceLocationContract.DataSource> dataSourceProvider) {
    return new DeviceLocationPresenter_Factory(viewRendererProvider, dataSourceProvider);
  }

  /**
   * Builds a presenter from ready dependencies, bypassing the providers entirely.
   */
  public static DeviceLocationPresenter newDeviceLocationPresenter(
      DeviceLocationContract.ViewRenderer viewRenderer,
      DeviceLocationContract.DataSource dataSource) {
    return new DeviceLocationPresenter(viewRenderer, dataSource);
  }
}
