package com.ralmenix.community.factory.business.ui.villageselect;

import com.ralmenix.community.factory.business.contract.VillageSelectContract;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's mPresenter from the provider. Each injectMembers call asks the provider
 * again, and the ActivityScoped binding in VillageSearchModule gives one presenter per scope.
 */
public final class VillageSelectActivity_MembersInjector implements MembersInjector<VillageSelectActivity> {
  private final Provider<VillageSelectContract.Presenter> mPresenterProvider;

  public VillageSelectActivity_MembersInjector(Provider<VillageSelectContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VillageSelectActivity> create(Provider<VillageSelectContract.Presenter> mPresenterProvider) {
    return new VillageSelectActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VillageSelectActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(VillageSelectActivity instance,
      VillageSelectContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
