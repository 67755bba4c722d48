/*
 * Declares the activity-scoped bindings for the door-lock screen. The single DoorLockActivity
 * instance serves as Activity, as IRxLifeManager and as the view renderer, while DoorLockPresenter
 * and DoorLockDataSource back the presenter and data-source contracts. Because every binding is
 * @ActivityScoped, the presenter and the activity reuse these instances within one activity's
 * graph.
 */
package com.ralmenix.community.factory.business.ui.device.doorlock;

import android.app.Activity;

import com.ralmenix.community.factory.business.contract.device.DoorLockContract;
import com.ralmenix.community.factory.business.dagger.ActivityScoped;
import com.ralmenix.community.factory.business.data.source.device.DoorLockDataSource;
import com.ralmenix.quick.component.task.IRxLifeManager;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class DoorLockModule {

    @Binds
    @ActivityScoped
    abstract Activity doorLockActivity(DoorLockActivity activity);

    @Binds
    @ActivityScoped
    abstract IRxLifeManager rxLifeManager(DoorLockActivity activity);

    @Binds
    @ActivityScoped
    abstract  DoorLockContract.Presenter doorLockPresenter(DoorLockPresenter doorLockPresenter);

    @Binds
    @ActivityScoped
    abstract DoorLockContract.ViewRenderer doorLockViewRender(DoorLockActivity activity);

    @Binds
    @ActivityScoped
    abstract DoorLockContract.DataSource doorLockDataSource(DoorLockDataSource dataSource);


}
