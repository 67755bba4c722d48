package com.ralmenix.community.factory.business.data.net.apiservice;

import com.ralmenix.community.factory.business.data.bean.ServerConfigs;
import com.ralmenix.community.factory.business.data.net.response.VersionCheckRsp;
import com.ralmenix.quick.network.model.RequestModel;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Des 服务器配置接口api
 */
public interface ServerConfigApiService {

    /**
     * 获取所有template
     *
     * @param templateURL
     * @param requestModel
     * @return
     */
    @POST
    Observable<ServerConfigs> getAllServerConfigs(@Url String templateURL, @Body RequestModel requestModel);

    /**
     * 检查最新软件版本
     */
    @POST("/chims/servlet/csGetLatestSoftwareVersionServlet")
    Observable<VersionCheckRsp> checkVersion(@Body RequestModel requestModel);
}
