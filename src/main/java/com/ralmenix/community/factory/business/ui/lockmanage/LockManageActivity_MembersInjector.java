/*
 * Dagger member injector for LockManageActivity. It holds a provider for the presenter, and on
 * each injectMembers call it fetches one instance and stores it in the activity's package-visible
 * mPresenter field. The static injectMPresenter assigns a given presenter directly, without the
 * provider.
 */
package com.ralmenix.community.factory.business.ui.lockmanage;

import com.ralmenix.community.factory.business.contract.lockmanage.LockManageContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LockManageActivity_MembersInjector implements MembersInjector<LockManageActivity> {
  private final Provider<LockManageContract.Presenter> mPresenterProvider;

  public LockManageActivity_MembersInjector(Provider<LockManageContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LockManageActivity> create(Provider<LockManageContract.Presenter> mPresenterProvider) {
      return new LockManageActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LockManageActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(LockManageActivity instance, LockManageContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
