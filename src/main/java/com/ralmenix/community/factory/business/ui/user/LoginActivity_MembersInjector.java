/*
 * Sets LoginActivity's two @Inject fields from Dagger providers. The presenter is fetched at once,
 * while the history dialog provider is wrapped in DoubleCheck.lazy, so the popup is built on its
 * first get() and that instance is kept. The static setters write the fields directly, so those
 * fields must stay non-private and in this package.
 */
package com.ralmenix.community.factory.business.ui.user;

import com.ralmenix.community.factory.business.contract.user.LoginContract;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginContract.Presenter> loginPresenterProvider;

  private final Provider<LoginHistoryDialog> historyDialogProvider;

  public LoginActivity_MembersInjector(
      Provider<LoginContract.Presenter> loginPresenterProvider,
      Provider<LoginHistoryDialog> historyDialogProvider) {
    this.loginPresenterProvider = loginPresenterProvider;
    this.historyDialogProvider = historyDialogProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginContract.Presenter> loginPresenterProvider,
      Provider<LoginHistoryDialog> historyDialogProvider) {
    return new LoginActivity_MembersInjector(loginPresenterProvider, historyDialogProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectLoginPresenter(instance, loginPresenterProvider.get());
    // Each injection creates a new Lazy, so the cached popup belongs to one activity instance.
    injectHistoryDialog(instance, DoubleCheck.lazy(historyDialogProvider));
  }

  public static void injectLoginPresenter(
      LoginActivity instance, LoginContract.Presenter loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }

  public static void injectHistoryDialog(
      LoginActivity instance, Lazy<LoginHistoryDialog> historyDialog) {
    instance.historyDialog = historyDialog;
  }
}
