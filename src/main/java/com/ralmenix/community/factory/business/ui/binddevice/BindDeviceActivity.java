/*
 * Runs the form for binding a device. The form has pickers for device type, child type, community
 * and placement, a device ID field that is typed or filled by a scan, an info-completion link and
 * a bind button. The activity forwards clicks and text to the injected presenter. The presenter
 * answers through the ViewRenderer methods, which fill labels, open bottom-sheet dialogs, show or
 * hide the placement row and switch the button on or off. Pages opened from here return through
 * onActivityResult, keyed by request code, and their data goes to the presenter or to the ID
 * field. The presenter must be injected before initData, because initData calls it at once.
 */
package com.ralmenix.community.factory.business.ui.binddevice;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.contract.BindDeviceContract;
import com.ralmenix.community.factory.business.data.net.request.BindDeviceRequest;
import com.ralmenix.community.factory.business.router.CFRouter;
import com.ralmenix.community.factory.component.BottomListDialogFragment;
import com.ralmenix.community.factory.component.CFBackActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 绑定机器界面
 */
@Route(path = "/cf/business/bind_device")
public class BindDeviceActivity extends CFBackActivity implements BindDeviceContract.ViewRenderer{

    /**
     * Placeholder for pickers with no choice yet; updateTextColor compares each label with this
     * exact string to pick its colour.
     */
    private static final String TEXT_DEFAULT_HINT = "请选择";

    @BindView(R.id.rl_location_choose)
    RelativeLayout mRlDeviceLocation;//定位类型选择布局
    @BindView(R.id.line_location)
    View mLineLocation;
    @BindView(R.id.tv_device_type)
    TextView mTvDeviceType;//设备类型
    @BindView(R.id.tv_child_device_type)
    TextView mTvChildType;//设备子类型
    @BindView(R.id.tv_village)
    TextView mTvVillageSelect;//小区选择
    @BindView(R.id.tv_device_location)
    TextView mTvDeviceLocation;//设备布放位置
    @BindView(R.id.iv_scan)
    ImageView mIvScan;//扫一扫
    @BindView(R.id.tv_device_info)
    TextView mTvDeviceInfo;//设备信息完善
    @BindView(R.id.btn_bind)
    Button mBtnBind;//绑定按钮
    @BindView(R.id.tv_device_id)
    EditText mTvID;//设备ID

