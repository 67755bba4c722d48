package com.ralmenix.community.factory.business.data.net.apiservice;

import com.ralmenix.community.factory.business.data.net.response.DeviceInfoRsp;
import com.ralmenix.community.factory.business.data.net.response.DeviceNameRsp;
import com.ralmenix.community.factory.business.data.net.response.DoorTerminalInfoRsp;
import com.ralmenix.community.factory.business.data.net.response.HoriSimpleResponse;
import com.ralmenix.community.factory.business.data.net.response.ReaderLockListRsp;
import com.ralmenix.community.factory.business.data.net.response.TerminalLocationRsp;
import com.ralmenix.community.factory.business.data.net.response.TerminalStatusRsp;
import com.ralmenix.community.factory.business.data.net.response.TerminalTypeRsp;
import com.ralmenix.community.factory.business.data.net.response.TerminalUpdateRsp;
import com.ralmenix.quick.network.model.HttpStatus;
import com.ralmenix.quick.network.model.RequestModel;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Des 设备相关接口服务
 */
public interface DevicesApiService {
    /**
     * 查询设备类型
     *
     * @return
     */
    @POST("/vdcs_hori/servlet/queryTerminalType")
    Observable<TerminalTypeRsp> queryTerminalType(@Body RequestModel requestModel);

    /**
     * 查询终端类型
     *
     * @param requestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/queryTerminalDoorType")
    Observable<TerminalTypeRsp> queryTerminalDoorType(@Body RequestModel requestModel);

    /**
     * 查询设备位置类型
     *
     * @return
     */
    @POST("/vdcs_hori/servlet/queryLocationTypeServlet")
    Observable<TerminalLocationRsp> queryLocationTypeServlet(@Body RequestModel requestModel);

    /**
     * 本体刷新
     *
     * @param requestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/flushTerminalInfo")
    Observable<TerminalUpdateRsp> flushTerminalInfo(@Body RequestModel requestModel);

    /**
     * 半场绑定设备
     *
     * @param requestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/bindDoorTerminal")
    Observable<HttpStatus> bindDoorTerminal(@Body RequestModel requestModel);

    /**
     * 发送联调完成命令
     *
     * @param requestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/terminalDoneDebug")
    Observable<HttpStatus> terminalDoneDebug(@Body RequestModel requestModel);
    /**
     * 添加设备绑定信息
     *
     * @param requestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/addTalkSerialInfo")
    Observable<HoriSimpleResponse> addTalkSerialInfo(@Body RequestModel requestModel);

    /**
     * 根据设备编号获取设备名称
     *
     * @param requestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/queryTerminalName")
    Observable<DeviceNameRsp> queryDeviceNameByCallnum(@Body RequestModel requestModel);

    /**
     * 查询半围墙设备列表
     *
     * @param requestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/queryDoorTerminalInfo")
    Observable<DoorTerminalInfoRsp> queryDoorTerminalInfo(@Body RequestModel requestModel);

    /**
     * 查询设备详情
     *
     * @param requestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/queryTerminalDetails")
    Observable<DeviceInfoRsp> queryTerminalDetails(@Body RequestModel requestModel);

    /**
     * 半场更新设备详情
     *
     * @param requestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/updateTerminalDetails")
    Observable<HttpStatus> updateTerminalDetails(@Body RequestModel requestModel);

    /**
     * 查询设备状态
     *
     * @param requestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/queryTerminalStatus")
    Observable<TerminalStatusRsp> queryTerminalStatus(@Body RequestModel requestModel);

    /**
     * 查询设备门锁列表
     *
     * @param requestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/queryTerminalLocks")
    Observable<ReaderLockListRsp> queryTerminalLocks(@Body RequestModel requestModel);

    /**
     * 设备重呼
     *
     * @param requestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/reCallTerminal")
    Observable<HttpStatus> reCallTerminal(@Body RequestModel requestModel);

    /**
     * 设备检测,查询
     *
     * @param requestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/checkTerminal")
    Observable<HttpStatus> checkTerminal(@Body RequestModel requestModel);

    /**
     * 替换设备
     *
     * @param requestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/replaceTerminal")
    Observable<HttpStatus> replaceTerminal(@Body RequestModel requestModel);

    /**
     * 解绑半场设备
     *
     * @param requestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/unBindDoorTerminal")
    Observable<HttpStatus> unBindDoorTerminal(@Body RequestModel requestModel);
}
