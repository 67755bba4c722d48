/*
 * Builds the app's object graph for Android injection with the Dagger library. The root class
 * holds process-wide providers for one ObjectBox store and its boxes, the API services and the
 * user repository, plus one builder provider per injectable activity and support fragment.
 * Builder.build creates the component, initialize wires every provider, and inject(CFApp) gives
 * the application dispatching injectors whose maps link each screen class to a builder for its own
 * subcomponent. When a screen is injected, its subcomponent is seeded with that screen, builds a
 * presenter and data source that reuse the root's shared providers, and writes them into the
 * screen's fields. Root providers wrapped in DoubleCheck cache one value for the whole component;
 * those inside a subcomponent cache only for the one screen it was built for.
 */
package com.ralmenix.community.factory.business.dagger;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import com.ralmenix.community.factory.CFApp;
import com.ralmenix.community.factory.CFApp_MembersInjector;
import com.ralmenix.community.factory.business.MainActivity;
import com.ralmenix.community.factory.business.MainActivity_MembersInjector;
import com.ralmenix.community.factory.business.contract.BindDeviceContract;
import com.ralmenix.community.factory.business.contract.DeviceLocationContract;
import com.ralmenix.community.factory.business.contract.VillageSelectContract;
import com.ralmenix.community.factory.business.contract.device.BindDoorTerminalContract;
import com.ralmenix.community.factory.business.contract.device.DeviceChangeContract;
import com.ralmenix.community.factory.business.contract.device.DeviceContract;
import com.ralmenix.community.factory.business.contract.device.DeviceDetailContract;
import com.ralmenix.community.factory.business.contract.device.DoorLockContract;
import com.ralmenix.community.factory.business.contract.device.SearchContract;
import com.ralmenix.community.factory.business.contract.user.AppSettingContract;
import com.ralmenix.community.factory.business.contract.user.LoginContract;
import com.ralmenix.community.factory.business.contract.user.MineContract;
import com.ralmenix.community.factory.business.contract.user.MsgCenterContract;
import com.ralmenix.community.factory.business.contract.user.PwdContract;
import com.ralmenix.community.factory.business.contract.user.UserInfoContract;
import com.ralmenix.community.factory.business.data.bean.CFSystemMsg;
import com.ralmenix.community.factory.business.data.bean.LoginAccount;
import com.ralmenix.community.factory.business.data.bean.ServerConfig;
import com.ralmenix.community.factory.business.data.bean.VillageSearchHistory;
import com.ralmenix.community.factory.business.data.net.apiservice.DevicesApiService;
import com.ralmenix.community.factory.business.data.net.apiservice.LocationApiService;
import com.ralmenix.community.factory.business.data.net.apiservice.LockApiService;
import com.ralmenix.community.factory.business.data.net.apiservice.UserApiService;
import com.ralmenix.community.factory.business.data.repository.UserRepository;
import com.ralmenix.community.factory.business.data.source.BindDeviceDataSource_Factory;
import com.ralmenix.community.factory.business.data.source.DeviceLocationDataSource_Factory;
import com.ralmenix.community.factory.business.data.source.LockDetailDataSource;
import com.ralmenix.community.factory.business.data.source.LockManageDataSource;
import com.ralmenix.community.factory.business.data.source.LoginSource_Factory;
import com.ralmenix.community.factory.business.data.source.MineSource_Factory;
import com.ralmenix.community.factory.business.data.source.ReaderBindDataSource;
import com.ralmenix.community.factory.business.data.source.SystemMsgSource_Factory;
import com.ralmenix.community.factory.business.data.source.VillageSelectDataSource_Factory;
import com.ralmenix.community.factory.business.data.source.device.BindDoorTerminalDataSource_Factory;
import com.ralmenix.community.factory.business.data.source.device.DeviceChangeDataSource_Factory;
import com.ralmenix.community.factory.business.data.source.device.DeviceDetailDataSource_Factory;
import com.ralmenix.community.factory.business.data.source.device.DeviceInfoDataSource;
import com.ralmenix.community.factory.business.data.source.device.DeviceSource_Factory;
import com.ralmenix.community.factory.business.data.source.device.DoorLockDataSource_Factory;
import com.ralmenix.community.factory.business.data.source.device.SearchSource_Factory;
import com.ralmenix.community.factory.business.ui.binddevice.BindDeviceActivity;
import com.ralmenix.community.factory.business.ui.binddevice.BindDeviceActivity_MembersInjector;
import com.ralmenix.community.factory.business.ui.binddevice.BindDevicePresenter_Factory;
import com.ralmenix.community.factory.business.ui.common.ScanerActivity;
import com.ralmenix.community.factory.business.ui.device.DeviceFragment;
import com.ralmenix.community.factory.business.ui.device.DeviceFragment_MembersInjector;
import com.ralmenix.community.factory.business.ui.device.DevicePresenter_Factory;
import com.ralmenix.community.factory.business.ui.device.devicechange.DeviceChangeActivity;
import com.ralmenix.community.factory.business.ui.device.devicechange.DeviceChangeActivity_MembersInjector;
import com.ralmenix.community.factory.business.ui.device.devicechange.DeviceChangePresenter;
import com.ralmenix.community.factory.business.ui.device.devicedetail.BindDoorTerminalActivity;
import com.ralmenix.community.factory.business.ui.device.devicedetail.BindDoorTerminalActivity_MembersInjector;
import com.ralmenix.community.factory.business.ui.device.devicedetail.BindDoorTerminalPresenter_Factory;
import com.ralmenix.community.factory.business.ui.device.devicedetail.DeviceDetailActivity;
import com.ralmenix.community.factory.business.ui.device.devicedetail.DeviceDetailActivity_MembersInjector;
import com.ralmenix.community.factory.business.ui.device.devicedetail.DeviceDetailPresenter_Factory;
import com.ralmenix.community.factory.business.ui.device.deviceinfo.DeviceInfoActivity;
import com.ralmenix.community.factory.business.ui.device.deviceinfo.DeviceInfoActivity_MembersInjector;
import com.ralmenix.community.factory.business.ui.device.deviceinfo.DeviceInfoPresenter;
import com.ralmenix.community.factory.business.ui.device.doorlock.DoorLockActivity;
import com.ralmenix.community.factory.business.ui.device.doorlock.DoorLockActivity_MembersInjector;
import com.ralmenix.community.factory.business.ui.device.doorlock.DoorLockPresenter_Factory;
import com.ralmenix.community.factory.business.ui.device.search.SearchActivity;
import com.ralmenix.community.factory.business.ui.device.search.SearchActivity_MembersInjector;
import com.ralmenix.community.factory.business.ui.device.search.SearchPresenter_Factory;
import com.ralmenix.community.factory.business.ui.devicelocation.DeviceLocationActivity;
import com.ralmenix.community.factory.business.ui.devicelocation.DeviceLocationActivity_MembersInjector;
import com.ralmenix.community.factory.business.ui.devicelocation.DeviceLocationPresenter_Factory;
import com.ralmenix.community.factory.business.ui.lockdetail.LockDetailActivity;
import com.ralmenix.community.factory.business.ui.lockdetail.LockDetailActivity_MembersInjector;
import com.ralmenix.community.factory.business.ui.lockdetail.LockDetailPresenter;
import com.ralmenix.community.factory.business.ui.lockmanage.LockManageActivity;
import com.ralmenix.community.factory.business.ui.lockmanage.LockManageActivity_MembersInjector;
import com.ralmenix.community.factory.business.ui.lockmanage.LockManagePresenter;
import com.ralmenix.community.factory.business.ui.readerbind.ReaderBindActivity;
import com.ralmenix.community.factory.business.ui.readerbind.ReaderBindActivity_MembersInjector;
import com.ralmenix.community.factory.business.ui.readerbind.ReaderBindPresenter;
import com.ralmenix.community.factory.business.ui.user.AppSettingsActivity;
import com.ralmenix.community.factory.business.ui.user.AppSettingsActivity_MembersInjector;
import com.ralmenix.community.factory.business.ui.user.AppSettingsPresenter_Factory;
import com.ralmenix.community.factory.business.ui.user.LoginActivity;
import com.ralmenix.community.factory.business.ui.user.LoginActivity_MembersInjector;
import com.ralmenix.community.factory.business.ui.user.LoginHistoryDialog_Factory;
import com.ralmenix.community.factory.business.ui.user.LoginPresenter_Factory;
import com.ralmenix.community.factory.business.ui.user.MineFragment;
import com.ralmenix.community.factory.business.ui.user.MineFragment_MembersInjector;
import com.ralmenix.community.factory.business.ui.user.MinePresenter_Factory;
import com.ralmenix.community.factory.business.ui.user.ModifyPwdActivity;
import com.ralmenix.community.factory.business.ui.user.ModifyPwdActivity_MembersInjector;
import com.ralmenix.community.factory.business.ui.user.ModifyPwdPresenter_Factory;
import com.ralmenix.community.factory.business.ui.user.MsgListActivity;
import com.ralmenix.community.factory.business.ui.user.MsgListActivity_MembersInjector;
import com.ralmenix.community.factory.business.ui.user.MsgListPresenter_Factory;
import com.ralmenix.community.factory.business.ui.user.UserInfoActivity;
import com.ralmenix.community.factory.business.ui.user.UserInfoActivity_MembersInjector;
import com.ralmenix.community.factory.business.ui.user.UserInfoPresenter_Factory;
import com.ralmenix.community.factory.business.ui.user.UserInfoSource_Factory;
import com.ralmenix.community.factory.business.ui.villageselect.VillageSelectActivity;
import com.ralmenix.community.factory.business.ui.villageselect.VillageSelectActivity_MembersInjector;
import com.ralmenix.community.factory.business.ui.villageselect.VillageSelectPresenter_Factory;
import com.ralmenix.community.factory.utils.CFImageSender_Factory;
import com.ralmenix.community.factory.widget.DevicePopupWindow;
import com.ralmenix.community.factory.widget.DropDownPopupWindow;
import com.ralmenix.quick.component.task.IRxLifeManager;
import com.ralmenix.quick.photo.core.SendImageWorder;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Root component behind AppComponent. Its only public entry points are builder() and
 * inject(CFApp); every activity and fragment graph is reached through the dispatching injectors
 * that inject(CFApp) installs on the application.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Cached box of saved login accounts. The application, LoginSource and the password-change
   * presenter all receive this provider, so they share one Box instance.
   */
  private Provider<Box<LoginAccount>> loginBoxProvider;

  /**
   * The single BoxStore for this component. Every box provider below is built from it, so
   * initialize must assign it before any of them.
   */
  private Provider<BoxStore> boxStoreProvider;

  /**
   * Cached box of server configuration records; only the application receives it, and only as a
   * Lazy.
   */
  private Provider<Box<ServerConfig>> serverConfigBoxProvider;

  /**
   * Cached box of system messages, shared by the application, MainActivity, the message list
   * activity and its source, and the mine fragment's source.
   */
  private Provider<Box<CFSystemMsg>> systemMsgBoxProvider;

  /**
   * Cached devices API service. The application, the device fragment and the bind-device, search,
   * device-detail, bind-door, device-change and door-lock screens all use this one instance.
   */
  private Provider<DevicesApiService> provideDevicesApiServiceProvider;

  /**
   * Cached user repository from DataHelperModule; most subcomponents read it, so every screen sees
   * the same repository object.
   */
  private Provider<UserRepository> provideRepositoryProvider;

  /**
   * Cached user API service, used by the login, user-info and password-change graphs.
   */
  private Provider<UserApiService> provideUserApiServiceProvider;

  /**
   * Cached lock API service. The lock-manage, lock-detail and reader-bind graphs call get() on it
   * each time they build a data source, so they still share one service.
   */
  private Provider<LockApiService> provideLockApiServiceProvider;

  /**
   * Cached box of village search history; only the village-select data source uses it.
   */
  private Provider<Box<VillageSearchHistory>> villageSearchHistoryBoxProvider;

  /**
   * Cached location API service, shared by the village-select and device-location data sources.
   */
  private Provider<LocationApiService> provideLocationApiServiceProvider;

  /**
   * Held as a plain reference rather than a provider; it is passed as the constructor argument to
   * each popup window built in the search and device fragment graphs.
   */
  private Application application;

  /**
   * This field and the ones after it each return a new subcomponent builder on every get(). They
   * become the values of the activity and fragment maps, so each builder serves exactly one
   * injection.
   */
  private Provider<ActivityBindingModule_LoginActivity.LoginActivitySubcomponent.Builder>
      loginActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_LockManageActivity.LockManageActivitySubcomponent.Builder>
      lockManageActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_LockDetailActivity.LockDetailActivitySubcomponent.Builder>
      lockDetailActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_ReaderBindActivity.ReaderBindActivitySubcomponent.Builder>
      readerBindActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindDeviceActivity.BindDeviceActivitySubcomponent.Builder>
      bindDeviceActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_MainActivity.MainActivitySubcomponent.Builder>
      mainActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_VillageSelectActivity.VillageSelectActivitySubcomponent.Builder>
      villageSelectActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_AppSettingsActivity.AppSettingsActivitySubcomponent.Builder>
      appSettingsActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_DeviceLocationActivity.DeviceLocationActivitySubcomponent.Builder>
      deviceLocationActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_SearchActivity.SearchActivitySubcomponent.Builder>
      searchActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_DeviceDetailActivity.DeviceDetailActivitySubcomponent.Builder>
      deviceDetailActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_InfoActivity.UserInfoActivitySubcomponent.Builder>
      userInfoActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_ScanerActivity.ScanerActivitySubcomponent.Builder>
      scanerActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_DeviceInfoActivity.DeviceInfoActivitySubcomponent.Builder>
      deviceInfoActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_ModifyPwdActivity.ModifyPwdActivitySubcomponent.Builder>
      modifyPwdActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_BindDoorActivity.BindDoorTerminalActivitySubcomponent.Builder>
      bindDoorTerminalActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_DeviceChangeActivity.DeviceChangeActivitySubcomponent.Builder>
      deviceChangeActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_DoorLockActivity.DoorLockActivitySubcomponent.Builder>
      doorLockActivitySubcomponentBuilderProvider;

  private Provider<ActivityBindingModule_MsgListActivity.MsgListActivitySubcomponent.Builder>
      msgListActivitySubcomponentBuilderProvider;

  /**
   * The last two builder providers are for support-library fragments and go into the support
   * fragment map, not the activity map.
   */
  private Provider<FragmentBindingModule_MineFragment.MineFragmentSubcomponent.Builder>
      mineFragmentSubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_DeviceFragment.DeviceFragmentSubcomponent.Builder>
      deviceFragmentSubcomponentBuilderProvider;

  /**
   * Only Builder.build calls this, after it has filled in the modules and checked the application.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for creating the component. Callers must call application(...) before build().
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Keys are the activity classes that can be injected. The dispatcher matches an activity's exact
   * runtime class, so an activity that is not listed here, including a subclass of a listed one,
   * finds no factory. The map is rebuilt on every call.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    // newMapBuilder(19) matches the nineteen put calls below. Each raw (Provider) cast is needed
    // because Java generics are invariant: a Provider of a specific subcomponent Builder is not a
    // Provider<AndroidInjector.Factory<? extends Activity>>, even though the builder acts as that
    // factory.
    return MapBuilder
        .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
            newMapBuilder(19)
        .put(LoginActivity.class, (Provider) loginActivitySubcomponentBuilderProvider)
        .put(LockManageActivity.class, (Provider) lockManageActivitySubcomponentBuilderProvider)
        .put(LockDetailActivity.class, (Provider) lockDetailActivitySubcomponentBuilderProvider)
        .put(ReaderBindActivity.class, (Provider) readerBindActivitySubcomponentBuilderProvider)
        .put(BindDeviceActivity.class, (Provider) bindDeviceActivitySubcomponentBuilderProvider)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)
        .put(
            VillageSelectActivity.class,
            (Provider) villageSelectActivitySubcomponentBuilderProvider)
        .put(AppSettingsActivity.class, (Provider) appSettingsActivitySubcomponentBuilderProvider)
        .put(
            DeviceLocationActivity.class,
            (Provider) deviceLocationActivitySubcomponentBuilderProvider)
        .put(SearchActivity.class, (Provider) searchActivitySubcomponentBuilderProvider)
        .put(DeviceDetailActivity.class, (Provider) deviceDetailActivitySubcomponentBuilderProvider)
        .put(UserInfoActivity.class, (Provider) userInfoActivitySubcomponentBuilderProvider)
        .put(ScanerActivity.class, (Provider) scanerActivitySubcomponentBuilderProvider)
        .put(DeviceInfoActivity.class, (Provider) deviceInfoActivitySubcomponentBuilderProvider)
        .put(ModifyPwdActivity.class, (Provider) modifyPwdActivitySubcomponentBuilderProvider)
        .put(
            BindDoorTerminalActivity.class,
            (Provider) bindDoorTerminalActivitySubcomponentBuilderProvider)
        .put(
            DeviceChangeActivity.class,
            (Provider) deviceChangeActivitySubcomponentBuilderProvider)
        .put(DoorLockActivity.class, (Provider) doorLockActivitySubcomponentBuilderProvider)
        .put(MsgListActivity.class, (Provider) msgListActivitySubcomponentBuilderProvider)
        .build();
  }

  /**
   * Wraps the activity map in a dispatcher. At inject time it looks up the activity's class, takes
   * a fresh builder from the matching provider, seeds it with the activity, builds the
   * subcomponent and calls its inject.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf());
  }

  /**
   * Broadcast receivers have an empty map, so no receiver class has a subcomponent here. The
   * application still receives a dispatcher for this slot like the others.
   */
  private DispatchingAndroidInjector<BroadcastReceiver>
      getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections.<Class<? extends BroadcastReceiver>,
                Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>
            emptyMap());
  }

  /**
   * Framework (android.app) fragments also get an empty map. The two injectable fragments are
   * support fragments and are registered in the second map further down.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections.<Class<? extends Fragment>,
                Provider<AndroidInjector.Factory<? extends Fragment>>>
            emptyMap());
  }

  /**
   * Services get an empty map, so no service is injected through this component.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections.<Class<? extends Service>,
                Provider<AndroidInjector.Factory<? extends Service>>>
            emptyMap());
  }

  /**
   * Content providers get an empty map as well; this is the last of the four empty dispatchers
   * handed to the application.
   */
  private DispatchingAndroidInjector<ContentProvider>
      getDispatchingAndroidInjectorOfContentProvider() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections.<Class<? extends ContentProvider>,
                Provider<AndroidInjector.Factory<? extends ContentProvider>>>
            emptyMap());
  }

  /**
   * Separate map for android.support.v4.app.Fragment classes. Support fragments do not share a
   * class hierarchy with framework fragments, so they need their own key type and their own
   * dispatcher.
   */
  private Map<
          Class<? extends android.support.v4.app.Fragment>,
          Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
      getMapOfClassOfAndProviderOfFactoryOf2() {
    // Sized for the two entries below; the raw casts have the same generics reason as in the
    // activity map.
    return MapBuilder
        .<Class<? extends android.support.v4.app.Fragment>,
            Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
            newMapBuilder(2)
        .put(MineFragment.class, (Provider) mineFragmentSubcomponentBuilderProvider)
        .put(DeviceFragment.class, (Provider) deviceFragmentSubcomponentBuilderProvider)
        .build();
  }

  /**
   * Dispatcher for support fragments. MineFragment and DeviceFragment are the only classes it can
   * resolve.
   */
  private DispatchingAndroidInjector<android.support.v4.app.Fragment>
      getDispatchingAndroidInjectorOfFragment2() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf2());
  }

  /**
   * Assignment order matters. Each factory create call stores the provider reference it receives
   * at that moment, so a provider must be assigned before any later line passes it on; a box
   * factory created before boxStoreProvider would keep a null store provider. The unchecked
   * warning covers the raw Provider casts. The anonymous builder providers read nothing when they
   * are created, so their position is free.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each anonymous Provider creates a new inner builder. Because the builders are inner classes,
    // every subcomponent built from them reaches this component's fields through
    // DaggerAppComponent.this.
    this.loginActivitySubcomponentBuilderProvider =
        new Provider<ActivityBindingModule_LoginActivity.LoginActivitySubcomponent.Builder>() {
          @Override
          public ActivityBindingModule_LoginActivity.LoginActivitySubcomponent.Builder get() {
            return new LoginActivitySubcomponentBuilder();
          }
        };
    this.lockManageActivitySubcomponentBuilderProvider =
        new Provider<ActivityBindingModule_LockManageActivity.LockManageActivitySubcomponent.Builder>() {
          @Override
          public ActivityBindingModule_LockManageActivity.LockManageActivitySubcomponent.Builder
              get() {
            return new LockManageActivitySubcomponentBuilder();
          }
        };
    this.lockDetailActivitySubcomponentBuilderProvider =
        new Provider<ActivityBindingModule_LockDetailActivity.LockDetailActivitySubcomponent.Builder>() {
          @Override
          public ActivityBindingModule_LockDetailActivity.LockDetailActivitySubcomponent.Builder
              get() {
            return new LockDetailActivitySubcomponentBuilder();
          }
        };
    this.readerBindActivitySubcomponentBuilderProvider =
        new Provider<ActivityBindingModule_ReaderBindActivity.ReaderBindActivitySubcomponent.Builder>() {
          @Override
          public ActivityBindingModule_ReaderBindActivity.ReaderBindActivitySubcomponent.Builder
              get() {
            return new ReaderBindActivitySubcomponentBuilder();
          }
        };
    this.bindDeviceActivitySubcomponentBuilderProvider =
        new Provider<ActivityBindingModule_BindDeviceActivity.BindDeviceActivitySubcomponent.Builder>() {
          @Override
          public ActivityBindingModule_BindDeviceActivity.BindDeviceActivitySubcomponent.Builder get() {
            return new BindDeviceActivitySubcomponentBuilder();
          }
        };
    this.mainActivitySubcomponentBuilderProvider =
        new Provider<ActivityBindingModule_MainActivity.MainActivitySubcomponent.Builder>() {
          @Override
          public ActivityBindingModule_MainActivity.MainActivitySubcomponent.Builder get() {
            return new MainActivitySubcomponentBuilder();
          }
        };
    this.villageSelectActivitySubcomponentBuilderProvider =
        new Provider<ActivityBindingModule_VillageSelectActivity.VillageSelectActivitySubcomponent.Builder>() {
          @Override
          public ActivityBindingModule_VillageSelectActivity.VillageSelectActivitySubcomponent.Builder
              get() {
            return new VillageSelectActivitySubcomponentBuilder();
          }
        };
    this.appSettingsActivitySubcomponentBuilderProvider =
        new Provider<ActivityBindingModule_AppSettingsActivity.AppSettingsActivitySubcomponent.Builder>() {
          @Override
          public ActivityBindingModule_AppSettingsActivity.AppSettingsActivitySubcomponent.Builder
              get() {
            return new AppSettingsActivitySubcomponentBuilder();
          }
        };
    this.deviceLocationActivitySubcomponentBuilderProvider =
        new Provider<ActivityBindingModule_DeviceLocationActivity.DeviceLocationActivitySubcomponent.Builder>() {
          @Override
          public ActivityBindingModule_DeviceLocationActivity.DeviceLocationActivitySubcomponent
                  .Builder
              get() {
            return new DeviceLocationActivitySubcomponentBuilder();
          }
        };
    this.searchActivitySubcomponentBuilderProvider =
        new Provider<ActivityBindingModule_SearchActivity.SearchActivitySubcomponent.Builder>() {
          @Override
          public ActivityBindingModule_SearchActivity.SearchActivitySubcomponent.Builder get() {
            return new SearchActivitySubcomponentBuilder();
          }
        };
    this.deviceDetailActivitySubcomponentBuilderProvider =
        new Provider<ActivityBindingModule_DeviceDetailActivity.DeviceDetailActivitySubcomponent.Builder>() {
          @Override
          public ActivityBindingModule_DeviceDetailActivity.DeviceDetailActivitySubcomponent
                  .Builder
              get() {
            return new DeviceDetailActivitySubcomponentBuilder();
          }
        };
    this.userInfoActivitySubcomponentBuilderProvider =
        new Provider<ActivityBindingModule_InfoActivity.UserInfoActivitySubcomponent.Builder>() {
          @Override
          public ActivityBindingModule_InfoActivity.UserInfoActivitySubcomponent.Builder get() {
            return new UserInfoActivitySubcomponentBuilder();
          }
        };
    this.scanerActivitySubcomponentBuilderProvider =
        new Provider<ActivityBindingModule_ScanerActivity.ScanerActivitySubcomponent.Builder>() {
          @Override
          public ActivityBindingModule_ScanerActivity.ScanerActivitySubcomponent.Builder get() {
            return new ScanerActivitySubcomponentBuilder();
          }
        };
    this.deviceInfoActivitySubcomponentBuilderProvider =
        new Provider<ActivityBindingModule_DeviceInfoActivity.DeviceInfoActivitySubcomponent.Builder>() {
          @Override
          public ActivityBindingModule_DeviceInfoActivity.DeviceInfoActivitySubcomponent.Builder
              get() {
            return new DeviceInfoActivitySubcomponentBuilder();
          }
        };
    this.modifyPwdActivitySubcomponentBuilderProvider =
        new Provider<ActivityBindingModule_ModifyPwdActivity.ModifyPwdActivitySubcomponent.Builder>() {
          @Override
          public ActivityBindingModule_ModifyPwdActivity.ModifyPwdActivitySubcomponent.Builder
              get() {
            return new ModifyPwdActivitySubcomponentBuilder();
          }
        };
    this.bindDoorTerminalActivitySubcomponentBuilderProvider =
        new Provider<ActivityBindingModule_BindDoorActivity.BindDoorTerminalActivitySubcomponent.Builder>() {
          @Override
          public ActivityBindingModule_BindDoorActivity.BindDoorTerminalActivitySubcomponent
                  .Builder
              get() {
            return new BindDoorTerminalActivitySubcomponentBuilder();
          }
        };
    this.deviceChangeActivitySubcomponentBuilderProvider =
        new Provider<ActivityBindingModule_DeviceChangeActivity.DeviceChangeActivitySubcomponent.Builder>() {
          @Override
          public ActivityBindingModule_DeviceChangeActivity.DeviceChangeActivitySubcomponent
                  .Builder
              get() {
            return new DeviceChangeActivitySubcomponentBuilder();
          }
        };
    this.doorLockActivitySubcomponentBuilderProvider =
        new Provider<ActivityBindingModule_DoorLockActivity.DoorLockActivitySubcomponent.Builder>() {
          @Override
          public ActivityBindingModule_DoorLockActivity.DoorLockActivitySubcomponent.Builder get() {
            return new DoorLockActivitySubcomponentBuilder();
          }
        };
    this.msgListActivitySubcomponentBuilderProvider =
        new Provider<ActivityBindingModule_MsgListActivity.MsgListActivitySubcomponent.Builder>() {
          @Override
          public ActivityBindingModule_MsgListActivity.MsgListActivitySubcomponent.Builder get() {
            return new MsgListActivitySubcomponentBuilder();
          }
        };
    // Fragment builder providers follow the same per-get pattern, but they are consumed by the
    // support fragment dispatcher.
    this.mineFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBindingModule_MineFragment.MineFragmentSubcomponent.Builder>() {
          @Override
          public FragmentBindingModule_MineFragment.MineFragmentSubcomponent.Builder get() {
            return new MineFragmentSubcomponentBuilder();
          }
        };
    this.deviceFragmentSubcomponentBuilderProvider =
        new Provider<FragmentBindingModule_DeviceFragment.DeviceFragmentSubcomponent.Builder>() {
          @Override
          public FragmentBindingModule_DeviceFragment.DeviceFragmentSubcomponent.Builder get() {
            return new DeviceFragmentSubcomponentBuilder();
          }
        };
    // DoubleCheck caches the first BoxStore created by the AppObjectBox module. Every box provider
    // below is handed this same cached wrapper, so however many boxes are requested, the store is
    // created at most once.
    this.boxStoreProvider =
        DoubleCheck.provider(AppObjectBox_BoxStoreFactory.create(builder.appObjectBox));
    // Each box provider has its own cache but draws on the shared store provider. Asking first for
    // the login box, for example, creates the store and then the box, and later requests for
    // either reuse the cached values.
    this.loginBoxProvider =
        DoubleCheck.provider(AppObjectBox_LoginBoxFactory.create(builder.appObjectBox, boxStoreProvider));
    this.serverConfigBoxProvider =
        DoubleCheck.provider(AppObjectBox_ServerConfigBoxFactory.create(builder.appObjectBox, boxStoreProvider));
    this.systemMsgBoxProvider =
        DoubleCheck.provider(AppObjectBox_SystemMsgBoxFactory.create(builder.appObjectBox, boxStoreProvider));
    // The API service providers are cached for the whole component, so every subcomponent that
    // captures one of them gets the same service instance.
    this.provideDevicesApiServiceProvider =
        DoubleCheck.provider(ApiServiceModule_ProvideDevicesApiServiceFactory.create(builder.apiServiceModule));
    // The repository comes from DataHelperModule and is cached once. Many graphs read it, and
    // UserInfo reaches it both through its presenter and through its source.
    this.provideRepositoryProvider =
        DoubleCheck.provider(DataHelperModule_ProvideRepositoryFactory.create(builder.dataHelperModule));
    this.provideUserApiServiceProvider =
        DoubleCheck.provider(ApiServiceModule_ProvideUserApiServiceFactory.create(builder.apiServiceModule));
    this.provideLockApiServiceProvider =
        DoubleCheck.provider(ApiServiceModule_ProvideLockApiServiceFactory.create(builder.apiServiceModule));
    // The village search history box is assigned later than the other boxes, but still after
    // boxStoreProvider, which is the only ordering it depends on.
    this.villageSearchHistoryBoxProvider =
        DoubleCheck.provider(AppObjectBox_VillageSearchHistoryBoxFactory.create(builder.appObjectBox, boxStoreProvider));
    this.provideLocationApiServiceProvider =
        DoubleCheck.provider(
            ApiServiceModule_ProvideLocationApiServiceFactory.create(builder.apiServiceModule));
    // Copied from the builder, which has already rejected a missing application, so this is never
    // null.
    this.application = builder.application;
  }

  /**
   * The only members-injection method on the root. Activities and fragments are injected through
   * the dispatchers installed here, not through methods on this class.
   */
  @Override
  public void inject(CFApp app) {
    injectCFApp(app);
  }

  /**
   * Installs the five framework dispatchers, marks the application as injected, adds the support
   * fragment dispatcher, and then fills the application's own fields with Lazy wrappers.
   */
  private CFApp injectCFApp(CFApp instance) {
    // Each getDispatching... call builds a new map and a new dispatcher, so the application keeps
    // the exact instances passed here for later screen injections.
    DaggerApplication_MembersInjector.injectActivityInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
        instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector.injectFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector.injectServiceInjector(
        instance, getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(
        instance, getDispatchingAndroidInjectorOfContentProvider());
    // Runs after the framework injectors are assigned and lets the application record that its
    // injection has happened.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // Written with its full package because this support-library class has the same simple name as
    // the imported dagger.android one.
    dagger
        .android
        .support
        .DaggerApplication_MembersInjector
        .injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
    // DoubleCheck.lazy delays calling the box provider until the first get, so injecting the
    // application creates neither a box nor the BoxStore. The first get then returns the
    // component-wide cached box, and later gets return that same value.
    CFApp_MembersInjector.injectBoxLogin(instance, DoubleCheck.lazy(loginBoxProvider));
    CFApp_MembersInjector.injectBoxServer(instance, DoubleCheck.lazy(serverConfigBoxProvider));
    CFApp_MembersInjector.injectBoxSystem(instance, DoubleCheck.lazy(systemMsgBoxProvider));
    // The devices API service is also handed over lazily, and its first get returns the same
    // instance the device screens use.
    CFApp_MembersInjector.injectDeviceApi(
        instance, DoubleCheck.lazy(provideDevicesApiServiceProvider));
    return instance;
  }

  /**
   * Only application can be set from outside. The three module fields have no setters, so build
   * always creates default instances of them.
   */
  private static final class Builder implements AppComponent.Builder {
    private ApiServiceModule apiServiceModule;

    private AppObjectBox appObjectBox;

    private DataHelperModule dataHelperModule;

    private Application application;

    @Override
    public AppComponent build() {
      // A default AppObjectBox is created here, and every box factory in initialize receives it.
      if (appObjectBox == null) {
        this.appObjectBox = new AppObjectBox();
      }
      // Default ApiServiceModule; the four API service factories take it.
      if (apiServiceModule == null) {
        this.apiServiceModule = new ApiServiceModule();
      }
      // Default DataHelperModule, the source of the repository.
      if (dataHelperModule == null) {
        this.dataHelperModule = new DataHelperModule();
      }
      // The application is the one required input. Without it build throws IllegalStateException
      // naming android.app.Application, and it does so after the module defaults have already been
      // assigned.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Passing null throws NullPointerException from checkNotNull. A second call replaces the first
     * value, and the builder is returned for chaining.
     */
    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * Builds the LoginActivity graph. The dispatcher seeds it with the activity and then calls
   * build.
   */
  private final class LoginActivitySubcomponentBuilder
      extends ActivityBindingModule_LoginActivity.LoginActivitySubcomponent.Builder {
    private LoginActivity seedInstance;

    @Override
    public ActivityBindingModule_LoginActivity.LoginActivitySubcomponent build() {
      // seedInstance already rejects null, so this check fails only for a builder that was never
      // seeded.
      if (seedInstance == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Graph for one LoginActivity. The activity serves as IRxLifeManager, ViewRenderer and Activity;
   * LoginSource combines the login box, repository, life manager and user API; the presenter joins
   * source and renderer; and the history dialog gets the activity and the presenter.
   */
  private final class LoginActivitySubcomponentImpl
      implements ActivityBindingModule_LoginActivity.LoginActivitySubcomponent {
    private Provider<LoginActivity> seedInstanceProvider;

    /**
     * The seeded activity viewed as an IRxLifeManager.
     */
    private Provider<IRxLifeManager> findRxLifeManagerProvider;

    /**
     * Factory without caching: each get builds a new LoginSource. It is only read through
     * createDataSourceProvider, which caches the result.
     */
    private LoginSource_Factory loginSourceProvider;

    private Provider<LoginContract.DataSource> createDataSourceProvider;

    private Provider<LoginContract.ViewRenderer> findViewRenderProvider;

    /**
     * Uncached presenter factory, reached only through createPresenterProvider.
     */
    private LoginPresenter_Factory loginPresenterProvider;

    /**
     * Cached for this subcomponent only, so the activity's presenter field and the history dialog
     * share one presenter, while the next LoginActivity injection gets a new one.
     */
    private Provider<LoginContract.Presenter> createPresenterProvider;

    private Provider<Activity> findLoginActivityProvider;

    /**
     * Uncached. Each Lazy built from it creates its own dialog on the first get and keeps it.
     */
    private LoginHistoryDialog_Factory loginHistoryDialogProvider;

    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LoginActivitySubcomponentBuilder builder) {
      // InstanceFactory wraps the seeded activity so it can be passed where a Provider is
      // expected. The builder has already ensured the activity is non-null.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      // The raw cast returns the activity itself as an IRxLifeManager. It compiles only because
      // the Provider is raw, so it depends on LoginActivity implementing that interface. Caching
      // here keeps a value that is already fixed.
      this.findRxLifeManagerProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
      this.loginSourceProvider =
          LoginSource_Factory.create(
              DaggerAppComponent.this.loginBoxProvider,
              DaggerAppComponent.this.provideRepositoryProvider,
              findRxLifeManagerProvider,
              DaggerAppComponent.this.provideUserApiServiceProvider);
      // Caches the data source, so the presenter and anything else in this graph share one
      // LoginSource.
      this.createDataSourceProvider = DoubleCheck.provider((Provider) loginSourceProvider);
      // A second view of the same activity, this time as the ViewRenderer.
      this.findViewRenderProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
      // The data source comes first and the view renderer second, which is the order
      // LoginPresenter_Factory.create takes.
      this.loginPresenterProvider =
          LoginPresenter_Factory.create(createDataSourceProvider, findViewRenderProvider);
      // Caching wrapper whose cached presenter is injected into the activity and also reused by
      // the history dialog.
      this.createPresenterProvider = DoubleCheck.provider((Provider) loginPresenterProvider);
      // A third view of the seeded activity, typed as a plain Activity, for the history dialog.
      this.findLoginActivityProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
      // The dialog factory captures the activity provider and the cached presenter provider.
      // Neither is called until the dialog's Lazy is first read.
      this.loginHistoryDialogProvider =
          LoginHistoryDialog_Factory.create(findLoginActivityProvider, createPresenterProvider);
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    /**
     * The presenter is fetched at once. createPresenterProvider.get() calls the presenter factory,
     * which calls createDataSourceProvider.get(), which builds a LoginSource from
     * loginBoxProvider, so on a first launch this single call also creates the BoxStore. The
     * dialog stays deferred until the activity reads its Lazy.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      LoginActivity_MembersInjector.injectLoginPresenter(
          instance, createPresenterProvider.get());
      LoginActivity_MembersInjector.injectHistoryDialog(
          instance, DoubleCheck.lazy(loginHistoryDialogProvider));
      return instance;
    }
  }

  /**
   * Builder for the lock management screen. Its graph is simpler than login's, with no providers
   * or caching.
   */
  private final class LockManageActivitySubcomponentBuilder
      extends ActivityBindingModule_LockManageActivity.LockManageActivitySubcomponent.Builder {
    private LockManageActivity seedInstance;

    @Override
    public ActivityBindingModule_LockManageActivity.LockManageActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            LockManageActivity.class.getCanonicalName() + " must be set");
      }
      return new LockManageActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LockManageActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Keeps the activity directly instead of wrapping it in providers. The data source and presenter
   * come from plain methods that call new, so nothing in this graph is cached.
   */
  private final class LockManageActivitySubcomponentImpl
      implements ActivityBindingModule_LockManageActivity.LockManageActivitySubcomponent {
    private LockManageActivity seedInstance;

    private LockManageActivitySubcomponentImpl(LockManageActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Each call creates a new LockManageDataSource from the activity and the component-wide cached
     * LockApiService, so the source is new but the service is shared.
     */
    private LockManageDataSource getLockManageDataSource() {
      return new LockManageDataSource(seedInstance, provideLockApiServiceProvider.get());
    }

    /**
     * Each call creates a new data source and a new presenter. Injection calls it once, so one
     * activity gets one presenter.
     */
    private LockManagePresenter getLockManagePresenter() {
      return new LockManagePresenter(seedInstance, getLockManageDataSource());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LockManageActivitySubcomponentBuilder builder) {
      // Only copies the seed; no providers are built, and initialize has nothing to order.
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(LockManageActivity activity) {
      injectLockManageActivity(activity);
    }

    /**
     * Sets mPresenter to a newly built presenter. Injecting the same activity again would give it
     * a different presenter object.
     */
    private LockManageActivity injectLockManageActivity(LockManageActivity instance) {
      LockManageActivity_MembersInjector.injectMPresenter(
          instance, getLockManagePresenter());
      return instance;
    }
  }

  /**
   * Builder for the lock detail screen, with the same seeding and null checks as the other
   * builders.
   */
  private final class LockDetailActivitySubcomponentBuilder
      extends ActivityBindingModule_LockDetailActivity.LockDetailActivitySubcomponent.Builder {
    private LockDetailActivity seedInstance;

    @Override
    public ActivityBindingModule_LockDetailActivity.LockDetailActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            LockDetailActivity.class.getCanonicalName() + " must be set");
      }
      return new LockDetailActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LockDetailActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Has the same structure as the lock management graph but with lock-detail types: presenter and
   * source are created fresh with new and share only the root's lock API service.
   */
  private final class LockDetailActivitySubcomponentImpl
      implements ActivityBindingModule_LockDetailActivity.LockDetailActivitySubcomponent {
    private LockDetailActivity seedInstance;

    private LockDetailActivitySubcomponentImpl(LockDetailActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * New data source per call, combining the activity with the shared lock API service.
     */
    private LockDetailDataSource getLockDetailDataSource() {
      return new LockDetailDataSource(seedInstance, provideLockApiServiceProvider.get());
    }

    /**
     * Injection calls this once, and it builds the data source on the way.
     */
    private LockDetailPresenter getLockDetailPresenter() {
      return new LockDetailPresenter(seedInstance, getLockDetailDataSource());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LockDetailActivitySubcomponentBuilder builder) {
      // The seed copied here is what both builder methods above read.
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(LockDetailActivity activity) {
      injectLockDetailActivity(activity);
    }

    /**
     * mPresenter receives the presenter built just above.
     */
    private LockDetailActivity injectLockDetailActivity(LockDetailActivity instance) {
      LockDetailActivity_MembersInjector.injectMPresenter(
          instance, getLockDetailPresenter());
      return instance;
    }
  }

  /**
   * Builder for the reader-binding screen.
   */
  private final class ReaderBindActivitySubcomponentBuilder
      extends ActivityBindingModule_ReaderBindActivity.ReaderBindActivitySubcomponent.Builder {
    private ReaderBindActivity seedInstance;

    @Override
    public ActivityBindingModule_ReaderBindActivity.ReaderBindActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ReaderBindActivity.class.getCanonicalName() + " must be set");
      }
      return new ReaderBindActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ReaderBindActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * A third graph with no providers: the activity plus the shared lock API service feed a new data
   * source and presenter on each injection.
   */
  private final class ReaderBindActivitySubcomponentImpl
      implements ActivityBindingModule_ReaderBindActivity.ReaderBindActivitySubcomponent {
    private ReaderBindActivity seedInstance;

    private ReaderBindActivitySubcomponentImpl(ReaderBindActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Uses the same lock API service instance as the lock manage and lock detail graphs.
     */
    private ReaderBindDataSource getReaderBindDataSource() {
      return new ReaderBindDataSource(seedInstance, provideLockApiServiceProvider.get());
    }

    /**
     * The presenter receives the activity and a brand-new data source.
     */
    private ReaderBindPresenter getReaderBindPresenter() {
      return new ReaderBindPresenter(seedInstance, getReaderBindDataSource());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ReaderBindActivitySubcomponentBuilder builder) {
      // Stores the seeded activity for the two builder methods above.
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(ReaderBindActivity activity) {
      injectReaderBindActivity(activity);
    }

    /**
     * One presenter is built and assigned per injection.
     */
    private ReaderBindActivity injectReaderBindActivity(ReaderBindActivity instance) {
      ReaderBindActivity_MembersInjector.injectMPresenter(
          instance, getReaderBindPresenter());
      return instance;
    }
  }

  /**
   * Builder for the bind-device screen. Its seed ends up used three ways in the subcomponent.
   */
  private final class BindDeviceActivitySubcomponentBuilder
      extends ActivityBindingModule_BindDeviceActivity.BindDeviceActivitySubcomponent.Builder {
    private BindDeviceActivity seedInstance;

    @Override
    public ActivityBindingModule_BindDeviceActivity.BindDeviceActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            BindDeviceActivity.class.getCanonicalName() + " must be set");
      }
      return new BindDeviceActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BindDeviceActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Graph for one BindDeviceActivity. The activity serves as IRxLifeManager, as the Activity for
   * the image sender, and as ViewRenderer. The data source combines the life manager, devices API,
   * image sender and repository, and the presenter joins renderer and source.
   */
  private final class BindDeviceActivitySubcomponentImpl
      implements ActivityBindingModule_BindDeviceActivity.BindDeviceActivitySubcomponent {
    private Provider<BindDeviceActivity> seedInstanceProvider;

    private Provider<IRxLifeManager> findRxLifeManagerProvider;

    /**
     * The activity typed as android.app.Activity; only the image sender factory consumes it.
     */
    private Provider<Activity> bindActivityProvider;

    /**
     * Uncached factory for CFImageSender; createImageSenderProvider caches its product.
     */
    private CFImageSender_Factory cFImageSenderProvider;

    /**
     * Holds the cached sender, typed as SendImageWorder.
     */
    private Provider<SendImageWorder> createImageSenderProvider;

    /**
     * Uncached data source factory, read only through createDataSourceProvider.
     */
    private BindDeviceDataSource_Factory bindDeviceDataSourceProvider;

    /**
     * Cached data source for this activity.
     */
    private Provider<BindDeviceContract.DataSource> createDataSourceProvider;

    /**
     * The activity viewed as the bind-device ViewRenderer.
     */
    private Provider<BindDeviceContract.ViewRenderer> findViewRenderProvider;

    /**
     * Uncached presenter factory.
     */
    private BindDevicePresenter_Factory bindDevicePresenterProvider;

    /**
     * Cached presenter; its first get builds the whole chain down to the image sender.
     */
    private Provider<BindDeviceContract.Presenter> createPresenterProvider;

    private BindDeviceActivitySubcomponentImpl(BindDeviceActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final BindDeviceActivitySubcomponentBuilder builder) {
      // Wraps the non-null seed for the providers that follow.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      // The activity returned as its own IRxLifeManager.
      this.findRxLifeManagerProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
      // Same activity, exposed as a plain Activity for the image sender.
      this.bindActivityProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
      // The sender is built from this activity's provider, so each injected BindDeviceActivity
      // gets a sender bound to itself.
      this.cFImageSenderProvider = CFImageSender_Factory.create(bindActivityProvider);
      // The raw cast depends on CFImageSender being a SendImageWorder. Caching means the data
      // source receives one sender for the life of this graph.
      this.createImageSenderProvider =
          DoubleCheck.provider((Provider) cFImageSenderProvider);
      // Takes the local life manager and image sender plus the root's devices API and repository.
      // Both local providers must already be assigned at this point.
      this.bindDeviceDataSourceProvider =
          BindDeviceDataSource_Factory.create(
              findRxLifeManagerProvider,
              provideDevicesApiServiceProvider,
              createImageSenderProvider,
              DaggerAppComponent.this.provideRepositoryProvider);
      // Caches the data source so the presenter gets a single instance.
      this.createDataSourceProvider = DoubleCheck.provider((Provider) bindDeviceDataSourceProvider);
      // The same activity again, this time as the view renderer.
      this.findViewRenderProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
      // Renderer first, then data source: the reverse of the login presenter's argument order,
      // matching BindDevicePresenter_Factory.create.
      this.bindDevicePresenterProvider =
          BindDevicePresenter_Factory.create(findViewRenderProvider, createDataSourceProvider);
      // Caches the presenter for this subcomponent.
      this.createPresenterProvider = DoubleCheck.provider((Provider) bindDevicePresenterProvider);
    }

    @Override
    public void inject(BindDeviceActivity activity) {
      injectBindDeviceActivity(activity);
    }

    /**
     * A single get builds, in order, the image sender, the data source and the presenter, then
     * stores the presenter in mPresenter.
     */
    private BindDeviceActivity injectBindDeviceActivity(BindDeviceActivity instance) {
      BindDeviceActivity_MembersInjector.injectMPresenter(
          instance, createPresenterProvider.get());
      return instance;
    }
  }

  /**
   * The builder still requires a MainActivity seed, even though the subcomponent never reads it.
   */
  private final class MainActivitySubcomponentBuilder
      extends ActivityBindingModule_MainActivity.MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    @Override
    public ActivityBindingModule_MainActivity.MainActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Holds no state and keeps no seed; it only reads the root's cached providers.
   */
  private final class MainActivitySubcomponentImpl
      implements ActivityBindingModule_MainActivity.MainActivitySubcomponent {
    /**
     * The builder is accepted and ignored, because this graph needs no local providers.
     */
    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Both values come from root caches through get(). The repository is the one every other
     * screen uses, and the system message box is the same object the message list and mine graphs
     * receive.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectRepository(instance, provideRepositoryProvider.get());
      MainActivity_MembersInjector.injectSystemBox(
          instance, DaggerAppComponent.this.systemMsgBoxProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the village selection screen.
   */
  private final class VillageSelectActivitySubcomponentBuilder
      extends ActivityBindingModule_VillageSelectActivity.VillageSelectActivitySubcomponent.Builder {
    private VillageSelectActivity seedInstance;

    @Override
    public ActivityBindingModule_VillageSelectActivity.VillageSelectActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            VillageSelectActivity.class.getCanonicalName() + " must be set");
      }
      return new VillageSelectActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(VillageSelectActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Graph for one VillageSelectActivity. The activity is the life manager and renderer; the data
   * source adds the search history box and the location API from the root.
   */
  private final class VillageSelectActivitySubcomponentImpl
      implements ActivityBindingModule_VillageSelectActivity.VillageSelectActivitySubcomponent {
    /**
     * The seeded activity wrapped as a Provider.
     */
    private Provider<VillageSelectActivity> seedInstanceProvider;

    /**
     * The activity viewed as IRxLifeManager.
     */
    private Provider<IRxLifeManager> findRxLifeManagerProvider;

    /**
     * Uncached data source factory.
     */
    private VillageSelectDataSource_Factory villageSelectDataSourceProvider;

    /**
     * Cached data source for this screen.
     */
    private Provider<VillageSelectContract.DataSource> createDataSourceProvider;

    /**
     * The activity viewed as the village-select ViewRenderer.
     */
    private Provider<VillageSelectContract.ViewRenderer> findViewRenderProvider;

    /**
     * Uncached presenter factory.
     */
    private VillageSelectPresenter_Factory villageSelectPresenterProvider;

    /**
     * Cached presenter, the one injected into the activity.
     */
    private Provider<VillageSelectContract.Presenter> createPresenterProvider;

    private VillageSelectActivitySubcomponentImpl(VillageSelectActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final VillageSelectActivitySubcomponentBuilder builder) {
      // Wraps the seed that the builder checked.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      // The first view of the activity, used by the data source.
      this.findRxLifeManagerProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
      // Argument order is search history box, life manager, then location API, as
      // VillageSelectDataSource_Factory.create expects.
      this.villageSelectDataSourceProvider =
          VillageSelectDataSource_Factory.create(
              villageSearchHistoryBoxProvider,
              findRxLifeManagerProvider,
              provideLocationApiServiceProvider);
      // Caches the source so only one is built per activity.
      this.createDataSourceProvider = DoubleCheck.provider((Provider) villageSelectDataSourceProvider);
      // The second view of the same activity.
      this.findViewRenderProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
      // Renderer first, then source.
      this.villageSelectPresenterProvider =
          VillageSelectPresenter_Factory.create(findViewRenderProvider, createDataSourceProvider);
      // Caches the presenter for this subcomponent.
      this.createPresenterProvider = DoubleCheck.provider((Provider) villageSelectPresenterProvider);
    }

    @Override
    public void inject(VillageSelectActivity activity) {
      injectVillageSelectActivity(activity);
    }

    /**
     * Fetching the presenter here builds the data source as well, and the search history box if
     * nothing has created it yet.
     */
    private VillageSelectActivity injectVillageSelectActivity(VillageSelectActivity instance) {
      VillageSelectActivity_MembersInjector.injectMPresenter(
          instance, createPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the device location screen.
   */
  private final class DeviceLocationActivitySubcomponentBuilder
      extends ActivityBindingModule_DeviceLocationActivity.DeviceLocationActivitySubcomponent
          .Builder {
    private DeviceLocationActivity seedInstance;

    @Override
    public ActivityBindingModule_DeviceLocationActivity.DeviceLocationActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            DeviceLocationActivity.class.getCanonicalName() + " must be set");
      }
      return new DeviceLocationActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DeviceLocationActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Graph for one DeviceLocationActivity. The activity is the life manager and renderer; the data
   * source adds only the root's location API.
   */
  private final class DeviceLocationActivitySubcomponentImpl
      implements ActivityBindingModule_DeviceLocationActivity.DeviceLocationActivitySubcomponent {
    /**
     * Provider over the seeded activity.
     */
    private Provider<DeviceLocationActivity> seedInstanceProvider;

    /**
     * The activity as IRxLifeManager.
     */
    private Provider<IRxLifeManager> findRxLifeManagerProvider;

    /**
     * Uncached data source factory.
     */
    private DeviceLocationDataSource_Factory deviceLocationDataSourceProvider;

    /**
     * Cached data source.
     */
    private Provider<DeviceLocationContract.DataSource> createDataSourceProvider;

    /**
     * The activity as the device-location ViewRenderer.
     */
    private Provider<DeviceLocationContract.ViewRenderer> findViewRenderProvider;

    /**
     * Uncached presenter factory.
     */
    private DeviceLocationPresenter_Factory deviceLocationPresenterProvider;

    /**
     * Cached presenter injected into the activity.
     */
    private Provider<DeviceLocationContract.Presenter> createPresenterProvider;

    private DeviceLocationActivitySubcomponentImpl(
        DeviceLocationActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DeviceLocationActivitySubcomponentBuilder builder) {
      // Wraps the seed checked by the builder.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      // Must be assigned before the data source factory on the next line captures it.
      this.findRxLifeManagerProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
      // Uses the same location API service instance as the village-select graph.
      this.deviceLocationDataSourceProvider =
          DeviceLocationDataSource_Factory.create(
              findRxLifeManagerProvider, provideLocationApiServiceProvider);
      // Caches the data source for this activity.
      this.createDataSourceProvider =
          DoubleCheck.provider((Provider) deviceLocationDataSourceProvider);
      // A second view of the activity, as renderer.
      this.findViewRenderProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
      // Renderer first, source second.
      this.deviceLocationPresenterProvider =
          DeviceLocationPresenter_Factory.create(findViewRenderProvider, createDataSourceProvider);
      // Caches the presenter.
      this.createPresenterProvider = DoubleCheck.provider((Provider) deviceLocationPresenterProvider);
    }

    @Override
    public void inject(DeviceLocationActivity activity) {
      injectDeviceLocationActivity(activity);
    }

    /**
     * One get builds the source and presenter and stores the presenter in mPresenter.
     */
    private DeviceLocationActivity injectDeviceLocationActivity(DeviceLocationActivity instance) {
      DeviceLocationActivity_MembersInjector.injectMPresenter(
          instance, createPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the app settings screen.
   */
  private final class AppSettingsActivitySubcomponentBuilder
      extends ActivityBindingModule_AppSettingsActivity.AppSettingsActivitySubcomponent.Builder {
    private AppSettingsActivity seedInstance;

    @Override
    public ActivityBindingModule_AppSettingsActivity.AppSettingsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            AppSettingsActivity.class.getCanonicalName() + " must be set");
      }
      return new AppSettingsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AppSettingsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The smallest presenter graph: the presenter depends only on the activity as its renderer, with
   * no data source, life manager or API.
   */
  private final class AppSettingsActivitySubcomponentImpl
      implements ActivityBindingModule_AppSettingsActivity.AppSettingsActivitySubcomponent {
    /**
     * Provider over the seeded activity.
     */
    private Provider<AppSettingsActivity> seedInstanceProvider;

    /**
     * The activity viewed as the app-settings ViewRenderer.
     */
    private Provider<AppSettingContract.ViewRenderer> settingsRendererProvider;

    /**
     * Uncached presenter factory.
     */
    private AppSettingsPresenter_Factory appSettingsPresenterProvider;

    /**
     * Cached presenter for this activity.
     */
    private Provider<AppSettingContract.Presenter> settingsPresenterProvider;

    private AppSettingsActivitySubcomponentImpl(AppSettingsActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppSettingsActivitySubcomponentBuilder builder) {
      // Wraps the seed.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      // Renderer view of the activity, needed before the presenter factory below.
      this.settingsRendererProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
      // The factory takes the renderer alone.
      this.appSettingsPresenterProvider =
          AppSettingsPresenter_Factory.create(settingsRendererProvider);
      // Caches the presenter so this graph holds one instance.
      this.settingsPresenterProvider =
          DoubleCheck.provider((Provider) appSettingsPresenterProvider);
    }

    @Override
    public void inject(AppSettingsActivity activity) {
      injectAppSettingsActivity(activity);
    }

    /**
     * Injects the cached presenter into the settingsPresenter field.
     */
    private AppSettingsActivity injectAppSettingsActivity(AppSettingsActivity instance) {
      AppSettingsActivity_MembersInjector.injectSettingsPresenter(
          instance, settingsPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the device search screen.
   */
  private final class SearchActivitySubcomponentBuilder
      extends ActivityBindingModule_SearchActivity.SearchActivitySubcomponent.Builder {
    private SearchActivity seedInstance;

    @Override
    public ActivityBindingModule_SearchActivity.SearchActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SearchActivity.class.getCanonicalName() + " must be set");
      }
      return new SearchActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SearchActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Graph for one SearchActivity. The activity is renderer and life manager; the data source uses
   * the root's devices API; and the activity also receives a popup window built from the
   * application context.
   */
  private final class SearchActivitySubcomponentImpl
      implements ActivityBindingModule_SearchActivity.SearchActivitySubcomponent {
    /**
     * Provider over the seeded activity.
     */
    private Provider<SearchActivity> seedInstanceProvider;

    /**
     * The activity as the search ViewRenderer.
     */
    private Provider<SearchContract.ViewRenderer> searchViewRenderProvider;

    /**
     * The activity as IRxLifeManager.
     */
    private Provider<IRxLifeManager> rxLifeManagerProvider;

    /**
     * Uncached source factory.
     */
    private SearchSource_Factory searchSourceProvider;

    /**
     * Cached data source.
     */
    private Provider<SearchContract.DataSource> searchDataSourceProvider;

    /**
     * Uncached presenter factory; the suffixed field below holds the cached wrapper around it.
     */
    private SearchPresenter_Factory searchPresenterProvider;

    /**
     * Cached presenter injected into the activity.
     */
    private Provider<SearchContract.Presenter> searchPresenterProvider2;

    private SearchActivitySubcomponentImpl(SearchActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SearchActivitySubcomponentBuilder builder) {
      // Wraps the seed.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      // This and the next line are two separate caches, but both return the same activity object.
      this.searchViewRenderProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
      this.rxLifeManagerProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
      // The life manager comes first, then the shared devices API.
      this.searchSourceProvider =
          SearchSource_Factory.create(rxLifeManagerProvider, provideDevicesApiServiceProvider);
      // Caches the source for this activity.
      this.searchDataSourceProvider = DoubleCheck.provider((Provider) searchSourceProvider);
      // Renderer first, source second.
      this.searchPresenterProvider =
          SearchPresenter_Factory.create(searchViewRenderProvider, searchDataSourceProvider);
      // Caches the presenter.
      this.searchPresenterProvider2 = DoubleCheck.provider((Provider) searchPresenterProvider);
    }

    @Override
    public void inject(SearchActivity activity) {
      injectSearchActivity(activity);
    }

    /**
     * The presenter is fetched first, which builds the source, and then a new popup window is
     * built and stored.
     */
    private SearchActivity injectSearchActivity(SearchActivity instance) {
      SearchActivity_MembersInjector.injectMSearchPresent(
          instance, searchPresenterProvider2.get());
      SearchActivity_MembersInjector.injectMPopupWindow(
          instance, getDropDownPopupWindow());
      return instance;
    }

    /**
     * A new DropDownPopupWindow on each call, built from the application rather than the activity.
     * The device fragment graph has its own copy of this method.
     */
    private DropDownPopupWindow getDropDownPopupWindow() {
      return new DropDownPopupWindow(
          DaggerAppComponent.this.application);
    }
  }

  /**
   * Builder for the device detail screen.
   */
  private final class DeviceDetailActivitySubcomponentBuilder
      extends ActivityBindingModule_DeviceDetailActivity.DeviceDetailActivitySubcomponent.Builder {
    private DeviceDetailActivity seedInstance;

    @Override
    public ActivityBindingModule_DeviceDetailActivity.DeviceDetailActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            DeviceDetailActivity.class.getCanonicalName() + " must be set");
      }
      return new DeviceDetailActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DeviceDetailActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Graph for one DeviceDetailActivity. The activity is renderer and life manager, the data source
   * uses the root's devices API, and a cached presenter joins them.
   */
  private final class DeviceDetailActivitySubcomponentImpl
      implements ActivityBindingModule_DeviceDetailActivity.DeviceDetailActivitySubcomponent {
    /**
     * Provider over the seeded activity.
     */
    private Provider<DeviceDetailActivity> seedInstanceProvider;

    /**
     * The activity typed as the device-detail ViewRenderer.
     */
    private Provider<DeviceDetailContract.ViewRenderer> deviceInfoViewRenderProvider;

    /**
     * The activity typed as IRxLifeManager.
     */
    private Provider<IRxLifeManager> rxLifeManagerProvider;

    /**
     * Uncached factory for DeviceDetailDataSource.
     */
    private DeviceDetailDataSource_Factory deviceDetailDataSourceProvider;

    /**
     * Cached device-detail data source.
     */
    private Provider<DeviceDetailContract.DataSource> deviceInfoDataSourceProvider;

    /**
     * Uncached factory for the device-detail presenter.
     */
    private DeviceDetailPresenter_Factory deviceDetailPresenterProvider;

    /**
     * Cached device-detail presenter, the one injected.
     */
    private Provider<DeviceDetailContract.Presenter> deviceInfoPresenterProvider;

    private DeviceDetailActivitySubcomponentImpl(DeviceDetailActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DeviceDetailActivitySubcomponentBuilder builder) {
      // Wraps the seed.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      // Renderer view of the seed.
      this.deviceInfoViewRenderProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
      // Life-manager view of the seed, needed by the data source factory.
      this.rxLifeManagerProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
      // Life manager first, then the shared devices API.
      this.deviceDetailDataSourceProvider =
          DeviceDetailDataSource_Factory.create(
              rxLifeManagerProvider, provideDevicesApiServiceProvider);
      // Caches the source.
      this.deviceInfoDataSourceProvider =
          DoubleCheck.provider((Provider) deviceDetailDataSourceProvider);
      // Renderer first, then source.
      this.deviceDetailPresenterProvider =
          DeviceDetailPresenter_Factory.create(
              deviceInfoViewRenderProvider, deviceInfoDataSourceProvider);
      // Caches the presenter.
      this.deviceInfoPresenterProvider =
          DoubleCheck.provider((Provider) deviceDetailPresenterProvider);
    }

    @Override
    public void inject(DeviceDetailActivity activity) {
      injectDeviceDetailActivity(activity);
    }

    /**
     * Stores the cached presenter in mDeviceDetailPresenter.
     */
    private DeviceDetailActivity injectDeviceDetailActivity(DeviceDetailActivity instance) {
      DeviceDetailActivity_MembersInjector.injectMDeviceDetailPresenter(
          instance, deviceInfoPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the user info screen.
   */
  private final class UserInfoActivitySubcomponentBuilder
      extends ActivityBindingModule_InfoActivity.UserInfoActivitySubcomponent.Builder {
    private UserInfoActivity seedInstance;

    @Override
    public ActivityBindingModule_InfoActivity.UserInfoActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            UserInfoActivity.class.getCanonicalName() + " must be set");
      }
      return new UserInfoActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(UserInfoActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Graph for one UserInfoActivity. UserInfoSource combines the user API, repository and life
   * manager, and the presenter takes the repository directly as well as the source and renderer.
   */
  private final class UserInfoActivitySubcomponentImpl
      implements ActivityBindingModule_InfoActivity.UserInfoActivitySubcomponent {
    /**
     * Provider over the seeded activity.
     */
    private Provider<UserInfoActivity> seedInstanceProvider;

    /**
     * The activity as IRxLifeManager.
     */
    private Provider<IRxLifeManager> rxLifeManagerProvider;

    /**
     * Uncached source factory.
     */
    private UserInfoSource_Factory userInfoSourceProvider;

    /**
     * Cached data source.
     */
    private Provider<UserInfoContract.DataSource> dataSourceProvider;

    /**
     * The activity as the user-info ViewRenderer.
     */
    private Provider<UserInfoContract.ViewRenderer> viewRendererProvider;

    /**
     * Uncached presenter factory.
     */
    private UserInfoPresenter_Factory userInfoPresenterProvider;

    /**
     * Cached presenter, the one injected.
     */
    private Provider<UserInfoContract.Presenter> presenterProvider;

    private UserInfoActivitySubcomponentImpl(UserInfoActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final UserInfoActivitySubcomponentBuilder builder) {
      // Wraps the seed.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      // Must be assigned before the source factory below captures it.
      this.rxLifeManagerProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
      // Argument order is user API, repository, then life manager.
      this.userInfoSourceProvider =
          UserInfoSource_Factory.create(
              provideUserApiServiceProvider,
              DaggerAppComponent.this.provideRepositoryProvider,
              rxLifeManagerProvider);
      // Caches the source for this activity.
      this.dataSourceProvider = DoubleCheck.provider((Provider) userInfoSourceProvider);
      // Renderer view, assigned before the presenter factory captures it.
      this.viewRendererProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
      // The repository is passed here and also reaches the source. Both hold the same root-cached
      // UserRepository, so changes made through either are visible to the other.
      this.userInfoPresenterProvider =
          UserInfoPresenter_Factory.create(
              DaggerAppComponent.this.provideRepositoryProvider,
              dataSourceProvider,
              viewRendererProvider);
      // Caches the presenter.
      this.presenterProvider = DoubleCheck.provider((Provider) userInfoPresenterProvider);
    }

    @Override
    public void inject(UserInfoActivity activity) {
      injectUserInfoActivity(activity);
    }

    /**
     * Injects into infoPresenter; the get builds the source and presenter.
     */
    private UserInfoActivity injectUserInfoActivity(UserInfoActivity instance) {
      UserInfoActivity_MembersInjector.injectInfoPresenter(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * A seed is still required even though the subcomponent does nothing with it.
   */
  private final class ScanerActivitySubcomponentBuilder
      extends ActivityBindingModule_ScanerActivity.ScanerActivitySubcomponent.Builder {
    private ScanerActivity seedInstance;

    @Override
    public ActivityBindingModule_ScanerActivity.ScanerActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ScanerActivity.class.getCanonicalName() + " must be set");
      }
      return new ScanerActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ScanerActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The inject method sets no fields. ScanerActivity is listed in the activity map only so that
   * the dispatcher can resolve it.
   */
  private final class ScanerActivitySubcomponentImpl
      implements ActivityBindingModule_ScanerActivity.ScanerActivitySubcomponent {
    /**
     * Ignores the builder because there is nothing to wire.
     */
    private ScanerActivitySubcomponentImpl(ScanerActivitySubcomponentBuilder builder) {}

    /**
     * Left empty: injecting a ScanerActivity leaves all of its fields as they were.
     */
    @Override
    public void inject(ScanerActivity activity) {}
  }

  /**
   * Builder for the device info screen.
   */
  private final class DeviceInfoActivitySubcomponentBuilder
      extends ActivityBindingModule_DeviceInfoActivity.DeviceInfoActivitySubcomponent.Builder {
    private DeviceInfoActivity seedInstance;

    @Override
    public ActivityBindingModule_DeviceInfoActivity.DeviceInfoActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            DeviceInfoActivity.class.getCanonicalName() + " must be set");
      }
      return new DeviceInfoActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DeviceInfoActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The only graph here whose data source needs no API service or box: both presenter and source
   * are made from the activity alone, freshly on each injection.
   */
  private final class DeviceInfoActivitySubcomponentImpl
      implements ActivityBindingModule_DeviceInfoActivity.DeviceInfoActivitySubcomponent {
    /**
     * The seeded activity, held directly.
     */
    private DeviceInfoActivity seedInstance;

    private DeviceInfoActivitySubcomponentImpl(DeviceInfoActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * A new data source built only from the activity.
     */
    private DeviceInfoDataSource getDeviceInfoDataSource() {
      return new DeviceInfoDataSource(seedInstance);
    }

    /**
     * A new presenter from the activity and a new data source; called once per injection.
     */
    private DeviceInfoPresenter getDeviceInfoPresenter() {
      return new DeviceInfoPresenter(seedInstance, getDeviceInfoDataSource());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DeviceInfoActivitySubcomponentBuilder builder) {
      // Copies the seed that the builder checked.
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(DeviceInfoActivity activity) {
      injectDeviceInfoActivity(activity);
    }

    /**
     * Stores a freshly built presenter in mDeviceInfoPresenter.
     */
    private DeviceInfoActivity injectDeviceInfoActivity(DeviceInfoActivity instance) {
      DeviceInfoActivity_MembersInjector.injectMDeviceInfoPresenter(
          instance, getDeviceInfoPresenter());
      return instance;
    }
  }

  /**
   * Builder for the password change screen.
   */
  private final class ModifyPwdActivitySubcomponentBuilder
      extends ActivityBindingModule_ModifyPwdActivity.ModifyPwdActivitySubcomponent.Builder {
    private ModifyPwdActivity seedInstance;

    @Override
    public ActivityBindingModule_ModifyPwdActivity.ModifyPwdActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ModifyPwdActivity.class.getCanonicalName() + " must be set");
      }
      return new ModifyPwdActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ModifyPwdActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Has no separate data source: the presenter itself receives the renderer, life manager,
   * repository, login box and user API.
   */
  private final class ModifyPwdActivitySubcomponentImpl
      implements ActivityBindingModule_ModifyPwdActivity.ModifyPwdActivitySubcomponent {
    /**
     * Provider over the seeded activity.
     */
    private Provider<ModifyPwdActivity> seedInstanceProvider;

    /**
     * The activity as the password ViewRenderer.
     */
    private Provider<PwdContract.ViewRenderer> viewRendererProvider;

    /**
     * The activity as IRxLifeManager.
     */
    private Provider<IRxLifeManager> lifeManagerProvider;

    /**
     * Uncached presenter factory.
     */
    private ModifyPwdPresenter_Factory modifyPwdPresenterProvider;

    /**
     * Cached presenter injected into the activity.
     */
    private Provider<PwdContract.Presenter> presenterProvider;

    private ModifyPwdActivitySubcomponentImpl(ModifyPwdActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ModifyPwdActivitySubcomponentBuilder builder) {
      // Wraps the seed.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      // Renderer view; must exist before the presenter factory captures it.
      this.viewRendererProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
      // Life-manager view of the same activity.
      this.lifeManagerProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
      // The login box is the same cached box that LoginSource and the application use, so account
      // changes made by this presenter are stored in the box those readers open.
      this.modifyPwdPresenterProvider =
          ModifyPwdPresenter_Factory.create(
              viewRendererProvider,
              lifeManagerProvider,
              DaggerAppComponent.this.provideRepositoryProvider,
              DaggerAppComponent.this.loginBoxProvider,
              DaggerAppComponent.this.provideUserApiServiceProvider);
      // Caches the presenter.
      this.presenterProvider = DoubleCheck.provider((Provider) modifyPwdPresenterProvider);
    }

    @Override
    public void inject(ModifyPwdActivity activity) {
      injectModifyPwdActivity(activity);
    }

    /**
     * The presenter is built on this get, and the login box is not touched until the presenter
     * itself calls it.
     */
    private ModifyPwdActivity injectModifyPwdActivity(ModifyPwdActivity instance) {
      ModifyPwdActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the door terminal binding screen.
   */
  private final class BindDoorTerminalActivitySubcomponentBuilder
      extends ActivityBindingModule_BindDoorActivity.BindDoorTerminalActivitySubcomponent.Builder {
    private BindDoorTerminalActivity seedInstance;

    @Override
    public ActivityBindingModule_BindDoorActivity.BindDoorTerminalActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            BindDoorTerminalActivity.class.getCanonicalName() + " must be set");
      }
      return new BindDoorTerminalActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BindDoorTerminalActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Graph for one BindDoorTerminalActivity: the activity as renderer and life manager, a data
   * source over the root's devices API, and a cached presenter.
   */
  private final class BindDoorTerminalActivitySubcomponentImpl
      implements ActivityBindingModule_BindDoorActivity.BindDoorTerminalActivitySubcomponent {
    /**
     * Provider over the seeded activity.
     */
    private Provider<BindDoorTerminalActivity> seedInstanceProvider;

    /**
     * The activity as the bind-door ViewRenderer.
     */
    private Provider<BindDoorTerminalContract.ViewRenderer> bindDoorViewRenderProvider;

    /**
     * The activity as IRxLifeManager.
     */
    private Provider<IRxLifeManager> rxLifeManagerProvider;

    /**
     * Uncached source factory.
     */
    private BindDoorTerminalDataSource_Factory bindDoorTerminalDataSourceProvider;

    /**
     * Cached data source.
     */
    private Provider<BindDoorTerminalContract.DataSource> bindDoorDataSourceProvider;

    /**
     * Uncached presenter factory.
     */
    private BindDoorTerminalPresenter_Factory bindDoorTerminalPresenterProvider;

    /**
     * Cached presenter, the one injected.
     */
    private Provider<BindDoorTerminalContract.Presenter> bindDoorPresenterProvider;

    private BindDoorTerminalActivitySubcomponentImpl(
        BindDoorTerminalActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final BindDoorTerminalActivitySubcomponentBuilder builder) {
      // Wraps the seed.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      // Renderer view of the activity.
      this.bindDoorViewRenderProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
      // Life-manager view, captured by the source factory next.
      this.rxLifeManagerProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
      // Life manager, then the shared devices API.
      this.bindDoorTerminalDataSourceProvider =
          BindDoorTerminalDataSource_Factory.create(
              rxLifeManagerProvider, provideDevicesApiServiceProvider);
      // Caches the source.
      this.bindDoorDataSourceProvider =
          DoubleCheck.provider((Provider) bindDoorTerminalDataSourceProvider);
      // Renderer first, source second.
      this.bindDoorTerminalPresenterProvider =
          BindDoorTerminalPresenter_Factory.create(
              bindDoorViewRenderProvider, bindDoorDataSourceProvider);
      // Caches the presenter.
      this.bindDoorPresenterProvider =
          DoubleCheck.provider((Provider) bindDoorTerminalPresenterProvider);
    }

    @Override
    public void inject(BindDoorTerminalActivity activity) {
      injectBindDoorTerminalActivity(activity);
    }

    /**
     * Stores the cached presenter in mBindDoorTerminalPresenter.
     */
    private BindDoorTerminalActivity injectBindDoorTerminalActivity(
        BindDoorTerminalActivity instance) {
      BindDoorTerminalActivity_MembersInjector.injectMBindDoorTerminalPresenter(
          instance, bindDoorPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the device change screen.
   */
  private final class DeviceChangeActivitySubcomponentBuilder
      extends ActivityBindingModule_DeviceChangeActivity.DeviceChangeActivitySubcomponent.Builder {
    private DeviceChangeActivity seedInstance;

    @Override
    public ActivityBindingModule_DeviceChangeActivity.DeviceChangeActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            DeviceChangeActivity.class.getCanonicalName() + " must be set");
      }
      return new DeviceChangeActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DeviceChangeActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The renderer and data source are cached providers, but the presenter is built with new inside
   * a method instead of coming from a factory or cache.
   */
  private final class DeviceChangeActivitySubcomponentImpl
      implements ActivityBindingModule_DeviceChangeActivity.DeviceChangeActivitySubcomponent {
    /**
     * Provider over the seeded activity.
     */
    private Provider<DeviceChangeActivity> seedInstanceProvider;

    /**
     * The activity as the device-change ViewRenderer.
     */
    private Provider<DeviceChangeContract.ViewRenderer> deviceChangeViewRenderProvider;

    /**
     * The activity as IRxLifeManager.
     */
    private Provider<IRxLifeManager> rxLifeManagerProvider;

    /**
     * Uncached source factory.
     */
    private DeviceChangeDataSource_Factory deviceChangeDataSourceProvider;

    /**
     * Cached data source; the presenter gets its value from here.
     */
    private Provider<DeviceChangeContract.DataSource> deviceChangeDataSourceProvider2;

    private DeviceChangeActivitySubcomponentImpl(
        DeviceChangeActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DeviceChangeActivitySubcomponentBuilder builder) {
      // Wraps the seed.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      // Renderer view of the activity.
      this.deviceChangeViewRenderProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
      // Life-manager view, captured by the source factory.
      this.rxLifeManagerProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
      // Life manager, then the shared devices API.
      this.deviceChangeDataSourceProvider =
          DeviceChangeDataSource_Factory.create(
              rxLifeManagerProvider, provideDevicesApiServiceProvider);
      // Caches the source, so every presenter built in this graph reuses one data source.
      this.deviceChangeDataSourceProvider2 =
          DoubleCheck.provider((Provider) deviceChangeDataSourceProvider);
    }

    @Override
    public void inject(DeviceChangeActivity activity) {
      injectDeviceChangeActivity(activity);
    }

    /**
     * Injection builds the presenter at this point through the method below.
     */
    private DeviceChangeActivity injectDeviceChangeActivity(DeviceChangeActivity instance) {
      DeviceChangeActivity_MembersInjector.injectMDeviceChangePresenter(
          instance, getDeviceChangePresenter());
      return instance;
    }

    /**
     * Each call returns a new presenter. Because both arguments come from caches, two calls would
     * give two presenters over the same renderer and the same data source.
     */
    private DeviceChangePresenter getDeviceChangePresenter() {
      return new DeviceChangePresenter(
          deviceChangeViewRenderProvider.get(), deviceChangeDataSourceProvider2.get());
    }
  }

  /**
   * Builder for the door lock screen.
   */
  private final class DoorLockActivitySubcomponentBuilder
      extends ActivityBindingModule_DoorLockActivity.DoorLockActivitySubcomponent.Builder {
    private DoorLockActivity seedInstance;

    @Override
    public ActivityBindingModule_DoorLockActivity.DoorLockActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(DoorLockActivity.class.getCanonicalName() + " must be set");
      }
      return new DoorLockActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DoorLockActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Graph for one DoorLockActivity: the activity as renderer and life manager, a data source over
   * the devices API, and a cached presenter.
   */
  private final class DoorLockActivitySubcomponentImpl
      implements ActivityBindingModule_DoorLockActivity.DoorLockActivitySubcomponent {
    /**
     * Provider over the seeded activity.
     */
    private Provider<DoorLockActivity> seedInstanceProvider;

    /**
     * The activity as the door-lock ViewRenderer.
     */
    private Provider<DoorLockContract.ViewRenderer> doorLockViewRenderProvider;

    /**
     * The activity as IRxLifeManager.
     */
    private Provider<IRxLifeManager> rxLifeManagerProvider;

    /**
     * Uncached source factory; the suffixed field is its cached wrapper.
     */
    private DoorLockDataSource_Factory doorLockDataSourceProvider;

    /**
     * Cached door-lock data source.
     */
    private Provider<DoorLockContract.DataSource> doorLockDataSourceProvider2;

    /**
     * Uncached presenter factory.
     */
    private DoorLockPresenter_Factory doorLockPresenterProvider;

    /**
     * Cached presenter injected into the activity.
     */
    private Provider<DoorLockContract.Presenter> doorLockPresenterProvider2;

    private DoorLockActivitySubcomponentImpl(DoorLockActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DoorLockActivitySubcomponentBuilder builder) {
      // Wraps the seed.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      // Renderer view of the activity.
      this.doorLockViewRenderProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
      // Life-manager view of the same activity.
      this.rxLifeManagerProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
      // Life manager, then the shared devices API.
      this.doorLockDataSourceProvider =
          DoorLockDataSource_Factory.create(
              rxLifeManagerProvider, provideDevicesApiServiceProvider);
      // Caches the source.
      this.doorLockDataSourceProvider2 =
          DoubleCheck.provider((Provider) doorLockDataSourceProvider);
      // Renderer first, source second.
      this.doorLockPresenterProvider =
          DoorLockPresenter_Factory.create(
              doorLockViewRenderProvider, doorLockDataSourceProvider2);
      // Caches the presenter.
      this.doorLockPresenterProvider2 = DoubleCheck.provider((Provider) doorLockPresenterProvider);
    }

    @Override
    public void inject(DoorLockActivity activity) {
      injectDoorLockActivity(activity);
    }

    /**
     * Stores the cached presenter in mDoorLockPresenter.
     */
    private DoorLockActivity injectDoorLockActivity(DoorLockActivity instance) {
      DoorLockActivity_MembersInjector.injectMDoorLockPresenter(
          instance, doorLockPresenterProvider2.get());
      return instance;
    }
  }

  /**
   * Builder for the message list screen.
   */
  private final class MsgListActivitySubcomponentBuilder
      extends ActivityBindingModule_MsgListActivity.MsgListActivitySubcomponent.Builder {
    private MsgListActivity seedInstance;

    @Override
    public ActivityBindingModule_MsgListActivity.MsgListActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MsgListActivity.class.getCanonicalName() + " must be set");
      }
      return new MsgListActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MsgListActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Graph for one MsgListActivity. SystemMsgSource combines the life manager, the system message
   * box and the repository; the activity also receives the box itself.
   */
  private final class MsgListActivitySubcomponentImpl
      implements ActivityBindingModule_MsgListActivity.MsgListActivitySubcomponent {
    /**
     * Provider over the seeded activity.
     */
    private Provider<MsgListActivity> seedInstanceProvider;

    /**
     * The activity as the message-center ViewRenderer.
     */
    private Provider<MsgCenterContract.ViewRenderer> viewRendererProvider;

    /**
     * The activity as IRxLifeManager.
     */
    private Provider<IRxLifeManager> lifeManagerProvider;

    /**
     * Uncached source factory.
     */
    private SystemMsgSource_Factory systemMsgSourceProvider;

    /**
     * Cached data source, typed with MsgCenterContract's DataSourece interface.
     */
    private Provider<MsgCenterContract.DataSourece> dataSoureceProvider;

    /**
     * Uncached presenter factory.
     */
    private MsgListPresenter_Factory msgListPresenterProvider;

    /**
     * Cached presenter injected into the activity.
     */
    private Provider<MsgCenterContract.Presenter> presenterProvider;

    private MsgListActivitySubcomponentImpl(MsgListActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MsgListActivitySubcomponentBuilder builder) {
      // Wraps the seed.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      // Renderer view of the activity.
      this.viewRendererProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
      // Life-manager view, which the source factory captures next.
      this.lifeManagerProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
      // Argument order is life manager, system message box, then repository; the box and
      // repository are the root's cached providers.
      this.systemMsgSourceProvider =
          SystemMsgSource_Factory.create(
              lifeManagerProvider,
              DaggerAppComponent.this.systemMsgBoxProvider,
              DaggerAppComponent.this.provideRepositoryProvider);
      // Caches the source.
      this.dataSoureceProvider = DoubleCheck.provider((Provider) systemMsgSourceProvider);
      // Renderer first, source second.
      this.msgListPresenterProvider =
          MsgListPresenter_Factory.create(viewRendererProvider, dataSoureceProvider);
      // Caches the presenter.
      this.presenterProvider = DoubleCheck.provider((Provider) msgListPresenterProvider);
    }

    @Override
    public void inject(MsgListActivity activity) {
      injectMsgListActivity(activity);
    }

    /**
     * The box is injected first with an eager get, so it exists before the presenter is built. The
     * activity, the source, MainActivity and the application all see the same box.
     */
    private MsgListActivity injectMsgListActivity(MsgListActivity instance) {
      MsgListActivity_MembersInjector.injectBoxSystem(
          instance, DaggerAppComponent.this.systemMsgBoxProvider.get());
      MsgListActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }

  /**
   * Builder for MineFragment, resolved through the support fragment dispatcher.
   */
  private final class MineFragmentSubcomponentBuilder
      extends FragmentBindingModule_MineFragment.MineFragmentSubcomponent.Builder {
    private MineFragment seedInstance;

    @Override
    public FragmentBindingModule_MineFragment.MineFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MineFragment.class.getCanonicalName() + " must be set");
      }
      return new MineFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MineFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Graph for one MineFragment: the fragment is renderer and life manager, MineSource takes the
   * repository, life manager and system message box, and a cached presenter joins them.
   */
  private final class MineFragmentSubcomponentImpl
      implements FragmentBindingModule_MineFragment.MineFragmentSubcomponent {
    /**
     * Provider over the seeded fragment.
     */
    private Provider<MineFragment> seedInstanceProvider;

    /**
     * The fragment as the mine ViewRenderer.
     */
    private Provider<MineContract.ViewRenderer> mineViewRendererProvider;

    /**
     * The fragment as IRxLifeManager.
     */
    private Provider<IRxLifeManager> mineRxLifeManagerProvider;

    /**
     * Uncached source factory.
     */
    private MineSource_Factory mineSourceProvider;

    /**
     * Cached data source.
     */
    private Provider<MineContract.DataSource> mineDataSourceProvider;

    /**
     * Uncached presenter factory.
     */
    private MinePresenter_Factory minePresenterProvider;

    /**
     * Cached presenter, the one injected into the fragment.
     */
    private Provider<MineContract.Presenter> minePresenterProvider2;

    private MineFragmentSubcomponentImpl(MineFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MineFragmentSubcomponentBuilder builder) {
      // Wraps the seed.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      // Renderer view of the fragment.
      this.mineViewRendererProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
      // Life-manager view, needed by the source factory below.
      this.mineRxLifeManagerProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
      // Argument order is repository, life manager, then system message box.
      this.mineSourceProvider =
          MineSource_Factory.create(
              provideRepositoryProvider,
              mineRxLifeManagerProvider,
              DaggerAppComponent.this.systemMsgBoxProvider);
      // Caches the source.
      this.mineDataSourceProvider = DoubleCheck.provider((Provider) mineSourceProvider);
      // Renderer first, source second.
      this.minePresenterProvider =
          MinePresenter_Factory.create(mineViewRendererProvider, mineDataSourceProvider);
      // Caches the presenter.
      this.minePresenterProvider2 = DoubleCheck.provider((Provider) minePresenterProvider);
    }

    @Override
    public void inject(MineFragment fragment) {
      injectMineFragment(fragment);
    }

    /**
     * Stores the cached presenter in minePresenter.
     */
    private MineFragment injectMineFragment(MineFragment instance) {
      MineFragment_MembersInjector.injectMinePresenter(instance, minePresenterProvider2.get());
      return instance;
    }
  }

  /**
   * Builder for DeviceFragment, the second support fragment.
   */
  private final class DeviceFragmentSubcomponentBuilder
      extends FragmentBindingModule_DeviceFragment.DeviceFragmentSubcomponent.Builder {
    private DeviceFragment seedInstance;

    @Override
    public FragmentBindingModule_DeviceFragment.DeviceFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(DeviceFragment.class.getCanonicalName() + " must be set");
      }
      return new DeviceFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DeviceFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Graph for one DeviceFragment. Besides a presenter over the devices API, the fragment receives
   * the BoxStore itself and two popup windows built from the application context.
   */
  private final class DeviceFragmentSubcomponentImpl
      implements FragmentBindingModule_DeviceFragment.DeviceFragmentSubcomponent {
    /**
     * Provider over the seeded fragment.
     */
    private Provider<DeviceFragment> seedInstanceProvider;

    /**
     * The fragment as the device ViewRenderer.
     */
    private Provider<DeviceContract.ViewRenderer> deviceViewRendererProvider;

    /**
     * The fragment as IRxLifeManager.
     */
    private Provider<IRxLifeManager> deviceRxLifeManagerProvider;

    /**
     * Uncached source factory.
     */
    private DeviceSource_Factory deviceSourceProvider;

    /**
     * Cached data source.
     */
    private Provider<DeviceContract.DataSource> deviceDataSourceProvider;

    /**
     * Uncached presenter factory.
     */
    private DevicePresenter_Factory devicePresenterProvider;

    /**
     * Cached presenter injected into the fragment.
     */
    private Provider<DeviceContract.Presenter> devicePresenterProvider2;

    private DeviceFragmentSubcomponentImpl(DeviceFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DeviceFragmentSubcomponentBuilder builder) {
      // Wraps the seed.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      // Renderer view of the fragment.
      this.deviceViewRendererProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
      // Life-manager view, captured by the source factory.
      this.deviceRxLifeManagerProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
      // Life manager, then the shared devices API.
      this.deviceSourceProvider =
          DeviceSource_Factory.create(
              deviceRxLifeManagerProvider, provideDevicesApiServiceProvider);
      // Caches the source.
      this.deviceDataSourceProvider = DoubleCheck.provider((Provider) deviceSourceProvider);
      // Renderer first, source second.
      this.devicePresenterProvider =
          DevicePresenter_Factory.create(deviceViewRendererProvider, deviceDataSourceProvider);
      // Caches the presenter.
      this.devicePresenterProvider2 = DoubleCheck.provider((Provider) devicePresenterProvider);
    }

    @Override
    public void inject(DeviceFragment fragment) {
      injectDeviceFragment(fragment);
    }

    /**
     * The BoxStore is fetched eagerly, so if nothing has created it yet, injecting this fragment
     * does. Then come the presenter and two new popup windows.
     */
    private DeviceFragment injectDeviceFragment(DeviceFragment instance) {
      DeviceFragment_MembersInjector.injectBoxStore(
          instance, DaggerAppComponent.this.boxStoreProvider.get());
      DeviceFragment_MembersInjector.injectMDevicePresenter(
          instance, devicePresenterProvider2.get());
      DeviceFragment_MembersInjector.injectMPopupWindow(
          instance, getDropDownPopupWindow());
      DeviceFragment_MembersInjector.injectMDevicePopupWindow(
          instance, getDevicePopupWindow());
      return instance;
    }

    /**
     * A new DevicePopupWindow on each call, built from the application rather than from the
     * fragment's activity.
     */
    private DevicePopupWindow getDevicePopupWindow() {
      return new DevicePopupWindow(
          DaggerAppComponent.this.application);
    }

    /**
     * This graph's own copy of the drop-down window builder, also using the application context;
     * it returns a new window each time it is called.
     */
    private DropDownPopupWindow getDropDownPopupWindow() {
      return new DropDownPopupWindow(
          DaggerAppComponent.this.application);
    }
  }
}
