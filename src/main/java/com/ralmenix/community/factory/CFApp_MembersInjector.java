/*
 * Fills CFApp's injected members. It holds one Provider per dependency; injectMembers asks each of
 * the six DaggerApplication dispatcher providers for its injector and wraps the box and device-API
 * providers in Lazy instances. The static inject methods assign the four package-private CFApp
 * fields directly, so those fields must stay visible within this package. create takes the same
 * arguments in the same order as the constructor, and several parameters differ only in their
 * generic types, so callers must keep that order.
 */
package com.ralmenix.community.factory;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import com.ralmenix.community.factory.business.data.bean.CFSystemMsg;
import com.ralmenix.community.factory.business.data.bean.LoginAccount;
import com.ralmenix.community.factory.business.data.bean.ServerConfig;
import com.ralmenix.community.factory.business.data.net.apiservice.DevicesApiService;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import io.objectbox.Box;

import javax.inject.Provider;

public final class CFApp_MembersInjector implements MembersInjector<CFApp> {
  /**
   * Providers for the Activity, BroadcastReceiver, framework Fragment, Service, ContentProvider
   * and support Fragment dispatchers; each is asked once per injectMembers call.
   */
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<BroadcastReceiver>>
      broadcastReceiverInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  private final Provider<DispatchingAndroidInjector<ContentProvider>>
      contentProviderInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
      supportFragmentInjectorProvider;

  /**
   * The box and API providers are never called here; injectMembers only wraps them lazily.
   */
  private final Provider<Box<LoginAccount>> boxLoginProvider;

  private final Provider<Box<ServerConfig>> boxServerProvider;

  private final Provider<Box<CFSystemMsg>> boxSystemProvider;

  private final Provider<DevicesApiService> deviceApiProvider;

  /**
   * Stores the ten providers unchanged; nothing is resolved until injectMembers runs.
   */
  public CFApp_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
          supportFragmentInjectorProvider,
      Provider<Box<LoginAccount>> boxLoginProvider,
      Provider<Box<ServerConfig>> boxServerProvider,
      Provider<Box<CFSystemMsg>> boxSystemProvider,
      Provider<DevicesApiService> deviceApiProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.broadcastReceiverInjectorProvider = broadcastReceiverInjectorProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.serviceInjectorProvider = serviceInjectorProvider;
    this.contentProviderInjectorProvider = contentProviderInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.boxLoginProvider = boxLoginProvider;
    this.boxServerProvider = boxServerProvider;
    this.boxSystemProvider = boxSystemProvider;
    this.deviceApiProvider = deviceApiProvider;
  }

  /**
   * Static factory that only forwards to the constructor in the same parameter order.
   */
  public static MembersInjector<CFApp> create(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
          supportFragmentInjectorProvider,
      Provider<Box<LoginAccount>> boxLoginProvider,
      Provider<Box<ServerConfig>> boxServerProvider,
      Provider<Box<CFSystemMsg>> boxSystemProvider,
      Provider<DevicesApiService> deviceApiProvider) {
    return new CFApp_MembersInjector(
        activityInjectorProvider,
        broadcastReceiverInjectorProvider,
        fragmentInjectorProvider,
        serviceInjectorProvider,
        contentProviderInjectorProvider,
        supportFragmentInjectorProvider,
        boxLoginProvider,
        boxServerProvider,
        boxSystemProvider,
        deviceApiProvider);
  }

  @Override
  public void injectMembers(CFApp instance) {
    // The framework dispatchers are set first, then injectSetInjected marks the instance as
    // injected before the support fragment injector is added.
    DaggerApplication_MembersInjector.injectActivityInjector(
        instance, activityInjectorProvider.get());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
        instance, broadcastReceiverInjectorProvider.get());
    DaggerApplication_MembersInjector.injectFragmentInjector(
        instance, fragmentInjectorProvider.get());
    DaggerApplication_MembersInjector.injectServiceInjector(
        instance, serviceInjectorProvider.get());
    DaggerApplication_MembersInjector.injectContentProviderInjector(
        instance, contentProviderInjectorProvider.get());
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    // DoubleCheck.lazy wraps each provider so it is called on the first get() only and the result
    // is cached in that Lazy; CFApp thus obtains no box or API service until it first uses one.
    injectBoxLogin(instance, DoubleCheck.lazy(boxLoginProvider));
    injectBoxServer(instance, DoubleCheck.lazy(boxServerProvider));
    injectBoxSystem(instance, DoubleCheck.lazy(boxSystemProvider));
    injectDeviceApi(instance, DoubleCheck.lazy(deviceApiProvider));
  }

  /**
   * Each static setter writes one field directly; the fields must stay non-private and in this
   * package for these assignments to compile.
   */
  public static void injectBoxLogin(CFApp instance, Lazy<Box<LoginAccount>> boxLogin) {
    instance.boxLogin = boxLogin;
  }

  public static void injectBoxServer(CFApp instance, Lazy<Box<ServerConfig>> boxServer) {
    instance.boxServer = boxServer;
  }

  public static void injectBoxSystem(CFApp instance, Lazy<Box<CFSystemMsg>> boxSystem) {
    instance.boxSystem = boxSystem;
  }

  public static void injectDeviceApi(CFApp instance, Lazy<DevicesApiService> deviceApi) {
    instance.deviceApi = deviceApi;
  }
}
