/*
 * Module whose provider method returns a newly constructed TestBean on each call.
 */
package com.ralmenix.community.factory.samples;

import dagger.Module;
import dagger.Provides;

@Module
public class TestModule {
    @Provides
    TestBean provideTestBean(){
        return new TestBean();
    }
}
