/*
 * Edits the user's name. The data source returns the current User directly but saves a new name
 * through a LocalResultSubscriber. The presenter keeps changeName and save as separate steps and
 * reports pending edits through hasChange, and the view has showUnSaveTip for the unsaved case.
 */
package com.ralmenix.community.factory.business.contract.user;

import com.ralmenix.community.factory.business.data.LocalResultSubscriber;
import com.ralmenix.community.factory.business.data.bean.User;
import com.ralmenix.community.factory.business.ui.adapter.InfoItemCallback;
import com.ralmenix.quick.component.mvp.Contract;

public interface UserInfoContract {

    interface ViewRenderer extends Contract.ViewRenderer {
        void displayUser(User user);

        void showUnSaveTip();
    }

    interface Presenter extends Contract.Presenter, InfoItemCallback {
        void changeName(String name);

        void save();

        boolean hasChange();
    }

    interface DataSource extends Contract.DataSource {
        User getUserInfo();

        void modifyUserInfo(String name, LocalResultSubscriber<User> subscriber);
    }
}
