/*
 * Writes a presenter taken from a provider into DeviceDetailActivity's mDeviceDetailPresenter
 * field, the same way the bind-terminal injector does for its activity. The static helper lets a
 * presenter already in hand be injected without going through a provider.
 */
package com.ralmenix.community.factory.business.ui.device.devicedetail;

import com.ralmenix.community.factory.business.contract.device.DeviceDetailContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceDetailActivity_MembersInjector
    implements MembersInjector<DeviceDetailActivity> {
  private final Provider<DeviceDetailContract.Presenter> mDeviceDetailPresenterProvider;

  public DeviceDetailActivity_MembersInjector(
      Provider<DeviceDetailContract.Presenter> mDeviceDetailPresenterProvider) {
    this.mDeviceDetailPresenterProvider = mDeviceDetailPresenterProvider;
  }

  public static MembersInjector<DeviceDetailActivity> create(
      Provider<DeviceDetailContract.Presenter> mDeviceDetailPresenterProvider) {
    return new DeviceDetailActivity_MembersInjector(mDeviceDetailPresenterProvider);
  }

  @Override
  public void injectMembers(DeviceDetailActivity instance) {
    // The provider is queried on every injectMembers call, so repeated injection may replace the
    // field.
    injectMDeviceDetailPresenter(instance, mDeviceDetailPresenterProvider.get());
  }

  public static void injectMDeviceDetailPresenter(DeviceDetailActivity instance,
      DeviceDetailContract.Presenter mDeviceDetailPresenter) {
    // Assigns the field directly, so it must stay visible to this package.
    instance.mDeviceDetailPresenter = mDeviceDetailPresenter;
  }
}
