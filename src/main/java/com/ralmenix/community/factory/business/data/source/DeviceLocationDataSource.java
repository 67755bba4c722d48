/*
 * Loads the location levels used for placing a device (region, building, unit, floor and room)
 * from the location API. It normalises each level's response into a list of CommonLocationType
 * name and serial pairs. Each query sends a request built around a parent code, maps the response
 * entries one by one, applies the life manager's composeHttpDestory transformer and delivers the
 * list to the caller's subscriber. All five methods follow the same shape and differ only in
 * request type, endpoint and the name field they read.
 */
package com.ralmenix.community.factory.business.data.source;

import com.ralmenix.community.factory.business.contract.DeviceLocationContract;
import com.ralmenix.community.factory.business.data.bean.CommonLocationType;
import com.ralmenix.community.factory.business.data.net.apiservice.LocationApiService;
import com.ralmenix.community.factory.business.data.net.request.QueryBuildingReq;
import com.ralmenix.community.factory.business.data.net.request.QueryFloorReq;
import com.ralmenix.community.factory.business.data.net.request.QueryRegionReq;
import com.ralmenix.community.factory.business.data.net.request.QueryRoomReq;
import com.ralmenix.community.factory.business.data.net.request.QueryUnitReq;
import com.ralmenix.community.factory.business.data.net.response.QueryBuildingRsp;
import com.ralmenix.community.factory.business.data.net.response.QueryFloorRsp;
import com.ralmenix.community.factory.business.data.net.response.QueryRegionRsp;
import com.ralmenix.community.factory.business.data.net.response.QueryRoomRsp;
import com.ralmenix.community.factory.business.data.net.response.QueryUnitRsp;
import com.ralmenix.quick.component.task.IRxLifeManager;
import com.ralmenix.quick.network.model.RequestModel;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DeviceLocationDataSource implements DeviceLocationContract.DataSource {

    private IRxLifeManager lifeManager;
    private LocationApiService locationApiService;

    @Inject
    public DeviceLocationDataSource(IRxLifeManager rxLifeManager, LocationApiService locationApiService) {
        this.lifeManager = rxLifeManager;
        this.locationApiService = locationApiService;
    }
    @Override
    public void queryRegion(String parentCode,HttpResultSubscriber<List<CommonLocationType>> callback) {
        // parentCode is the only key sent for the region level.
        locationApiService.queryRegion(RequestModel.create(new QueryRegionReq(parentCode)))
                .map(rsp -> {
                    // The result is sized to the response list and keeps its order. For example,
                    // two entries (regionName A, serial s1) and (B, s2) become two
                    // CommonLocationType values A/s1 then B/s2.
                    List<CommonLocationType> list = null;
                    if (rsp.getList() != null) {
                        list = new ArrayList<>(rsp.getList().size());
                        for (QueryRegionRsp.ListBean locationType : rsp.getList()) {
                            list.add(new CommonLocationType(locationType.getRegionName(),locationType.getSerial()));
                        }
                    }
                    return list;
                })
                .compose(lifeManager.composeHttpDestory())
                .subscribe(callback);
    }

    @Override
    public void queryBuilding(String parentCode, String regionCode, String terminalCode,String doorCode,HttpResultSubscriber<List<CommonLocationType>> callback) {
        // The building level is the only one that sends more than a parent code. The region,
        // terminal and door codes go into QueryBuildingReq in this order, so the order of the
        // arguments matters.
        locationApiService.queryBuilding(RequestModel.create(new QueryBuildingReq(parentCode,regionCode,terminalCode,doorCode)))
                .map(rsp -> {
                    List<CommonLocationType> list = null;
                    if (rsp.getList() != null) {
                        list = new ArrayList<>(rsp.getList().size());
                        for (QueryBuildingRsp.ListBean locationType : rsp.getList()) {
                            // Each entry's buildingName becomes the display name, and its serial
                            // becomes the code, in the same order as the response.
                            list.add(new CommonLocationType(locationType.getBuildingName(),locationType.getSerial()));
                        }
                    }
                    return list;
                })
                .compose(lifeManager.composeHttpDestory())
                .subscribe(callback);
    }

    @Override
    public void queryUnit(String parentCode,HttpResultSubscriber<List<CommonLocationType>> callback) {
        // The unit level is keyed by parentCode alone.
        locationApiService.queryUnit(RequestModel.create(new QueryUnitReq(parentCode)))
                .map(rsp -> {
                    List<CommonLocationType> list = null;
                    if (rsp.getList() != null) {
                        list = new ArrayList<>(rsp.getList().size());
                        for (QueryUnitRsp.ListBean locationType : rsp.getList()) {
                            // Each entry's unitName and serial become one CommonLocationType, and
                            // response order is kept.
                            list.add(new CommonLocationType(locationType.getUnitName(),locationType.getSerial()));
                        }
                    }
                    return list;
                })
                .compose(lifeManager.composeHttpDestory())
                .subscribe(callback);
    }

    @Override
    public void queryFloor(String parentCode,HttpResultSubscriber<List<CommonLocationType>> callback) {
        // The floor level is keyed by parentCode alone.
        locationApiService.queryFloor(RequestModel.create(new QueryFloorReq(parentCode)))
                .map(rsp -> {
                    List<CommonLocationType> list = null;
                    if (rsp.getList() != null) {
                        list = new ArrayList<>(rsp.getList().size());
                        for (QueryFloorRsp.ListBean locationType : rsp.getList()) {
                            // Each entry's floorName and serial become one CommonLocationType, and
                            // response order is kept.
                            list.add(new CommonLocationType(locationType.getFloorName(),locationType.getSerial()));
                        }
                    }
                    return list;
                })
                .compose(lifeManager.composeHttpDestory())
                .subscribe(callback);
    }

    @Override
    public void queryRoom(String parentCode,HttpResultSubscriber<List<CommonLocationType>> callback) {
        // The room level is keyed by parentCode alone.
        locationApiService.queryRoom(RequestModel.create(new QueryRoomReq(parentCode)))
                .map(rsp -> {
                    List<CommonLocationType> list = null;
                    if (rsp.getList() != null) {
                        list = new ArrayList<>(rsp.getList().size());
                        for (QueryRoomRsp.ListBean locationType : rsp.getList()) {
                            // Each entry's roomName and serial become one CommonLocationType, and
                            // response order is kept.
                            list.add(new CommonLocationType(locationType.getRoomName(),locationType.getSerial()));
                        }
                    }
                    return list;
                })
                .compose(lifeManager.composeHttpDestory())
                .subscribe(callback);
    }
}
