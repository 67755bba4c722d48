/*
 * Dagger Factory for MineSource, holding one provider per constructor parameter: user repository,
 * lifecycle manager and message box. get() goes through provideInstance, which asks every provider
 * for a value each time, so each call builds a new MineSource. create builds the factory from
 * providers, and newMineSource calls the constructor directly with existing instances.
 */
package com.ralmenix.community.factory.business.data.source;

import com.ralmenix.community.factory.business.data.bean.CFSystemMsg;
import com.ralmenix.community.factory.business.data.repository.UserRepository;
import com.ralmenix.quick.component.task.IRxLifeManager;

import dagger.internal.Factory;

import io.objectbox.Box;

import javax.inject.Provider;

public final class MineSource_Factory implements Factory<MineSource> {
  private final Provider<UserRepository> repositoryProvider;

  private final Provider<IRxLifeManager> managerProvider;

  private final Provider<Box<CFSystemMsg>> boxProvider;

  public MineSource_Factory(
      Provider<UserRepository> repositoryProvider,
      Provider<IRxLifeManager> managerProvider,
      Provider<Box<CFSystemMsg>> boxProvider) {
    this.repositoryProvider = repositoryProvider;
    this.managerProvider = managerProvider;
    this.boxProvider = boxProvider;
  }

  @Override
  public MineSource get() {
    return provideInstance(repositoryProvider, managerProvider, boxProvider);
  }

  public static MineSource provideInstance(
      Provider<UserRepository> repositoryProvider,
      Provider<IRxLifeManager> managerProvider,
      Provider<Box<CFSystemMsg>> boxProvider) {
    // Argument order matches the constructor: repository, then manager, then box.
    return new MineSource(repositoryProvider.get(), managerProvider.get(), boxProvider.get());
  }

  public static MineSource_Factory create(
      Provider<UserRepository> repositoryProvider,
      Provider<IRxLifeManager> managerProvider,
      Provider<Box<CFSystemMsg>> boxProvider) {
    return new MineSource_Factory(repositoryProvider, managerProvider, boxProvider);
  }

  public static MineSource newMineSource(
      UserRepository userRepository,
      IRxLifeManager manager,
      Box<CFSystemMsg> box) {
    return new MineSource(userRepository, manager, box);
  }
}
