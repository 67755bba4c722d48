/*
 * Registers how UserInfoActivity gets injected. A builder for a per-activity subcomponent that
 * installs UserInfoModule goes into the activity-injector map under the UserInfoActivity class.
 * The dispatching injector looks it up when that activity asks to be injected.
 */
package com.ralmenix.community.factory.business.dagger;

import android.app.Activity;

import com.ralmenix.community.factory.business.ui.user.UserInfoActivity;
import com.ralmenix.community.factory.business.ui.user.UserInfoModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingModule_InfoActivity.UserInfoActivitySubcomponent.class)
public abstract class ActivityBindingModule_InfoActivity {
    private ActivityBindingModule_InfoActivity(){}

    /**
     * The map key is UserInfoActivity, not a class matching this module's name, so a lookup by
     * that activity's runtime class finds this builder.
     */
    @Binds
    @IntoMap
    @ActivityKey(UserInfoActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(UserInfoActivitySubcomponent.Builder builder);

    @ActivityScoped
    @Subcomponent(modules = UserInfoModule.class)
    public interface UserInfoActivitySubcomponent extends AndroidInjector<UserInfoActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<UserInfoActivity>{}
    }
}
