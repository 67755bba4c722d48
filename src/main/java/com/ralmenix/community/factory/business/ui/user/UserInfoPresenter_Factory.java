/*
 * Dagger factory for UserInfoPresenter. get builds a new presenter on every call by taking the
 * repository, data source and renderer from their providers, in the constructor's order. create
 * wraps the three providers, and newUserInfoPresenter builds directly from ready instances. Any
 * caching of the presenter is left to the scoping around this factory.
 */
package com.ralmenix.community.factory.business.ui.user;

import com.ralmenix.community.factory.business.contract.user.UserInfoContract;
import com.ralmenix.community.factory.business.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoPresenter_Factory implements Factory<UserInfoPresenter> {
    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<UserInfoContract.DataSource> sourceProvider;

    private final Provider<UserInfoContract.ViewRenderer> rendererProvider;

    public UserInfoPresenter_Factory(
            Provider<UserRepository> userRepositoryProvider,
            Provider<UserInfoContract.DataSource> sourceProvider,
            Provider<UserInfoContract.ViewRenderer> rendererProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.sourceProvider = sourceProvider;
        this.rendererProvider = rendererProvider;
    }

    @Override
    public UserInfoPresenter get() {
        return provideInstance(userRepositoryProvider, sourceProvider, rendererProvider);
    }

    public static UserInfoPresenter provideInstance(
            Provider<UserRepository> userRepositoryProvider,
            Provider<UserInfoContract.DataSource> sourceProvider,
            Provider<UserInfoContract.ViewRenderer> rendererProvider) {
        // Each provider is asked once per presenter, so whether the dependencies are shared
        // depends on how those providers are scoped.
        return new UserInfoPresenter(
                userRepositoryProvider.get(), sourceProvider.get(), rendererProvider.get());
    }

    public static UserInfoPresenter_Factory create(
            Provider<UserRepository> userRepositoryProvider,
            Provider<UserInfoContract.DataSource> sourceProvider,
            Provider<UserInfoContract.ViewRenderer> rendererProvider) {
        return new UserInfoPresenter_Factory(userRepositoryProvider, sourceProvider, rendererProvider);
    }

    /**
     * Skips the providers entirely; the caller passes in the three dependencies already built.
     */
    public static UserInfoPresenter newUserInfoPresenter(
            UserRepository userRepository,
            UserInfoContract.DataSource userSource,
            UserInfoContract.ViewRenderer userRender) {
        return new UserInfoPresenter(userRepository, userSource, userRender);
    }
}
