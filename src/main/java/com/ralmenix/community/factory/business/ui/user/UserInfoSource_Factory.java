/*
 * Dagger factory for UserInfoSource. get creates a new source on each call, taking the API
 * service, repository and lifecycle manager from their providers in constructor order. create
 * wraps the providers, and newUserInfoSource builds from ready instances.
 */
package com.ralmenix.community.factory.business.ui.user;

import com.ralmenix.community.factory.business.data.net.apiservice.UserApiService;
import com.ralmenix.community.factory.business.data.repository.UserRepository;
import com.ralmenix.quick.component.task.IRxLifeManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoSource_Factory implements Factory<UserInfoSource> {
    private final Provider<UserApiService> serviceProvider;

    private final Provider<UserRepository> repositoryProvider;

    /**
     * In this screen's module the lifecycle manager is bound to UserInfoActivity, so the source
     * uses the same activity instance that also renders the screen.
     */
    private final Provider<IRxLifeManager> lifeManagerProvider;

    public UserInfoSource_Factory(
            Provider<UserApiService> serviceProvider,
            Provider<UserRepository> repositoryProvider,
            Provider<IRxLifeManager> lifeManagerProvider) {
        this.serviceProvider = serviceProvider;
        this.repositoryProvider = repositoryProvider;
        this.lifeManagerProvider = lifeManagerProvider;
    }

    @Override
    public UserInfoSource get() {
        return provideInstance(serviceProvider, repositoryProvider, lifeManagerProvider);
    }

    public static UserInfoSource provideInstance(
            Provider<UserApiService> serviceProvider,
            Provider<UserRepository> repositoryProvider,
            Provider<IRxLifeManager> lifeManagerProvider) {
        // Each provider's get runs once per source built. Sharing of the service or repository
        // comes from those providers, not from this factory.
        return new UserInfoSource(serviceProvider.get(), repositoryProvider.get(), lifeManagerProvider.get());
    }

    public static UserInfoSource_Factory create(
            Provider<UserApiService> serviceProvider,
            Provider<UserRepository> repositoryProvider,
            Provider<IRxLifeManager> lifeManagerProvider) {
        return new UserInfoSource_Factory(serviceProvider, repositoryProvider, lifeManagerProvider);
    }

    public static UserInfoSource newUserInfoSource(
            UserApiService userApiService,
            UserRepository userRepository,
            IRxLifeManager userLifer) {
        return new UserInfoSource(userApiService, userRepository, userLifer);
    }
}
