/*
 * Builds the three setting rows and reacts to their clicks. Change password opens its route, about
 * shows the version in a toast, and update asks the view to check for a new version. Logout is
 * handed to the application object.
 */
package com.ralmenix.community.factory.business.ui.user;

import android.content.Context;

import com.ralmenix.community.factory.CFApp;
import com.ralmenix.community.factory.business.contract.user.AppSettingContract;
import com.ralmenix.community.factory.business.data.bean.InfoItem;
import com.ralmenix.community.factory.business.router.CFRouter;
import com.ralmenix.quick.utils.AppHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 系统设置: 修改密码、关于我们、检查新版本, 以及退出登录。
 */
public class AppSettingsPresenter implements AppSettingContract.Presenter {

    private AppSettingContract.ViewRenderer viewRenderer;

    @Inject
    public AppSettingsPresenter(AppSettingContract.ViewRenderer viewRenderer) {
        this.viewRenderer = viewRenderer;
    }

    @Override
    public void start(Object arg) {
        requestInfoItems();
    }

    @Override
    public void requestInfoItems() {
        // The order of the rows here is the order in which they are shown.
        List<InfoItem> itemList = new ArrayList<>(3);
        itemList.add(InfoItem.simpleSetting(InfoItem.Action.SETTING_MODIFY_PWD, -1));
        itemList.add(InfoItem.simpleSetting(InfoItem.Action.SETTING_ABOUT, -1));
        itemList.add(InfoItem.simpleSetting(InfoItem.Action.SETTING_UPDATE, -1));
        viewRenderer.displayInfoItems(itemList);
    }

    @Override
    public void logout() {
        CFApp.SELF.logout();
    }

    @Override
    public void doInfoAction(Context context, InfoItem info) {
        // Matching is by action identity; any other action is ignored.
        if (info.infoAction == InfoItem.Action.SETTING_MODIFY_PWD) {
            CFRouter.go(context, "/cf/business/modify/pwd");
        } else if (info.infoAction == InfoItem.Action.SETTING_ABOUT) {
            // The version name fills the %s in the toast text.
            viewRenderer.showToast("施工助手 v%s", AppHelper.getVersionName());
        } else if (info.infoAction == InfoItem.Action.SETTING_UPDATE) {
            viewRenderer.checkVersion();
        }
    }

    @Override
    public void detach() {
    }
}
