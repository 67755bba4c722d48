/*
 * Tells Dagger which classes stand behind the bind-device types in the activity scope.
 * BindDevicePresenter backs the presenter, BindDeviceDataSource the data source and CFImageSender
 * the image sender. BindDeviceActivity itself serves as view renderer, Rx lifecycle manager and
 * Activity.
 */
package com.ralmenix.community.factory.business.ui.binddevice;

import android.app.Activity;

import com.ralmenix.community.factory.business.contract.BindDeviceContract;
import com.ralmenix.community.factory.business.dagger.ActivityScoped;
import com.ralmenix.community.factory.business.data.source.BindDeviceDataSource;
import com.ralmenix.community.factory.utils.CFImageSender;
import com.ralmenix.quick.component.task.IRxLifeManager;
import com.ralmenix.quick.photo.core.SendImageWorder;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class BindDeviceModule {

    /**
     * 提供Presenter
     * @param presenter presenter实体
     */
    @ActivityScoped
    @Binds
    abstract BindDeviceContract.Presenter createPresenter(BindDevicePresenter presenter);

    /**
     * 提供数据源
     * @param dataSource 数据源实体
     */
    @ActivityScoped
    @Binds
    abstract BindDeviceContract.DataSource createDataSource(BindDeviceDataSource dataSource);

    /**
     * 提供负责View
     */
    @ActivityScoped
    @Binds
    abstract BindDeviceContract.ViewRenderer findViewRender(BindDeviceActivity service);

    /**
     * 提供图片发送器
     * @param imageSend 图片发送器实体
     */
    @ActivityScoped
    @Binds
    abstract SendImageWorder createImageSender(CFImageSender imageSend);

    /**
     * 提供rx管理
     * @param lifeManager rx生命周期管理实体
     */
    @ActivityScoped
    @Binds
    abstract IRxLifeManager findRxLifeManager(BindDeviceActivity lifeManager);

    /**
     * 提供Activity
     * @param deviceActivity Activity实体
     */
    @ActivityScoped
    @Binds
    abstract Activity bindActivity(BindDeviceActivity deviceActivity);

}
