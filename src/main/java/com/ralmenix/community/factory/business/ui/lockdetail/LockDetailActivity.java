/*
 * Shows one door lock's details and lets the user enable or disable it, edit its alias and floor,
 * and save the binding; the logic and network calls sit in the injected presenter. Intent extras
 * fill the id fields, and initView wires each control to a presenter call or to
 * CFRouter.User.modifyValue. initData then asks the presenter to load the lock, which it draws
 * back through displayLockInfo. Edited values come back through onActivityResult to the presenter,
 * which updates its copy and redraws; a successful save sets RESULT_OK and closes the screen.
 */
package com.ralmenix.community.factory.business.ui.lockdetail;

import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.contract.LockDetailContract;
import com.ralmenix.community.factory.business.data.bean.BusinessValue;
import com.ralmenix.community.factory.business.data.bean.LockInfo;
import com.ralmenix.community.factory.business.data.bean.TerminalType;
import com.ralmenix.community.factory.business.router.CFRouter;
import com.ralmenix.community.factory.component.CFBackActivity;

import javax.inject.Inject;

@Route(path = "/cf/business/lock_detail")
public class LockDetailActivity extends CFBackActivity implements LockDetailContract.ViewRenderer {
    @Autowired(name = "lock_id")
    String mLockId;
    @Autowired(name = "talkSerialCardReaderId")
    String mTalkSerialCardId;
    @Autowired(name = "device_id")
    String mDeviceId;
    @Autowired(name = "reader_id")
    String mReaderId;
    @Autowired(name = "type")
    String mDeviceType;
    @BindView(R.id.tv_door_lock_name)
    TextView mTvLockName;
    @BindView(R.id.tv_door_lock_other_name)
    TextView mTvLockAliasName;
    @BindView(R.id.cb_door_lock_enable)
    CheckBox mCbEnable;
    @BindView(R.id.btn_sure)
    Button mBtnSure;
    @BindView(R.id.tv_door_lock_current)
    TextView mTvFloor;
    @Inject
    LockDetailContract.Presenter mPresenter;

    @Override
    protected void initView() {
        // The door-terminal flag is derived from the type extra; the presenter uses it to refuse
        // enabling when no reader id is set.
        mCbEnable.setOnCheckedChangeListener((buttonView, isChecked) ->
                mPresenter.clickStateChange(isChecked, mReaderId, TerminalType.isDoorTerminal(mDeviceType)));
        mBtnSure.setOnClickListener(v -> {
            // The presenter ignores this until the lock info has loaded.
            mPresenter.bindTerminalLock(mTalkSerialCardId, mDeviceId);
        });
        mTvLockAliasName.setOnClickListener(v -> {
            CFRouter.User.modifyValue(this, BusinessValue.LOCK_ALIAS_NAME, mTvLockAliasName.getText().toString());
        });
        mTvFloor.setOnClickListener(v -> {
            CFRouter.User.modifyValue(this, BusinessValue.FLOOR, mTvFloor.getText().toString());
        });
    }

    @Override
    protected void initData() {
        // Must run after the extras are injected, since it passes mLockId.
        mPresenter.start(mLockId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_lock_detail;
    }

    @Override
    protected String getPageTitle() {
        return "门锁";
    }

    @Override
    public void displayLockInfo(LockInfo lockInfo) {
        mTvLockName.setText(lockInfo.getLockName());
        mTvLockAliasName.setText(lockInfo.getLockAliasName());
        // setChecked fires the check listener when the state actually changes; during the first
        // load the presenter's first-call guard absorbs that call.
        mCbEnable.setChecked(lockInfo.isEnable());
        mTvFloor.setText(String.valueOf(lockInfo.getFloor()));
    }

    @Override
    public void showLockEnableToast() {
        showToast("启用门锁");
    }

    @Override
    public void showLockDisableToast() {
        showToast("停用门锁");
    }

    @Override
    public void onLockInfoSaveSuccess() {
        showToast("绑定成功");
        // The result is set before leaving so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        onBackPressed();
    }

    @Override
    public void disableLockCheck() {
        // The listener is removed while unchecking so this programmatic change does not reach
        // clickStateChange, then the same listener is put back.
        mCbEnable.setOnCheckedChangeListener(null);
        mCbEnable.setChecked(false);
        mCbEnable.setOnCheckedChangeListener((buttonView, isChecked) ->
                mPresenter.clickStateChange(isChecked, mReaderId, TerminalType.isDoorTerminal(mDeviceType)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are read; for the handled request code, the edited field id and new
        // value go to the presenter, which applies them to the loaded lock and redraws.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2833:
                    mPresenter.handleInfoEditResult(data.getStringExtra("business_id"), data.getStringExtra("business_value"));
                    break;
            }
        }
    }

    @Override
    protected int getHoriLeftMenuIcon() {
        return R.drawable.nav_ic_cancle;
    }
}
