/*
 * AppCompatActivity that publishes its pause, stop and destroy events to a subject so that Rx
 * streams can end on them. It also keeps a lazily created RxTaskRecorder, and all subscriptions
 * recorded there are disposed in onDestroy. Streams bound through composeDestory or
 * composeHttpDestory complete when DESTROY is emitted.
 */
package com.ralmenix.quick.component;

import android.support.annotation.CallSuper;
import android.support.v7.app.AppCompatActivity;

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
 * RxJava 相关支持（LifecycleFragment 的 Activity 版本）
 */
public class LifecycleActivity extends AppCompatActivity implements LifecycleProvider<ActivityEvent>, IRxLifeManager {

    /**
     * Only PAUSE, STOP and DESTROY are ever emitted, so binding until any other ActivityEvent
     * never ends the stream.
     */
    private final PublishSubject<ActivityEvent> mLifecycleSubject = PublishSubject.create();
    private RxTaskRecorder mRxRecorder;

    @Override
    public Observable<ActivityEvent> lifecycle() {
        // hide() hands out a read-only view, so callers cannot push events into the subject.
        return mLifecycleSubject.hide();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(mLifecycleSubject, event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return null;
    }

    @Override
    @CallSuper
    protected void onPause() {
        super.onPause();
        mLifecycleSubject.onNext(ActivityEvent.PAUSE);
    }

    @Override
    @CallSuper
    protected void onStop() {
        mLifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        mLifecycleSubject.onNext(ActivityEvent.DESTROY);
        // This runs after DESTROY is emitted, so streams bound to it finish first; the recorded
        // disposables are then cleared before super.onDestroy.
        this.unSubscribeAllSubjects();
        super.onDestroy();
    }

    // 记录订阅，销毁时统一取消
    @Override
    public void subscribeSubject(Disposable disposable) {
        if (mRxRecorder == null) {
            mRxRecorder = new RxTaskRecorder();
        }
        mRxRecorder.subscribeSubject(disposable);
    }

    @Override
    public void unSubscribeAllSubjects() {
        if (mRxRecorder != null) {
            mRxRecorder.unSubscribeAllSubjects();
            // After clearing, the recorder is dropped, and a later subscribeSubject creates a new
            // one.
            mRxRecorder = null;
        }
    }

    /**
     * 结合 destory 监听，任务可以在 destory 进行停止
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
        // Thread switching from RxSchedulerHelper.io_main is applied first, and then the stream is
        // cut off at DESTROY.
        return observable -> observable
                .compose(RxSchedulerHelper.io_main())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY));
    }
}
