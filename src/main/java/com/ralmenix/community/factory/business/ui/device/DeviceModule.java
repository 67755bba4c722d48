/*
 * Maps the device screen's contract interfaces to concrete classes for the fragment scope. One
 * DeviceFragment instance serves as both the view renderer and the IRxLifeManager, DevicePresenter
 * serves as the presenter, and DeviceSource serves as the data source. Each binding is held once
 * per fragment scope.
 */
package com.ralmenix.community.factory.business.ui.device;

import com.ralmenix.community.factory.business.contract.device.DeviceContract;
import com.ralmenix.community.factory.business.dagger.FragmentScoped;
import com.ralmenix.community.factory.business.data.source.device.DeviceSource;
import com.ralmenix.quick.component.task.IRxLifeManager;

import dagger.Binds;

@dagger.Module
public abstract class DeviceModule {

    @FragmentScoped
    @Binds
    abstract DeviceContract.ViewRenderer deviceViewRenderer(DeviceFragment deviceFragment);

    @FragmentScoped
    @Binds
    abstract DeviceContract.Presenter devicePresenter(DevicePresenter devicePresenter);

    /**
     * The same fragment that renders also acts as the lifecycle manager for the data source's
     * requests.
     */
    @FragmentScoped
    @Binds
    abstract IRxLifeManager deviceRxLifeManager(DeviceFragment deviceFragment);

    @FragmentScoped
    @Binds
    abstract DeviceContract.DataSource deviceDataSource(DeviceSource deviceSource);
}
