/*
 * Drives the login screen: it validates input, asks the data source to log in or to read and
 * delete saved accounts, and pushes each result back to the view renderer. All data work goes
 * through asynchronous LocalResultSubscriber callbacks, so results reach the renderer only after
 * the data source answers. start() preloads the most recent account, and detach() drops both
 * collaborators.
 */
package com.ralmenix.community.factory.business.ui.user;

import android.text.TextUtils;

import com.ralmenix.community.factory.business.contract.user.LoginContract;
import com.ralmenix.community.factory.business.data.LocalResultSubscriber;
import com.ralmenix.community.factory.business.data.bean.LoginAccount;
import com.ralmenix.community.factory.business.data.bean.User;

import java.util.List;

import javax.inject.Inject;

public class LoginPresenter implements LoginContract.Presenter {

    private LoginContract.DataSource loginSource;
    private LoginContract.ViewRenderer loginRender;

    @Inject
    public LoginPresenter(LoginContract.DataSource dataSource, LoginContract.ViewRenderer viewRenderer) {
        loginSource = dataSource;
        loginRender = viewRenderer;
    }

    @Override
    public void start(Object arg) {
        requestLastLoginAccount();
    }

    @Override
    public void detach() {
        loginRender = null;
        loginSource = null;
    }

    @Override
    public void requestLogin(String account, String pwd) {
        // Checks run in order and stop at the first failure, so an empty account reports only the
        // account error even when the password is also empty. Neither failing case shows the
        // spinner or calls the data source.
        if(TextUtils.isEmpty(account)){
            loginRender.showAccountCheckError("请填写账号");
            return;
        }
        if(TextUtils.isEmpty(pwd)){
            loginRender.showPwdCheckError("请填写密码");
            return;
        }
        loginRender.showSpinner();
        loginSource.apiLogin(account,pwd,new LocalResultSubscriber<User>(){
            @Override
            public void onSuccess(User user) {
                loginRender.loginSuccess();
            }

            @Override
            public void onFail(Throwable throwable) {
                loginRender.showToast(throwable.getMessage());
            }

            // Runs after both success and failure, so the spinner shown before the call is hidden
            // either way.
            @Override
            public void onFinal() {
                loginRender.hideSpinner();
            }
        });
    }

    @Override
    public void requestLoginHistory(int limit) {
        loginSource.getLoginAccounts(limit, new LocalResultSubscriber<List<LoginAccount>>() {
            @Override
            public void onSuccess(List<LoginAccount> loginAccounts) {
                loginRender.showAccountHistory(loginAccounts);
            }
            @Override
            public void onFail(Throwable throwable) {
                loginRender.showToast("查询历史记录失败");
            }
        });
    }

    @Override
    public void requestLastLoginAccount() {
        // Asks for up to 3 saved accounts but fills in only the first one; a null or empty list
        // leaves the form untouched.
        loginSource.getLoginAccounts(3, new LocalResultSubscriber<List<LoginAccount>>() {
            @Override
            public void onSuccess(List<LoginAccount> loginAccounts) {
                if(loginAccounts == null || loginAccounts.isEmpty()) {
                    return;
                }
                loginRender.showAccount(loginAccounts.get(0));
            }
        });
    }

    @Override
    public void deleteLoginHistory(LoginAccount account) {
        loginSource.deleteLoginAccount(account, new LocalResultSubscriber<Boolean>(){
            @Override
            public void onSuccess(Boolean value) {
                // After a delete succeeds, the history list is reloaded with the same limit of 3,
                // so the view redraws from fresh data.
                requestLoginHistory(3);
            }
            @Override
            public void onFail(Throwable throwable) {
                loginRender.showToast("删除登录历史失败");
            }
        });
    }

    @Override
    public void chooseLoginHistory(LoginAccount account) {
        loginRender.showAccount(account);
    }


}
