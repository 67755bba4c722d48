/*
 * Dagger bindings for the lock-management screen. The activity serves as both the view renderer
 * and the IRxLifeManager, while LockManagePresenter and LockManageDataSource back the presenter
 * and data-source interfaces.
 */
package com.ralmenix.community.factory.business.ui.lockmanage;

import com.ralmenix.community.factory.business.contract.lockmanage.LockManageContract;
import com.ralmenix.community.factory.business.data.source.LockManageDataSource;
import com.ralmenix.quick.component.task.IRxLifeManager;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class LockManageModule {

    @Binds
    abstract LockManageContract.Presenter bindPresenter(LockManagePresenter presenter);

    @Binds
    abstract LockManageContract.ViewRenderer bindViewRender(LockManageActivity activity);

    @Binds
    abstract IRxLifeManager bindRxLifeManager(LockManageActivity activity);

    @Binds
    abstract LockManageContract.DataSource bindDataSource(LockManageDataSource dataSource);
}
