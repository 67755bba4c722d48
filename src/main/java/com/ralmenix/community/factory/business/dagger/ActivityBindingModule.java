/*
 * Registers activities with Dagger's Android injection. For every abstract method, Dagger builds a
 * subcomponent containing the listed module and scopes it with ActivityScoped. It then adds that
 * subcomponent's factory to the map of injector factories, keyed by the returned activity class.
 * The ActivityBindingModule_* modules in this package have that same shape written out. The
 * methods are never called; only the return type and the modules attribute count, so a name such
 * as infoActivity need not match its activity.
 */
package com.ralmenix.community.factory.business.dagger;

import com.ralmenix.community.factory.business.MainActivity;
import com.ralmenix.community.factory.business.ui.binddevice.BindDeviceActivity;
import com.ralmenix.community.factory.business.ui.binddevice.BindDeviceModule;
import com.ralmenix.community.factory.business.ui.common.ScanerActivity;
import com.ralmenix.community.factory.business.ui.device.devicechange.DeviceChangeActivity;
import com.ralmenix.community.factory.business.ui.device.devicechange.DeviceChangeModule;
import com.ralmenix.community.factory.business.ui.device.devicedetail.BindDoorTerminalActivity;
import com.ralmenix.community.factory.business.ui.device.devicedetail.BindDoorTerminalModule;
import com.ralmenix.community.factory.business.ui.device.devicedetail.DeviceDetailActivity;
import com.ralmenix.community.factory.business.ui.device.devicedetail.DeviceDetailModule;
import com.ralmenix.community.factory.business.ui.device.deviceinfo.DeviceInfoActivity;
import com.ralmenix.community.factory.business.ui.device.deviceinfo.DeviceInfoModule;
import com.ralmenix.community.factory.business.ui.device.doorlock.DoorLockActivity;
import com.ralmenix.community.factory.business.ui.device.doorlock.DoorLockModule;
import com.ralmenix.community.factory.business.ui.device.search.SearchActivity;
import com.ralmenix.community.factory.business.ui.device.search.SearchModule;
import com.ralmenix.community.factory.business.ui.devicelocation.DeviceLocationActivity;
import com.ralmenix.community.factory.business.ui.devicelocation.DeviceLocationModule;
import com.ralmenix.community.factory.business.ui.lockdetail.LockDetailActivity;
import com.ralmenix.community.factory.business.ui.lockdetail.LockDetailModule;
import com.ralmenix.community.factory.business.ui.lockmanage.LockManageActivity;
import com.ralmenix.community.factory.business.ui.lockmanage.LockManageModule;
import com.ralmenix.community.factory.business.ui.main.MainModule;
import com.ralmenix.community.factory.business.ui.readerbind.ReaderBindActivity;
import com.ralmenix.community.factory.business.ui.readerbind.ReaderBindModule;
import com.ralmenix.community.factory.business.ui.user.AppSettingsActivity;
import com.ralmenix.community.factory.business.ui.user.AppSettingsModule;
import com.ralmenix.community.factory.business.ui.user.LoginActivity;
import com.ralmenix.community.factory.business.ui.user.LoginModule;
import com.ralmenix.community.factory.business.ui.user.ModifyPwdActivity;
import com.ralmenix.community.factory.business.ui.user.ModifyPwdModule;
import com.ralmenix.community.factory.business.ui.user.MsgListActivity;
import com.ralmenix.community.factory.business.ui.user.MsgListModule;
import com.ralmenix.community.factory.business.ui.user.UserInfoActivity;
import com.ralmenix.community.factory.business.ui.user.UserInfoModule;
import com.ralmenix.community.factory.business.ui.villageselect.VillageSearchModule;
import com.ralmenix.community.factory.business.ui.villageselect.VillageSelectActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * This module must be installed in the application component, otherwise none of these injectors
 * exist.
 */
@Module
public abstract class ActivityBindingModule {

    /**
     * ActivityScoped on the contributor puts that scope on the subcomponent, so bindings marked
     * ActivityScoped in MainModule get one instance per injected MainActivity and a fresh one for
     * the next instance.
     */
    @ActivityScoped
    @ContributesAndroidInjector(modules = MainModule.class)
    abstract MainActivity mainActivity();

    /**
     * Each activity class may appear in only one method here, because two factories under the same
     * class key in the map make Dagger fail the build.
     */
    @ActivityScoped
    @ContributesAndroidInjector(modules = LoginModule.class)
    abstract LoginActivity loginActivity();

    @ActivityScoped
    @ContributesAndroidInjector(modules = AppSettingsModule.class)
    abstract AppSettingsActivity appSettingsActivity();

    @ActivityScoped
    @ContributesAndroidInjector(modules = UserInfoModule.class)
    abstract UserInfoActivity infoActivity();

    @ActivityScoped
    @ContributesAndroidInjector(modules = ModifyPwdModule.class)
    abstract ModifyPwdActivity modifyPwdActivity();

    @ActivityScoped
    @ContributesAndroidInjector(modules = MsgListModule.class)
    abstract MsgListActivity msgListActivity();
    /**
     * VillageSelectActivity receives VillageSearchModule; the pairing is set only by this modules
     * attribute, not by matching class names.
     */
    @ActivityScoped
    @ContributesAndroidInjector(modules = VillageSearchModule.class)
    abstract VillageSelectActivity villageSelectActivity();

    /**
     * A new activity needs a method like this one, with its module in modules. Keep ActivityScoped
     * if that module holds scoped bindings, since an unscoped subcomponent cannot hold
     * ActivityScoped bindings.
     */
    @ActivityScoped
    @ContributesAndroidInjector(modules = LockManageModule.class)
    abstract LockManageActivity lockManageActivity();

    @ActivityScoped
    @ContributesAndroidInjector(modules = LockManageModule.class)
    abstract ScanerActivity scanerActivity();
    @ActivityScoped
    @ContributesAndroidInjector(modules = DeviceChangeModule.class)
    abstract DeviceChangeActivity deviceChangeActivity();

    @ActivityScoped
    @ContributesAndroidInjector(modules = ReaderBindModule.class)
    abstract ReaderBindActivity readerBindActivity();

    @ActivityScoped
    @ContributesAndroidInjector(modules = LockDetailModule.class)
    abstract LockDetailActivity lockDetailActivity();

    @ActivityScoped
    @ContributesAndroidInjector(modules = BindDeviceModule.class)
    abstract BindDeviceActivity bindDeviceActivity();

    /**
     * BindDoorTerminalActivity and DeviceDetailActivity come from the same package but get
     * separate subcomponents, so scoped objects are not shared between them.
     */
    @ActivityScoped
    @ContributesAndroidInjector(modules = BindDoorTerminalModule.class)
    abstract BindDoorTerminalActivity bindDoorActivity();

    @ActivityScoped
    @ContributesAndroidInjector(modules = DeviceDetailModule.class)
    abstract DeviceDetailActivity deviceDetailActivity();

    @ActivityScoped
    @ContributesAndroidInjector(modules = DeviceInfoModule.class)
    abstract DeviceInfoActivity deviceInfoActivity();

    @ActivityScoped
    @ContributesAndroidInjector(modules = DeviceLocationModule.class)
    abstract DeviceLocationActivity deviceLocationActivity();

    @ActivityScoped
    @ContributesAndroidInjector(modules = DoorLockModule.class)
    abstract DoorLockActivity doorLockActivity();

    /**
     * The modules attribute accepts several classes, so an activity needing bindings from more
     * than one module can list them all here.
     */
    @ActivityScoped
    @ContributesAndroidInjector(modules = SearchModule.class)
    abstract SearchActivity searchActivity();
}
