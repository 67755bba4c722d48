/*
 * Maps the device change screen's contract interfaces to concrete classes for the activity scope.
 * One DeviceChangeActivity serves as the Activity, the view renderer and the IRxLifeManager.
 * DeviceChangePresenter serves as the presenter and DeviceChangeDataSource as the data source,
 * each held once per activity scope. The activity's own field is typed as the concrete presenter
 * class, so it is built through its injected constructor.
 */
package com.ralmenix.community.factory.business.ui.device.devicechange;

import android.app.Activity;

import com.ralmenix.community.factory.business.contract.device.DeviceChangeContract;
import com.ralmenix.community.factory.business.dagger.ActivityScoped;
import com.ralmenix.community.factory.business.data.source.device.DeviceChangeDataSource;
import com.ralmenix.quick.component.task.IRxLifeManager;

import dagger.Binds;

/**
 * 设备更换
 */
@dagger.Module
public abstract class DeviceChangeModule {
    @ActivityScoped
    @Binds
    abstract Activity deviceChangeActivity(DeviceChangeActivity activity);
    /**
     * The same activity instance receives the presenter's results.
     */
    @ActivityScoped
    @Binds
    abstract DeviceChangeContract.ViewRenderer deviceChangeViewRender(DeviceChangeActivity activity);
    @ActivityScoped
    @Binds
    abstract IRxLifeManager rxLifeManager(DeviceChangeActivity activity);
    @ActivityScoped
    @Binds
    abstract DeviceChangeContract.Presenter deviceChangePresenter(DeviceChangePresenter presenter);
    @ActivityScoped
    @Binds
    abstract DeviceChangeContract.DataSource deviceChangeDataSource(DeviceChangeDataSource deviceChangeDataSource);
}
