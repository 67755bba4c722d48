package com.ralmenix.community.factory;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * The one Robolectric runner of every test class: ObjectBox stays with the test JVM's class loader,
 * so its native library loads once, whatever sandbox a test runs in.
 */
public class CFTestRunner extends RobolectricTestRunner {

    public CFTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("io.objectbox")
                .build();
    }
}
