/*
 * Binds the message-list screen's contracts: the activity as view renderer and lifecycle manager,
 * MsgListPresenter as presenter, and SystemMsgSource as the data source the presenter queries,
 * each marked ActivityScoped.
 */
package com.ralmenix.community.factory.business.ui.user;

import com.ralmenix.community.factory.business.contract.user.MsgCenterContract;
import com.ralmenix.community.factory.business.dagger.ActivityScoped;
import com.ralmenix.community.factory.business.data.source.SystemMsgSource;
import com.ralmenix.quick.component.task.IRxLifeManager;

import dagger.Binds;

@dagger.Module
public abstract class MsgListModule {
	@Binds
	@ActivityScoped
	abstract MsgCenterContract.ViewRenderer viewRenderer(MsgListActivity activity);

	@Binds
	@ActivityScoped
	abstract IRxLifeManager lifeManager(MsgListActivity activity);

	@Binds
	@ActivityScoped
	abstract MsgCenterContract.Presenter presenter(MsgListPresenter presenter);

	@Binds
	@ActivityScoped
	abstract MsgCenterContract.DataSourece dataSourece(SystemMsgSource source);
}
