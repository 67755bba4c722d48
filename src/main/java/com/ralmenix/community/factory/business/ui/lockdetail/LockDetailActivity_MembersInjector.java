/*
 * Sets LockDetailActivity's presenter field from a Provider. injectMembers asks the provider for a
 * presenter on every call and assigns it through the static injectMPresenter, which can also be
 * called directly. The field must stay non-private so this class in the same package can assign
 * it.
 */
package com.ralmenix.community.factory.business.ui.lockdetail;

import com.ralmenix.community.factory.business.contract.LockDetailContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LockDetailActivity_MembersInjector implements
    MembersInjector<LockDetailActivity> {
  private final Provider<LockDetailContract.Presenter> mPresenterProvider;

  public LockDetailActivity_MembersInjector(
      Provider<LockDetailContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LockDetailActivity> create(
      Provider<LockDetailContract.Presenter> mPresenterProvider) {
    return new LockDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LockDetailActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(LockDetailActivity instance,
      LockDetailContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
