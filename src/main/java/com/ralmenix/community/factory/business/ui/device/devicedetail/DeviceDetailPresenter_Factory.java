/*
 * Builds DeviceDetailPresenter for Dagger from two providers, one for the view renderer and one
 * for the data source. get passes both to provideInstance, which asks each provider for a value
 * and calls the presenter constructor. create wraps the providers, and newDeviceDetailPresenter
 * builds directly from ready instances.
 */
package com.ralmenix.community.factory.business.ui.device.devicedetail;

import com.ralmenix.community.factory.business.contract.device.DeviceDetailContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceDetailPresenter_Factory implements Factory<DeviceDetailPresenter> {


  private final Provider<DeviceDetailContract.ViewRenderer> viewRendererProvider;
  private final Provider<DeviceDetailContract.DataSource> dataSourceProvider;

  public DeviceDetailPresenter_Factory(
      Provider<DeviceDetailContract.ViewRenderer> viewRendererProvider,
      Provider<DeviceDetailContract.DataSource> dataSourceProvider) {
    this.viewRendererProvider = viewRendererProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public DeviceDetailPresenter get() {
    // Each call builds a new presenter and asks both providers again; any reuse comes from how the
    // providers or their scope are set up, not from this class.
    return provideInstance(viewRendererProvider, dataSourceProvider);
  }

  public static DeviceDetailPresenter provideInstance(
      Provider<DeviceDetailContract.ViewRenderer> viewRendererProvider,
      Provider<DeviceDetailContract.DataSource> dataSourceProvider) {
    return new DeviceDetailPresenter(viewRendererProvider.get(), dataSourceProvider.get());
  }

  public static DeviceDetailPresenter_Factory create(
      Provider<DeviceDetailContract.ViewRenderer> viewRendererProvider,
      Provider<DeviceDetailContract.DataSource> dataSourceProvider) {
    return new DeviceDetailPresenter_Factory(viewRendererProvider, dataSourceProvider);
  }

  public static DeviceDetailPresenter newDeviceDetailPresenter(
      DeviceDetailContract.ViewRenderer viewRenderer,
      DeviceDetailContract.DataSource dataSource) {
    return new DeviceDetailPresenter(viewRenderer, dataSource);
  }
}
