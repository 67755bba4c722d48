/*
 * Serves the login screen's data: it reads and deletes saved login accounts in an ObjectBox box,
 * and it runs a two-step network login. apiLogin first posts the credentials and stores the
 * returned token, mobile number and permission list in UserRepository. It then reuses the same
 * request model, now carrying the new token, to fetch user info. On success it upserts the local
 * LoginAccount with a fresh time stamp, so getLoginAccounts, which sorts by that time, lists that
 * account first. Each method hands its result to the caller's subscriber instead of returning it,
 * after passing the stream through the injected lifecycle manager.
 */
package com.ralmenix.community.factory.business.data.source;

import com.ralmenix.community.factory.CFApp;
import com.ralmenix.community.factory.business.contract.user.LoginContract;
import com.ralmenix.community.factory.business.data.LocalResultSubscriber;
import com.ralmenix.community.factory.business.data.bean.LoginAccount;
import com.ralmenix.community.factory.business.data.bean.LoginAccount_;
import com.ralmenix.community.factory.business.data.bean.User;
import com.ralmenix.community.factory.business.data.net.apiservice.UserApiService;
import com.ralmenix.community.factory.business.data.net.request.LoginRequest;
import com.ralmenix.community.factory.business.data.net.response.TokenRsp;
import com.ralmenix.community.factory.business.data.net.response.UserInfoRsp;
import com.ralmenix.community.factory.business.data.repository.UserPermissions;
import com.ralmenix.community.factory.business.data.repository.UserRepository;
import com.ralmenix.quick.component.task.IRxLifeManager;
import com.ralmenix.quick.network.model.RequestModel;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.quick.network.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.quick.utils.RxSchedulerHelper;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

/**
 * 登录model的数据获取
 */
public class LoginSource implements LoginContract.DataSource {

    /**
     * Saved accounts; apiLogin looks an account up with findUnique, so at most one record per
     * account name is expected here.
     */
    private Box<LoginAccount> accountBox;
    private UserRepository userRepository;
    private IRxLifeManager sourceLifer;
    private UserApiService loginApi;

    @Inject
    public LoginSource(Box<LoginAccount> accountBox, UserRepository userRepository, IRxLifeManager sourceLifer, UserApiService loginApi) {
        this.accountBox = accountBox;
        this.userRepository = userRepository;
        this.sourceLifer = sourceLifer;
        this.loginApi = loginApi;
    }

    @Override
    public void getLoginAccounts(int limit, LocalResultSubscriber<List<LoginAccount>> callback) {
        // The query sits inside map, so the box is read when the stream runs, not at call time.
        // Flag 1 is ObjectBox's descending order, so find(0, limit) yields the limit most recently
        // used accounts. The limit comes from the parameter, not from the emitted integer.
        Observable.just(limit)
                .map(integer -> accountBox.query().order(LoginAccount_.time, 1).build().find(0, limit))
                .compose(sourceLifer.composeDestory())
                .compose(RxSchedulerHelper.cpu_main())
                .subscribe(callback);
    }

    @Override
    public void deleteLoginAccount(LoginAccount account, LocalResultSubscriber<Boolean> callback) {
        Observable.just(account)
                .map(loginAccount -> {
                    // Removes by id only, so the passed object must carry the id of a stored
                    // record; the callback receives true once remove returns.
                    accountBox.remove(account.id);
                    return true;
                })
                .compose(sourceLifer.composeDestory())
                .compose(RxSchedulerHelper.cpu_main())
                .subscribe(callback);
    }

    @Override
    public void apiLogin(final String account, final String password, final LocalResultSubscriber<User> callback) {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.userAccount = account;
        loginRequest.userPwd = password;
        final RequestModel<LoginRequest> model = RequestModel.create(loginRequest);
        // Sends whatever token is already stored from an earlier session; the flatMap below
        // replaces it before the info call.
        model.getHeader().setToken(userRepository.getToken());
        loginApi.login(model)
                .flatMap(new Function<TokenRsp, ObservableSource<UserInfoRsp>>() {
                    @Override
                    public ObservableSource<UserInfoRsp> apply(TokenRsp tokenRsp) throws Exception {
                        // A failed login throws here, which ends the chain: no token is stored,
                        // info is never requested, and the subscriber's error path reaches
                        // callback.onFail.
                        if (!tokenRsp.isSuccess()) {
                            throw RetrofitException.unexpectedError(new IllegalStateException(tokenRsp.getFailMessage()));
                        }
                        userRepository.setSipMobile(tokenRsp.mobile);
                        userRepository.setToken(tokenRsp.token);
                        // The same model object is passed to info, so updating its header here is
                        // what makes the second request carry the new token.
                        model.getHeader().setToken(tokenRsp.token);
                        UserPermissions userPermissions = UserPermissions.build(tokenRsp.buttonList);
                        // Permissions start from the login response's button list; onSuccess later
                        // adds the info response's list to this same object.
                        userRepository.setUserPermissons(userPermissions);
                        return loginApi.info(model);
                    }
                })
                .compose(sourceLifer.composeHttpDestory())
                .subscribe(new HttpResultSubscriber<UserInfoRsp>() {
                    @Override
                    public void onSuccess(UserInfoRsp userInfoRsp) {
                        User user = new User();
                        user.name = userInfoRsp.userInfo.userName;
                        user.account = account;
                        user.avator = userInfoRsp.userInfo.headImage;
                        user.description = userInfoRsp.userInfo.userType;
                        user.phone = userInfoRsp.userInfo.mobile;
                        // Upsert: an existing record for this account is reused, so its id is kept
                        // and put overwrites it instead of adding a second record.
                        LoginAccount local = accountBox.query().equal(LoginAccount_.acount, account).build().findUnique();
                        if (local == null) {
                            local = new LoginAccount();
                        }
                        local.acount = account;
                        local.password = password;
                        // Refreshing the time moves this account to the front of getLoginAccounts'
                        // descending order.
                        local.time = System.currentTimeMillis();
                        accountBox.put(local);

                        userRepository.saveUser(user);
                        userRepository.getUserPermissons().addPermissions(userInfoRsp.buttonList);
                        CFApp.SELF.logThirdParty();
                        // The callback fires only after the account, user and permissions are all
                        // saved, so readers of the repository see complete state.
                        callback.onSuccess(user);
                    }

                    @Override
                    protected void onError(RetrofitException error) {
                        // super runs before the caller's callback; onFinal below follows the same
                        // order.
                        super.onError(error);
                        callback.onFail(error);
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        callback.onFinal();
                    }
                });
    }
}
