package com.ralmenix.community.factory.business.data.net.apiservice;

import com.ralmenix.community.factory.business.data.net.response.ModifyRsp;
import com.ralmenix.community.factory.business.data.net.response.TokenRsp;
import com.ralmenix.community.factory.business.data.net.response.UserInfoRsp;
import com.ralmenix.quick.network.model.RequestModel;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Des 用户相关接口服务
 */
public interface UserApiService {

    /**
     * 用户登录
     *
     * @param requestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/builderLogin")
    Observable<TokenRsp> login(@Body RequestModel requestModel);

    /**
     * 获取用户信息
     *
     * @param requestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/queryUserInfo")
    Observable<UserInfoRsp> info(@Body RequestModel requestModel);

    /**
     * 修改用户信息
     *
     * @param requestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/editUserInfo")
    Observable<UserInfoRsp> modifyInfo(@Body RequestModel requestModel);

    /**
     * 修改密码
     *
     * @param requestModel
     * @return
     */
    @POST("/uums/servlet/updateUserPasswordServlet")
    Observable<ModifyRsp> modifyPwd(@Body RequestModel requestModel);
}
