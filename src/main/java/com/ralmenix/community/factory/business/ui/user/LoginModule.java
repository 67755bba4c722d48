/*
 * Wires the login screen's dependencies for one activity scope. The LoginActivity instance is
 * exposed three ways: as a plain Activity, as the IRxLifeManager and as the view renderer.
 * LoginPresenter and LoginSource back the presenter and data-source interfaces.
 */
package com.ralmenix.community.factory.business.ui.user;

import android.app.Activity;

import com.ralmenix.community.factory.business.contract.user.LoginContract;
import com.ralmenix.community.factory.business.dagger.ActivityScoped;
import com.ralmenix.community.factory.business.data.source.LoginSource;
import com.ralmenix.quick.component.task.IRxLifeManager;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class LoginModule {

    @ActivityScoped
    @Binds
    abstract Activity findLoginActivity(LoginActivity loginActivity);

    @ActivityScoped
    @Binds
    abstract IRxLifeManager findRxLifeManager(LoginActivity loginActivity);

    @ActivityScoped
    @Binds
    abstract LoginContract.ViewRenderer findViewRender(LoginActivity loginActivity);

    /**
     * LoginPresenter's constructor needs the DataSource and the ViewRenderer, and both are bound
     * in this same module.
     */
    @ActivityScoped
    @Binds
    abstract LoginContract.Presenter createPresenter(LoginPresenter loginPresenter);

    @ActivityScoped
    @Binds
    abstract LoginContract.DataSource createDataSource(LoginSource loginSource);
}
