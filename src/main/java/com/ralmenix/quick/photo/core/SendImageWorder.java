/*
 * Uploads a batch of local image files one at a time through the subclass's executeHttpWork, shows
 * progress in a spinner, and reports an overall result through OnSendCallback. send refuses to
 * start while a batch is running. It streams the files through a validity filter and an upload
 * step that caches each result by absolute path, and it updates the spinner message after every
 * file. A lifecycle callback cancels the running batch when the owning Activity is destroyed.
 */
package com.ralmenix.quick.photo.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ralmenix.quick.utils.LogHelper;
import com.ralmenix.quick.utils.RxSchedulerHelper;
import com.ralmenix.quick.utils.ViewHelper;
import com.ralmenix.quick.widget.DefaultProgressSpinner;
import com.ralmenix.quick.widget.ProgressSpinner;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SendImageWorder {

    /**
     * Result of one upload as returned by executeHttpWork. It is stored in mSendCache and handed
     * back by get.
     */
    public static class RemoteImage {
        public String origPath;
        public String thumbPath;
    }

    public interface OnSendCallback {
        void onResult(boolean success);
    }

    /**
     * Results are keyed by absolute path and kept for the life of this object. A path that
     * uploaded once is skipped in later batches even if the file has changed.
     */
    private Map<String, RemoteImage> mSendCache = new HashMap<>(5);
    private OnSendCallback mSendCallback;
    private ProgressSpinner mSpinner;

    /**
     * True from the start of send until the batch completes, errors, or the activity is destroyed.
     * While true, a new send shows a toast and returns.
     */
    private boolean isInWork;
    /**
     * Per-batch state that send resets. The flag turns false once any upload throws, and the count
     * numbers the files that reached the upload step.
     */
    private boolean mTempWorkSuccess;
    private int mTempWorkCount;
    private Disposable mDisposable;
    private Application.ActivityLifecycleCallbacks mLifecycleCallbacks;

    protected Activity mActivity;

    public SendImageWorder(Activity activity) {
        this.mActivity = activity;
    }

    public void setSendCallback(OnSendCallback sendCallback) {
        this.mSendCallback = sendCallback;
    }

    /**
     * Returns null when this instance has no successful upload recorded for that path.
     */
    public RemoteImage get(File file) {
        return mSendCache.get(file.getAbsolutePath());
    }

    public void send(File file) {
        // A null file becomes a one-element list holding null, which the filter rejects with an
        // error.
        List<File> temp = Arrays.asList(file);
        send(temp);
    }

    @SuppressLint("CheckResult")
    public void send(Iterable<File> list) {
        if (isInWork) {
            ViewHelper.toast("正在上传...");
            return;
        }
        isInWork = true;
        mTempWorkSuccess = true;
        mTempWorkCount = 0;
        // The spinner is created once through prepareDialog and reused for later batches.
        if (mSpinner == null) {
            mSpinner = prepareDialog();
        }
        if (!mSpinner.isShowing()) {
            mSpinner.show();
        }
        watchActivityDestroy();
        mDisposable = Observable.fromIterable(list)
                .filter(file -> {
                    if (file != null && file.exists() && file.length() > 0L) {
                        return true;
                    }
                    if (file != null) {
                        LogHelper.i("文件路径: %s [%d]", file.getAbsolutePath(), file.length());
                    } else {
                        LogHelper.i("文件路径: NULL");
                    }
                    throw new IllegalStateException("文件信息错误");
                })
                .map(file -> {
                    // Example: three files where the second upload throws give tips for 1 success,
                    // 2 failure and 3 success, and completion then reports false.
                    mTempWorkCount++;
                    if (get(file) == null) {
                        RemoteImage image;
                        try {
                            // Only a successful upload is cached, so a failed path is retried by a
                            // later send.
                            image = executeHttpWork(file);
                            mSendCache.put(file.getAbsolutePath(), image);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mTempWorkSuccess = false;
                            return makeTip(false, mTempWorkCount);
                        }
                    }
                    return makeTip(true, mTempWorkCount);
                })
                .compose(RxSchedulerHelper.io_main())
                .subscribe(tip -> {
                    mSpinner.setMessage(tip);
                }, error -> {
                    ViewHelper.toast("上传失败: %s", error.getMessage());
                    if (mSendCallback != null) {
                        mSendCallback.onResult(false);
                    }
                    mSpinner.dismiss();
                    isInWork = false;
                }, () -> {
                    // Reports true only if no upload in this batch threw.
                    if (mSendCallback != null) {
                        mSendCallback.onResult(mTempWorkSuccess);
                    }
                    mSpinner.dismiss();
                    isInWork = false;
                });
    }

    /**
     * Registers at most once per instance. The callback stays registered across batches until
     * mActivity is destroyed.
     */
    private void watchActivityDestroy() {
        if (mLifecycleCallbacks != null) {
            return;
        }
        mLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The callbacks fire for every activity in the application, so only the owning one
                // is handled here.
                if (activity != mActivity) {
                    return;
                }
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                mLifecycleCallbacks = null;
                if (mDisposable != null) {
                    // Disposing stops the batch without running the stream's handlers. No result
                    // is reported and the spinner is not dismissed.
                    mDisposable.dispose();
                    mDisposable = null;
                }
                isInWork = false;
            }
        };
        mActivity.getApplication().registerActivityLifecycleCallbacks(mLifecycleCallbacks);
    }

    /**
     * Inserts the 1-based file index and picks one of two words by the success flag. For example,
     * count 2 with success false yields the failure message for file 2.
     */
    private String makeTip(boolean success, int count) {
        return String.format("第%d个文件上传%s", count, success ? "成功" : "失败");
    }

    /**
     * Override to use a different spinner. It is called only on a send where no spinner exists
     * yet.
     */
    protected ProgressSpinner prepareDialog() {
        ProgressSpinner spinner = new DefaultProgressSpinner(mActivity);
        spinner.setMessage("正在上传图片...");
        return spinner;
    }

    /**
     * Uploads one file inside the stream's map step. Throwing marks only that file as failed, and
     * the batch continues.
     */
    protected abstract RemoteImage executeHttpWork(File file) throws Exception;

}
