package com.ralmenix.community.factory.business.data.net.apiservice;

import com.ralmenix.community.factory.business.data.net.response.ImageRsp;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Des 图片接口服务
 */

public interface ImageApiService {
    /**
     * 上传图片
     *
     * @param file
     * @return
     */
    @Multipart
    @POST("/fms/imagesUpload")
    Observable<ImageRsp> uploadImage(@Part MultipartBody.Part file);
}
