/*
 * Declares the fragment-scoped bindings for the user's page. MinePresenter and MineSource
 * implement the contract interfaces, and MineFragment itself serves as both the view renderer and
 * the IRxLifeManager.
 */
package com.ralmenix.community.factory.business.ui.user;

import com.ralmenix.community.factory.business.contract.user.MineContract;
import com.ralmenix.community.factory.business.dagger.FragmentScoped;
import com.ralmenix.community.factory.business.data.source.MineSource;
import com.ralmenix.quick.component.task.IRxLifeManager;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MineModule {

    @FragmentScoped
    @Binds
    abstract MineContract.Presenter minePresenter(MinePresenter mainMinePresenter);

    @FragmentScoped
    @Binds
    abstract MineContract.ViewRenderer mineViewRenderer(MineFragment mineFragment);

    @FragmentScoped
    @Binds
    abstract MineContract.DataSource mineDataSource(MineSource mineSource);

    @FragmentScoped
    @Binds
    abstract IRxLifeManager mineRxLifeManager(MineFragment mineFragment);
}
