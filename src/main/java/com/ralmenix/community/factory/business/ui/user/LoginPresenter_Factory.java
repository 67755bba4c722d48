/*
 * Builds LoginPresenter instances from two providers, and resolves the data source and the view
 * renderer only when a presenter is requested.
 */
package com.ralmenix.community.factory.business.ui.user;

import com.ralmenix.community.factory.business.contract.user.LoginContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<LoginContract.DataSource> sourceProvider;

  private final Provider<LoginContract.ViewRenderer> renderProvider;

  public LoginPresenter_Factory(
      Provider<LoginContract.DataSource> sourceProvider,
      Provider<LoginContract.ViewRenderer> renderProvider) {
    this.sourceProvider = sourceProvider;
    this.renderProvider = renderProvider;
  }

  @Override
  public LoginPresenter get() {
    return provideInstance(sourceProvider, renderProvider);
  }

  public static LoginPresenter provideInstance(
      Provider<LoginContract.DataSource> sourceProvider,
      Provider<LoginContract.ViewRenderer> renderProvider) {
    // Argument order follows LoginPresenter's constructor: data source first, renderer second.
    return new LoginPresenter(sourceProvider.get(), renderProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static LoginPresenter_Factory create(
      Provider<LoginContract.DataSource> sourceProvider,
      Provider<LoginContract.ViewRenderer> renderProvider) {
    return new LoginPresenter_Factory(sourceProvider, renderProvider);
  }

  /**
   * Builds a presenter directly, without providers, for callers that already hold both
   * collaborators.
   */
  public static LoginPresenter newLoginPresenter(
      LoginContract.DataSource source, LoginContract.ViewRenderer renderer) {
    return new LoginPresenter(source, renderer);
  }
}
