/*
 * Binds the ReaderBind contract interfaces to their implementations for injection, covering both
 * constructor arguments of ReaderBindPresenter.
 */
package com.ralmenix.community.factory.business.ui.readerbind;

import com.ralmenix.community.factory.business.contract.ReaderBindContract;
import com.ralmenix.community.factory.business.data.source.ReaderBindDataSource;
import com.ralmenix.quick.component.task.IRxLifeManager;

import dagger.Binds;
import dagger.Module;

/**
 * The activity is bound both as the view renderer and as the Rx lifecycle manager.
 */
@Module
public abstract class ReaderBindModule {
    @Binds
    abstract ReaderBindContract.ViewRenderer bindViewRenderer(ReaderBindActivity readerBindActivity);
    @Binds
    abstract ReaderBindContract.Presenter bindPresenter(ReaderBindPresenter presenter);
    /**
     * The same activity is also the IRxLifeManager, so any dependency that asks for one receives
     * the activity.
     */
    @Binds
    abstract IRxLifeManager bindRxLifeManager(ReaderBindActivity readerBindActivity);
    @Binds
    abstract ReaderBindContract.DataSource bindDataSource(ReaderBindDataSource dataSource);
}
