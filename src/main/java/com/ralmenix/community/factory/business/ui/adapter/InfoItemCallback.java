/*
 * Receives a click on an InfoItemBinder row, with the view's context and the bound item;
 * AppSettingsPresenter acts on it.
 */
package com.ralmenix.community.factory.business.ui.adapter;

import android.content.Context;

import com.ralmenix.community.factory.business.data.bean.InfoItem;

/**
 * InfoItemBinder 的点击回调, 由各页面的 Presenter 实现。
 */
public interface InfoItemCallback {
    void doInfoAction(Context context, InfoItem info);
}
