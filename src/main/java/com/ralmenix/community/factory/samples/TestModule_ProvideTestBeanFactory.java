/*
 * Produces TestBeans by calling provideTestBean on the TestModule it holds. get, provideInstance
 * and proxyProvideTestBean form a single chain, and the last step rejects a null result with a
 * NullPointerException carrying the given message.
 */
package com.ralmenix.community.factory.samples;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TestModule_ProvideTestBeanFactory implements Factory<TestBean> {
  private final TestModule module;

  public TestModule_ProvideTestBeanFactory(TestModule module) {
    this.module = module;
  }

  @Override
  public TestBean get() {
    return provideInstance(module);
  }

  public static TestBean provideInstance(TestModule module) {
    return proxyProvideTestBean(module);
  }

  public static TestModule_ProvideTestBeanFactory create(TestModule module) {
    // Each call wraps the given module in a new factory instead of sharing one.
    return new TestModule_ProvideTestBeanFactory(module);
  }

  public static TestBean proxyProvideTestBean(TestModule instance) {
    return Preconditions.checkNotNull(instance.provideTestBean(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
