/*
 * Builds AppSettingsPresenter objects for Dagger from a provider of
 * AppSettingContract.ViewRenderer. A factory made by create() keeps that provider and answers
 * get() through provideInstance, which asks the provider for a renderer and passes it to the
 * presenter constructor. newAppSettingsPresenter skips the provider when a renderer is already at
 * hand.
 */
package com.ralmenix.community.factory.business.ui.user;

import com.ralmenix.community.factory.business.contract.user.AppSettingContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppSettingsPresenter_Factory implements Factory<AppSettingsPresenter> {
  private final Provider<AppSettingContract.ViewRenderer> viewRendererProvider;

  public AppSettingsPresenter_Factory(
      Provider<AppSettingContract.ViewRenderer> viewRendererProvider) {
    this.viewRendererProvider = viewRendererProvider;
  }

  @Override
  public AppSettingsPresenter get() {
    // Nothing is cached here, so each call builds a new presenter and asks the provider again.
    return provideInstance(viewRendererProvider);
  }

  public static AppSettingsPresenter provideInstance(
      Provider<AppSettingContract.ViewRenderer> viewRendererProvider) {
    return new AppSettingsPresenter(viewRendererProvider.get());
  }

  public static AppSettingsPresenter_Factory create(
      Provider<AppSettingContract.ViewRenderer> viewRendererProvider) {
    return new AppSettingsPresenter_Factory(viewRendererProvider);
  }

  public static AppSettingsPresenter newAppSettingsPresenter(
      AppSettingContract.ViewRenderer viewRenderer) {
    return new AppSettingsPresenter(viewRenderer);
  }
}
