package com.ralmenix.community.factory.business.ui.villageselect;

import com.ralmenix.community.factory.business.contract.VillageSelectContract;
import com.ralmenix.community.factory.business.dagger.ActivityScoped;
import com.ralmenix.community.factory.business.data.source.VillageSelectDataSource;
import com.ralmenix.quick.component.task.IRxLifeManager;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the interfaces to their implementations for the village select screen. The activity serves
 * as both the view renderer and the Rx lifecycle manager, and each binding gives one instance per
 * activity scope.
 */
@Module
public abstract class VillageSearchModule {

    @ActivityScoped
    @Binds
    abstract VillageSelectContract.DataSource createDataSource(VillageSelectDataSource dataSource);

    @ActivityScoped
    @Binds
    abstract VillageSelectContract.ViewRenderer findViewRender(VillageSelectActivity activity);

    @ActivityScoped
    @Binds
    abstract VillageSelectContract.Presenter createPresenter(VillageSelectPresenter presenter);

    @ActivityScoped
    @Binds
    abstract IRxLifeManager findRxLifeManager(VillageSelectActivity activity);
}
