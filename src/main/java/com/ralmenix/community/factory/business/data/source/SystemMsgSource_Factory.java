/*
 * Dagger Factory for SystemMsgSource, holding providers for the lifecycle manager, the message box
 * and the user repository. get() defers to provideInstance, which queries all three providers anew
 * on each call and returns a new SystemMsgSource. create wraps providers into a factory, and
 * newSystemMsgSource builds directly from instances already at hand.
 */
package com.ralmenix.community.factory.business.data.source;

import com.ralmenix.community.factory.business.data.bean.CFSystemMsg;
import com.ralmenix.community.factory.business.data.repository.UserRepository;
import com.ralmenix.quick.component.task.IRxLifeManager;

import dagger.internal.Factory;

import io.objectbox.Box;

import javax.inject.Provider;

public final class SystemMsgSource_Factory implements Factory<SystemMsgSource> {
  private final Provider<IRxLifeManager> managerProvider;

  private final Provider<Box<CFSystemMsg>> boxProvider;

  private final Provider<UserRepository> repositoryProvider;

  public SystemMsgSource_Factory(
      Provider<IRxLifeManager> managerProvider,
      Provider<Box<CFSystemMsg>> boxProvider,
      Provider<UserRepository> repositoryProvider) {
    this.managerProvider = managerProvider;
    this.boxProvider = boxProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SystemMsgSource get() {
    return provideInstance(managerProvider, boxProvider, repositoryProvider);
  }

  public static SystemMsgSource provideInstance(
      Provider<IRxLifeManager> managerProvider,
      Provider<Box<CFSystemMsg>> boxProvider,
      Provider<UserRepository> repositoryProvider) {
    // Order follows the constructor: manager, box, repository. It differs from MineSource, which
    // takes the repository first.
    return new SystemMsgSource(managerProvider.get(), boxProvider.get(), repositoryProvider.get());
  }

  public static SystemMsgSource_Factory create(
      Provider<IRxLifeManager> managerProvider,
      Provider<Box<CFSystemMsg>> boxProvider,
      Provider<UserRepository> repositoryProvider) {
    return new SystemMsgSource_Factory(managerProvider, boxProvider, repositoryProvider);
  }

  public static SystemMsgSource newSystemMsgSource(
      IRxLifeManager lifeManager,
      Box<CFSystemMsg> box,
      UserRepository userRepository) {
    return new SystemMsgSource(lifeManager, box, userRepository);
  }
}
