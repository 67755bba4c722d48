/*
 * Drives the device detail screen by forwarding query, update and finish-debug requests to the
 * data source and showing the results through the view renderer. Each request shows the spinner
 * first, hands the response to the renderer in onSuccess and hides the spinner in onFinal. start
 * and detach do nothing.
 */
package com.ralmenix.community.factory.business.ui.device.devicedetail;

import com.ralmenix.community.factory.business.contract.device.DeviceDetailContract;
import com.ralmenix.community.factory.business.data.net.response.DeviceInfoRsp;
import com.ralmenix.quick.network.model.HttpStatus;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;

import javax.inject.Inject;

public class DeviceDetailPresenter implements DeviceDetailContract.Presenter {

  private DeviceDetailContract.ViewRenderer mDeviceDetailViewRenderer;
  private DeviceDetailContract.DataSource mDeviceDetailDataSource;

  @Inject
  public DeviceDetailPresenter(DeviceDetailContract.ViewRenderer deviceDetailViewRenderer,
      DeviceDetailContract.DataSource deviceDetailDataSource) {
    mDeviceDetailViewRenderer = deviceDetailViewRenderer;
    mDeviceDetailDataSource = deviceDetailDataSource;
  }

  /**
   * The contract's lifecycle hooks are left empty; the presenter holds no state beyond its two
   * collaborators.
   */
  @Override
  public void start(Object object) {

  }

  @Override
  public void detach() {

  }

  @Override
  public void queryTerminalDetails(String terminalId) {
    // The spinner is hidden in onFinal below, not in onSuccess, so hiding it does not depend on a
    // successful response.
    mDeviceDetailViewRenderer.showSpinner();
    mDeviceDetailDataSource
        .queryTerminalDetails(terminalId, new HttpResultSubscriber<DeviceInfoRsp>() {

          @Override
          public void onSuccess(DeviceInfoRsp bean) {
            mDeviceDetailViewRenderer.showDeviceDetails(bean);
          }

          @Override
          public void onFinal() {
            super.onFinal();
            mDeviceDetailViewRenderer.hideSpinner();
          }
        });
  }

  @Override
  public void updateTerminalDetails(DeviceInfoRsp.TerminalInfoBean terminalInfoBean) {
    mDeviceDetailViewRenderer.showSpinner();
    mDeviceDetailDataSource
        .updateTerminalDetails(terminalInfoBean, new HttpResultSubscriber<HttpStatus>() {
          @Override
          public void onSuccess(HttpStatus httpStatus) {
            // Only the success flag reaches the renderer; the rest of the status is dropped.
            mDeviceDetailViewRenderer
                .showSaveResult(httpStatus.isSuccess());
          }

          @Override
          public void onFinal() {
            super.onFinal();
            mDeviceDetailViewRenderer.hideSpinner();
          }
        });
  }

  @Override
  public void terminalDoneDebug(String terminalId) {
    mDeviceDetailViewRenderer.showSpinner();
    mDeviceDetailDataSource
        .terminalDoneDebug(terminalId, new HttpResultSubscriber<HttpStatus>() {
          @Override
          public void onSuccess(HttpStatus httpStatus) {
            // A null status skips the renderer here, while onFinal still hides the spinner. Unlike
            // the update path, the raw code is passed rather than a success flag.
            if (httpStatus != null) {
              mDeviceDetailViewRenderer
                  .showFinishDebugResult(
                      httpStatus.getCode());
            }
          }

          @Override
          public void onFinal() {
            super.onFinal();
            mDeviceDetailViewRenderer.hideSpinner();
          }
        });
  }
}
