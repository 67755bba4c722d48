/*
 * Builds SearchPresenter instances for Dagger from providers of the view renderer and the data
 * source. get calls provideInstance, which asks each provider for a value at that moment. Every
 * get therefore returns a new presenter unless the binding that uses this factory adds scoping.
 * newSearchPresenter builds one from values already in hand.
 */
package com.ralmenix.community.factory.business.ui.device.search;

import com.ralmenix.community.factory.business.contract.device.SearchContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final Provider<SearchContract.ViewRenderer> viewRendererProvider;

  private final Provider<SearchContract.DataSource> dataSourceProvider;

  public SearchPresenter_Factory(
      Provider<SearchContract.ViewRenderer> viewRendererProvider,
      Provider<SearchContract.DataSource> dataSourceProvider) {
    this.viewRendererProvider = viewRendererProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public SearchPresenter get() {
    return provideInstance(viewRendererProvider, dataSourceProvider);
  }

  public static SearchPresenter provideInstance(
      Provider<SearchContract.ViewRenderer> viewRendererProvider,
      Provider<SearchContract.DataSource> dataSourceProvider) {
    // The renderer is fetched before the data source, matching the constructor's argument order.
    return new SearchPresenter(viewRendererProvider.get(), dataSourceProvider.get());
  }

  public static SearchPresenter_Factory create(
      Provider<SearchContract.ViewRenderer> viewRendererProvider,
      Provider<SearchContract.DataSource> dataSourceProvider) {
    // create only stores the providers; nothing is resolved until get is called.
    return new SearchPresenter_Factory(viewRendererProvider, dataSourceProvider);
  }

  public static SearchPresenter newSearchPresenter(
      SearchContract.ViewRenderer viewRenderer, SearchContract.DataSource dataSource) {
    return new SearchPresenter(viewRenderer, dataSource);
  }
}
