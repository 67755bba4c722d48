/*
 * Runs the app update flow: an optional checking dialog, a version fetch done by a subclass, then
 * an "up to date" or "update available" dialog, followed by the APK download and install.
 * Subclasses implement checkRealVersion and installApk and report the outcome by calling
 * onCheckNoVersionToUpdate or onCheckVersionToUpdate on the main thread. The result fields set
 * there are read later by the update dialog, the download file name and the download callbacks.
 * The downloader is built on the first download and reused. release stops it and blocks any
 * further dialogs.
 */
package com.ralmenix.community.factory.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Environment;
import android.support.annotation.MainThread;

import com.ralmenix.quick.utils.ViewHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Des: APP版本更新检查
 */

public abstract class AppUpdateChecker {

    protected Activity mActivity;
    protected AppFileDownloader mDownloader;
    /**
     * Once set, every show and update method returns early, so no new dialog appears after
     * release.
     */
    protected boolean isForceRelease;
    protected Dialog mLoadingDialog;
    protected Dialog mDownloadingDialog;
    /**
     * Written by onCheckVersionToUpdate and read by the dialog, the file name generator and the
     * failure path, so they must be set before downReal runs.
     */
    protected String mResultAppAddress;
    protected boolean mResultIfForce;
    protected CharSequence mResultVersionContent;
    protected String mResultVersionName;
    protected TipAction mTipAction;

    public enum TipAction {
        TIP_ALL,// 所有情况都给予提示
        TIP_ONLY_NEED_UPDATE// 仅在需要更新的时候给予提示
    }

    public AppUpdateChecker(Activity activity, TipAction action) {
        mActivity = activity;
        mTipAction = action;
    }

    /**
     * In TIP_ONLY_NEED_UPDATE mode the check runs silently, and only an available update produces
     * any UI.
     */
    public void check() {
        if (mTipAction == TipAction.TIP_ALL) {
            // 显示检查版本对话框
            showCheckingDialog();
        }
        checkRealVersion();
    }

    /**
     * Dialogs are dismissed only if they exist and are showing, and the downloader is released
     * only if it was built, so calling this early or twice does nothing extra.
     */
    public void release() {
        isForceRelease = true;
        dismissCheckingDialog();
        dismissDownloadDialog();
        if (mDownloader != null) {
            mDownloader.release();
        }
    }

    // 检查版本
    abstract protected void checkRealVersion();

    // 安装APK
    abstract protected void installApk(File apkFile);

    /**
     * 无需更新的回调
     */
    @MainThread
    protected void onCheckNoVersionToUpdate() {
        // The checking dialog is closed in both modes, but the "latest version" message appears
        // only with TIP_ALL.
        dismissCheckingDialog();
        if (mTipAction == TipAction.TIP_ALL) {
            showNoVersionToUpdateDialog();
        }
    }

    @MainThread
    protected void onCheckVersionToUpdate(boolean ifForce, String versionName, CharSequence versionContent, String appAddress) {
        dismissCheckingDialog();
        mResultAppAddress = appAddress;
        mResultIfForce = ifForce;
        mResultVersionContent = versionContent;
        mResultVersionName = versionName;
        showVersionToUpdateDialog();
    }

    protected void showCheckingDialog() {
        if (isForceRelease) {
            return;
        }
        // Built once and reused for later checks.
        if (mLoadingDialog == null) {
            ProgressDialog dialog = new ProgressDialog(mActivity);
            dialog.setMessage("正在检查版本...");
            mLoadingDialog = dialog;
        }
        mLoadingDialog.show();
    }

