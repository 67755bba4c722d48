/*
 * Binds the password-change screen's contracts for injection: the activity serves as both view
 * renderer and Rx lifecycle manager, and the presenter interface resolves to ModifyPwdPresenter.
 */
package com.ralmenix.community.factory.business.ui.user;

import com.ralmenix.community.factory.business.contract.user.PwdContract;
import com.ralmenix.community.factory.business.dagger.ActivityScoped;
import com.ralmenix.quick.component.task.IRxLifeManager;

import dagger.Binds;

@dagger.Module
public abstract class ModifyPwdModule {
	@Binds
	@ActivityScoped
	abstract PwdContract.ViewRenderer viewRenderer(ModifyPwdActivity activity);

	@Binds
	@ActivityScoped
	abstract IRxLifeManager lifeManager(ModifyPwdActivity activity);

	@Binds
	@ActivityScoped
	abstract PwdContract.Presenter presenter(ModifyPwdPresenter presenter);
}
