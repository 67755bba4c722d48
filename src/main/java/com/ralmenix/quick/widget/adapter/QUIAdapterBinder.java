/*
 * One item kind: accept claims a position's value, getBinderContentView gives its layout,
 * bindDataToView fills it.
 */
package com.ralmenix.quick.widget.adapter;

import android.content.Context;

public interface QUIAdapterBinder
{
    void bindDataToView(Context ctx, QUIAdapterHolder holder, int position, Object data);

    boolean accept(int position, Object object);

    int getBinderContentView();
}
