/*
 * Binds UserRepository as a singleton in the graph, using the result of the repository's own
 * static getInstance.
 */
package com.ralmenix.community.factory.business.dagger;

import com.ralmenix.community.factory.business.data.repository.UserRepository;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class DataHelperModule {

    @Provides
    @Singleton
    UserRepository provideRepository() {
        return UserRepository.getInstance();
    }
}
