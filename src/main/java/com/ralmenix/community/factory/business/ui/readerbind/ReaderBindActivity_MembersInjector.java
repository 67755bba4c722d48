/*
 * Performs field injection for ReaderBindActivity: injectMembers takes one presenter from the
 * provider and stores it in mPresenter. The field must stay non-private and in this package so
 * that the static injectMPresenter can assign it.
 */
package com.ralmenix.community.factory.business.ui.readerbind;

import com.ralmenix.community.factory.business.contract.ReaderBindContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReaderBindActivity_MembersInjector implements
    MembersInjector<ReaderBindActivity> {
  private final Provider<ReaderBindContract.Presenter> mPresenterProvider;

  public ReaderBindActivity_MembersInjector(
      Provider<ReaderBindContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReaderBindActivity> create(
      Provider<ReaderBindContract.Presenter> mPresenterProvider) {
    return new ReaderBindActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReaderBindActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ReaderBindActivity instance,
      ReaderBindContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
