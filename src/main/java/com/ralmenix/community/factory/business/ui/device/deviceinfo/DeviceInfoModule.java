/*
 * Dagger bindings for the device info screen. The same DeviceInfoActivity instance serves as the
 * Activity, the ViewRenderer and the IRxLifeManager. As a result, the DeviceInfoPresenter built
 * here renders back into the activity it is injected into.
 */
package com.ralmenix.community.factory.business.ui.device.deviceinfo;

import android.app.Activity;

import com.ralmenix.community.factory.business.contract.device.DeviceInfoContract;
import com.ralmenix.community.factory.business.data.source.device.DeviceInfoDataSource;
import com.ralmenix.quick.component.task.IRxLifeManager;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class DeviceInfoModule {
    @Binds
    abstract Activity deviceInfoActivity(DeviceInfoActivity activity);

    @Binds
    abstract DeviceInfoContract.Presenter deviceInfoPresenter(DeviceInfoPresenter deviceInfoPresenter);

    @Binds
    abstract DeviceInfoContract.ViewRenderer deviceInfoViewRender(DeviceInfoActivity deviceInfoActivity);

    @Binds
    abstract DeviceInfoContract.DataSource deviceInfoDataSource(DeviceInfoDataSource deviceInfoDataSource);

    @Binds
    abstract IRxLifeManager rxLifeManager(DeviceInfoActivity activity);
}
