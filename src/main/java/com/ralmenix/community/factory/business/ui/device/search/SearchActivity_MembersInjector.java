/*
 * Fills a SearchActivity's two injectable fields, the search presenter and the drop-down popup
 * window, from Dagger providers. create builds an injector that holds both providers.
 * injectMembers pulls a value from each provider and passes it to a static setter. Each setter
 * writes straight to the activity's field, so those fields must be reachable from this package.
 */
package com.ralmenix.community.factory.business.ui.device.search;

import com.ralmenix.community.factory.business.contract.device.SearchContract;
import com.ralmenix.community.factory.widget.DropDownPopupWindow;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchContract.Presenter> mSearchPresentProvider;

  private final Provider<DropDownPopupWindow> mPopupWindowProvider;

  public SearchActivity_MembersInjector(
      Provider<SearchContract.Presenter> mSearchPresentProvider,
      Provider<DropDownPopupWindow> mPopupWindowProvider) {
    this.mSearchPresentProvider = mSearchPresentProvider;
    this.mPopupWindowProvider = mPopupWindowProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<SearchContract.Presenter> mSearchPresentProvider,
      Provider<DropDownPopupWindow> mPopupWindowProvider) {
    return new SearchActivity_MembersInjector(mSearchPresentProvider, mPopupWindowProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // The presenter is assigned before the popup window. Every call to injectMembers asks both
    // providers again, so whether the same instances come back depends on how those providers are
    // scoped.
    injectMSearchPresent(instance, mSearchPresentProvider.get());
    injectMPopupWindow(instance, mPopupWindowProvider.get());
  }

  public static void injectMSearchPresent(
      SearchActivity instance, SearchContract.Presenter mSearchPresent) {
    instance.mSearchPresent = mSearchPresent;
  }

  public static void injectMPopupWindow(
      SearchActivity instance, DropDownPopupWindow mPopupWindow) {
    instance.mPopupWindow = mPopupWindow;
  }
}
