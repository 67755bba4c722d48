/*
 * Defines the device-binding screen as three roles: a DataSource that fetches and sends data, a
 * ViewRenderer that receives display updates, and a Presenter that takes the user's actions. Every
 * DataSource method except isBindPermissionEnable returns void. Their results arrive only through
 * the HttpResultSubscriber or upload callback passed in. Type lists reach the view as plain
 * List<String> labels, while the Presenter's selectDeviceType and selectChildType take an int
 * index rather than a label.
 */
package com.ralmenix.community.factory.business.contract;

import com.ralmenix.community.factory.business.data.bean.TerminalLocation;
import com.ralmenix.community.factory.business.data.bean.TerminalType;
import com.ralmenix.community.factory.business.data.net.request.BindDeviceRequest;
import com.ralmenix.community.factory.business.data.net.response.HoriSimpleResponse;
import com.ralmenix.quick.component.mvp.Contract;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定设备
 */
public interface BindDeviceContract {
    interface DataSource extends Contract.DataSource{
        /**
         * This is the only DataSource member that answers synchronously, as a boolean with no
         * callback.
         */
        boolean isBindPermissionEnable();
        /**
         * Takes several photo paths in one call and answers once through the callback. Success
         * carries a List<String>, and onUploadError carries no detail at all.
         */
        void uploadPhoto(List<String> photoPath, OnPhotoUploadCallback callback);
        public interface OnPhotoUploadCallback {
            void onUploadSuccess(List<String> list);
            void onUploadError();
        }

        void bindDevice(BindDeviceRequest req, HttpResultSubscriber<HoriSimpleResponse> subscriber);

        void getDeviceTypes(HttpResultSubscriber<List<TerminalType>> subscriber);

        /**
         * typeId picks whose child types are fetched. The answer uses the same List<TerminalType>
         * shape as getDeviceTypes.
         */
        void getDeviceChildTypes(String typeId, HttpResultSubscriber<List<TerminalType>> subscriber);

        void getDeviceLocationType(String thirdTypeId, HttpResultSubscriber<List<TerminalLocation>> subscriber);
    }

    interface ViewRenderer extends Contract.ViewRenderer{
        void disableBindButton();
        void enableBindButton();
        void showDeviceLocationChoose();
        void hideDeviceLocationChoose();
        /**
         * The dialog gets display labels only. The pick comes back to the Presenter as a position
         * through selectDeviceType(int), not as a label or id.
         */
        void showDeviceTypeSelectListDialog(List<String> typeList);
        void showDeviceChildTypeSelectListDialog(List<String> typeList);
        void updateDeviceLocation(String location);
        void updateVillageSelect(String selectedCommunity);
        void navigateToVillageSelectPage(String locationName);
        void updateDeviceType(String selectedDeviceType);
        void updateDeviceChildType(String selectedChildType);
        void showDeviceLocationTypeSelectDialog(List<String> titleList);
        /**
         * The titles must be an ArrayList, not just a List, unlike the other list parameters in
         * this contract.
         */
        void navigationToDeviceLocationPage(String villageId, String partId, String floorId, String roomId, ArrayList<String> titleList);
        void updateInfoIntegrity(String integrity);
        void backToHomeRefreshData();
        void navigateToInfoPage(BindDeviceRequest.TerminalInfoBean info, int requestCode);
    }

    interface Presenter extends Contract.Presenter{

        /**
         * 点击选择小区
         */
        void clickVillageSelect();

        /**
         * typeIndex is a position in the label list shown by showDeviceTypeSelectListDialog.
         */
        void selectDeviceType(int typeIndex);

        void selectChildType(int typeIndex);

        void saveDeviceLocation(String locationId, String location);

        void onDeviceLocationTypeClick(int type, String typeValue);

        /**
         * Takes the same id, name and code triple that VillageSelectContract hands to
         * finishChooseAndGoBack.
         */
        void finishSelectVillage(String villageId, String villageName, String villageCode);

        /**
         * Takes a single photo path, while DataSource.uploadPhoto takes a list of paths.
         */
        void checkInputStatus(String photoPath);

        void saveInfoInput(BindDeviceRequest.TerminalInfoBean info);

        void clickInfo();

        /**
         * 点击绑定
         */
        void clickOnBind(String mCameraTag);

        /**
         * 点击设备位置选择
         */
        void clickOnLocationSelect();

        /**
         * 点击类型选择
         */
        void clickTypeSelect();

        /**
         * 点击子类型选择
         */
        void clickChildTypeSelect();

    }
}
