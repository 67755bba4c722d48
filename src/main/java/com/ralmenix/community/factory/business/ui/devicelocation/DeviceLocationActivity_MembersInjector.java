/*
 * Fills DeviceLocationActivity's injected presenter field from a Dagger provider. injectMembers
 * asks the provider for an instance on each call and hands it to the static setter, which can also
 * be called directly with a ready presenter.
 */
package com.ralmenix.community.factory.business.ui.devicelocation;

import com.ralmenix.community.factory.business.contract.DeviceLocationContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceLocationActivity_MembersInjector implements MembersInjector<DeviceLocationActivity> {
  private final Provider<DeviceLocationContract.Presenter> mPresenterProvider;

  public DeviceLocationActivity_MembersInjector(
      Provider<DeviceLocationContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DeviceLocationActivity> create(
      Provider<DeviceLocationContract.Presenter> mPresenterProvider) {
    return new DeviceLocationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DeviceLocationActivity instance) {
    // Whether this yields a fresh or a shared presenter depends on the provider passed to the
    // constructor.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(DeviceLocationActivity instance,
      DeviceLocationContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
