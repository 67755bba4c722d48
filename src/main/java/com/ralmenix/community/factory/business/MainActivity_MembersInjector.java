package com.ralmenix.community.factory.business;

import com.ralmenix.community.factory.business.data.bean.CFSystemMsg;
import com.ralmenix.community.factory.business.data.repository.UserRepository;

import dagger.MembersInjector;

import io.objectbox.Box;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<UserRepository> repositoryProvider;

  private final Provider<Box<CFSystemMsg>> systemBoxProvider;

  public MainActivity_MembersInjector(
      Provider<UserRepository> repositoryProvider,
      Provider<Box<CFSystemMsg>> systemBoxProvider) {
    this.repositoryProvider = repositoryProvider;
    this.systemBoxProvider = systemBoxProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<UserRepository> repositoryProvider,
      Provider<Box<CFSystemMsg>> systemBoxProvider) {
    return new MainActivity_MembersInjector(repositoryProvider, systemBoxProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectRepository(instance, repositoryProvider.get());
    injectSystemBox(instance, systemBoxProvider.get());
  }

  public static void injectRepository(MainActivity instance, UserRepository repository) {
    instance.repository = repository;
  }

  public static void injectSystemBox(MainActivity instance, Box<CFSystemMsg> systemBox) {
    instance.systemBox = systemBox;
  }
}
