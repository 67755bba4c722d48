/*
 * Injects MsgListActivity's two fields: injectMembers pulls the message box and then the presenter
 * from their providers and assigns them directly. This works because both fields are
 * package-private in the same package. The static inject methods let callers set one field with a
 * value already in hand.
 */
package com.ralmenix.community.factory.business.ui.user;

import com.ralmenix.community.factory.business.contract.user.MsgCenterContract;
import com.ralmenix.community.factory.business.data.bean.CFSystemMsg;

import dagger.MembersInjector;

import io.objectbox.Box;

import javax.inject.Provider;

public final class MsgListActivity_MembersInjector implements MembersInjector<MsgListActivity> {
  private final Provider<Box<CFSystemMsg>> boxSystemProvider;

  private final Provider<MsgCenterContract.Presenter> presenterProvider;

  public MsgListActivity_MembersInjector(
      Provider<Box<CFSystemMsg>> boxSystemProvider,
      Provider<MsgCenterContract.Presenter> presenterProvider) {
    this.boxSystemProvider = boxSystemProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MsgListActivity> create(
      Provider<Box<CFSystemMsg>> boxSystemProvider,
      Provider<MsgCenterContract.Presenter> presenterProvider) {
    return new MsgListActivity_MembersInjector(boxSystemProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MsgListActivity instance) {
    // Each call asks the providers again, so unscoped providers hand out new instances per
    // injection.
    injectBoxSystem(instance, boxSystemProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectBoxSystem(MsgListActivity instance, Box<CFSystemMsg> boxSystem) {
    instance.boxSystem = boxSystem;
  }

  public static void injectPresenter(MsgListActivity instance, MsgCenterContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
