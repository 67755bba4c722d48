package com.ralmenix.community.factory.business;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.contract.main.MainContract;
import com.ralmenix.community.factory.business.data.LocalResultSubscriber;
import com.ralmenix.community.factory.business.data.bean.CFSystemMsg;
import com.ralmenix.community.factory.business.data.bean.CFSystemMsg_;
import com.ralmenix.community.factory.business.data.repository.UserRepository;
import com.ralmenix.community.factory.business.router.CFBus;
import com.ralmenix.community.factory.business.router.CFRouter;
import com.ralmenix.community.factory.business.router.bus.EventObject;
import com.ralmenix.community.factory.business.ui.device.DeviceFragment;
import com.ralmenix.community.factory.business.ui.user.MineFragment;
import com.ralmenix.community.factory.utils.AppUpdateChecker;
import com.ralmenix.community.factory.utils.CFVersionChecker;
import com.ralmenix.community.factory.utils.SoundTipsManager;
import com.ralmenix.quick.component.BaseActivity;
import com.ralmenix.quick.component.BaseFragment;

import dagger.android.AndroidInjection;

import io.objectbox.Box;
import io.reactivex.Observable;

import javax.inject.Inject;

@Route(path = "/cf/business/main")
public class MainActivity extends BaseActivity implements MainContract.ViewRenderer {

    @Inject
    UserRepository repository;

    @BindView(R.id.main_viewpager)
    ViewPager mainViewpager;
    @BindView(R.id.main_tab_device)
    LinearLayout mainTabDevice;
    @BindView(R.id.main_tab_my)
    LinearLayout mainTabMy;
    @BindView(R.id.main_tab_my_new)
    View mainMyNew;

    private ImmersionBar mBar;
    private long mLastBackTime;
    DeviceFragment mDeviceFragment;
    @Inject
    Box<CFSystemMsg> systemBox;
    private CFVersionChecker checker;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        initViews();

        CFBus.getDefault().join("change_new_systemmsg").compose(this.composeDestory()).subscribe((EventObject s) -> {
            checkSystemMsg();
        });

        checker = new CFVersionChecker(this, AppUpdateChecker.TipAction.TIP_ONLY_NEED_UPDATE);
        checker.check();

        checkSystemMsg();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof DeviceFragment) {
            mDeviceFragment = (DeviceFragment) fragment;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        final boolean isLogout = intent.getBooleanExtra("logout", false);
        if (isLogout) {
            CFRouter.go(this, "/cf/business/login");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mBar != null) {
            mBar.destroy();
        }
        if (checker != null) {
            checker.release();
            checker = null;
        }
        SoundTipsManager.releasePlayAndVibrate();
    }

    private void initViews() {
        mBar = ImmersionBar.with(this);
        mBar.init();
        MainAdapter adapter = new MainAdapter(getSupportFragmentManager());
        mainViewpager.setAdapter(adapter);
        mainViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < 2; i++) {
            mainTabDevice.getChildAt(i).setSelected(position == 0);
        }
        for (int i = 0; i < 2; i++) {
            mainTabMy.getChildAt(i).setSelected(position == 1);
        }
    }

    private class MainAdapter extends FragmentPagerAdapter {

        public MainAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment;
            if (position == 0) {
                fragment = mDeviceFragment = new DeviceFragment();
            } else {
                fragment = new MineFragment();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    @OnClick({R.id.main_tab_device, R.id.main_tab_my, R.id.main_tab_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_tab_device:
                mainViewpager.setCurrentItem(0);
                break;
            case R.id.main_tab_my:
                mainViewpager.setCurrentItem(1);
                break;
            case R.id.main_tab_add: {
                if (repository.getUserPermissons().hasAddCompleteBindPermission()) {
                    CFRouter.BindDevice.bindDevice(this);
                } else {
                    showToast("您无此操作权限");
                }
                break;
            }
        }
    }

    @Override
    public void displayNewMessage(boolean isNew) {// 更新提示新消息
        if (isNew) {
            mainMyNew.setVisibility(View.VISIBLE);
        } else {
            mainMyNew.setVisibility(View.INVISIBLE);
        }
    }

    private void checkSystemMsg() {
        Observable.just(0)
                .map(x -> {
                    long value = systemBox.query()
                            .equal(CFSystemMsg_.msgOwner, repository.getUser().account)
                            .equal(CFSystemMsg_.readed, false)
                            .build()
                            .count();
                    return (int) value;
                })
                .compose(this.composeHttpDestory())
                .subscribe(new LocalResultSubscriber<Integer>() {
                    @Override
                    public void onSuccess(Integer o) {
                        displayNewMessage(o > 0);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        super.onFail(throwable);
                        displayNewMessage(false);
                    }
                });
    }


    @Override
    public boolean checkIfCanGoBack() {
        long now = System.currentTimeMillis();
        if (now - mLastBackTime < 800) {
            return super.checkIfCanGoBack();
        } else {
            mLastBackTime = now;
            showToast("再按一次返回");
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // device search result
            if (requestCode == 16) {
                if (TextUtils.isEmpty(data.getStringExtra("id"))) {
                    mDeviceFragment.queryDoorTerminalInfo();
                } else {
                    mDeviceFragment.updateCurrentItem(data.getStringExtra("id"));
                }
            }
            if (requestCode == 141) {
                mDeviceFragment.queryDoorTerminalInfo();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
