/*
 * Fills the activity's @Inject presenter field: injectMembers pulls one presenter from the
 * provider held since construction and writes it through the static injectMDoorLockPresenter,
 * which assigns the package-visible field directly.
 */
package com.ralmenix.community.factory.business.ui.device.doorlock;

import com.ralmenix.community.factory.business.contract.device.DoorLockContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoorLockActivity_MembersInjector implements MembersInjector<DoorLockActivity> {
  private final Provider<DoorLockContract.Presenter> mDoorLockPresenterProvider;

  public DoorLockActivity_MembersInjector(Provider<DoorLockContract.Presenter> mDoorLockPresenterProvider) {  
    this.mDoorLockPresenterProvider = mDoorLockPresenterProvider;
  }

  public static MembersInjector<DoorLockActivity> create(Provider<DoorLockContract.Presenter> mDoorLockPresenterProvider) {  
      return new DoorLockActivity_MembersInjector(mDoorLockPresenterProvider);
  }

  @Override
  public void injectMembers(DoorLockActivity instance) {  
    // get() is called once per injection, so whether two activities share a presenter depends on
    // that provider.
    injectMDoorLockPresenter(instance, mDoorLockPresenterProvider.get());
  }

  public static void injectMDoorLockPresenter(DoorLockActivity instance, DoorLockContract.Presenter mDoorLockPresenter) {  
    instance.mDoorLockPresenter = mDoorLockPresenter;
  }
}
