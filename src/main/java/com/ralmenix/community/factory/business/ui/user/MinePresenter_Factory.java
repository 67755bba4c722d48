/*
 * Builds MinePresenter instances from providers for the view renderer and the data source, and
 * resolves both only when a presenter is requested.
 */
package com.ralmenix.community.factory.business.ui.user;

import com.ralmenix.community.factory.business.contract.user.MineContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
  private final Provider<MineContract.ViewRenderer> viewRenderProvider;

  private final Provider<MineContract.DataSource> dataSourceProvider;

  public MinePresenter_Factory(
      Provider<MineContract.ViewRenderer> viewRenderProvider,
      Provider<MineContract.DataSource> dataSourceProvider) {
    this.viewRenderProvider = viewRenderProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public MinePresenter get() {
    return provideInstance(viewRenderProvider, dataSourceProvider);
  }

  public static MinePresenter provideInstance(
      Provider<MineContract.ViewRenderer> viewRenderProvider,
      Provider<MineContract.DataSource> dataSourceProvider) {
    // The order differs from LoginPresenter_Factory: MinePresenter takes the renderer first and
    // the data source second.
    return new MinePresenter(viewRenderProvider.get(), dataSourceProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static MinePresenter_Factory create(
      Provider<MineContract.ViewRenderer> viewRenderProvider,
      Provider<MineContract.DataSource> dataSourceProvider) {
    return new MinePresenter_Factory(viewRenderProvider, dataSourceProvider);
  }

  /**
   * Builds a presenter directly, without providers, for callers that already hold both
   * collaborators.
   */
  public static MinePresenter newMinePresenter(
      MineContract.ViewRenderer renderer, MineContract.DataSource source) {
    return new MinePresenter(renderer, source);
  }
}
