package com.ralmenix.community.factory.business.data.net.apiservice;

import com.ralmenix.community.factory.business.data.net.response.QueryBuildingRsp;
import com.ralmenix.community.factory.business.data.net.response.QueryFloorRsp;
import com.ralmenix.community.factory.business.data.net.response.QueryRegionRsp;
import com.ralmenix.community.factory.business.data.net.response.QueryRoomRsp;
import com.ralmenix.community.factory.business.data.net.response.QueryUnitRsp;
import com.ralmenix.community.factory.business.data.net.response.SearchVillageResultRsp;
import com.ralmenix.quick.network.model.RequestModel;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Des 地址选择接口服务
 */
public interface LocationApiService {
    /**
     * 获取区
     *
     * @param requestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/queryArea")
    Observable<SearchVillageResultRsp> queryArea(@Body RequestModel requestModel);

    /**
     * 获取区域
     *
     * @param requestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/queryRegion")
    Observable<QueryRegionRsp> queryRegion(@Body RequestModel requestModel);

    /**
     * 获取楼栋
     *
     * @param requestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/queryBuilding")
    Observable<QueryBuildingRsp> queryBuilding(@Body RequestModel requestModel);

    /**
     * 获取单元
     *
     * @param requestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/queryUnit")
    Observable<QueryUnitRsp> queryUnit(@Body RequestModel requestModel);

    /**
     * 获取楼层
     *
     * @param requestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/queryFloor")
    Observable<QueryFloorRsp> queryFloor(@Body RequestModel requestModel);

    /**
     * 获取房间
     *
     * @param requestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/queryRoom")
    Observable<QueryRoomRsp> queryRoom(@Body RequestModel requestModel);
}
