/*
 * Component built from TestModule whose inject method fills TestActivity's injectable fields.
 */
package com.ralmenix.community.factory.samples;

import dagger.Component;

@Component(modules = TestModule.class)
public interface TestComponent {

    void inject(TestActivity testActivity);
}
