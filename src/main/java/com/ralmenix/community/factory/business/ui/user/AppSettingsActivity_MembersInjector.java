/*
 * Performs field injection for AppSettingsActivity: injectMembers asks the provider for a
 * presenter and assigns it through injectSettingsPresenter. Because the assignment is direct,
 * settingsPresenter must stay non-private and in this package, and it is set only when
 * injectMembers runs.
 */
package com.ralmenix.community.factory.business.ui.user;

import com.ralmenix.community.factory.business.contract.user.AppSettingContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppSettingsActivity_MembersInjector
    implements MembersInjector<AppSettingsActivity> {
  private final Provider<AppSettingContract.Presenter> settingsPresenterProvider;

  public AppSettingsActivity_MembersInjector(
      Provider<AppSettingContract.Presenter> settingsPresenterProvider) {
    this.settingsPresenterProvider = settingsPresenterProvider;
  }

  public static MembersInjector<AppSettingsActivity> create(
      Provider<AppSettingContract.Presenter> settingsPresenterProvider) {
    return new AppSettingsActivity_MembersInjector(settingsPresenterProvider);
  }

  @Override
  public void injectMembers(AppSettingsActivity instance) {
    injectSettingsPresenter(instance, settingsPresenterProvider.get());
  }

  public static void injectSettingsPresenter(
      AppSettingsActivity instance, AppSettingContract.Presenter settingsPresenter) {
    instance.settingsPresenter = settingsPresenter;
  }
}
