/*
 * Holder builds the single bus on the first getDefault call. Every join observer shares one
 * PublishSubject, so events posted before a join are not replayed to it.
 */
package com.ralmenix.community.factory.business.router;

import com.ralmenix.community.factory.business.router.bus.EventObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 应用内事件总线: post 发出事件, join 按 tag 订阅。
 */
public class CFBus {

    /**
     * toSerialized lets post run from several threads while observers still get one event at a
     * time.
     */
    private final Subject<EventObject> bus = PublishSubject.<EventObject>create().toSerialized();

    private CFBus() {
    }

    public static CFBus getDefault() {
        return Holder.BUS;
    }

    private static class Holder {
        private static final CFBus BUS = new CFBus();
    }

    public void post(EventObject event) {
        bus.onNext(event);
    }

    /**
     * 订阅者在主线程收到事件 (事件可能从 XMPP 线程发出, 订阅者直接刷新界面)。
     */
    public Observable<EventObject> join(String tag) {
        // An event with a null tag never matches; a null tag argument throws on the first event.
        return bus.filter(event -> tag.equals(event.getTag()))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