    @Inject
    BindDeviceContract.Presenter mPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_device_bind;
    }

    @Override
    protected String getPageTitle() {
        return "绑定设备";
    }

    @Override
    protected void initView() {
        // Picker clicks go straight to the presenter, which chooses the dialog or page to open;
        // only the scan icon opens a page directly from here.
        mTvDeviceType.setOnClickListener(v -> mPresenter.clickTypeSelect());
        mTvChildType.setOnClickListener(v -> mPresenter.clickChildTypeSelect());
        mTvVillageSelect.setOnClickListener(v -> mPresenter.clickVillageSelect());
        mTvDeviceLocation.setOnClickListener(v -> mPresenter.clickOnLocationSelect());
        mIvScan.setOnClickListener(v -> CFRouter.ScanCode.scan(this));
        mTvDeviceInfo.setOnClickListener(v -> mPresenter.clickInfo());
        // Only this click trims the ID; the watcher below passes the raw text.
        mBtnBind.setOnClickListener(v -> mPresenter.clickOnBind(mTvID.getText().toString().trim()));

        mTvID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including setText from a scan result, so the presenter
                // re-checks input each time; a null Editable is sent as an empty string.
                mPresenter.checkInputStatus(s != null ? s.toString() : "");
            }
        });
    }

    @Override
    protected void initData() {
        // Starts the presenter with a null argument once all listeners are in place.
        mPresenter.start(null);
    }

    @Override
    public void showDeviceLocationTypeSelectDialog(List<String> deviceTypeList) {
        BottomListDialogFragment.with(getSupportFragmentManager())
                .setMoreIconEnable(true)
                .setHighLightText("取消")
                .setDataList(deviceTypeList)
                .setItemClickListener(new BottomListDialogFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, String item) {
                        // Passes both index and label back; the highlighted cancel entry has an
                        // empty handler.
                        mPresenter.onDeviceLocationTypeClick(position,item);
                    }

                    @Override
                    public void onHighLightClick() {

                    }
                })
                .show();
    }

    @Override
    public void navigationToDeviceLocationPage(String mVillageSerial, String mBindType, String mOrganizationSeq, String mVillageLocation, ArrayList<String> deviceLocationList) {
        CFRouter.BindDevice.location(this, mVillageSerial, mBindType, mOrganizationSeq, mVillageLocation, deviceLocationList);
    }

    @Override
    public void showDeviceTypeSelectListDialog(List<String> deviceTypeList) {
        BottomListDialogFragment.with(getSupportFragmentManager())
                .setMoreIconEnable(true)
                .setHighLightText("取消")
                .setDataList(deviceTypeList)
                .setItemClickListener(new BottomListDialogFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, String item) {
                        // Only the index is passed back here, unlike the location-type dialog,
                        // which also sends the label.
                        mPresenter.selectDeviceType(position);
                    }

                    @Override
                    public void onHighLightClick() {

                    }
                })
                .show();
    }

    @Override
    public void updateDeviceType(String deviceType) {
        // A new type makes the later choices stale, so child type and placement go back to the
        // placeholder; colours are set after the texts because updateTextColor reads the current
        // text.
        mTvDeviceType.setText(deviceType);
        //更改设备位置显示
        mTvChildType.setText(TEXT_DEFAULT_HINT);
        mTvDeviceLocation.setText(TEXT_DEFAULT_HINT);
        updateTextColor(mTvDeviceType);
        updateTextColor(mTvChildType);
        updateTextColor(mTvDeviceLocation);
    }

    @Override
    public void showDeviceChildTypeSelectListDialog(List<String> deviceTypeList) {
        // This dialog opens only while mIsStop is false; the other two dialogs have no such check.
        if (!mIsStop){
            BottomListDialogFragment.with(getSupportFragmentManager())
                    .setMoreIconEnable(true)
                    .setHighLightText("取消")
                    .setDataList(deviceTypeList)
                    .setItemClickListener(new BottomListDialogFragment.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, String item) {
                            mPresenter.selectChildType(position);
                        }

                        @Override
                        public void onHighLightClick() {

                        }
                    })
                    .show();
        }

    }

    @Override
    public void updateDeviceChildType(String childType) {
            // A new child type resets only the placement and keeps the type and community.
            mTvChildType.setText(childType);
            mTvDeviceLocation.setText(TEXT_DEFAULT_HINT);
            updateTextColor(mTvChildType);
            updateTextColor(mTvDeviceLocation);
    }

    @Override
    public void updateVillageSelect(String villageName) {
            mTvVillageSelect.setText(villageName);
            updateTextColor(mTvVillageSelect);
    }

    @Override
    public void navigateToVillageSelectPage(String bindType) {
        CFRouter.BindDevice.selectVillage(this,bindType);
    }

    @Override
    public void updateDeviceLocation(String location) {
            mTvDeviceLocation.setText(location);
            updateTextColor(mTvDeviceLocation);
    }

    @Override
    public void disableBindButton() {
        mBtnBind.setEnabled(false);
        // Enabled state and background colour change together; enableBindButton reverses both.
        mBtnBind.setBackgroundColor(ContextCompat.getColor(this,R.color.color_AAAAAA));
    }

    @Override
    public void navigateToInfoPage(BindDeviceRequest.TerminalInfoBean infoBean,int deviceType) {
        // The label comes from the placement field while its row is visible, and otherwise from
        // the community name; with the row hidden, the village text is sent.
        TextView location = (mRlDeviceLocation.getVisibility() == View.VISIBLE) ? mTvDeviceLocation : mTvVillageSelect;
        CFRouter.BindDevice.info(this,location.getText().toString().trim(),deviceType,infoBean);
    }

    @Override
    public void updateInfoIntegrity(String infoIntegrity) {
        // Appends a percent sign, so "80" shows as "80%".
        mTvDeviceInfo.setText(infoIntegrity + "%");
    }

    @Override
    public void backToHomeRefreshData() {
        // The result is set before finish, so the calling page receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void hideDeviceLocationChoose() {
        // Row and divider are hidden together, and showDeviceLocationChoose shows both again.
        mRlDeviceLocation.setVisibility(View.GONE);
        mLineLocation.setVisibility(View.GONE);
    }

    @Override
    public void showDeviceLocationChoose() {
        mRlDeviceLocation.setVisibility(View.VISIBLE);
        mLineLocation.setVisibility(View.VISIBLE);
    }

    @Override
    public void enableBindButton() {
        mBtnBind.setEnabled(true);
        mBtnBind.setBackgroundColor(ContextCompat.getColor(this,R.color.color_0285f1));
    }

    private void updateTextColor(TextView tv){
        // Placeholder text gets color_AAAAAA and any other text gets color_666666; after
        // updateDeviceType resets the child type, that label turns color_AAAAAA.
        tv.setTextColor(ContextCompat.getColor(this,tv.getText().toString().equals(TEXT_DEFAULT_HINT) ? R.color.color_AAAAAA : R.color.color_666666));
    }


    /**
     * Dispatches by request code; every branch needs RESULT_OK and a non-null Intent, so a
     * cancelled page changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //选择小区页面返回
        if (requestCode == 342 && resultCode == Activity.RESULT_OK && data != null) {
            String serial = data.getStringExtra("serial");
            String name = data.getStringExtra("area_name");
            String organizationSeq = data.getStringExtra("organizationSeq");
            // Serial, display name and organization sequence go to the presenter in one call.
            mPresenter.finishSelectVillage(serial,name,organizationSeq);
        //扫一扫结果
        } else if(requestCode == 322 && resultCode == Activity.RESULT_OK && data != null) {
            String serial = data.getStringExtra("scan_reuslt");
            // Setting the text fires the TextWatcher, so a scanned ID is checked the same way as a
            // typed one.
            mTvID.setText(serial);
            // Puts the cursor at the end: "AB12" places it at 4, and a null or empty result places
            // it at 0 without calling length on null.
            mTvID.setSelection(TextUtils.isEmpty(serial) ? 0 : serial.length());
        //设备信息页面返回数据
        }else if (requestCode == 345 && resultCode == Activity.RESULT_OK && data != null) {
            String infoStr = data.getStringExtra("info");
            // The info page returns the bean as a JSON string, which ARouter's
            // SerializationService turns back into a TerminalInfoBean before it reaches the
            // presenter.
            BindDeviceRequest.TerminalInfoBean infoBean = ARouter.getInstance().navigation(SerializationService.class).json2Object(
                    infoStr, BindDeviceRequest.TerminalInfoBean.class);
            mPresenter.saveInfoInput(infoBean);
            //设备位置页面返回
        }else if (requestCode == 346 && resultCode == Activity.RESULT_OK && data != null){
            // In this result the "serial" extra carries the location type, beside the placement
            // text.
            String deviceLocationType = data.getStringExtra("serial");
            String deviceLocationInfo = data.getStringExtra("device_location");
            mPresenter.saveDeviceLocation(deviceLocationType,deviceLocationInfo);
        }
    }

}
