/*
 * Hosts a DeviceFragment opened in message mode and filtered by the business id from the launching
 * intent; the page declares no injected members.
 */
package com.ralmenix.community.factory.business.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.ui.device.DeviceFragment;
import com.ralmenix.community.factory.component.CFBackActivity;

@Route(path = "/cf/business/messages/device")
public class MsgDeviceListActivity extends CFBackActivity {
    @BindView(R.id.container)
    FrameLayout mContainer;

    private DeviceFragment mDeviceFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_msg_device;
    }

    @Override
    protected String getPageTitle() {
        return "设备信息";
    }

    @Override
    protected boolean ifWeNeedDagger() {
        return false;
    }


    @Override
    protected void initView() {
        // Null when the intent carries no such extra; a null or empty id becomes "" below.
        String id = getIntent().getStringExtra("business_id");
        // After recreation the fragment manager already holds the fragment, so it is reused
        // instead of adding a second copy over it.
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof DeviceFragment) {
            mDeviceFragment = (DeviceFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            return;
        }
        mDeviceFragment = new DeviceFragment();
        Bundle bundle = new Bundle();
        // The fromMsg flag and the keyword are the only arguments the fragment receives from here.
        bundle.putBoolean("fromMsg", true);
        bundle.putString("keyword", TextUtils.isEmpty(id) ? "" : id);
        mDeviceFragment.setArguments(bundle);
        // commitAllowingStateLoss does not throw if state was already saved, but the add may then
        // be missing after a restore.
        getSupportFragmentManager().beginTransaction().add(R.id.container, mDeviceFragment).commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
    }
}
