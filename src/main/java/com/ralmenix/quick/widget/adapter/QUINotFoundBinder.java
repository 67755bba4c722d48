/*
 * Fallback binder, shared as one lazily created instance, that shows a single-line text row
 * describing a value no registered binder accepted.
 */
package com.ralmenix.quick.widget.adapter;

import android.content.Context;
import android.widget.TextView;

class QUINotFoundBinder implements QUIAdapterBinder
{
    public static QUINotFoundBinder get() {
        return Inner.M;
    }

    /**
     * The nested holder class builds the instance only when get first runs.
     */
    private static class Inner
    {
        public static QUINotFoundBinder M = new QUINotFoundBinder();
    }

    private QUINotFoundBinder() {}

    @Override
    public void bindDataToView(Context ctx, QUIAdapterHolder holder, int position, Object data)
    {
        // The cast relies on the simple_list_item_1 layout having a TextView as its root.
        TextView textView = (TextView) holder.getItemView();
        textView.setText(String.format("找不到对应类型的解析器: value=[%s] clz=[%s]", data.toString(), data.getClass().getSimpleName()));
    }

    @Override
    public boolean accept(int position, Object object) {
        return true;
    }

    @Override
    public int getBinderContentView() {
        return android.R.layout.simple_list_item_1;
    }
}
