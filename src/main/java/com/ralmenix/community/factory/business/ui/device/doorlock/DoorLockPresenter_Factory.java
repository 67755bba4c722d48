/*
 * Builds DoorLockPresenter instances from two providers. get delegates to provideInstance, which
 * asks each provider for a value at call time and passes both to the presenter's constructor, so
 * each get call builds a new presenter. create and newDoorLockPresenter are static shortcuts, one
 * for building the factory and one for building a presenter from ready values.
 */
package com.ralmenix.community.factory.business.ui.device.doorlock;

import com.ralmenix.community.factory.business.contract.device.DoorLockContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoorLockPresenter_Factory implements Factory<DoorLockPresenter> {
  private final Provider<DoorLockContract.ViewRenderer> viewRendererProvider;

  private final Provider<DoorLockContract.DataSource> dataSourceProvider;

  public DoorLockPresenter_Factory(Provider<DoorLockContract.ViewRenderer> viewRendererProvider, Provider<DoorLockContract.DataSource> dataSourceProvider) {  
    this.viewRendererProvider = viewRendererProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public DoorLockPresenter get() {  
    return provideInstance(viewRendererProvider, dataSourceProvider);
  }

  public static DoorLockPresenter provideInstance(Provider<DoorLockContract.ViewRenderer> viewRendererProvider, Provider<DoorLockContract.DataSource> dataSourceProvider) {  
    // The renderer is requested before the data source, matching the constructor's parameter
    // order.
    return new DoorLockPresenter(viewRendererProvider.get(), dataSourceProvider.get());
  }

  public static DoorLockPresenter_Factory create(Provider<DoorLockContract.ViewRenderer> viewRendererProvider, Provider<DoorLockContract.DataSource> dataSourceProvider) {  
    return new DoorLockPresenter_Factory(viewRendererProvider, dataSourceProvider);
  }

  public static DoorLockPresenter newDoorLockPresenter(DoorLockContract.ViewRenderer viewRenderer, DoorLockContract.DataSource dataSource) {  
    return new DoorLockPresenter(viewRenderer, dataSource);
  }
}
