/*
 * Sends data objects to registered observers and remembers a type number for each object, so an
 * observer can call getType with the object it received.
 */
package com.ralmenix.vdoor.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * 观察监听发生变化的类
 */
public class VdObserver  extends Observable {

    private Map<Object, Integer> typeFiter = new HashMap<>();

    /**
     * 发送数据通知
     *
     * @param type 通知的类型
     * @param data 通知的数据
     */
    public void notifyChangeData(int type, Object data) {
        if (data == null) return;
        // Only the first type sent with an object is kept, and later notifications with another
        // type reuse it.
        if (!typeFiter.containsKey(data)) {
            typeFiter.put(data, type);
        }
        setChanged();
        notifyObservers(data);
    }

    /**
     * 获取数据对应的通知类型
     *
     * @param data 通知的数据
     * @return 通知的类型
     */
    public int getType(Object data) {
        return typeFiter.get(data);
    }

    /**
     * 清除记录的通知类型
     */
    public void clearObservers() {
        typeFiter.clear();
    }
}
