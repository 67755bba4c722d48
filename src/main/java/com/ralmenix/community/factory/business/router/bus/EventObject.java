/*
 * An immutable event that carries only a tag string; create is the only way to build one, since
 * the constructor is private.
 */
package com.ralmenix.community.factory.business.router.bus;

/**
 * CFBus 上的一个事件, 以 tag 区分。
 */
public class EventObject {

    private final String tag;

    private EventObject(String tag) {
        this.tag = tag;
    }

    public static EventObject create(String tag) {
        return new EventObject(tag);
    }

    public String getTag() {
        return tag;
    }
}
