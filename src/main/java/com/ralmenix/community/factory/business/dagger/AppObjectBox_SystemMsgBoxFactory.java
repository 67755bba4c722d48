/*
 * Provides the CFSystemMsg Box for injection. Each get passes through provideInstance, which
 * fetches a BoxStore and gives it to proxySystemMsgBox, so the AppObjectBox module's systemMsgBox
 * can open the Box for that store.
 */
package com.ralmenix.community.factory.business.dagger;

import com.ralmenix.community.factory.business.data.bean.CFSystemMsg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class AppObjectBox_SystemMsgBoxFactory implements Factory<Box<CFSystemMsg>> {
  private final AppObjectBox module;

  private final Provider<BoxStore> storeProvider;

  public AppObjectBox_SystemMsgBoxFactory(
      AppObjectBox module, Provider<BoxStore> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public Box<CFSystemMsg> get() {
    return provideInstance(module, storeProvider);
  }

  public static Box<CFSystemMsg> provideInstance(
      AppObjectBox module, Provider<BoxStore> storeProvider) {
    // This factory caches nothing, so each get yields whatever systemMsgBox returns for the store
    // the provider gives at that moment.
    return proxySystemMsgBox(module, storeProvider.get());
  }

  public static AppObjectBox_SystemMsgBoxFactory create(
      AppObjectBox module, Provider<BoxStore> storeProvider) {
    return new AppObjectBox_SystemMsgBoxFactory(module, storeProvider);
  }

  public static Box<CFSystemMsg> proxySystemMsgBox(
      AppObjectBox instance, BoxStore store) {
    // Null results are rejected with a NullPointerException.
    return Preconditions.checkNotNull(
        instance.systemMsgBox(store),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
