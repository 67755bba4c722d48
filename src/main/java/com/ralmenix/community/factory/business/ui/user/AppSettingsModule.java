/*
 * Binds the settings renderer to the activity and the presenter to AppSettingsPresenter, both
 * scoped to the activity, so one instance of each serves the whole screen.
 */
package com.ralmenix.community.factory.business.ui.user;

import com.ralmenix.community.factory.business.contract.user.AppSettingContract;
import com.ralmenix.community.factory.business.dagger.ActivityScoped;

import dagger.Binds;

/**
 * The activity is the settings renderer; the presenter needs nothing else.
 */
@dagger.Module
public abstract class AppSettingsModule {
    @Binds
    @ActivityScoped
    abstract AppSettingContract.ViewRenderer settingsRenderer(AppSettingsActivity activity);

    @Binds
    @ActivityScoped
    abstract AppSettingContract.Presenter settingsPresenter(AppSettingsPresenter presenter);
}
