/*
 * Uploads one image file as a multipart request and turns the server reply into a RemoteImage. It
 * blocks the calling thread until the reactive call reports a result or an error.
 */
package com.ralmenix.community.factory.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.ralmenix.community.factory.business.data.net.RetrofitManager;
import com.ralmenix.community.factory.business.data.net.apiservice.ImageApiService;
import com.ralmenix.quick.photo.core.SendImageWorder;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Des: 业务、图片上传实现器
 */

public class CFImageSender extends SendImageWorder {
    @Inject
    public CFImageSender(Activity activity) {
        super(activity);
    }

    @SuppressLint("CheckResult")
    @Override
    protected RemoteImage executeHttpWork(File file) throws Exception {
        // Sent under the form field "image" with the file's own name.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        final RemoteImage remoteImage = new RemoteImage();
        // The latch and the one-slot array connect the asynchronous callbacks to this blocking
        // method. Each callback counts down exactly once.
        final CountDownLatch latch = new CountDownLatch(1);
        final Throwable[] error = new Throwable[1];
        RetrofitManager.getInstance().getRetrofit().create(ImageApiService.class).uploadImage(body).subscribe(rsp -> {
            // Only the first entry of rsp.list is used. When its thumbnail path is empty, the
            // original path is used as the thumbnail.
            remoteImage.origPath = rsp.list.get(0).o_path;
            if (TextUtils.isEmpty(rsp.list.get(0).t_path)) {
                remoteImage.thumbPath = remoteImage.origPath;
            } else {
                remoteImage.thumbPath = rsp.list.get(0).t_path;
            }
            latch.countDown();
        }, e -> {
            error[0] = e;
            latch.countDown();
        });
        latch.await();
        // The cause is kept inside the thrown exception, so callers see the upload failure as an
        // exception from executeHttpWork.
        if (error[0] != null) {
            throw new IllegalStateException(error[0].getMessage(), error[0]);
        }
        return remoteImage;
    }
}
