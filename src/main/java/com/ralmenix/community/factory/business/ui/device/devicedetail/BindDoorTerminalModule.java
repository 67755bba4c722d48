/*
 * Tells the injector which classes fill the bind-terminal contract for one activity. The activity
 * itself serves as the view renderer, the Activity and the IRxLifeManager;
 * BindDoorTerminalPresenter serves as the presenter and BindDoorTerminalDataSource as the data
 * source. Every binding carries the ActivityScoped annotation.
 */
package com.ralmenix.community.factory.business.ui.device.devicedetail;

import android.app.Activity;

import com.ralmenix.community.factory.business.contract.device.BindDoorTerminalContract;
import com.ralmenix.community.factory.business.dagger.ActivityScoped;
import com.ralmenix.community.factory.business.data.source.device.BindDoorTerminalDataSource;
import com.ralmenix.quick.component.task.IRxLifeManager;

import dagger.Binds;

@dagger.Module
public abstract class BindDoorTerminalModule {

    @ActivityScoped
    @Binds
    abstract BindDoorTerminalContract.ViewRenderer bindDoorViewRender(BindDoorTerminalActivity bindDoorActivity);

    @ActivityScoped
    @Binds
    abstract Activity bindDoorActivity(BindDoorTerminalActivity bindDoorActivity);

    @ActivityScoped
    @Binds
    abstract IRxLifeManager rxLifeManager(BindDoorTerminalActivity bindDoorActivity);

    @ActivityScoped
    @Binds
    abstract BindDoorTerminalContract.Presenter bindDoorPresenter(BindDoorTerminalPresenter bindDoorPresenter);

    @ActivityScoped
    @Binds
    abstract BindDoorTerminalContract.DataSource bindDoorDataSource(BindDoorTerminalDataSource bindDoorDataSource);
}
