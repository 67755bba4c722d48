/*
 * Defines location picking as a walk through levels: region, building, unit, floor and room. Each
 * level is fetched as a List<CommonLocationType> and answered through a subscriber. queryRegion
 * takes a village id. queryBuilding also takes a type id plus unit and floor type values, and each
 * remaining query takes one id. The view gets each level's list with a title, can be told to move
 * to the next type, and is told the final name and id.
 */
package com.ralmenix.community.factory.business.contract;

import com.ralmenix.community.factory.business.data.bean.CommonLocationType;
import com.ralmenix.quick.component.mvp.Contract;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;

import java.util.List;

/**
 * 设备位置选择
 */
public interface DeviceLocationContract {
    interface DataSource extends Contract.DataSource{
        void queryRegion(String villageId, HttpResultSubscriber<List<CommonLocationType>> subscriber);

        void queryBuilding(String regionId, String typeId, String unitTypeValue,
                           String floorTypeValue, HttpResultSubscriber<List<CommonLocationType>> subscriber);

        void queryUnit(String partId, HttpResultSubscriber<List<CommonLocationType>> subscriber);

        void queryFloor(String floorId, HttpResultSubscriber<List<CommonLocationType>> subscriber);

        void queryRoom(String roomId, HttpResultSubscriber<List<CommonLocationType>> subscriber);
    }

    interface ViewRenderer extends Contract.ViewRenderer{
        void onLocationTypesFetchSuccess(String title, List<CommonLocationType> regionList);
        void onLocationSelectFinished(String name, String id);
        void navigateToNextType();
        void disableConfirmButton();
        void enableConfirmButton();
    }

    interface Presenter extends Contract.Presenter<List<String>>{
        void queryFirstTab(String villageId, String typeId, String title, String id);

        /**
         * Carries one more type value than queryBuilding, the room type value, together with the
         * item the user just picked.
         */
        void nextAction(String typeId,String unitTypeValue,String floorTypeValue,String roomTypeValue,CommonLocationType item);

        void finishChoose(CommonLocationType item);
    }
}
