package com.ralmenix.community.factory.business.data.net.apiservice;

import com.ralmenix.community.factory.business.data.bean.LockInfo;
import com.ralmenix.community.factory.business.data.net.response.HoriSimpleResponse;
import com.ralmenix.community.factory.business.data.net.response.ReaderListRsp;
import com.ralmenix.community.factory.business.data.net.response.ReaderLockListRsp;
import com.ralmenix.community.factory.business.data.net.response.TalkSerialLockInfoRsp;
import com.ralmenix.quick.network.model.RequestModel;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Des 门锁相关接口服务
 */
public interface LockApiService {
    /**
     * 获取读卡器列表
     *
     * @param requestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/queryTalkSerialCardReaderServlet")
    Observable<ReaderListRsp> getReaderListInfo(@Body RequestModel requestModel);

    /**
     * 获取设备门锁列表
     *
     * @param requestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/queryTerminalLocks")
    Observable<ReaderLockListRsp> getReaderLockListInfo(@Body RequestModel requestModel);

    /**
     * 读取门锁信息
     *
     * @param requestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/queryTalkSerialLockInfo")
    Observable<LockInfo> queryTalkSerialLockInfo(@Body RequestModel requestModel);

    /**
     * 读取门锁信息
     *
     * @param requestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/queryTalkSerialLockInfo")
    Observable<TalkSerialLockInfoRsp> getTalkSerialLockInfo(@Body RequestModel requestModel);

    /**
     * 绑定读卡器到门锁
     *
     * @param requestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/bindCardReaderID")
    Observable<HoriSimpleResponse> bindCardReaderID(@Body RequestModel requestModel);

    /**
     * 绑定门锁到设备
     *
     * @param requestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/bindTerminalLock")
    Observable<HoriSimpleResponse> bindTerminalLock(@Body RequestModel requestModel);

    /**
     * 取消绑定读卡器到门锁
     *
     * @param requestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/unBindCardReaderID")
    Observable<HoriSimpleResponse> unBindCardReaderID(@Body RequestModel requestModel);
}
