/*
 * Pairs a view that shows InfoItem rows and can start a version check with a presenter that
 * supplies those rows and logs out; no data source role is declared.
 */
package com.ralmenix.community.factory.business.contract.user;

import com.ralmenix.community.factory.business.data.bean.InfoItem;
import com.ralmenix.community.factory.business.ui.adapter.InfoItemCallback;
import com.ralmenix.quick.component.mvp.Contract;

import java.util.List;

public interface AppSettingContract {

    interface ViewRenderer extends Contract.ViewRenderer {
        void displayInfoItems(List<InfoItem> itemList);

        void checkVersion();
    }

    /**
     * Extending InfoItemCallback lets the presenter itself take item callbacks.
     */
    interface Presenter extends Contract.Presenter, InfoItemCallback {
        void requestInfoItems();

        void logout();
    }
}
