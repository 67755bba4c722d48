/*
 * Rx lifecycle contract with two transformers that end streams on destroy, plus recording of
 * disposables so they can all be cancelled at once; LifecycleActivity implements it.
 */
package com.ralmenix.quick.component.task;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;

/**
 * 生命周期内的 Rx 任务管理：结束于 destory 的转换器，以及订阅记录
 */
public interface IRxLifeManager {

    <T> ObservableTransformer<T, T> composeDestory();

    <T> ObservableTransformer<T, T> composeHttpDestory();

    void subscribeSubject(Disposable disposable);

    void unSubscribeAllSubjects();
}
