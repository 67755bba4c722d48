/*
 * Fills the fragment's four injected fields from providers: the constructor or create stores the
 * providers, and injectMembers takes one value from each and passes it to a static setter that
 * writes the field directly. The setters assign package-visible fields, so this class has to stay
 * in the fragment's package.
 */
package com.ralmenix.community.factory.business.ui.device;

import com.ralmenix.community.factory.business.contract.device.DeviceContract;
import com.ralmenix.community.factory.widget.DevicePopupWindow;
import com.ralmenix.community.factory.widget.DropDownPopupWindow;

import dagger.MembersInjector;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class DeviceFragment_MembersInjector implements MembersInjector<DeviceFragment> {
  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<DeviceContract.Presenter> mDevicePresenterProvider;

  private final Provider<DropDownPopupWindow> mPopupWindowProvider;

  private final Provider<DevicePopupWindow> mDevicePopupWindowProvider;

  public DeviceFragment_MembersInjector(
      Provider<BoxStore> boxStoreProvider,
      Provider<DeviceContract.Presenter> mDevicePresenterProvider,
      Provider<DropDownPopupWindow> mPopupWindowProvider,
      Provider<DevicePopupWindow> mDevicePopupWindowProvider) {
    this.boxStoreProvider = boxStoreProvider;
    this.mDevicePresenterProvider = mDevicePresenterProvider;
    this.mPopupWindowProvider = mPopupWindowProvider;
    this.mDevicePopupWindowProvider = mDevicePopupWindowProvider;
  }

  /**
   * Does the same as the constructor, but returns the result as the MembersInjector interface.
   */
  public static MembersInjector<DeviceFragment> create(
      Provider<BoxStore> boxStoreProvider,
      Provider<DeviceContract.Presenter> mDevicePresenterProvider,
      Provider<DropDownPopupWindow> mPopupWindowProvider,
      Provider<DevicePopupWindow> mDevicePopupWindowProvider) {
    return new DeviceFragment_MembersInjector(
        boxStoreProvider, mDevicePresenterProvider, mPopupWindowProvider, mDevicePopupWindowProvider);
  }

  @Override
  public void injectMembers(DeviceFragment instance) {
    // Fields are set in order: store, presenter, action pop-up, filter pop-up. Each get call
    // happens at injection time, not when the providers are stored.
    injectBoxStore(instance, boxStoreProvider.get());
    injectMDevicePresenter(instance, mDevicePresenterProvider.get());
    injectMPopupWindow(instance, mPopupWindowProvider.get());
    injectMDevicePopupWindow(instance, mDevicePopupWindowProvider.get());
  }

  /**
   * Each setter can also be called on its own, without a provider, to set just that one field.
   */
  public static void injectBoxStore(DeviceFragment instance, BoxStore boxStore) {
    instance.boxStore = boxStore;
  }

  public static void injectMDevicePresenter(
      DeviceFragment instance, DeviceContract.Presenter mDevicePresenter) {
    instance.mDevicePresenter = mDevicePresenter;
  }

  public static void injectMPopupWindow(
      DeviceFragment instance, DropDownPopupWindow mPopupWindow) {
    instance.mPopupWindow = mPopupWindow;
  }

  public static void injectMDevicePopupWindow(
      DeviceFragment instance, DevicePopupWindow mDevicePopupWindow) {
    instance.mDevicePopupWindow = mDevicePopupWindow;
  }
}
