/*
 * Dagger bindings for the location screen. The activity itself serves as both the Rx lifecycle
 * manager and the view renderer, and the concrete data source and presenter classes back their
 * contract interfaces.
 */
package com.ralmenix.community.factory.business.ui.devicelocation;

import com.ralmenix.community.factory.business.contract.DeviceLocationContract;
import com.ralmenix.community.factory.business.dagger.ActivityScoped;
import com.ralmenix.community.factory.business.data.source.DeviceLocationDataSource;
import com.ralmenix.quick.component.task.IRxLifeManager;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class DeviceLocationModule {


    /**
     * All four bindings are activity-scoped, so within one activity component each is shared
     * rather than rebuilt.
     */
    @ActivityScoped
    @Binds
    abstract IRxLifeManager findRxLifeManager(DeviceLocationActivity activity);

    @ActivityScoped
    @Binds
    abstract DeviceLocationContract.ViewRenderer findViewRender(DeviceLocationActivity activity);


    @ActivityScoped
    @Binds
    abstract DeviceLocationContract.DataSource createDataSource(DeviceLocationDataSource dataSource);

    @ActivityScoped
    @Binds
    abstract DeviceLocationContract.Presenter createPresenter(DeviceLocationPresenter presenter);

}
