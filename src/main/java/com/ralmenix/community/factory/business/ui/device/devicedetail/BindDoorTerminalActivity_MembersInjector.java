/*
 * Sets BindDoorTerminalActivity's presenter field from a provider. injectMembers fetches a value
 * on every call and writes it through the static helper, which can also be called directly with a
 * presenter already in hand.
 */
package com.ralmenix.community.factory.business.ui.device.devicedetail;

import com.ralmenix.community.factory.business.contract.device.BindDoorTerminalContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindDoorTerminalActivity_MembersInjector
    implements MembersInjector<BindDoorTerminalActivity> {
  private final Provider<BindDoorTerminalContract.Presenter> mBindDoorTerminalPresenterProvider;

  public BindDoorTerminalActivity_MembersInjector(
      Provider<BindDoorTerminalContract.Presenter> mBindDoorTerminalPresenterProvider) {
    this.mBindDoorTerminalPresenterProvider = mBindDoorTerminalPresenterProvider;
  }

  public static MembersInjector<BindDoorTerminalActivity> create(
      Provider<BindDoorTerminalContract.Presenter> mBindDoorTerminalPresenterProvider) {
    return new BindDoorTerminalActivity_MembersInjector(mBindDoorTerminalPresenterProvider);
  }

  @Override
  public void injectMembers(BindDoorTerminalActivity instance) {
    // A value is taken from the provider for each injection, so injecting the same activity twice
    // replaces the field with whatever the provider returns then.
    injectMBindDoorTerminalPresenter(instance, mBindDoorTerminalPresenterProvider.get());
  }

  public static void injectMBindDoorTerminalPresenter(BindDoorTerminalActivity instance,
      BindDoorTerminalContract.Presenter mBindDoorTerminalPresenter) {
    // Writes the field directly, which is why the activity's field cannot be private.
    instance.mBindDoorTerminalPresenter = mBindDoorTerminalPresenter;
  }
}
