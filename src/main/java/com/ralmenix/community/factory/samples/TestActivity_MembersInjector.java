/*
 * Sets TestActivity's bean field from a Provider. injectMembers takes one TestBean from the
 * provider on each call and passes it to the static injectBean, which can also assign a given bean
 * directly.
 */
package com.ralmenix.community.factory.samples;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestActivity_MembersInjector implements MembersInjector<TestActivity> {
  private final Provider<TestBean> beanProvider;

  public TestActivity_MembersInjector(Provider<TestBean> beanProvider) {
    this.beanProvider = beanProvider;
  }

  public static MembersInjector<TestActivity> create(Provider<TestBean> beanProvider) {
    return new TestActivity_MembersInjector(beanProvider);
  }

  @Override
  public void injectMembers(TestActivity instance) {
    // Asks the provider once per injection; whether the bean is new or shared depends on that
    // provider.
    injectBean(instance, beanProvider.get());
  }

  public static void injectBean(TestActivity instance, TestBean bean) {
    instance.bean = bean;
  }
}
