/*
 * Takes the old password, the new one and its repeat in one presenter call; the view can show a
 * check error text or be told the change succeeded.
 */
package com.ralmenix.community.factory.business.contract.user;

import com.ralmenix.quick.component.mvp.Contract;

public interface PwdContract {

    interface ViewRenderer extends Contract.ViewRenderer {
        void showCheckError(String error);

        void modifySuccess();
    }

    interface Presenter extends Contract.Presenter {
        void modifyPwd(String oldPwd, String newPwd, String rePwd);
    }
}
