package com.ralmenix.community.factory.business.router;

import com.ralmenix.community.factory.business.router.bus.EventObject;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 应用内事件总线: post 发出事件, join 按 tag 订阅。
 */
public class CFBus {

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

    public Observable<EventObject> join(String tag) {
        return bus.filter(event -> tag.equals(event.getTag()));
    }
}
