/*
 * Settings screen. The presenter builds the list of InfoItem rows, which are displayed here
 * through an InfoItemBinder whose click callback is the presenter itself. The logout button asks
 * for confirmation before calling the presenter's logout. The presenter calls checkVersion, which
 * runs a CFVersionChecker that this activity owns and releases.
 */
package com.ralmenix.community.factory.business.ui.user;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.contract.user.AppSettingContract;
import com.ralmenix.community.factory.business.data.bean.InfoItem;
import com.ralmenix.community.factory.business.ui.adapter.InfoItemBinder;
import com.ralmenix.community.factory.component.CFBackActivity;
import com.ralmenix.community.factory.utils.AppUpdateChecker;
import com.ralmenix.community.factory.utils.CFVersionChecker;
import com.ralmenix.community.factory.utils.DialogHelper;
import com.ralmenix.quick.widget.QuickListDecoration;
import com.ralmenix.quick.widget.adapter.QUIRecyclerAdapter;

import java.util.List;

import javax.inject.Inject;

/**
 * 系统设置
 */
@Route(path = "/cf/business/user/settings")
public class AppSettingsActivity extends CFBackActivity implements AppSettingContract.ViewRenderer {

    @Inject
    AppSettingContract.Presenter settingsPresenter;

    private QUIRecyclerAdapter mAdapter;
    private CFVersionChecker checker;

    @Override
    protected String getPageTitle() {
        return "系统设置";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_app_settings;
    }

    @Override
    protected void initView() {
        RecyclerView settingList = findViewById(R.id.settings_list);
        mAdapter = new QUIRecyclerAdapter(this);
        // The presenter also serves as the InfoItemCallback, so row clicks go to its doInfoAction.
        mAdapter.getAdapterAttacher().addBinder(new InfoItemBinder(settingsPresenter));
        settingList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        QuickListDecoration decoration = new QuickListDecoration(this, LinearLayoutManager.VERTICAL, false);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_list_divider));
        settingList.addItemDecoration(decoration);
        settingList.setAdapter(mAdapter);
        // The dialog's action runs logout only after the user confirms.
        findViewById(R.id.settings_logout).setOnClickListener(v ->
                DialogHelper.createTipDialog(this, "确定退出登录吗？", "退出", () -> settingsPresenter.logout()).show());
    }

    @Override
    protected void initData() {
        // start leads to displayInfoItems, which uses mAdapter, so initView must already have run.
        settingsPresenter.start(null);
    }

    @Override
    public void displayInfoItems(List<InfoItem> itemList) {
        mAdapter.getAdapterDatas().setDatas(itemList);
    }

    @Override
    public void checkVersion() {
        // Any previous checker is released before a new one starts, so repeated taps keep only one
        // alive.
        if (checker != null) {
            checker.release();
        }
        checker = new CFVersionChecker(this, AppUpdateChecker.TipAction.TIP_ALL);
        checker.check();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        settingsPresenter.detach();
        // Releasing and clearing the checker ends its work together with the screen.
        if (checker != null) {
            checker.release();
            checker = null;
        }
    }
}
