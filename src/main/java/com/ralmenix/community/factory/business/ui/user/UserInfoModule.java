/*
 * Dagger module that maps each interface of the user-info screen to its implementation. The
 * activity serves as both the lifecycle manager used by UserInfoSource and the renderer used by
 * UserInfoPresenter. Every binding carries the ActivityScoped annotation.
 */
package com.ralmenix.community.factory.business.ui.user;

import com.ralmenix.community.factory.business.contract.user.UserInfoContract;
import com.ralmenix.community.factory.business.dagger.ActivityScoped;
import com.ralmenix.quick.component.task.IRxLifeManager;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class UserInfoModule {

    @ActivityScoped
    @Binds
    abstract IRxLifeManager rxLifeManager(UserInfoActivity userInfoActivity);

    @ActivityScoped
    @Binds
    abstract UserInfoContract.ViewRenderer viewRenderer(UserInfoActivity userInfoActivity);

    @ActivityScoped
    @Binds
    abstract UserInfoContract.DataSource dataSource(UserInfoSource userInfoSource);

    @ActivityScoped
    @Binds
    abstract UserInfoContract.Presenter presenter(UserInfoPresenter userInfoPresenter);


}
