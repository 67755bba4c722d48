/*
 * Dagger members injector that fills UserInfoActivity's presenter field from a provider.
 * injectMembers asks the provider for a presenter on each call and assigns it through the static
 * helper. That helper writes the package-private field directly, so the field cannot be made
 * private without breaking this class.
 */
package com.ralmenix.community.factory.business.ui.user;

import com.ralmenix.community.factory.business.contract.user.UserInfoContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoActivity_MembersInjector implements MembersInjector<UserInfoActivity> {
    private final Provider<UserInfoContract.Presenter> infoPresenterProvider;

    public UserInfoActivity_MembersInjector(
            Provider<UserInfoContract.Presenter> infoPresenterProvider) {
        this.infoPresenterProvider = infoPresenterProvider;
    }

    public static MembersInjector<UserInfoActivity> create(
            Provider<UserInfoContract.Presenter> infoPresenterProvider) {
        return new UserInfoActivity_MembersInjector(infoPresenterProvider);
    }

    @Override
    public void injectMembers(UserInfoActivity instance) {
        injectInfoPresenter(instance, infoPresenterProvider.get());
    }

    public static void injectInfoPresenter(
            UserInfoActivity instance, UserInfoContract.Presenter infoPresenter) {
        instance.infoPresenter = infoPresenter;
    }
}
