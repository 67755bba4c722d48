/*
 * Builds DevicePresenter instances from a renderer provider and a data source provider. get and
 * provideInstance read both providers and construct a new presenter each call. create wraps the
 * providers in a factory. newDevicePresenter builds a presenter from instances the caller already
 * has.
 */
package com.ralmenix.community.factory.business.ui.device;

import com.ralmenix.community.factory.business.contract.device.DeviceContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevicePresenter_Factory implements Factory<DevicePresenter> {
  /**
   * Supplies the renderer, which is read afresh on every get.
   */
  private final Provider<DeviceContract.ViewRenderer> viewRendererProvider;

  private final Provider<DeviceContract.DataSource> dataSourceProvider;

  public DevicePresenter_Factory(
      Provider<DeviceContract.ViewRenderer> viewRendererProvider,
      Provider<DeviceContract.DataSource> dataSourceProvider) {
    this.viewRendererProvider = viewRendererProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public DevicePresenter get() {
    // The factory keeps no instance, so each get call yields a new DevicePresenter.
    return provideInstance(viewRendererProvider, dataSourceProvider);
  }

  public static DevicePresenter provideInstance(
      Provider<DeviceContract.ViewRenderer> viewRendererProvider,
      Provider<DeviceContract.DataSource> dataSourceProvider) {
    // Providers are read in constructor argument order: the renderer first, then the data source.
    return new DevicePresenter(viewRendererProvider.get(), dataSourceProvider.get());
  }

  public static DevicePresenter_Factory create(
      Provider<DeviceContract.ViewRenderer> viewRendererProvider,
      Provider<DeviceContract.DataSource> dataSourceProvider) {
    return new DevicePresenter_Factory(viewRendererProvider, dataSourceProvider);
  }

  /**
   * Bypasses the providers entirely, for callers that already hold both dependencies.
   */
  public static DevicePresenter newDevicePresenter(
      DeviceContract.ViewRenderer viewRenderer, DeviceContract.DataSource dataSource) {
    return new DevicePresenter(viewRenderer, dataSource);
  }
}
