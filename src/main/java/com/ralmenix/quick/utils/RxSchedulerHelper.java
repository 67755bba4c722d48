/*
 * Provides reusable transformers for compose that run upstream work on an RxJava background
 * scheduler and deliver results on the Android main thread.
 */
package com.ralmenix.quick.utils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换
 */
public class RxSchedulerHelper {

    /**
     * io 线程执行，UI 线程接收
     */
    public static <T> ObservableTransformer<T, T> io_main() {
        // subscribeOn chooses where the source runs; observeOn moves only downstream delivery to
        // the main thread.
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 计算线程执行，UI 线程接收
     */
    public static <T> ObservableTransformer<T, T> cpu_main() {
        return observable -> observable
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
