/*
 * Describes a login flow. The presenter takes the typed account and password, pages through saved
 * login accounts, lets one be chosen or deleted, and can restore the last one. The data source
 * performs the login and the account history steps, each answering through a
 * LocalResultSubscriber. The view has separate error slots for the account field, the password
 * field and the submit step, plus clearError to reset them.
 */
package com.ralmenix.community.factory.business.contract.user;

import com.ralmenix.community.factory.business.data.LocalResultSubscriber;
import com.ralmenix.community.factory.business.data.bean.LoginAccount;
import com.ralmenix.community.factory.business.data.bean.User;
import com.ralmenix.quick.component.mvp.Contract;

import java.util.List;

public interface LoginContract {

    interface ViewRenderer extends Contract.ViewRenderer {
        void showAccount(LoginAccount account);

        void showAccountHistory(List<LoginAccount> accounts);

        void showAccountCheckError(String error);

        void showPwdCheckError(String error);

        void showSubmitError(String error);

        void clearError();

        void loginSuccess();
    }

    interface Presenter extends Contract.Presenter {
        void requestLogin(String account, String pwd);

        void requestLoginHistory(int pageNum);

        void chooseLoginHistory(LoginAccount loginAccount);

        void deleteLoginHistory(LoginAccount loginAccount);

        void requestLastLoginAccount();
    }

    interface DataSource extends Contract.DataSource {
        void apiLogin(String account, String pwd, LocalResultSubscriber<User> subscriber);

        void getLoginAccounts(int pageNum, LocalResultSubscriber<List<LoginAccount>> subscriber);

        void deleteLoginAccount(LoginAccount account, LocalResultSubscriber<Boolean> subscriber);
    }

}
