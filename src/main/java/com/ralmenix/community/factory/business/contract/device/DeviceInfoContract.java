/*
 * Edits a device's info before binding. The DataSource declares nothing beyond the base contract.
 * The Presenter receives chosen photos, single value edits, coordinates and the finished info. The
 * view can send a TerminalInfoBean back to the bind page, the same type
 * BindDeviceContract.Presenter.saveInfoInput takes.
 */
package com.ralmenix.community.factory.business.contract.device;

import com.ralmenix.community.factory.business.data.bean.BusinessValue;
import com.ralmenix.community.factory.business.data.net.request.BindDeviceRequest;
import com.ralmenix.quick.component.mvp.Contract;

import java.util.List;

public interface DeviceInfoContract {

    interface DataSource extends Contract.DataSource{}

    interface ViewRenderer extends Contract.ViewRenderer{
        void displayDeviceInfo();
        void updatePhotoDisplay(List<String> list);
        void displayLocation(String location, String id);
        void navigateToChoosePhotoPage();
        void navigateToEditValuePage(BusinessValue businessValue, String valueDisplay);
        void showLocationSelectDialog();
        void backToBindPage(BindDeviceRequest.TerminalInfoBean info);
    }
    interface Presenter extends Contract.Presenter{

        void updatePhotoChoose(List<String> data);

        void editValue(BusinessValue businessValue, String valueDisplay);

        /**
         * Takes raw latitude and longitude as doubles, while the view's displayLocation takes a
         * location string and an id.
         */
        void updateLocation(double latitude, double longitude);

        void saveInfo(BindDeviceRequest.TerminalInfoBean infoBeanJava);
    }
}
