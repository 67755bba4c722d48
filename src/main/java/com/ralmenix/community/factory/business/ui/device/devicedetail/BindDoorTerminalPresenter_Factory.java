/*
 * Creates BindDoorTerminalPresenter for the injector. It keeps providers for the view renderer and
 * the data source; each get call fetches both and passes them to the presenter's injected
 * constructor. create wraps providers in a factory, and newBindDoorTerminalPresenter builds
 * directly from values already in hand. BindDoorTerminalModule binds the result to the contract's
 * Presenter interface.
 */
package com.ralmenix.community.factory.business.ui.device.devicedetail;

import com.ralmenix.community.factory.business.contract.device.BindDoorTerminalContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindDoorTerminalPresenter_Factory implements Factory<BindDoorTerminalPresenter> {
  private final Provider<BindDoorTerminalContract.ViewRenderer> viewRendererProvider;

  private final Provider<BindDoorTerminalContract.DataSource> dataSourceProvider;

  public BindDoorTerminalPresenter_Factory(
      Provider<BindDoorTerminalContract.ViewRenderer> viewRendererProvider,
      Provider<BindDoorTerminalContract.DataSource> dataSourceProvider) {
    this.viewRendererProvider = viewRendererProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public BindDoorTerminalPresenter get() {
    // Each call yields a new presenter, built from whatever the providers hand out at that moment.
    return provideInstance(viewRendererProvider, dataSourceProvider);
  }

  public static BindDoorTerminalPresenter provideInstance(
      Provider<BindDoorTerminalContract.ViewRenderer> viewRendererProvider, 
      Provider<BindDoorTerminalContract.DataSource> dataSourceProvider) {
    // The renderer provider is queried before the data source provider, matching the constructor's
    // argument order.
    return new BindDoorTerminalPresenter(viewRendererProvider.get(), dataSourceProvider.get());
  }

  public static BindDoorTerminalPresenter_Factory create(
      Provider<BindDoorTerminalContract.ViewRenderer> viewRendererProvider,
      Provider<BindDoorTerminalContract.DataSource> dataSourceProvider) {
    return new BindDoorTerminalPresenter_Factory(viewRendererProvider, dataSourceProvider);
  }

  public static BindDoorTerminalPresenter newBindDoorTerminalPresenter(
      BindDoorTerminalContract.ViewRenderer viewRenderer,
      BindDoorTerminalContract.DataSource dataSource) {
    return new BindDoorTerminalPresenter(viewRenderer, dataSource);
  }
}
