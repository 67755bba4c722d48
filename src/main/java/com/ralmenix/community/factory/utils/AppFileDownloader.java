/*
 * Downloads a URL to a local file on a background thread and passes start, progress, success and
 * failure events to one listener on the main thread. A Builder puts each instance together and
 * fills in a default target-file generator and a default HttpURLConnection worker when none is
 * given. load asks the generator for a target file and hands it to the worker together with the
 * internal relay listener. The relay drops events once release has set the shared isForceRelease
 * flag, and release also tells the worker to stop.
 */
package com.ralmenix.community.factory.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * Des: APP文件下载器
 */

public class AppFileDownloader {

    /**
     * Volatile because release runs on the caller's thread while the relay reads the flag from the
     * worker thread. It is never reset, so a released downloader stays silent from then on.
     */
    private volatile boolean isForceRelease;

    /**
     * The default worker calls the listener from its own thread. Moving events to the main thread
     * is left to the relay listener that load passes in.
     */
    public interface DownloadWorker {
        // 下载任务(保证下载过程中的相关回调都在子线程执行)
        void download(String url, File destFile, AppFileDownloadListener listener);

        //开启缓存
        void openCache();

        // 取消任务
        void cancel();

        // 判断是否正在下载
        boolean isDownloading();
    }

    /**
     * Called once per load, so it decides where each download lands and whether repeated loads
     * share a file.
     */
    public interface FileGenerator {
        File create();
    }

    /**
     * Bound to the main looper, so posted callbacks run on the UI thread whichever thread the
     * worker uses.
     */
    private Handler mInnerHandler = new Handler(Looper.getMainLooper());
    private AppFileDownloadListener mListener;
    // 将回调切换到主线程执行
    private AppFileDownloadListener mInnerListener = new AppFileDownloadListener() {
        // Each relay method works the same way. It drops the event after release or when no
        // listener is set. It calls the listener directly when already on the main thread and
        // otherwise posts it, so user listeners never run on the worker thread.
        @Override
        public void onStart(String url) {
            if (isForceRelease || mListener == null) {
                return;
            }
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                mListener.onStart(url);
            } else {
                mInnerHandler.post(() -> mListener.onStart(url));
            }
        }

