/*
 * Keeps a registry of binders whose list index serves as the adapter view type, with a shared
 * fallback binder for values that no registered binder accepts.
 */
package com.ralmenix.quick.widget.adapter;

import java.util.ArrayList;

public class QUIBinderAttacher
{
    private ArrayList<QUIAdapterBinder> mBinderCache;

    public QUIBinderAttacher()
    {
        mBinderCache = new ArrayList<>(5);
    }

    public QUIBinderAttacher addBinder(QUIAdapterBinder binder)
    {
        mBinderCache.add(binder);
        return this;
    }

    public QUIAdapterBinder findBinder(int position, Object data) {
        int type = getBinderType(position, data);
        if (type < 0) {
            return QUINotFoundBinder.get();
        }
        return mBinderCache.get(type);
    }

    public QUIAdapterBinder findBinder(int type) {
        // An out-of-range index, including -1, makes ArrayList.get throw, and that maps to the
        // fallback binder.
        try {
            return mBinderCache.get(type);
        }
        catch (Exception error) {
            return QUINotFoundBinder.get();
        }
    }

    public int getBinderCount() {
        // One extra type beyond the registered binders is reserved, so three binders report four
        // types.
        return mBinderCache.size() + 1;
    }

    /**
     * Asks binders in registration order, so the earliest accepting binder wins; -1 means none
     * accepted.
     */
    public int getBinderType(int positon, Object data)
    {
        if (mBinderCache != null)
        {
            int binderSize = mBinderCache.size();
            for (int pos = 0; pos < binderSize; pos++)
            {
                if (mBinderCache.get(pos).accept(positon, data)) {
                    return pos;
                }
            }
        }
        return -1;
    }
}
