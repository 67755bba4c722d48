/*
 * Dagger factory for LoginHistoryDialog: get() asks both providers again and calls the @Inject
 * constructor, so every call builds a new popup. Any caching is left to the caller, such as the
 * DoubleCheck.lazy wrapper in LoginActivity_MembersInjector.
 */
package com.ralmenix.community.factory.business.ui.user;

import android.app.Activity;

import com.ralmenix.community.factory.business.contract.user.LoginContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginHistoryDialog_Factory implements Factory<LoginHistoryDialog> {
  private final Provider<Activity> activityProvider;

  private final Provider<LoginContract.Presenter> presenterProvider;

  public LoginHistoryDialog_Factory(
      Provider<Activity> activityProvider, Provider<LoginContract.Presenter> presenterProvider) {
    this.activityProvider = activityProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LoginHistoryDialog get() {
    return provideInstance(activityProvider, presenterProvider);
  }

  public static LoginHistoryDialog provideInstance(
      Provider<Activity> activityProvider, Provider<LoginContract.Presenter> presenterProvider) {
    return new LoginHistoryDialog(activityProvider.get(), presenterProvider.get());
  }

  /**
   * Only stores the providers; nothing is built until get().
   */
  public static LoginHistoryDialog_Factory create(
      Provider<Activity> activityProvider, Provider<LoginContract.Presenter> presenterProvider) {
    return new LoginHistoryDialog_Factory(activityProvider, presenterProvider);
  }

  /**
   * Builds a popup directly from the given arguments, without going through providers.
   */
  public static LoginHistoryDialog newLoginHistoryDialog(
      Activity activity, LoginContract.Presenter loginPresenter) {
    return new LoginHistoryDialog(activity, loginPresenter);
  }
}
