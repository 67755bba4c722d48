/*
 * Binds, per activity scope, Activity, IRxLifeManager and the view-renderer contract to the same
 * DeviceDetailActivity instance, and binds the data-source and presenter contracts to
 * DeviceDetailDataSource and DeviceDetailPresenter.
 */
package com.ralmenix.community.factory.business.ui.device.devicedetail;

import android.app.Activity;

import com.ralmenix.community.factory.business.contract.device.DeviceDetailContract;
import com.ralmenix.community.factory.business.dagger.ActivityScoped;
import com.ralmenix.community.factory.business.data.source.device.DeviceDetailDataSource;
import com.ralmenix.quick.component.task.IRxLifeManager;

import dagger.Binds;

@dagger.Module
public abstract class DeviceDetailModule {


  @ActivityScoped
  @Binds
  abstract Activity deviceInfoActivity(DeviceDetailActivity activity);


  @ActivityScoped
  @Binds
  abstract IRxLifeManager rxLifeManager(DeviceDetailActivity activity);

  /**
   * Supplies the renderer that DeviceDetailPresenter's constructor receives, so the presenter
   * talks back to the activity through this interface.
   */
  @ActivityScoped
  @Binds
  abstract DeviceDetailContract.ViewRenderer deviceInfoViewRender(
      DeviceDetailActivity activity);


  @ActivityScoped
  @Binds
  abstract DeviceDetailContract.DataSource deviceInfoDataSource(
      DeviceDetailDataSource source);


  @ActivityScoped
  @Binds
  abstract DeviceDetailContract.Presenter deviceInfoPresenter(
      DeviceDetailPresenter presenter);
}
