/*
 * Fills ModifyPwdActivity's injected presenter field from a provider at injection time.
 */
package com.ralmenix.community.factory.business.ui.user;

import com.ralmenix.community.factory.business.contract.user.PwdContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyPwdActivity_MembersInjector implements MembersInjector<ModifyPwdActivity> {
  private final Provider<PwdContract.Presenter> presenterProvider;

  public ModifyPwdActivity_MembersInjector(Provider<PwdContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ModifyPwdActivity> create(
      Provider<PwdContract.Presenter> presenterProvider) {
    return new ModifyPwdActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ModifyPwdActivity instance) {
    // Pulls one presenter from the provider for each injection and writes it directly into the
    // activity.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      ModifyPwdActivity instance, PwdContract.Presenter presenter) {
    // Writes the field directly, so the presenter field must stay accessible from this package.
    instance.presenter = presenter;
  }
}
