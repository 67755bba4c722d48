/*
 * Feeds a user page: the presenter requests the user and a settings list of InfoItem rows, and the
 * view shows each. The data source answers through LocalResultSubscriber with either the User or
 * an Integer unread message count, and the presenter also takes item events as an
 * InfoItemCallback.
 */
package com.ralmenix.community.factory.business.contract.user;

import com.ralmenix.community.factory.business.data.LocalResultSubscriber;
import com.ralmenix.community.factory.business.data.bean.InfoItem;
import com.ralmenix.community.factory.business.data.bean.User;
import com.ralmenix.community.factory.business.ui.adapter.InfoItemCallback;
import com.ralmenix.quick.component.mvp.Contract;

import java.util.List;

public interface MineContract {

    interface ViewRenderer extends Contract.ViewRenderer {
        void displayUser(User user);

        void displaySettings(List<InfoItem> infoItems);
    }

    interface Presenter extends Contract.Presenter, InfoItemCallback {
        void requestUser();

        void requestSettings();
    }

    interface DataSource extends Contract.DataSource {
        void getUser(LocalResultSubscriber<User> subscriber);

        void getUnReadMsgCount(LocalResultSubscriber<Integer> subscriber);
    }
}
