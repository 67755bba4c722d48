/*
 * Dagger factory that builds VillageSelectPresenter from two stored providers. The providers'
 * get() runs only when a presenter is built, not when the factory is created, so each call to
 * get() passes the current renderer and data source to the constructor. create wraps the providers
 * in a factory, and newVillageSelectPresenter builds a presenter directly from objects the caller
 * already has.
 */
package com.ralmenix.community.factory.business.ui.villageselect;

import com.ralmenix.community.factory.business.contract.VillageSelectContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VillageSelectPresenter_Factory implements Factory<VillageSelectPresenter> {
  private final Provider<VillageSelectContract.ViewRenderer> viewRendererProvider;

  private final Provider<VillageSelectContract.DataSource> dataSourceProvider;

  public VillageSelectPresenter_Factory(
      Provider<VillageSelectContract.ViewRenderer> viewRendererProvider,
      Provider<VillageSelectContract.DataSource> dataSourceProvider) {
    this.viewRendererProvider = viewRendererProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public VillageSelectPresenter get() {
    // Delegates to the static provideInstance, so instance and static callers share one
    // construction path.
    return provideInstance(viewRendererProvider, dataSourceProvider);
  }

  public static VillageSelectPresenter provideInstance(
      Provider<VillageSelectContract.ViewRenderer> viewRendererProvider,
      Provider<VillageSelectContract.DataSource> dataSourceProvider) {
    // Resolves the renderer first and the data source second, matching the constructor's argument
    // order.
    return new VillageSelectPresenter(
        viewRendererProvider.get(), dataSourceProvider.get());
  }

  public static VillageSelectPresenter_Factory create(
      Provider<VillageSelectContract.ViewRenderer> viewRendererProvider,
      Provider<VillageSelectContract.DataSource> dataSourceProvider) {
    return new VillageSelectPresenter_Factory(viewRendererProvider, dataSourceProvider);
  }

  /**
   * Skips providers entirely for callers that already hold both dependencies.
   */
  public static VillageSelectPresenter newVillageSelectPresenter(
      VillageSelectContract.ViewRenderer viewRenderer,
      VillageSelectContract.DataSource dataSource) {
    return new VillageSelectPresenter(viewRenderer, dataSource);
  }
}
