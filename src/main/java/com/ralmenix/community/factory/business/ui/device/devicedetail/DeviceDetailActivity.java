/*
 * Shows one terminal's detail record and lets the user edit, locate, bind, photograph and save it.
 * initData reads the id, call number, install status and edit flag from the launching Intent and
 * asks the injected presenter for the details. showDeviceDetails fills the views and keeps the
 * returned TerminalInfoBean as the one mutable copy that every editor writes into: bottom-sheet
 * pickers, value-edit screens, the bind screen, GPS or the map picker. Saving first uploads any
 * local photos, merges their remote paths with the existing remote ones and sends the bean through
 * the presenter. On success it either finishes or, when the finish-debug button started the save,
 * asks the presenter for the done-debug call.
 */
package com.ralmenix.community.factory.business.ui.device.devicedetail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.contract.device.DeviceDetailContract;
import com.ralmenix.community.factory.business.data.bean.BusinessValue;
import com.ralmenix.community.factory.business.data.bean.TerminalType;
import com.ralmenix.community.factory.business.data.net.response.DeviceInfoRsp;
import com.ralmenix.community.factory.business.router.CFRouter;
import com.ralmenix.community.factory.component.BottomListDialogFragment;
import com.ralmenix.community.factory.component.CFBackActivity;
import com.ralmenix.community.factory.utils.CFImageSender;
import com.ralmenix.community.factory.utils.DialogHelper;
import com.ralmenix.community.factory.utils.LocationHelper;
import com.ralmenix.quick.photo.core.SendImageWorder;
import com.ralmenix.quick.photo.ui.Chooser;
import com.ralmenix.quick.utils.LogHelper;
import com.ralmenix.quick.utils.ViewHelper;
import com.wei.baidumap.MapLocationActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 描述 : 设备详情----页面
 */
@Route(path = "/cf/business/device_detail")
public class DeviceDetailActivity extends CFBackActivity implements DeviceDetailContract.ViewRenderer {
    /**
     * Requests go out through queryTerminalDetails, updateTerminalDetails and terminalDoneDebug.
     * Their answers come back through showDeviceDetails, showSaveResult and showFinishDebugResult.
     */
    @Inject
    DeviceDetailContract.Presenter mDeviceDetailPresenter;

    /**
     * This label and the checkbox below it are two views of the same isValid value. showIsValid
     * shows the label with a 启用/停用 text when the page is read-only, and the checkbox otherwise.
     */
    @BindView(R.id.tv_isValid) TextView mIsValidTv;
    @BindView(R.id.ck_isValid) CheckBox mIsValidChk;
    @BindView(R.id.tv_lat_long) TextView mLatLongTv;
    @BindView(R.id.ll_terminalSerial) LinearLayout mTerminalSerialLl;
    @BindView(R.id.btn_finishdebug) AppCompatButton mFinishDebugBtn;
    @BindView(R.id.tv_lockmanager) TextView mLockManagerTv;
    @BindView(R.id.tv_lock_tips) TextView mLockTipsTv;

    /**
     * Each position in this list is used as an index throughout the class. 0-3 are area name,
     * address, contact and phone; 4-8 are terminal name, alias, big type, sub type and created
     * time; 9 is the serial. 10-11 are LTE PID and ICCID, 12-23 run from floor number to mobile
     * down speed in the order shown, 24 is the binding hint and 25 is the lat/long text.
     * Reordering these ids shifts every get(n) call.
     */
    @BindViews({R.id.tv_areaName, R.id.tv_areaAddress, R.id.tv_contact, R.id.tv_phone, R.id.tv_terminalName, R.id.tv_terminalAliasName, R.id.tv_terminalBigType, R.id.tv_terminalSubType,
            R.id.tv_createdTime, R.id.tv_terminalSerial,
            R.id.tv_ltePid, R.id.tv_lteIccid, R.id.tv_floorNum, R.id.tv_environment, R.id.tv_sunlight, R.id.tv_displayScreen, R.id.tv_rainMask, R.id.tv_powerLine, R.id.tv_powerLineLength,
            R.id.tv_voltage, R.id.tv_mobileNetType, R.id.tv_mobileRSSI, R.id.tv_mobileUpSpeed,
            R.id.tv_mobileDownSpeed, R.id.tv_binding, R.id.tv_lat_long})
    List<TextView> mTextViews;
    /**
     * Index 0 is the lat/long row, 1 is lock management, 2 is the alias and 3 is the floor number.
     * 4-14 run from environment to mobile down speed. showDeviceInfo hides 4-14 for indoor
     * terminals, and showDeviceDetails hides 1 when lock management does not apply.
     */
    @BindViews({R.id.rl_lat_long, R.id.rl_lock_manage, R.id.rl_terminalAliasName, R.id.rl_floorNum, R.id.rl_environment, R.id.rl_sunlight, R.id.rl_displayScreen, R.id.rl_rainMask, R.id.rl_powerLine, R.id.rl_powerLineLength, R.id.rl_voltage, R.id.rl_mobileNetType,
            R.id.rl_mobileRSSI, R.id.rl_mobileUpSpeed, R.id.rl_mobileDownSpeed})List<RelativeLayout> mItemClickRelativeLayouts;
    /**
     * Separators 0-10 belong to rows 4-14 of mItemClickRelativeLayouts in the same order and are
     * hidden together with them.
     */
    @BindViews({R.id.line_environment, R.id.line_sunlight, R.id.line_displayScreen, R.id.line_rainMask, R.id.line_powerLine, R.id.line_powerLineLength, R.id.line_voltage,
            R.id.line_mobileNetType, R.id.line_mobileRSSI, R.id.line_mobileUpSpeed, R.id.line_mobileDownSpeed}) List<LinearLayout> mItemSpcaeLines;
    /**
     * Request code passed to the bind screen. When that screen returns RESULT_OK, onActivityResult
     * stores the new serial and sets mIsBindSuccess.
     */
    public static final int REQUESTCODE_GETDEVICESERIAL = 17;

