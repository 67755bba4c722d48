/*
 * Fills MineFragment's injected presenter field from a provider when the fragment is injected on
 * attach.
 */
package com.ralmenix.community.factory.business.ui.user;

import com.ralmenix.community.factory.business.contract.user.MineContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<MineContract.Presenter> minePresenterProvider;

  public MineFragment_MembersInjector(Provider<MineContract.Presenter> minePresenterProvider) {
    this.minePresenterProvider = minePresenterProvider;
  }

  public static MembersInjector<MineFragment> create(
      Provider<MineContract.Presenter> minePresenterProvider) {
    return new MineFragment_MembersInjector(minePresenterProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    // Pulls a presenter from the provider at injection time and writes it straight into the
    // fragment.
    injectMinePresenter(instance, minePresenterProvider.get());
  }

  public static void injectMinePresenter(
      MineFragment instance, MineContract.Presenter minePresenter) {
    // Writes the field directly, so minePresenter must stay accessible from this package.
    instance.minePresenter = minePresenter;
  }
}
