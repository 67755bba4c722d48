/*
 * Builds MsgListPresenter for injection from a view renderer provider and a data source provider.
 * get() goes through provideInstance and creates a new presenter on each call. create only stores
 * the providers, and newMsgListPresenter builds from values already in hand.
 */
package com.ralmenix.community.factory.business.ui.user;

import com.ralmenix.community.factory.business.contract.user.MsgCenterContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MsgListPresenter_Factory implements Factory<MsgListPresenter> {
  private final Provider<MsgCenterContract.ViewRenderer> viewRendererProvider;

  private final Provider<MsgCenterContract.DataSourece> dataSoureceProvider;

  public MsgListPresenter_Factory(
      Provider<MsgCenterContract.ViewRenderer> viewRendererProvider,
      Provider<MsgCenterContract.DataSourece> dataSoureceProvider) {
    this.viewRendererProvider = viewRendererProvider;
    this.dataSoureceProvider = dataSoureceProvider;
  }

  @Override
  public MsgListPresenter get() {
    // Nothing is cached here, so sharing one presenter depends on the scope applied where this
    // factory is used.
    return provideInstance(viewRendererProvider, dataSoureceProvider);
  }

  public static MsgListPresenter provideInstance(
      Provider<MsgCenterContract.ViewRenderer> viewRendererProvider,
      Provider<MsgCenterContract.DataSourece> dataSoureceProvider) {
    // Renderer first, then data source, matching the presenter constructor.
    return new MsgListPresenter(viewRendererProvider.get(), dataSoureceProvider.get());
  }

  public static MsgListPresenter_Factory create(
      Provider<MsgCenterContract.ViewRenderer> viewRendererProvider,
      Provider<MsgCenterContract.DataSourece> dataSoureceProvider) {
    return new MsgListPresenter_Factory(viewRendererProvider, dataSoureceProvider);
  }

  public static MsgListPresenter newMsgListPresenter(
      MsgCenterContract.ViewRenderer viewRenderer,
      MsgCenterContract.DataSourece dataSourece) {
    return new MsgListPresenter(viewRenderer, dataSourece);
  }
}
