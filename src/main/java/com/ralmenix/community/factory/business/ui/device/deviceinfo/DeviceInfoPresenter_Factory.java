/*
 * Dagger factory for DeviceInfoPresenter. It stores providers for the view renderer and the data
 * source, and each get() builds a fresh presenter from the current values of those providers. The
 * static create method builds the factory itself. provideInstance and newDeviceInfoPresenter
 * construct a presenter from providers or from ready objects respectively. No instance is cached
 * here, so any single presenter per screen depends on the component's scoping.
 */
package com.ralmenix.community.factory.business.ui.device.deviceinfo;

import com.ralmenix.community.factory.business.contract.device.DeviceInfoContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceInfoPresenter_Factory implements Factory<DeviceInfoPresenter> {
  private final Provider<DeviceInfoContract.ViewRenderer> viewRendererProvider;

  private final Provider<DeviceInfoContract.DataSource> dataSourceProvider;

  public DeviceInfoPresenter_Factory(
      Provider<DeviceInfoContract.ViewRenderer> viewRendererProvider,
      Provider<DeviceInfoContract.DataSource> dataSourceProvider) {
    this.viewRendererProvider = viewRendererProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public DeviceInfoPresenter get() {
    // Providers are read on every call, so two calls give two presenters.
    return provideInstance(viewRendererProvider, dataSourceProvider);
  }

  public static DeviceInfoPresenter provideInstance(
      Provider<DeviceInfoContract.ViewRenderer> viewRendererProvider,
      Provider<DeviceInfoContract.DataSource> dataSourceProvider) {
    return new DeviceInfoPresenter(
        viewRendererProvider.get(), dataSourceProvider.get());
  }

  public static DeviceInfoPresenter_Factory create(
      Provider<DeviceInfoContract.ViewRenderer> viewRendererProvider,
      Provider<DeviceInfoContract.DataSource> dataSourceProvider) {
    return new DeviceInfoPresenter_Factory(viewRendererProvider, dataSourceProvider);
  }

  /**
   * Builds a presenter from ready objects without going through any provider.
   */
  public static DeviceInfoPresenter newDeviceInfoPresenter(
      DeviceInfoContract.ViewRenderer viewRenderer, DeviceInfoContract.DataSource dataSource) {
    return new DeviceInfoPresenter(viewRenderer, dataSource);
  }
}
