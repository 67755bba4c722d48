/*
 * Collects disposables in one CompositeDisposable and disposes them together.
 */
package com.ralmenix.quick.component.task;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 记录订阅，统一取消
 */
public class RxTaskRecorder {

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public void subscribeSubject(Disposable disposable) {
        mDisposables.add(disposable);
    }

    public void unSubscribeAllSubjects() {
        // clear() disposes every entry but keeps the container usable, so later additions still
        // work.
        mDisposables.clear();
    }
}