    protected void dismissCheckingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 已是最新版本时的提示对话框
     */
    protected void showNoVersionToUpdateDialog() {
        if (isForceRelease) {
            return;
        }
        new AlertDialog.Builder(mActivity)
                .setTitle("提示")
                .setMessage("当前已经是最新版本")
                .setPositiveButton("确定", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    protected void showVersionToUpdateDialog() {
        if (isForceRelease) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("版本更新提示");
        builder.setMessage(String.format("版本号: %s\n\n", mResultVersionName) + mResultVersionContent);
        // A forced update is not cancelable and has no cancel button, so the only way to close it
        // is to start the download.
        if (mResultIfForce) {
            builder.setCancelable(false);
            builder.setPositiveButton("更新", (dialog, which) -> {
                downReal();
                dialog.dismiss();
            });
        } else {
            builder.setPositiveButton("更新", (dialog, which) -> {
                downReal();
                dialog.dismiss();
            });
            builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        }
        builder.create().show();
    }

    @SuppressLint("SimpleDateFormat")
    protected void downReal() {
        // Built on the first download and kept. Retries, such as the re-shown forced dialog after
        // a failure, reuse the same downloader and worker.
        if (mDownloader == null) {
            mDownloader = new AppFileDownloader.Builder(mActivity).setFileGenerator(() -> {
                File rootFolder = mActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                File downloadFolder = new File(rootFolder, "app_download");
                downloadFolder.mkdirs();
                // The name comes from today's date and the version. For example, version 3.2 gives
                // <yyyyMMdd>_cfapp_3.2.apk, so with openCache a same-day retry of the same version
                // can reuse a file whose size matches.
                String fileName = String.format("%s_cfapp_%s.apk",
                        new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime()), mResultVersionName);
                return new File(downloadFolder, fileName);
            }).setDownloadListener(new AppFileDownloadListener() {
                @Override
                public void onStart(String url) {
                    updateDownloadDialog(-1, "开始下载");
                }

                @Override
                public void onSuccess(String url, File file) {
                    // These callbacks arrive on the main thread through AppFileDownloader's relay,
                    // so dialog calls here run on the UI thread.
                    ViewHelper.toast("下载成功");
                    // 安装apk
                    installApk(file);
                    dismissDownloadDialog();
                }

                @Override
                public void onProgress(String url, long total, long currentLoaded) {
                    // total is positive here because the default worker fails on lengths of zero
                    // or less. For example, 3,000,000 of 12,000,000 bytes gives 25.
                    updateDownloadDialog(currentLoaded * 100 / total, "正在下载");
                }

                @Override
                public void onFail(String url, Throwable cause) {
                    ViewHelper.toast("下载失败");
                    dismissDownloadDialog();
                    // For a forced update the update dialog comes back, so the user cannot
                    // continue without retrying.
                    if (mResultIfForce) {
                        showVersionToUpdateDialog();
                    }
                }
            }).build();
            mDownloader.getWorker().openCache();
        }
        mDownloader.load(mResultAppAddress);
    }

    /**
     * Negative progress, as sent by onStart, shows as 0. For example, (-1, "开始下载") shows
     * "开始下载...0%" and (25, "正在下载") shows "正在下载...25%".
     */
    protected void updateDownloadDialog(long progress, String contentPrefix) {
        if (isForceRelease) {
            return;
        }
        if (mDownloadingDialog == null) {
            ProgressDialog dialog = new ProgressDialog(mActivity);
            dialog.setMessage(contentPrefix);
            // Whether the dialog can be cancelled is fixed when it is created, from the forced
            // flag of the current result.
            dialog.setCancelable(!mResultIfForce);
            mDownloadingDialog = dialog;
        }
        if (!mDownloadingDialog.isShowing()) {
            mDownloadingDialog.show();
        }
        ((ProgressDialog) mDownloadingDialog).setMessage(String.format("%s...%d%%", contentPrefix, progress <= 0 ? 0 : progress));
    }

    protected void dismissDownloadDialog() {
        if (mDownloadingDialog != null && mDownloadingDialog.isShowing()) {
            mDownloadingDialog.dismiss();
            // Nulled so the next download creates a fresh dialog whose cancelable setting follows
            // the latest result.
            mDownloadingDialog = null;
        }
    }
}
