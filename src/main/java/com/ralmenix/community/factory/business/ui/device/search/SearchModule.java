/*
 * Declares the Dagger bindings for the search screen, each limited to the activity scope.
 * SearchActivity fills three roles: the Activity, the Rx lifecycle manager and the view renderer.
 * SearchPresenter and SearchSource supply the presenter and data source contracts, so within one
 * scope these roles resolve to those instances.
 */
package com.ralmenix.community.factory.business.ui.device.search;

import android.app.Activity;

import com.ralmenix.community.factory.business.contract.device.SearchContract;
import com.ralmenix.community.factory.business.dagger.ActivityScoped;
import com.ralmenix.community.factory.business.data.source.device.SearchSource;
import com.ralmenix.quick.component.task.IRxLifeManager;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SearchModule {

    @ActivityScoped @Binds
    abstract SearchContract.Presenter  searchPresenter(SearchPresenter activity);

    @ActivityScoped @Binds
    abstract Activity searchActivity(SearchActivity activity);

    @ActivityScoped @Binds
    abstract IRxLifeManager rxLifeManager(SearchActivity activity);

    @ActivityScoped @Binds
    abstract SearchContract.ViewRenderer searchViewRender(SearchActivity activity);

    @ActivityScoped @Binds
    abstract SearchContract.DataSource searchDataSource(SearchSource activity);
}
