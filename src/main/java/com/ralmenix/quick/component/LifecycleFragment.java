/*
 * Fragment base that publishes PAUSE, STOP and DESTROY lifecycle events on a subject so that Rx
 * streams can be ended by an event. It also keeps a recorder of disposables, all of which are
 * disposed on destroy. composeDestory and composeHttpDestory build on bindUntilEvent, and the
 * second applies the scheduler helper first.
 */
package com.ralmenix.quick.component;

import android.support.annotation.CallSuper;
import android.support.v4.app.Fragment;

import com.ralmenix.quick.component.task.IRxLifeManager;
import com.ralmenix.quick.component.task.RxTaskRecorder;
import com.ralmenix.quick.utils.RxSchedulerHelper;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

/**
 * RxJava 相关支持
 */
public class LifecycleFragment extends Fragment implements LifecycleProvider<ActivityEvent>, IRxLifeManager {

    /**
     * A PublishSubject does not replay, so a stream bound after an event only reacts to later
     * ones.
     */
    private final PublishSubject<ActivityEvent> mLifecycleSubject = PublishSubject.create();
    private RxTaskRecorder mRxRecorder;

    @Override
    public Observable<ActivityEvent> lifecycle() {
        // hide() exposes the events without letting callers push their own.
        return mLifecycleSubject.hide();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        // The returned transformer ends a stream when the given event is published; events this
        // class never emits, such as START or RESUME, never end it.
        return RxLifecycle.bindUntilEvent(mLifecycleSubject, event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return null;
    }

    @Override
    @CallSuper
    public void onPause() {
        super.onPause();
        mLifecycleSubject.onNext(ActivityEvent.PAUSE);
    }

    @Override
    @CallSuper
    public void onStop() {
        mLifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    public void onDestroy() {
        // DESTROY is emitted before the recorder is cleared, so bound streams end first and then
        // the recorded disposables are disposed.
        mLifecycleSubject.onNext(ActivityEvent.DESTROY);
        this.unSubscribeAllSubjects();
        super.onDestroy();
    }


    // 记录订阅，销毁时统一取消
    @Override
    public void subscribeSubject(Disposable disposable) {
        // Created on demand, and created again after unSubscribeAllSubjects sets it to null, so
        // subscriptions made after a clear are still tracked.
        if (mRxRecorder == null) {
            mRxRecorder = new RxTaskRecorder();
        }
        mRxRecorder.subscribeSubject(disposable);
    }

    @Override
    public void unSubscribeAllSubjects() {
        if (mRxRecorder != null) {
            mRxRecorder.unSubscribeAllSubjects();
            mRxRecorder = null;
        }
    }

    /**
     * 结合 destory 监听，任务可以在 destory 进行停止
     *
     * @return 在 destory 时结束的转换器
     */
    @Override
    public <T> ObservableTransformer<T, T> composeDestory() {
        return this.bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * @return 异步线程 rx, UI 线程接收数据，并在 destory 时结束
     */
    @Override
    public <T> ObservableTransformer<T, T> composeHttpDestory() {
        return observable -> observable
                .compose(RxSchedulerHelper.io_main())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY));
    }

}
