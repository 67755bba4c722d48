package com.ralmenix.community.factory.utils;

import java.io.File;

/**
 * Des: 文件下载监听
 */

public interface AppFileDownloadListener {
    // 下载开始
    void onStart(String url);

    // 下载成功
    void onSuccess(String url, File file);

    // 下载进度
    void onProgress(String url, long total, long currentLoaded);

    // 下载失败
    void onFail(String url, Throwable cause);
}
