/*
 * Asks the server config API for version information and maps the reply onto AppUpdateChecker's
 * callbacks. It also starts the system installer for a downloaded APK. Status "2" means the app is
 * up to date. Any other status offers an update, which is forced when isUpdate is "1". A failed
 * request is handled the same way as "no update".
 */
package com.ralmenix.community.factory.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.text.TextUtils;

import com.ralmenix.community.factory.business.data.net.RetrofitManager;
import com.ralmenix.community.factory.business.data.net.apiservice.ServerConfigApiService;
import com.ralmenix.community.factory.business.data.net.request.VersionCheckReq;
import com.ralmenix.community.factory.business.data.net.response.VersionCheckRsp;
import com.ralmenix.quick.component.task.IRxLifeManager;
import com.ralmenix.quick.network.model.RequestModel;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.quick.network.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.quick.utils.LogHelper;
import com.ralmenix.quick.utils.RxSchedulerHelper;

import io.reactivex.Observable;

import java.io.File;

public class CFVersionChecker extends AppUpdateChecker {

    public CFVersionChecker(Activity activity, TipAction action) {
        super(activity, action);
    }

    @Override
    protected void checkRealVersion() {
        Observable<VersionCheckRsp> observable = RetrofitManager.getInstance().getRetrofit().create(ServerConfigApiService.class).checkVersion(RequestModel.create(new VersionCheckReq()));
        // Whichever transformer is used must deliver results on the main thread, because the
        // callbacks below are @MainThread and show dialogs.
        if (mActivity instanceof IRxLifeManager) {
            observable = observable.compose(((IRxLifeManager) mActivity).composeHttpDestory());
        } else {
            observable = observable.compose(RxSchedulerHelper.io_main());
        }
        observable.subscribe(new HttpResultSubscriber<VersionCheckRsp>() {
            @Override
            public void onSuccess(VersionCheckRsp versionCheckRsp) {
                //获取版本服务器中版本号进行更新
                //status为2表示最新版本
                if ("2".equals(versionCheckRsp.status)) {
                    onCheckNoVersionToUpdate();
                } else {
                    // An empty description is shown as "无". Otherwise it is parsed as HTML into
                    // styled text for the dialog.
                    onCheckVersionToUpdate("1".equals(versionCheckRsp.isUpdate), versionCheckRsp.version, TextUtils.isEmpty(versionCheckRsp.description) ? "无" : Html.fromHtml(versionCheckRsp.description), versionCheckRsp.url);
                }
            }

            @Override
            protected void onError(RetrofitException e) {
                // After the base error handling, the failure counts as "no update". In TIP_ALL
                // mode the user therefore sees the up-to-date message.
                super.onError(e);
                onCheckNoVersionToUpdate();
            }
        });
    }

    @Override
    protected void installApk(File apkFile) {
        LogHelper.i("安装APK路径(exsit: %b): %s", apkFile.exists(), apkFile.getAbsolutePath());
        Intent dataIntent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the intent is started from the application context, not from
        // the Activity.
        dataIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dataIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //通过FileProvider创建一个content类型的Uri
            android.net.Uri contentUri = FileProvider.getUriForFile(mActivity.getApplicationContext(), "com.ralmenix.communityfactory.file.provider", apkFile);
            dataIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            dataIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        //执行安装程序
        mActivity.getApplication().startActivity(dataIntent);
    }
}