    /**
     * Sent with every save and with the done-debug request. The back key also returns it in the
     * result Intent.
     */
    private String id = "";
    private String callNumber = "";
    /**
     * statusReadOnly treats "3", "4" and "6" as read-only, and isDebugOrReDebug treats "2" and "5"
     * as cases that lock the serial row.
     */
    private String terminalStatus = "";       //设备的安装状态
    /**
     * Snapshot of the bean's toString taken when details first load. onBackPressed compares
     * against it to detect unsaved edits.
     */
    private String mOriginalStr = "";
    /**
     * When true, statusReadOnly returns true, so the page opens read-only.
     */
    private boolean canEdit;
    /**
     * Stays true until the first checked-change callback. That first callback still updates the
     * bean but shows no toast.
     */
    private boolean mIsFirstIn = true;
    /**
     * Result of the last save. A successful save lets onBackPressed skip the unsaved-changes
     * comparison.
     */
    private boolean mIsSaveSuccess;
    /**
     * Menu kept from the latest onPrepareOptionsMenu so that showButtonList can remove the save
     * item if the menu already exists.
     */
    Menu mMenu;
    /**
     * Set once the server's button list lacks "save". Every later onPrepareOptionsMenu then
     * removes the save item again.
     */
    private boolean mNoSave;
    private CFImageSender cfImageSender;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_device_detail;
    }

    @Override
    protected String getPageTitle() {
        return "设备详情";
    }

    @Override
    protected void initView() {
        // Fetched here because getLocation registers listeners on it and onDestroy unregisters
        // them.
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Mirrors the checkbox into the bean as "1" or "0", so the saved isValid always follows
        // the checkbox state.
        mIsValidChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mTerminalInfoBean.setIsValid(isChecked ? "1" : "0");
                if (!mIsFirstIn)
                    ViewHelper.toast(isChecked ? "启用设备" : "停用设备");
                // Cleared after every callback, so only the very first change is silent.
                mIsFirstIn = false;
            }
        });
        cfImageSender = new CFImageSender(this);
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        callNumber = getIntent().getStringExtra("callNumber");
        terminalStatus = getIntent().getStringExtra("terminalStatus");
        // Defaults to false when the extra is absent.
        canEdit = getIntent().getBooleanExtra("canEdit", false);
        // Runs asynchronously. The page is filled only when the presenter calls showDeviceDetails.
        mDeviceDetailPresenter.queryTerminalDetails(id);
    }

    // 上传本地图片，成功后保存详情，失败则重新上传
    private void uploadImages(final List<File> localImages) {
        // The callback is replaced on each upload. A failed send starts the same send again, so
        // the code moves on to saving only after a send reports success.
        cfImageSender.setSendCallback(new SendImageWorder.OnSendCallback() {
            @Override
            public void onResult(boolean success) {
                LogHelper.e("上传结果：" + success);
                if (success) {
                    getAllRemoteUrl(localImages);
                    return;
                }
                cfImageSender.send(localImages);
            }
        });
        cfImageSender.send(localImages);
    }

    /**
     * Appends each uploaded file's remote origPath to mHttpImages, which initImages has already
     * filled with the images that were remote. For example, chooser images [remote a, local b]
     * give mHttpImages [a, b'], where b' is the uploaded path of b.
     */
    private void getAllRemoteUrl(List<File> localImages) {
        // 保存远程图片地址
        for(File image : localImages) {
            mHttpImages.add(cfImageSender.get(image).origPath);
        }
        saveDeviceDetails();
    }

    /**
     * True only for a non-null, non-empty list, which is the same test readyToSaveDetails writes
     * inline.
     */
    private boolean shouldUpload(List<File> localImages) {
        return localImages != null && localImages.size() > 0;
    }

    /**
     * 终端状态为3、4、6或canEdit时页面只读
     *
     * @return
     */
    private boolean statusReadOnly() {
        // terminalStatus and canEdit are set once in initData, so this answer is fixed for the
        // life of the page.
        return "3".equals(terminalStatus) || "4".equals(terminalStatus) || "6".equals(terminalStatus) || canEdit;
    }

    /**
     * Shows a bottom list of the given labels plus a highlighted 取消 entry. The listener receives
     * both the chosen position and its label text.
     */
    private void showSelectDialog(String[] strings, BottomListDialogFragment.OnItemClickListener listener) {
        BottomListDialogFragment.with(getSupportFragmentManager())
                .setMoreIconEnable(false)
                .setHighLightText("取消")
                .setDataList(transToList(strings))
                .setItemClickListener(listener)
                .show();
    }

    /**
     * A null array gives an empty list rather than null.
     */
    private List<String> transToList(String[] strings) {
        List<String> list = new ArrayList<>();
        if (strings != null) {
            for (String str : strings) {
                list.add(str);
            }
        }
        return list;
    }

    /**
     * --------------------  位置信息start    ---------------------------
     */
    private LocationManager mLocationManager;
    /**
     * Used only as the permission request code, matched in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_LOCATION = 17;

    /**
     * On Android 6.0 and later, a missing fine-location permission triggers a request and returns;
     * onRequestPermissionsResult calls this method again once the permission is granted. With
     * permission, the last passive fix is shown if there is one. Otherwise, location mode 1 opens
     * the high-accuracy dialog, and any other mode starts live updates. Below 6.0 the last fix
     * goes straight to showLocationInfo, which picks a settings dialog when the fix is null.
     */
    @SuppressLint("MissingPermission")
    private void getLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isLocationPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_LOCATION);
                return;
            }
        }
        Location location = mLocationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {        // 6.0+
            if (isLocationPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) { // 已获取权限
                if (location != null) {
                    showLocationInfo(location);
                } else if (LocationHelper.getLocationMode(getApplication()) == 1) {
                    showHighAccuracyLocationModelDlg();
                } else {
                    // Updates come at most every 3000 ms with no minimum distance. Both providers
                    // feed the same listener, so the most recent fix from either one overwrites
                    // the coordinates. The listener stays registered until onDestroy.
                    mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 0, mLocationListener);
                    mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3000, 0, mLocationListener);
                }
            } else {
                showOpenLocationPermissionDlg(); // 未获取权限
            }
        } else {
            showLocationInfo(location);
        }
    }

    /**
     * 显示位置
     *
     * @param location
     */
    private void showLocationInfo(Location location) {
        if (location != null) {
            String locationInfo = "纬度:" + location.getLatitude() + "\n经度:" + location.getLongitude();
            showLocation(location.getLatitude(), location.getLongitude());
        } else {
            if (LocationHelper.getLocationMode(getApplication()) == 2) {
                showHighAccuracyLocationModelDlg();
            } else {
                showOpenLocationPermissionDlg();
            }
        }
    }

    /**
     * The 去开启 button sends the user to this app's settings screen through LocationHelper, where
     * the permission can be granted by hand.
     */
    private void showOpenLocationPermissionDlg() {
        DialogHelper.createTipDialog(this, getResources().getString(R.string.msg_location_tips), "去开启", new DialogHelper.DialogCallback() {
            @Override
            public void onCall() {
                LocationHelper.actionAppDetailsSetting(DeviceDetailActivity.this);
            }
        }).show();
    }

    /**
     * The 设置 button opens the system location service settings through LocationHelper.
     */
    private void showHighAccuracyLocationModelDlg() {
        DialogHelper.createTipDialog(this, getResources().getString(R.string.msg_locationservice_high_accuracy_tips), "设置", new DialogHelper.DialogCallback() {
            @Override
            public void onCall() {
                LocationHelper.gotoLocServiceSettings(getApplication());
            }
        }).show();
    }

    /**
     * Checks the permission for this app's own pid, uid and package. It returns true only for
     * PERMISSION_GRANTED.
     */
    private boolean isLocationPermissionGranted(String permission) {
        return PermissionChecker.checkPermission(this, permission,
                android.os.Process.myPid(), android.os.Process.myUid(),
                getPackageName()) == PermissionChecker.PERMISSION_GRANTED;
    }

    /**
     * Shown when the location service is off. Any exception from startActivity is printed instead
     * of crashing the page.
     */
    private void openLocationService() {
        DialogHelper.createTipDialog(this, getResources().getString(R.string.msg_locationservice_tips), "设置", new DialogHelper.DialogCallback() {
            @Override
            public void onCall() {
                try {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).show();
    }

    /**
     * 位置信息回调
     */
    public final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {// 当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
            if (location != null) {
                LogHelper.e("纬度:" + location.getLatitude() + "\n经度:" + location.getLongitude());
                showLocation(location.getLatitude(), location.getLongitude());
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {// provider的转态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
            LogHelper.e("--- onStatusChanged ---");
        }

        @Override
        public void onProviderEnabled(String provider) {
            LogHelper.e("--- onProviderEnabled ---");
        }

        @Override
        public void onProviderDisabled(String provider) {
            LogHelper.e("--- onProviderDisabled ---");
        }
    };

    /**
     * Does nothing until details have loaded, so early fixes are dropped. The "#.000000" pattern
     * always gives six decimals and no forced integer digit. For example, 30.5 becomes "30.500000"
     * and 0.25 becomes ".250000". The displayed pair is joined with a full-width comma, while the
     * bean receives the two formatted strings separately.
     */
    private void showLocation(double latitude, double longitude) {
        if (mTerminalInfoBean == null) return;
        DecimalFormat df = new DecimalFormat("#.000000");
        String latAndLong = df.format(latitude) + "，" + df.format(longitude);
        mLatLongTv.setText(latAndLong);
        mTerminalInfoBean.setLatitude(df.format(latitude));
        mTerminalInfoBean.setLongitude(df.format(longitude));
    }

    /**
     * A grant shows a toast and retries getLocation. A denial where no rationale should be shown
     * falls to showLocationInfo(null), which opens a settings dialog. A denial that still allows a
     * rationale, or an empty result array from a cancelled request, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_LOCATION:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(DeviceDetailActivity.this, "权限获取成功", Toast.LENGTH_SHORT).show();
                        getLocation();
                    } else if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        showLocationInfo(null);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * --------------------  位置信息end    ---------------------------
     */

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (menu.findItem(R.id.menu_save) == null) getMenuInflater().inflate(R.menu.menu_save, menu);
        if (mNoSave) menu.removeItem(R.id.menu_save);   // 详情先于菜单返回时
        mMenu = menu;
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Every item is reported as handled without calling the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            readyToSaveDetails();
        }
        return true;
    }

    /**
     * When no chooser is attached, initImages returns null and the save goes ahead with
     * mHttpImages unchanged.
     */
    private void readyToSaveDetails() {
        List<File> localImages = initImages();
        if (localImages != null && localImages.size() > 0) {
            uploadImages(localImages);
        } else {
            saveDeviceDetails();
        }
    }

    /**
     * Must run after initImages, or after getAllRemoteUrl when there are uploads, because it
     * copies mHttpImages into the bean. The outcome arrives in showSaveResult.
     */
    private void saveDeviceDetails() {
        if (mTerminalInfoBean == null) return;
        mTerminalInfoBean.setId(id);
        mTerminalInfoBean.setTerminalImages(mHttpImages);
        mDeviceDetailPresenter.updateTerminalDetails(mTerminalInfoBean);
    }

    /**
     * Remote image paths that go into the saved bean. initImages clears and refills this list on
     * each save, and getAllRemoteUrl appends uploaded paths to it.
     */
    private List<String> mHttpImages = new ArrayList<>();

    /**
     * Splits the chooser's current images so that local ones become Files to upload and remote
     * ones go straight into mHttpImages. For example, [remote a, local b, remote c] returns
     * [File(b)] and leaves mHttpImages as [a, c]. An empty chooser returns an empty list after
     * clearing mHttpImages.
     */
    private List<File> initImages() {
        if (mChooser == null) return null;
        List<Chooser.Image> images = mChooser.getCurrentImages();
        List<File> localImages = new ArrayList<>();
        mHttpImages.clear();
        if (images == null || images.size() <= 0) return localImages;
        for (Chooser.Image image : images) {
            if (image.isLocal) {
                localImages.add(new File(image.path));
            } else {
                mHttpImages.add(image.path);
            }
        }
        return localImages;
    }

    /**
     * Created by attachChooser in mode 1 (select) or mode 2 (view). showTerminalImages and
     * onBackPressed use it.
     */
    private Chooser mChooser;

    /**
     * The order of steps matters here. The chooser is attached before showDeviceInfo because
     * showTerminalImages calls into it. shouldShowLockManager runs after showDeviceInfo because it
     * reads mTerminalInfoBean. The final setTextDefault runs last so it can fill any field the
     * data left empty.
     */
    @Override
    public void showDeviceDetails(DeviceInfoRsp deviceInfoRsp) {
        if (statusReadOnly()) {
            setDeviceDetailsReadOnly();             // 设置控件只读
        } else {
            attachChooser(1);   // 有权限编辑的状态
        }

        showAreaInfo(deviceInfoRsp.getAreaInfo());
        showDeviceInfo(deviceInfoRsp.getTerminalInfo());
        showButtonList(deviceInfoRsp.getButtonList());
        // Hides the lock tip and row 1 (lock management) for terminal types that do not use it.
        if(!shouldShowLockManager()) {
            mLockTipsTv.setVisibility(View.GONE);
            mItemClickRelativeLayouts.get(1).setVisibility(View.GONE);
        }
        if (statusReadOnly()) {
            setTextDefault();
        }
    }

    /**
     * Indoor terminals are checked first and always hide lock management, and door-control
     * terminals always show it. Door terminals decide by sub type, and every other type hides it.
     */
    private boolean shouldShowLockManager() {
        if(TerminalType.isIndoorTerminal(mTerminalInfoBean.getTerminalBigType()))
            return false;
        else if(TerminalType.isDoorControll(mTerminalInfoBean.getTerminalBigType()))
            return true;
        else if(TerminalType.isDoorTerminal(mTerminalInfoBean.getTerminalBigType()))
            return TerminalType.isDoorTerminalShowDoorManager(mTerminalInfoBean.getTerminalSubType());
        return false;
    }

    /**
     * buttonList holds the operations the user may perform; this method checks for "bind", "save"
     * and "debugged". The binding hint in view 24 shows 待绑定 only when binding is allowed and the
     * serial is empty.
     */
    private void showButtonList(List<String> buttonList) {
        // 有绑定权限且没有设备号时显示待绑定
        if (buttonList.contains("bind")) {
            setText(mTextViews.get(24), TextUtils.isEmpty(mTerminalInfoBean.getTerminalSerial()) ? "待绑定" : "");
        }
        if (!buttonList.contains("save")) { // 保存按钮权限
            // mMenu is set in onPrepareOptionsMenu; a menu prepared later removes the item there.
            mNoSave = true;
            if (mMenu != null)
                mMenu.removeItem(R.id.menu_save);
        }
        // 完成调试按钮权限
        mFinishDebugBtn.setVisibility(buttonList.contains("debugged") ? View.VISIBLE : View.GONE);
    }

    /**
     * Picker rows write the chosen label into both the TextView and the bean at once. Value-edit
     * rows open CFRouter.User.modifyValue with the current text, and the edited value is applied
     * in onActivityResult. Read-only mode stops these clicks by making the rows unclickable.
     */
    @OnClick({R.id.btn_finishdebug, R.id.rl_terminalAliasName, R.id.rl_lock_manage, R.id.ll_terminalSerial, R.id.rl_floorNum, R.id.rl_environment, R.id.rl_sunlight, R.id.rl_displayScreen, R.id.rl_rainMask,
            R.id.rl_powerLine,
            R.id.rl_powerLineLength, R.id.rl_voltage, R.id.rl_mobileNetType, R.id.rl_mobileRSSI, R.id.rl_mobileUpSpeed, R.id.rl_mobileDownSpeed, R.id.rl_lat_long})
    public void clickListener(View view) {
        switch (view.getId()) {
            case R.id.btn_finishdebug:                 //完成调试
                // Checks the serial and lat/long before saving. mIsDoneDebug makes showSaveResult
                // follow a successful save with the done-debug request.
                if (canDoneDebug()) {
                    mIsDoneDebug = true;
                    readyToSaveDetails();
                }

                break;
            case R.id.rl_terminalAliasName:             // 设备别名
                CFRouter.User.modifyValue(this, BusinessValue.DEVICE_ALIAS_NAME, getViewText(mTextViews.get(5)));
                break;

            case R.id.ll_terminalSerial:                // 绑定设备
                if (mTerminalInfoBean == null) return;
                // Passes the name, call number and current serial to the bind screen. Its result
                // comes back under REQUESTCODE_GETDEVICESERIAL.
                ARouter.getInstance()
                        .build("/cf/business/device_bind")
                        .withString("terminalName", mTerminalInfoBean.getTerminalName())
                        .withString("callNumber", callNumber)
                        .withString("terminalSerial", mTerminalInfoBean.getTerminalSerial())
                        .navigation(this, REQUESTCODE_GETDEVICESERIAL);
                break;
            case R.id.rl_floorNum:                      // 楼层号
                CFRouter.User.modifyValue(this, BusinessValue.DEVICE_FLOOR_NUM, getViewText(mTextViews.get(12)));
                break;
            case R.id.rl_environment:                     // 设备环境
                // The bean stores the label text itself, such as 室外, not the position.
                showSelectDialog(new String[]{"室内", "室外", "半室外"}, new BottomListDialogFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, String text) {
                        if (mTerminalInfoBean == null) return;
                        setText(mTextViews.get(13), text);
                        mTerminalInfoBean.setEnvironment(text);
                    }

                    @Override
                    public void onHighLightClick() {
                    }
                });
                break;
            case R.id.rl_sunlight:                      // 光照
                showSelectDialog(new String[]{"是", "否"}, new BottomListDialogFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, String text) {
                        if (mTerminalInfoBean == null) return;
                        setText(mTextViews.get(14), text);
                        mTerminalInfoBean.setSunlight(text);
                    }

                    @Override
                    public void onHighLightClick() {
                    }
                });
                break;
            case R.id.rl_displayScreen:               // 显示屏朝向
                showSelectDialog(new String[]{"东", "南", "西", "北"}, new BottomListDialogFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, String text) {
                        if (mTerminalInfoBean == null) return;
                        setText(mTextViews.get(15), text);
                        mTerminalInfoBean.setDisplayScreen(text);
                    }

                    @Override
                    public void onHighLightClick() {
                    }
                });
                break;
            case R.id.rl_rainMask:                  // 雨罩
                showSelectDialog(new String[]{"是", "否"}, new BottomListDialogFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, String text) {
                        if (mTerminalInfoBean == null) return;
                        setText(mTextViews.get(16), text);
                        mTerminalInfoBean.setRainMask(text);
                    }

                    @Override
                    public void onHighLightClick() {
                    }
                });
                break;
            case R.id.rl_powerLine:                     // 电源线L型号
                showSelectDialog(new String[]{"1.0mm²", "1.5mm²"}, new BottomListDialogFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, String text) {
                        if (mTerminalInfoBean == null) return;
                        setText(mTextViews.get(17), text);
                        mTerminalInfoBean.setPowerLine(text);
                    }

                    @Override
                    public void onHighLightClick() {
                    }
                });
                break;
            case R.id.rl_powerLineLength:           // L型线长度
                CFRouter.User.modifyValue(this, BusinessValue.DEVICE_POWER_LINE_LENGTH, getViewText(mTextViews.get(18)));
                break;
            case R.id.rl_voltage:                   // 电压
                CFRouter.User.modifyValue(this, BusinessValue.DEVICE_DEVICE_V, getViewText(mTextViews.get(19)));
                break;
            case R.id.rl_mobileNetType:             // 移动网络制式
                showSelectDialog(new String[]{"4G", "3G"}, new BottomListDialogFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, String text) {
                        if (mTerminalInfoBean == null) return;
                        setText(mTextViews.get(20), text);
                        mTerminalInfoBean.setMobileNetType(text);
                    }

                    @Override
                    public void onHighLightClick() {
                    }
                });
                break;
            case R.id.rl_mobileRSSI:                // 移动网络RSSI
                CFRouter.User.modifyValue(this, BusinessValue.DEVICE_RSSI, getViewText(mTextViews.get(21)));
                break;
            case R.id.rl_mobileUpSpeed:             // 移动网络上行速率
                CFRouter.User.modifyValue(this, BusinessValue.DEVICE_UPLOAD, getViewText(mTextViews.get(22)));
                break;
            case R.id.rl_mobileDownSpeed:           // 移动网络下行速率
                CFRouter.User.modifyValue(this, BusinessValue.DEVICE_DOWN, getViewText(mTextViews.get(23)));
                break;
            case R.id.rl_lat_long:
                showSelectDialog(new String[]{"自动获取", "手动设置"}, new BottomListDialogFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, String text) {
                        // Position 0 uses the device location, or asks the user to turn on the
                        // location service if it is off. Position 1 opens the map picker, whose
                        // callback feeds showLocation.
                        if (position == 0) {
                            if (LocationHelper.isLocationEnabled(getApplication())) {
                                getLocation();
                            } else {
                                openLocationService();
                            }
                        } else {
                            MapLocationActivity.startToGetPosition(DeviceDetailActivity.this, new MapLocationActivity.IPositionCallback() {
                                @Override
                                public void getPosition(double latitude, double longitude) {
                                    showLocation(latitude, longitude);
                                }
                            });
                        }
                    }

                    @Override
                    public void onHighLightClick() {
                    }
                });
                break;
            case R.id.rl_lock_manage:
                // Sends the terminal's big type and id to the lock-management screen.
                CFRouter.Lock.lockManage(this, mTerminalInfoBean.getTerminalBigType(), id);
                break;
            default:
                break;
        }
    }

    /**
     * The serial is checked before the coordinates. Only the first failing check shows its toast,
     * and any failure blocks the finish-debug save.
     */
    private boolean canDoneDebug() {
        if (TextUtils.isEmpty(mTerminalInfoBean.getTerminalSerial())) {
            ViewHelper.toast("监测无设备ID");
            return false;
        } else if (TextUtils.isEmpty(mTerminalInfoBean.getLongitude())
                || TextUtils.isEmpty(mTerminalInfoBean.getLatitude())) {
            ViewHelper.toast("经纬度不能为空");
            return false;
        }
        return true;
    }

    /**
     * Null until showDeviceInfo receives data. The editors and callbacks that return early on null
     * depend on this.
     */
    private DeviceInfoRsp.TerminalInfoBean mTerminalInfoBean;

    private void showDeviceInfo(DeviceInfoRsp.TerminalInfoBean terminalInfoBean) {
        if (terminalInfoBean == null) return;
        mTerminalInfoBean = terminalInfoBean;
        // Taken before any edits. onBackPressed compares it against the bean's current toString.
        mOriginalStr = mTerminalInfoBean.toString();
        setTextDefault(mTextViews.get(4), mTerminalInfoBean.getTerminalName());             // 设备名称
        setText(mTextViews.get(5), mTerminalInfoBean.getTerminalAliasName());               // 设备别名
        setTextDefault(mTextViews.get(6), TerminalType.getTerminalBigTypeName(mTerminalInfoBean.getTerminalBigType()));    // 设备大类型名称
        setTextDefault(mTextViews.get(7), TerminalType.getSubTypeName(mTerminalInfoBean.getTerminalBigType(),               // 设备小类型名称
                mTerminalInfoBean.getTerminalSubType()));
        setTextDefault(mTextViews.get(8), mTerminalInfoBean.getCreatedTime());                      // 安装时间
        // With a serial present, the serial is shown and the binding hint is cleared. Without one,
        // the serial shows "-" and the hint from showButtonList is left as it is.
        if (!TextUtils.isEmpty(mTerminalInfoBean.getTerminalSerial())) {                            // 设备号
            setText(mTextViews.get(24), "");
            setText(mTextViews.get(9), mTerminalInfoBean.getTerminalSerial());
        } else {
            setText(mTextViews.get(9), "-");
        }
        setTextDefault(mTextViews.get(10), mTerminalInfoBean.getLtePid());                        // lte模块号PID
        setTextDefault(mTextViews.get(11), mTerminalInfoBean.getLteIccid());                      // lte模块Iccid
        // Indoor terminals hide every row from environment through mobile down speed, along with
        // their separators.
        if (TerminalType.isIndoorTerminal(mTerminalInfoBean.getTerminalBigType())) {
            mItemClickRelativeLayouts.get(4).setVisibility(View.GONE);  //设备环境
            mItemClickRelativeLayouts.get(5).setVisibility(View.GONE);  //光照
            mItemClickRelativeLayouts.get(6).setVisibility(View.GONE);  //显示朝向
            mItemClickRelativeLayouts.get(7).setVisibility(View.GONE);  //雨罩
            mItemClickRelativeLayouts.get(8).setVisibility(View.GONE);  //L型电源线
            mItemClickRelativeLayouts.get(9).setVisibility(View.GONE);  //L型电源线长度
            mItemClickRelativeLayouts.get(10).setVisibility(View.GONE); //电压
            mItemClickRelativeLayouts.get(11).setVisibility(View.GONE); //移动网络制式
            mItemClickRelativeLayouts.get(12).setVisibility(View.GONE); //移动网络信号强度
            mItemClickRelativeLayouts.get(13).setVisibility(View.GONE); //移动网络上行速率
            mItemClickRelativeLayouts.get(14).setVisibility(View.GONE); //移动网络下行速率

            mItemSpcaeLines.get(0).setVisibility(View.GONE);
            mItemSpcaeLines.get(1).setVisibility(View.GONE);
            mItemSpcaeLines.get(2).setVisibility(View.GONE);
            mItemSpcaeLines.get(3).setVisibility(View.GONE);
            mItemSpcaeLines.get(4).setVisibility(View.GONE);
            mItemSpcaeLines.get(5).setVisibility(View.GONE);
            mItemSpcaeLines.get(6).setVisibility(View.GONE);
            mItemSpcaeLines.get(7).setVisibility(View.GONE);
            mItemSpcaeLines.get(8).setVisibility(View.GONE);
            mItemSpcaeLines.get(9).setVisibility(View.GONE);
            mItemSpcaeLines.get(10).setVisibility(View.GONE);
        }

        setText(mTextViews.get(12), mTerminalInfoBean.getFloorNum());                        //楼层号
        setText(mTextViews.get(13), mTerminalInfoBean.getEnvironment());                     //设备所在环境
        setText(mTextViews.get(14), mTerminalInfoBean.getSunlight());                        //是否接收到光照
        setText(mTextViews.get(15), mTerminalInfoBean.getDisplayScreen());                   //显示屏朝向
        setText(mTextViews.get(16), mTerminalInfoBean.getRainMask());                        //是否带雨罩
        setText(mTextViews.get(17), mTerminalInfoBean.getPowerLine());                       //电源线L型号
        setText(mTextViews.get(18), mTerminalInfoBean.getPowerLineLength());                 //电源线L长度
        setText(mTextViews.get(19), mTerminalInfoBean.getVoltage());                         //电压
        setText(mTextViews.get(20), mTerminalInfoBean.getMobileNetType());                   //移动网络制式
        setText(mTextViews.get(21), mTerminalInfoBean.getMobileRSSI());                      //移动网络RSSI
        setText(mTextViews.get(22), mTerminalInfoBean.getMobileUpSpeed());                   //移动网络上行速率
        setText(mTextViews.get(23), mTerminalInfoBean.getMobileDownSpeed());                 //移动网络下行速率

        showDeviceLocation();
        showIsValid();

        // mChooser must already exist here; showDeviceDetails attaches it before calling this
        // method.
        showTerminalImages(terminalInfoBean.getTerminalImages());
        // For status "2" or "5", the serial row is made unclickable and its drawable removed, so
        // the bind screen cannot be reopened.
        if (isDebugOrReDebug()) {
            mTerminalSerialLl.setClickable(false);
            mTextViews.get(24).setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * @return true 待调试或者重新调试
     */
    private boolean isDebugOrReDebug() {
        return "2".equals(terminalStatus) || "5".equals(terminalStatus);
    }

    private void showIsValid() {
        // In read-only mode the checkbox is replaced by a plain 启用/停用 label.
        if (statusReadOnly()) {
            mIsValidChk.setVisibility(View.GONE);
            mIsValidTv.setVisibility(View.VISIBLE);
            mIsValidTv.setText("1".equals(mTerminalInfoBean.getIsValid()) ? "启用" : "停用");
            mIsValidTv.setCompoundDrawables(null, null, null, null);
        } else {
            // setChecked calls the listener only when the state actually changes.
            mIsValidChk.setChecked("1".equals(mTerminalInfoBean.getIsValid()));
        }
    }

    private void showDeviceLocation() {     // 显示经纬度
        String latitude = mTerminalInfoBean.getLatitude();
        String longitude = mTerminalInfoBean.getLongitude();
        // Coordinates are parsed only when both are present, then go through showLocation, which
        // reformats them to six decimals in both the view and the bean.
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            showLocation(Double.parseDouble(latitude), Double.parseDouble(longitude));
        }
    }

    private void showAreaInfo(DeviceInfoRsp.AreaInfoBean areaInfoBean) {
        // A null area block leaves rows 0-3 untouched.
        if (areaInfoBean == null) return;
        setTextDefault(mTextViews.get(0), areaInfoBean.getAreaName());         // 小区名
        setTextDefault(mTextViews.get(1), areaInfoBean.getAreaAddress());      // 地址
        setTextDefault(mTextViews.get(2), areaInfoBean.getContact());          // 联系人
        setTextDefault(mTextViews.get(3), areaInfoBean.getPhone());             // 联系方式
    }

    /**
     * View.setText()
     *
     * @param tv
     * @param text
     */
    private void setText(@NonNull TextView tv, @NonNull String text) {
        tv.setText(text);
    }

    /**
     * TextUtils.isEmpty covers both null and "", so either one shows "-".
     */
    private void setTextDefault(@NonNull TextView tv, @NonNull String text) {
        tv.setText(TextUtils.isEmpty(text) ? "-" : text);
    }

    /**
     * TextView.getText()
     *
     * @param tv
     */
    private String getViewText(@NonNull TextView tv) {
        // Appending "" turns the CharSequence into a String.
        return tv.getText() + "";
    }

    /**
     * Set when the bind screen returns a serial. A later successful save that is not a
     * finish-debug save then returns RESULT_OK.
     */
    private boolean mIsBindSuccess;
    /**
     * Set by the finish-debug click. It is cleared by a failed save and by showFinishDebugResult.
     */
    private boolean mIsDoneDebug;

    @Override
    public void showSaveResult(boolean b) {
        ViewHelper.toast(b ? "保存成功" : "保存失败");
        mIsSaveSuccess = b;
        mIsDoneDebug = mIsDoneDebug && b;
        if (mIsSaveSuccess) {
            if (mIsDoneDebug) {
                mDeviceDetailPresenter.terminalDoneDebug(id);
            } else {
                if (mIsBindSuccess) {
                    setResult(Activity.RESULT_OK, getIntent());
                }
                finish();
            }
        }
    }

    @Override
    public void showFinishDebugResult(String status) {
        mIsDoneDebug = false;
        if ("0".equals(status)) {
            ViewHelper.toast("操作成功！");
            setResult(Activity.RESULT_OK, getIntent());
            finish();
        } else if ("1".equals(status)) {
            ViewHelper.toast("设备未绑定无法设置");
        } else if ("2".equals(status)) {
            ViewHelper.toast("设备状态已变更");
        }
    }

    /**
     * 设置页面控件不可编辑
     */
    private void setDeviceDetailsReadOnly() {
        for (TextView tv : mTextViews) {
            tv.setCompoundDrawables(null, null, null, null);
            if (TextUtils.isEmpty(tv.getText() + "")) {
                tv.setText("-");
            }
        }
        if (TextUtils.isEmpty(mTextViews.get(12).getText())) {
            setText(mTextViews.get(12), "-");
        }
        for (RelativeLayout rl : mItemClickRelativeLayouts) {
            rl.setClickable(false);
        }
        mTerminalSerialLl.setClickable(false);
        if("3".equals(terminalStatus)) {        //退回时修改权限可以管理门禁系统
            mItemClickRelativeLayouts.get(1).setClickable(true);
        }else {
            mLockManagerTv.setCompoundDrawables(null, null, null, null);
        }
        attachChooser(2);
    }

    /**
     * The loop also puts "-" into the binding hint in view 24, so that view is cleared again
     * afterwards.
     */
    private void setTextDefault() {
        for (TextView tv : mTextViews) {
            if (TextUtils.isEmpty(tv.getText() + "")) {
                tv.setText("-");
            }
        }
        setText(mTextViews.get(24), "");
    }

    /**
     * 加载图片控件
     *
     * @param mode 图片控件的模式   1、选择模式，2、查看模式
     */
    private void attachChooser(int mode) {
        mChooser = Chooser.from(this)
                .into(R.id.ll_photo)
                .mode(mode);
        mChooser.attach();
    }

    /**
     * 显示设备照片
     *
     * @param picList
     */
    private void showTerminalImages(List<String> picList) {
        // A null list leaves the chooser as attached. A non-null list is loaded and the chooser is
        // re-attached.
        if (picList == null) return;
        mChooser.viewDatas(picList).attach();
    }

    @Override
    protected void onDestroy() {
        // Stops the GPS and network updates that getLocation may have started.
        if (mLocationManager != null) mLocationManager.removeUpdates(mLocationListener);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (mTerminalInfoBean == null) {
            finish();
            return;
        }
        if(mIsSaveSuccess || mTerminalInfoBean.toString().equals(mOriginalStr)) {
            if(mChooser.ifImagesHasChange()) {
                DialogHelper.createTipDialog(this, "设备详情有修改但并未保存，是否直接退出？", "退出",
                        new DialogHelper.DialogCallback() {
                            @Override
                            public void onCall() {
                                finish();
                            }
                        }).show();
            } else {
                setResult(Activity.RESULT_OK, getIntent().putExtra("id", id));
                finish();
            }
        } else {
            DialogHelper.createTipDialog(this, "设备详情有修改但并未保存，是否直接退出？", "退出",
                    new DialogHelper.DialogCallback() {
                        @Override
                        public void onCall() {
                            finish();
                        }
                    }).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. Both branches read extras from data.
        if (resultCode == RESULT_OK) {
            // business_id is matched against the same BusinessValue keys that clickListener passes
            // to modifyValue. Each match updates one TextView and the matching bean field, and an
            // unknown id is ignored.
            if (requestCode == 2833) { // 可编辑数据
                if (mTerminalInfoBean == null) return;
                String businessId = data.getStringExtra("business_id");
                String businessValue = data.getStringExtra("business_value");
                if (BusinessValue.DEVICE_ALIAS_NAME.getValueName().equals(businessId)) { // 设备别名
                    setText(mTextViews.get(5), businessValue);
                    mTerminalInfoBean.setTerminalAliasName(businessValue);
                } else if (BusinessValue.DEVICE_FLOOR_NUM.getValueName().equals(businessId)) { // 楼层号
                    setText(mTextViews.get(12), businessValue);
                    mTerminalInfoBean.setFloorNum(businessValue);
                } else if (BusinessValue.DEVICE_POWER_LINE_LENGTH.getValueName().equals(businessId)) {  // l型线长度
                    setText(mTextViews.get(18), businessValue);
                    mTerminalInfoBean.setPowerLineLength(businessValue);
                } else if (BusinessValue.DEVICE_DEVICE_V.getValueName().equals(businessId)) {   // 电压-V
                    setText(mTextViews.get(19), businessValue);
                    mTerminalInfoBean.setVoltage(businessValue);
                } else if (BusinessValue.DEVICE_RSSI.getValueName().equals(businessId)) { // 移动网络信号强度
                    setText(mTextViews.get(21), businessValue);
                    mTerminalInfoBean.setMobileRSSI(businessValue);
                } else if (BusinessValue.DEVICE_UPLOAD.getValueName().equals(businessId)) { // 移动网络上行速率
                    setText(mTextViews.get(22), businessValue);
                    mTerminalInfoBean.setMobileUpSpeed(businessValue);
                } else if (BusinessValue.DEVICE_DOWN.getValueName().equals(businessId)) {   //移动网络下行速率
                    setText(mTextViews.get(23), businessValue);
                    mTerminalInfoBean.setMobileDownSpeed(businessValue);
                }
            } else if (requestCode == REQUESTCODE_GETDEVICESERIAL) {    //扫码绑定设备
                // Records the bind so a later save returns RESULT_OK. It also shows the new serial
                // and clears the binding hint.
                if (mTerminalInfoBean == null) return;
                mIsBindSuccess = true;
                String terminalSerial = data.getStringExtra("terminalSerial");
                setText(mTextViews.get(9), terminalSerial);
                setText(mTextViews.get(24), "");
                mTerminalInfoBean.setTerminalSerial(terminalSerial);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
