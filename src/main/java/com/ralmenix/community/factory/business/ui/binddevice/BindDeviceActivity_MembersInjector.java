/*
 * Lets Dagger fill BindDeviceActivity's presenter field. It keeps a Provider, and on each
 * injectMembers call it takes one presenter from that Provider and stores it through
 * injectMPresenter. The field is assigned directly, so it must stay non-private, and this class
 * must stay in the activity's package.
 */
package com.ralmenix.community.factory.business.ui.binddevice;

import com.ralmenix.community.factory.business.contract.BindDeviceContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindDeviceActivity_MembersInjector implements MembersInjector<BindDeviceActivity> {
  private final Provider<BindDeviceContract.Presenter> mPresenterProvider;

  public BindDeviceActivity_MembersInjector(
      Provider<BindDeviceContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BindDeviceActivity> create(
      Provider<BindDeviceContract.Presenter> mPresenterProvider) {
    return new BindDeviceActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BindDeviceActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      BindDeviceActivity instance, BindDeviceContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