        @Override
        public void onSuccess(String url, File file) {
            if (isForceRelease || mListener == null) {
                return;
            }
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                mListener.onSuccess(url, file);
            } else {
                mInnerHandler.post(() -> mListener.onSuccess(url, file));
            }
        }

        @Override
        public void onProgress(String url, long total, long currentLoaded) {
            if (isForceRelease || mListener == null) {
                return;
            }
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                mListener.onProgress(url, total, currentLoaded);
            } else {
                // The lambda captures total and currentLoaded, so each posted event keeps the
                // values it had when it was produced.
                mInnerHandler.post(() -> mListener.onProgress(url, total, currentLoaded));
            }
        }

        @Override
        public void onFail(String url, Throwable cause) {
            if (isForceRelease || mListener == null) {
                return;
            }
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                mListener.onFail(url, cause);
            } else {
                mInnerHandler.post(() -> mListener.onFail(url, cause));
            }
        }
    };
    private Context mContext;
    private FileGenerator mFileGenerator;
    private DownloadWorker mWorker;

    /**
     * Instances come only from Builder.build, which sets the generator and worker before handing
     * the object out.
     */
    private AppFileDownloader() {
    }

    /**
     * Requires a built instance. The generator runs on every call, even when the worker ignores
     * the request because a download is already running.
     */
    public void load(String url) {
        mWorker.download(url, mFileGenerator.create(), mInnerListener);
    }

    public boolean isLoading() {
        return mWorker.isDownloading();
    }

    /**
     * Events are dropped from now on. The default worker stops after its next read chunk.
     */
    public void release() {
        isForceRelease = true;
        if (mWorker != null) {
            mWorker.cancel();
        }
    }

    public static class Builder {
        private Context bContext;
        private FileGenerator bFileGenerator;
        private DownloadWorker bWorker;
        private AppFileDownloadListener bListener;

        public Builder(Context context) {
            bContext = context;
        }

        public Builder setFileGenerator(FileGenerator generator) {
            bFileGenerator = generator;
            return this;
        }

        public Builder setDownloadListener(AppFileDownloadListener listener) {
            bListener = listener;
            return this;
        }

        public Builder setDownloadWorker(DownloadWorker worker) {
            bWorker = worker;
            return this;
        }

        /**
         * Each missing part gets a default: a UUID-named file under the external cache and the
         * built-in HTTP worker.
         */
        public AppFileDownloader build() {
            AppFileDownloader downloader = new AppFileDownloader();
            downloader.mContext = bContext;
            downloader.mFileGenerator = bFileGenerator;
            if (downloader.mFileGenerator == null) {
                // 添加默认存储地址生成器
                downloader.mFileGenerator = () -> {
                    // Each call yields a new name of the form <external
                    // cache>/app_download/<random UUID>.
                    File cacheFile = bContext.getExternalCacheDir();
                    File downloadFolder = new File(cacheFile, "app_download");
                    if (!downloadFolder.exists()) {
                        // mkdir creates only the last folder, so the external cache directory
                        // itself must already exist.
                        downloadFolder.mkdir();
                    }
                    return new File(downloadFolder, UUID.randomUUID().toString());
                };
            }
            downloader.mWorker = bWorker;
            if (downloader.mWorker == null) {
                // 添加默认的下载任务
                downloader.mWorker = new DownloadWorker() {
                    // Both flags are volatile because cancel and isDownloading are called from
                    // other threads while the download thread reads or writes them. Once set,
                    // isCanceled stays set for this worker.
                    private volatile boolean isCanceled;
                    private volatile boolean isDownloading;
                    private boolean isUseCache;

                    @Override
                    public void openCache() {
                        isUseCache = true;
                    }

                    @Override
                    public void cancel() {
                        isCanceled = true;
                    }

                    @Override
                    public boolean isDownloading() {
                        return isDownloading;
                    }

                    @Override
                    public void download(final String url, final File target, final AppFileDownloadListener listener) {
                        // The check and the set are done under one lock, so two concurrent calls
                        // cannot both start. A call made while a download is running returns
                        // without any callback.
                        synchronized (this) {
                            if (isDownloading) {
                                return;
                            }
                            isDownloading = true;
                        }
                        new Thread() {
                            @Override
                            public void run() {
                                listener.onStart(url);
                                HttpURLConnection connection = null;
                                try {
                                    connection = (HttpURLConnection) new URL(url).openConnection();
                                    // Only the connect phase is limited, to 10,000 ms.
                                    connection.setConnectTimeout(10_000);
                                    connection.setRequestMethod("GET");
                                    connection.setRequestProperty("Charset", "UTF-8");
                                    connection.connect();
                                    // getContentLength returns -1 when the server sends no length,
                                    // so unknown-length responses fail here along with empty ones.
                                    int contentLength = connection.getContentLength();
                                    if (contentLength <= 0) {
                                        listener.onFail(url, new IllegalStateException("文件长度为0"));
                                        return;
                                    }
                                    // With the cache on, an existing target whose size equals the
                                    // reported length counts as done. For example, a
                                    // 5,242,880-byte file against Content-Length 5242880 reports
                                    // success without reading the body.
                                    if (isUseCache && target.length() == contentLength) {
                                        listener.onSuccess(url, target);
                                        return;
                                    } else {
                                        target.deleteOnExit();
                                        // createNewFile does nothing if the file exists. The
                                        // FileOutputStream below truncates it in either case.
                                        target.createNewFile();
                                    }
                                    try (InputStream in = connection.getInputStream();
                                         OutputStream out = new FileOutputStream(target)) {
                                        // Progress reports cumulative bytes. For example, with
                                        // contentLength 20,000 and full 8,192-byte reads, it
                                        // reports 8,192, then 16,384, then 20,000.
                                        int totalLoaded = 0;
                                        byte[] buffer = new byte[8192];
                                        int readLength;
                                        while ((readLength = in.read(buffer)) != -1) {
                                            out.write(buffer, 0, readLength);
                                            totalLoaded += readLength;
                                            listener.onProgress(url, contentLength, totalLoaded);
                                            // Cancel is checked after each chunk, so it takes
                                            // effect within one more buffer. The exception is
                                            // caught below and reported through onFail.
                                            if (isCanceled) {
                                                out.close();
                                                in.close();
                                                throw new IllegalStateException("canceled");
                                            }
                                        }
                                        out.flush();
                                        out.close();
                                        in.close();
                                    }
                                    listener.onSuccess(url, target);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    listener.onFail(url, e);
                                } finally {
                                    if (connection != null) {
                                        connection.disconnect();
                                    }
                                    // Cleared in finally, so every exit path, including the early
                                    // returns above, lets the next download start.
                                    isDownloading = false;
                                }
                            }
                        }.start();
                    }
                };
            }
            // The relay reads mListener each time it dispatches an event, not at construction.
            downloader.mListener = bListener;
            return downloader;
        }
    }

    /**
     * Exposed so callers can configure the worker after build, for example by calling openCache.
     */
    public DownloadWorker getWorker() {
        return mWorker;
    }
}
