/*
 * Holds the editing state of the user-info screen: the current name and whether it has an unsaved
 * change. start and changeName read the user from the data source and push it to the renderer.
 * save sends the name through the data source only when the user has save permission and an edit
 * is pending, and hasChange gates leaving the screen. A successful save clears the pending flag
 * and posts a "change_uinfo" bus event.
 */
package com.ralmenix.community.factory.business.ui.user;

import android.app.Activity;
import android.content.Context;

import com.ralmenix.community.factory.business.contract.user.UserInfoContract;
import com.ralmenix.community.factory.business.data.LocalResultSubscriber;
import com.ralmenix.community.factory.business.data.bean.BusinessValue;
import com.ralmenix.community.factory.business.data.bean.InfoItem;
import com.ralmenix.community.factory.business.data.bean.User;
import com.ralmenix.community.factory.business.data.repository.UserRepository;
import com.ralmenix.community.factory.business.router.CFBus;
import com.ralmenix.community.factory.business.router.CFRouter;
import com.ralmenix.community.factory.business.router.bus.EventObject;

import javax.inject.Inject;

public class UserInfoPresenter implements UserInfoContract.Presenter {
    private UserInfoContract.ViewRenderer userRender;
    private UserInfoContract.DataSource userSource;
    private UserRepository               userRepository;
    /**
     * The name that is shown and sent on save. start seeds it, and changeName or the saved user's
     * name replaces it.
     */
    private String mName;
    /**
     * True from changeName until a save succeeds. A failed save leaves it set, so leaving the
     * screen still prompts.
     */
    private boolean isChange;
    @Inject
    public UserInfoPresenter(UserRepository userRepository,UserInfoContract.DataSource userSource, UserInfoContract.ViewRenderer userRender) {
        this.userRender = userRender;
        this.userSource=userSource;
        this.userRepository=userRepository;
    }

    @Override
    public void detach() {
        userRender=null;
    }

    @Override
    public void changeName(String name) {
        mName=name;
        isChange=true;
        // The new name is written onto the object returned by getUserInfo before rendering, so the
        // list shows it even though nothing is saved yet.
        User userInfo = userSource.getUserInfo();
        userInfo.name=mName;
        userRender.displayUser(userInfo);
    }

    @Override
    public void save() {
        if(!userRepository.getUserPermissons().hasUserSavePermission())
        {
            userRender.showToast("您无权限修改个人信息");
            return;
        }
        // With no pending edit the save button does nothing, not even a toast.
        if(isChange)
        {
            userRender.showSpinner();
            userSource.modifyUserInfo(mName, new LocalResultSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    // mName takes the returned user's name, which UserInfoSource sets to the
                    // submitted name.
                    mName=user.name;
                    userRender.showToast("保存成功");
                    isChange = false;
                    CFBus.getDefault().post(EventObject.create("change_uinfo"));
                }

                @Override
                public void onFail(Throwable e) {
                    userRender.showToast(e.getMessage());
                }

                @Override
                public void onFinal() {
                    userRender.hideSpinner();
                }
            });
        }
    }

    @Override
    public boolean hasChange() {
        // Without save permission this always reports no change, so the screen can be left freely
        // and no dialog appears, even after an edit.
        if(userRepository.getUserPermissons().hasUserSavePermission())
        {
            if(isChange) userRender.showUnSaveTip();
            return isChange;
        }
        return false;
    }

    @Override
    public void doInfoAction(Context context, InfoItem infoItem) {
        // Only the name row opens an editor; taps on other rows are ignored. Because of the cast,
        // the context must be an Activity.
        if(infoItem.infoAction == InfoItem.Action.INFO_NAME)
        {
            CFRouter.User.modifyValue((Activity) context,BusinessValue.NAME,mName);
        }
    }

    @Override
    public void start(Object o) {
        // The argument is ignored. mName must be seeded here so that a later save or name edit
        // starts from the stored name.
        User userInfo = userSource.getUserInfo();
        mName=userInfo.name;
        userRender.displayUser(userInfo);
    }
}
