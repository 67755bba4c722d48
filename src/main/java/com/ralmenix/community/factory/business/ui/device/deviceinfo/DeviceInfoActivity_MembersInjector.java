/*
 * Lets Dagger assign the presenter field of a DeviceInfoActivity. The instance method takes the
 * presenter from the stored provider. The static method assigns a presenter given directly, which
 * is why the field cannot be private.
 */
package com.ralmenix.community.factory.business.ui.device.deviceinfo;

import com.ralmenix.community.factory.business.contract.device.DeviceInfoContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceInfoActivity_MembersInjector implements MembersInjector<DeviceInfoActivity> {
  private final Provider<DeviceInfoContract.Presenter> mDeviceInfoPresenterProvider;

  public DeviceInfoActivity_MembersInjector(
      Provider<DeviceInfoContract.Presenter> mDeviceInfoPresenterProvider) {
    this.mDeviceInfoPresenterProvider = mDeviceInfoPresenterProvider;
  }

  public static MembersInjector<DeviceInfoActivity> create(
      Provider<DeviceInfoContract.Presenter> mDeviceInfoPresenterProvider) {
    return new DeviceInfoActivity_MembersInjector(mDeviceInfoPresenterProvider);
  }

  @Override
  public void injectMembers(DeviceInfoActivity instance) {
    // Each injection asks the provider again, so what is assigned depends on the provider's
    // scoping.
    injectMDeviceInfoPresenter(instance, mDeviceInfoPresenterProvider.get());
  }

  public static void injectMDeviceInfoPresenter(DeviceInfoActivity instance,
      DeviceInfoContract.Presenter mDeviceInfoPresenter) {
    instance.mDeviceInfoPresenter = mDeviceInfoPresenter;
  }
}
