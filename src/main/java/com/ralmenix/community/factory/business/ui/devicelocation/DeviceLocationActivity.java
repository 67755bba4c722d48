/*
 * Lets the user pick a device location level by level, with one ViewPager tab for each level named
 * in the intent's "tabs" list. The activity connects LocationAdapter's selection and button-state
 * callbacks to the injected presenter. The presenter fetches each level's options and sends them
 * back through onLocationTypesFetchSuccess. Once every tab has a choice, the confirm button is
 * enabled. Confirming passes the combined choice to the presenter, which ends the screen with a
 * RESULT_OK intent carrying "serial" and "device_location".
 */
package com.ralmenix.community.factory.business.ui.devicelocation;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.contract.DeviceLocationContract;
import com.ralmenix.community.factory.business.data.bean.CommonLocationType;
import com.ralmenix.community.factory.component.CFBackActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Route(path = "/cf/business/device_location")
public class DeviceLocationActivity extends CFBackActivity implements DeviceLocationContract.ViewRenderer {

    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.vp_location)
    ViewPager mVpLocation;
    @BindView(R.id.btn_sure)
    Button mBtnConfirm;

    @Inject
    DeviceLocationContract.Presenter mPresenter;

    @Autowired(name = "location")
    String mLocation;
    @Autowired(name = "sub_type")
    String mSubType;
    @Autowired(name = "big_type")
    String mBigType;

    private LocationAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_device_location;
    }

    @Override
    protected String getPageTitle() {

        return "选择设备位置";
    }

    @Override
    protected void initView() {

        // The confirm button, enabled once every tab has a choice, sends what the adapter has
        // gathered. The presenter turns it into the activity result.
        mBtnConfirm.setOnClickListener(v -> {

            mPresenter.finishChoose(mAdapter.getFinalLocation());
        });
    }

    @Override
    protected void initData() {


        ArrayList<String> tabs = getIntent().getStringArrayListExtra("tabs");

        String serial = getIntent().getStringExtra("serial");

        mAdapter = new LocationAdapter(mVpLocation, tabs, getSupportFragmentManager());

        // Keeping as many offscreen pages as there are tabs holds every level's fragment alive.
        // The adapter's instantiateItem calls in updateData and onTypeClick then find a live
        // fragment for each level, instead of far pages being torn down.
        mVpLocation.setOffscreenPageLimit(tabs.size());

        mVpLocation.setAdapter(mAdapter);

        mTabLayout.setupWithViewPager(mVpLocation);

        mAdapter.setUpdateButtonStatusListener(aBoolean -> {
            if (aBoolean) {
                enableConfirmButton();
            } else {
                disableConfirmButton();
            }
        });

        // A choice in one tab makes the presenter query the next tab's options using the chosen
        // item's serial. The three autowired extras are passed through unchanged.
        mAdapter.setOnItemTypeClickListener((tab, type) -> {

            mPresenter.nextAction(mBigType, mSubType, mLocation, tab, type);

        });

        // start must run before queryFirstTab, because it stores the tab list that queryFirstTab
        // reads its first entry from. It also disables the confirm button.
        mPresenter.start(tabs);

        mPresenter.queryFirstTab(mBigType, mSubType, mLocation, serial);
    }

    @Override
    public void enableConfirmButton() {

        mBtnConfirm.setEnabled(true);
        mBtnConfirm.setBackgroundColor(ContextCompat.getColor(this, R.color.color_0285f1));
    }

    @Override
    public void disableConfirmButton() {

        mBtnConfirm.setEnabled(false);
        mBtnConfirm.setBackgroundColor(ContextCompat.getColor(this, R.color.color_AAAAAA));
    }

    @Override
    public void navigateToNextType() {

        int currentItem;

        // Advances one page unless already on the last one. With four tabs, page 1 goes to 2,
        // while page 3 stays at 3.
        if (mVpLocation.getCurrentItem() == mAdapter.getCount() - 1) {
            currentItem = mVpLocation.getCurrentItem();
        } else {
            currentItem = mVpLocation.getCurrentItem() + 1;
        }

        mVpLocation.setCurrentItem(currentItem, true);

    }

    @Override
    public void onLocationTypesFetchSuccess(String tab, List<CommonLocationType> types) {

        mAdapter.updateData(tab, types);
    }


    @Override
    public void onLocationSelectFinished(String serial, String finalLocation) {

        Intent intent = new Intent();
        intent.putExtra("serial", serial);
        intent.putExtra("device_location", finalLocation);

        setResult(RESULT_OK, intent);

        finish();
    }
}
