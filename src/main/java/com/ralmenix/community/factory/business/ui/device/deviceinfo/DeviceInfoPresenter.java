/*
 * Presenter of the device info screen, holding no state beyond its two collaborators. Each call
 * turns straight into one view call. start shows the data, saveInfo returns the bean, and
 * editValue picks an editor by the row's display name. updateLocation formats raw coordinates, and
 * updatePhotoChoose forwards picked paths. The view calls it for user actions and system results,
 * and the presenter answers through the ViewRenderer methods.
 */
package com.ralmenix.community.factory.business.ui.device.deviceinfo;

import com.ralmenix.community.factory.business.contract.device.DeviceInfoContract;
import com.ralmenix.community.factory.business.data.bean.BusinessValue;
import com.ralmenix.community.factory.business.data.net.request.BindDeviceRequest;

import java.util.List;

import javax.inject.Inject;

public class DeviceInfoPresenter implements DeviceInfoContract.Presenter {

    private DeviceInfoContract.ViewRenderer viewRenderer;

    private DeviceInfoContract.DataSource dataSource;

    @Inject
    public DeviceInfoPresenter(DeviceInfoContract.ViewRenderer viewRenderer, DeviceInfoContract.DataSource dataSource) {
        this.viewRenderer = viewRenderer;
        this.dataSource = dataSource;
    }

    @Override
    public void start(Object obj) {
        viewRenderer.displayDeviceInfo();
    }

    @Override
    public void saveInfo(BindDeviceRequest.TerminalInfoBean terminalInfoBean) {
        viewRenderer.backToBindPage(terminalInfoBean);
    }

    @Override
    public void detach() {

    }

    @Override
    public void editValue(BusinessValue value, String businessId) {
        // Rows are told apart by exact display name. The coordinate row opens the location dialog,
        // the running-photo row opens the picker, and every other name goes to the generic edit
        // page.
        if (value.getValueName().equals("经纬度")) {
            viewRenderer.showLocationSelectDialog();
        } else if (value.getValueName().equals("运行中照片")){
            viewRenderer.navigateToChoosePhotoPage();
        } else {
            viewRenderer.navigateToEditValuePage(value, businessId);
        }
    }

    @Override
    public void updateLocation(double latitude, double longitude) {
        // Rounds each coordinate to six decimal places, for example 31.2304 becomes "31.230400".
        viewRenderer.displayLocation(String.format("%.6f", latitude), String.format("%.6f", longitude));
    }

    @Override
    public void updatePhotoChoose(List<String> selectedList) {
        for (String string : selectedList) {
            System.out.println("image  " +string);
        }
        // The full list of chosen paths is passed on, and the adapter adds it to the photos it
        // already holds.
        viewRenderer.updatePhotoDisplay(selectedList);
    }
}
