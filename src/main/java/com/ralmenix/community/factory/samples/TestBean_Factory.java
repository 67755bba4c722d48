/*
 * Factory for TestBean that uses its injectable constructor. create always returns the same static
 * factory, while get, provideInstance and newTestBean each build a new TestBean on every call.
 */
package com.ralmenix.community.factory.samples;

import dagger.internal.Factory;

public final class TestBean_Factory implements Factory<TestBean> {
  private static final TestBean_Factory INSTANCE = new TestBean_Factory();

  @Override
  public TestBean get() {
    return provideInstance();
  }

  public static TestBean provideInstance() {
    return new TestBean();
  }

  public static TestBean_Factory create() {
    return INSTANCE;
  }

  public static TestBean newTestBean() {
    return new TestBean();
  }
}
