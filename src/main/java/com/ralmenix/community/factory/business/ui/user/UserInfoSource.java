/*
 * Supplies the stored user to the presenter and sends name changes to the server. modifyUserInfo
 * sends the account and the new name. On success it writes the new name onto the repository's
 * user, stores it with updateUser and hands it to the caller. Errors and completion are passed on
 * to the caller's onFail and onFinal. The request stream goes through the injected lifecycle
 * manager, which the module binds to UserInfoActivity.
 */
package com.ralmenix.community.factory.business.ui.user;

import com.ralmenix.community.factory.business.contract.user.UserInfoContract;
import com.ralmenix.community.factory.business.data.LocalResultSubscriber;
import com.ralmenix.community.factory.business.data.bean.User;
import com.ralmenix.community.factory.business.data.net.apiservice.UserApiService;
import com.ralmenix.community.factory.business.data.net.request.ModifyUserReq;
import com.ralmenix.community.factory.business.data.net.response.UserInfoRsp;
import com.ralmenix.community.factory.business.data.repository.UserRepository;
import com.ralmenix.quick.component.task.IRxLifeManager;
import com.ralmenix.quick.network.model.RequestModel;
import com.ralmenix.quick.network.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.quick.network.retrofitlibrary.errorhandlecomponent.RetrofitException;

import javax.inject.Inject;

public class UserInfoSource implements UserInfoContract.DataSource {
    UserApiService userApiService;
    UserRepository userRepository;
    IRxLifeManager userLifer;
    @Inject
    public UserInfoSource(UserApiService userApiService, UserRepository userRepository, IRxLifeManager userLifer) {
        this.userLifer = userLifer;
        this.userRepository = userRepository;
        this.userApiService = userApiService;
    }

    @Override
    public User getUserInfo() {
        return userRepository.getUser();
    }

    @Override
    public void modifyUserInfo(String name, LocalResultSubscriber<User> callback) {
        ModifyUserReq modifyUserReq = new ModifyUserReq();
        // The account comes from the repository's current user, so a user must already be stored
        // before saving.
        modifyUserReq.userAccount=userRepository.getUser().account;
        modifyUserReq.userName=name;
        userApiService.modifyInfo(RequestModel.create(modifyUserReq))
                .compose(userLifer.composeHttpDestory())
                .subscribe(new HttpResultSubscriber<UserInfoRsp>() {
                    @Override
                    public void onSuccess(UserInfoRsp userInfoRsp) {
                        // The name written back is the one submitted. The updated user is stored
                        // before the caller is told, so anything that reads the repository in
                        // onSuccess sees the new name.
                        User user = userRepository.getUser();
                        user.name=name;
                        userRepository.updateUser(user);
                        callback.onSuccess(user);
                    }

                    @Override
                    protected void onError(RetrofitException e) {
                        // The base error handling runs before the caller's onFail.
                        super.onError(e);
                        callback.onFail(e);
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        callback.onFinal();
                    }
                });
    }
}
