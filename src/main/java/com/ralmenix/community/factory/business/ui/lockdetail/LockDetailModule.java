/*
 * Tells Dagger which concrete type serves each lock-detail interface. The activity itself is both
 * the view renderer and the Rx lifecycle manager, LockDetailPresenter is the presenter, and
 * LockDetailDataSource is the data source. Each method only maps one type to another, so Dagger
 * must be able to supply the parameter type itself.
 */
package com.ralmenix.community.factory.business.ui.lockdetail;

import com.ralmenix.community.factory.business.contract.LockDetailContract;
import com.ralmenix.community.factory.business.data.source.LockDetailDataSource;
import com.ralmenix.quick.component.task.IRxLifeManager;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class LockDetailModule {
    @Binds
    abstract LockDetailContract.ViewRenderer bindViewRenderer(LockDetailActivity lockDetailActivity);
    @Binds
    abstract LockDetailContract.Presenter bindPresenter(LockDetailPresenter presenter);
    @Binds
    abstract IRxLifeManager bindRxLifeManager(LockDetailActivity lockDetailActivity);
    @Binds
    abstract LockDetailContract.DataSource bindDataSource(LockDetailDataSource dataSource);
}
