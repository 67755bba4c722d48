/*
 * Holds an adapter's item list, which is created lazily on the first write, and reports every
 * replacement or append through the abstract notifyDataChange that each adapter implements to
 * refresh itself.
 */
package com.ralmenix.quick.widget.adapter;

import java.util.ArrayList;
import java.util.List;

public abstract class QUIAdapterData
{
    private List<Object> mDatas;

    public <T> void setDatas(List<T> datas)
    {
        ensureNotNull();
        mDatas.clear();
        // A null or empty list still clears the old items and still notifies, so passing null
        // empties the adapter.
        boolean hasContent = hasContent(datas);
        if (hasContent) {
            mDatas.addAll(datas);
        }
        notifyDataChange(Change.SET, 0, mDatas.size() <= 0 ? 0 : mDatas.size()-1);
    }

    public <T> void addDatas(List<T> datas)
    {
        ensureNotNull();
        int dataSize = 0;
        if (mDatas.size() > 0) {
            dataSize = mDatas.size() - 1;
        }
        boolean hasContent = hasContent(datas);

        // Unlike setDatas, a null or empty list here changes nothing and sends no notification.
        if (hasContent) {
            mDatas.addAll(datas);
            notifyDataChange(Change.ADD, dataSize, mDatas.size()-1);
        }
    }

    public int getDataCount() {
        // Reports 0 before any setDatas or addDatas call, since only those create the list.
        return mDatas == null ? 0 : mDatas.size();
    }

    public Object getData(int position)
    {
        if (position < 0 || mDatas.size() <= position) {
            throw new IllegalStateException(String.format("非法postion[%d], dataSize[%d]", position, mDatas.size()));
        }
        return mDatas.get(position);
    }

    public <T> List<T> getDatas() {
        return (List<T>) mDatas;
    }

    private void ensureNotNull()
    {
        if (mDatas == null) {
            mDatas = new ArrayList<>(20);
        }
    }

    private boolean hasContent(List<?> datas)
    {
        return !(datas == null || datas.isEmpty());
    }

    public enum Change {
        SET,
        ADD
    }

    public abstract void notifyDataChange(Change dataChange, int positionStart, int itemCount);
}
