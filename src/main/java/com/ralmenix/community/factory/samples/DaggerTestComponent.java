/*
 * Dagger component that fills TestActivity's bean field from TestModule. The Builder holds an
 * optional module, and build() supplies a default one before the component copies it. inject()
 * then asks that module for a bean through TestModule_ProvideTestBeanFactory and hands the bean to
 * TestActivity_MembersInjector.
 */
package com.ralmenix.community.factory.samples;

import dagger.internal.Preconditions;

public final class DaggerTestComponent implements TestComponent {
  private TestModule testModule;

  private DaggerTestComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static TestComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.testModule = builder.testModule;
  }

  @Override
  public void inject(TestActivity testActivity) {
    injectTestActivity(testActivity);
  }

  private TestActivity injectTestActivity(TestActivity instance) {
    // The module is called again on every inject, because nothing here stores the bean.
    TestActivity_MembersInjector.injectBean(
        instance, TestModule_ProvideTestBeanFactory.proxyProvideTestBean(testModule));
    return instance;
  }

  public static final class Builder {
    private TestModule testModule;

    private Builder() {}

    public TestComponent build() {
      if (testModule == null) {
        this.testModule = new TestModule();
      }
      return new DaggerTestComponent(this);
    }

    public Builder testModule(TestModule testModule) {
      this.testModule = Preconditions.checkNotNull(testModule);
      return this;
    }
  }
}
