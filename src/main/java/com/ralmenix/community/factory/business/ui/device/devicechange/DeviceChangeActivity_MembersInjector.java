/*
 * Fills DeviceChangeActivity's presenter field. injectMembers takes one presenter from the
 * provider per call and assigns it through the static helper. That helper can also be called
 * directly with an existing presenter. Because the field is assigned from this class, it cannot be
 * private.
 */
package com.ralmenix.community.factory.business.ui.device.devicechange;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceChangeActivity_MembersInjector implements MembersInjector<DeviceChangeActivity> {
  /**
   * The only dependency the activity takes by field injection.
   */
  private final Provider<DeviceChangePresenter> mDeviceChangePresenterProvider;

  public DeviceChangeActivity_MembersInjector(
      Provider<DeviceChangePresenter> mDeviceChangePresenterProvider) {
    this.mDeviceChangePresenterProvider = mDeviceChangePresenterProvider;
  }

  public static MembersInjector<DeviceChangeActivity> create(
      Provider<DeviceChangePresenter> mDeviceChangePresenterProvider) {
    return new DeviceChangeActivity_MembersInjector(mDeviceChangePresenterProvider);
  }

  @Override
  public void injectMembers(DeviceChangeActivity instance) {
    // The provider is read once per injected activity.
    injectMDeviceChangePresenter(instance, mDeviceChangePresenterProvider.get());
  }

  public static void injectMDeviceChangePresenter(
      DeviceChangeActivity instance, DeviceChangePresenter mDeviceChangePresenter) {
    // Plain field assignment, so it happens before any click handler that uses the presenter.
    instance.mDeviceChangePresenter = mDeviceChangePresenter;
  }
}
