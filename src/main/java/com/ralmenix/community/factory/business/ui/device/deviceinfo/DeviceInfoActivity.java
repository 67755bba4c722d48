/*
 * Screen that shows and edits one terminal's info before handing it back to the page that opened
 * it. ARouter fills the intent fields and Dagger supplies the presenter. initData calls start, and
 * the presenter answers with displayDeviceInfo, which builds the adapter that every later view
 * method relies on. When a row is tapped, the adapter calls the presenter's editValue. That call
 * routes back here to a location dialog, a photo picker or the edit page. Their results return
 * through callbacks or onActivityResult and are pushed into the adapter. Save serializes the
 * edited bean and finishes with RESULT_OK.
 */
package com.ralmenix.community.factory.business.ui.device.deviceinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.business.contract.device.DeviceInfoContract;
import com.ralmenix.community.factory.business.data.bean.BusinessValue;
import com.ralmenix.community.factory.business.data.net.request.BindDeviceRequest;
import com.ralmenix.community.factory.business.data.repository.UserRepository;
import com.ralmenix.community.factory.business.router.CFRouter;
import com.ralmenix.community.factory.component.BottomListDialogFragment;
import com.ralmenix.community.factory.component.CFBackActivity;
import com.ralmenix.community.factory.utils.LocationHelper;
import com.ralmenix.quick.permissions.Permission;
import com.ralmenix.quick.permissions.PermissionGrantListener;
import com.ralmenix.quick.permissions.PermissionGrantor;
import com.ralmenix.quick.photo.QuickPhotoKit;
import com.ralmenix.quick.utils.LogHelper;
import com.wei.baidumap.MapLocationActivity;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Route(path = "/cf/business/device_info")
public class DeviceInfoActivity extends CFBackActivity implements DeviceInfoContract.ViewRenderer {

    /**
     * Request code for the photo picker, checked in onActivityResult next to the edit page's code.
     */
    private static final int PHOTO_CHOOSE_REQUEST_CODE = 0x457;

    @Inject
    DeviceInfoContract.Presenter mDeviceInfoPresenter;

    /**
     * Set from the "info" JSON extra by the ARouter injector, and null if that extra could not be
     * parsed or no serialization service exists.
     */
    @Autowired(name = "info")
    BindDeviceRequest.TerminalInfoBean mTerminalInfoBean;

    @Autowired(name = "big_type")
    int bigType;

    @Autowired(name = "ter_name")
    String terName;

    @BindView(R.id.rv_info)
    RecyclerView mRvInfo;

    private DeviceInfoAdapter mDeviceInfoAdapter;

    private PermissionGrantor mPermissionGrantor;
    /**
     * Labels for the location dialog, in order: position 0 means automatic, and any other position
     * opens the map picker. onItemClick depends on that order.
     */
    private List<String> mLocationTypeList = new ArrayList<>(2);
    private LocationManager mLocationManager;
    /**
     * Receives repeated fixes once getCurrentLocation has requested updates, and keeps receiving
     * them until onDestroy removes it.
     */
    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                mDeviceInfoPresenter.updateLocation(location.getLatitude(),
                        location.getLongitude());
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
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

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_device_info;
    }

    @Override
    protected void initView() {
        mRvInfo.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_one_pixel));
        mRvInfo.addItemDecoration(dividerItemDecoration);
        // The grantor is kept so that onRequestPermissionsResult can hand the system's answer back
        // to it.
        mPermissionGrantor = PermissionGrantor.with(this).build();
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    protected void initData() {
        mLocationTypeList.add("自动获取");
        mLocationTypeList.add("手动设置");
        // The presenter replies by calling displayDeviceInfo, which creates mDeviceInfoAdapter.
        // Methods that use the adapter must therefore run after this call.
        mDeviceInfoPresenter.start(null);
    }

    @Override
    protected String getPageTitle() {
        return "设备信息";
    }

    @Override
    protected String getCFDefaultRightMenuText() {
        return "保存";
    }

    @Override
    protected void onCFDefaultRightMenuClick(MenuItem item) {
         // Only users whose permissions allow adding bindings can save; everyone else just gets a
         // toast and the page stays open.
         if (!UserRepository.getInstance().getUserPermissons().hasAddBindPermission()) {
            showToast("你无此权限操作");
        } else {
            // The presenter passes the bean straight back to backToBindPage, which serializes it
            // and closes this screen.
            mDeviceInfoPresenter.saveInfo(mDeviceInfoAdapter.getTerminalInfoBean());
        }
    }

    @Override
    public void displayDeviceInfo() {
        // Built from the three intent fields, so the adapter sees whatever the injectors left in
        // them, including the default bigType when the extra was missing.
        mDeviceInfoAdapter = new DeviceInfoAdapter(bigType, mTerminalInfoBean, terName, getSupportFragmentManager());
        mDeviceInfoAdapter.setOnValueItemEditListener((value, businessId) ->
                mDeviceInfoPresenter.editValue(value, businessId));
        mRvInfo.setAdapter(mDeviceInfoAdapter);
    }

    @Override
    public void showLocationSelectDialog() {
        // The choice dialog appears only after location permission is granted. Both automatic and
        // map-picked positions end in the presenter's updateLocation, which formats them and calls
        // displayLocation.
        mPermissionGrantor.handlePermission(Permission.location(), new PermissionGrantListener() {
            @Override
            public void onPermissionGrantSuccess() {
                BottomListDialogFragment.with(getSupportFragmentManager())
                        .setMoreIconEnable(false)
                        .setHighLightText("取消")
                        .setDataList(mLocationTypeList)
                        .setItemClickListener(new BottomListDialogFragment.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, String data) {
                                // Automatic location is tried only when the system location
                                // setting is on. Otherwise the user is asked to enable it, and
                                // nothing is requested.
                                if (position == 0) {
                                    if (LocationHelper.isLocationEnabled(getApplication())) {
                                        getCurrentLocation();
                                    } else {
                                        showToast("请开启定位功能后重试。");
                                    }
                                } else {
                                    MapLocationActivity.startToGetPosition(DeviceInfoActivity.this, new MapLocationActivity.IPositionCallback() {
                                        @Override
                                        public void getPosition(double v, double v1) {
                                            mDeviceInfoPresenter.updateLocation(v, v1);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onHighLightClick() {

                            }
                        })
                        .show();
            }

            @Override
            public void onPermissionGrantFailed() {
                showToast("获取访问定位权限失败。");
            }
        });

    }

    @Override
    public void navigateToEditValuePage(BusinessValue value, String businessId) {
        CFRouter.User.modifyValue(this, value, businessId);

    }

    @Override
    public void displayLocation(String latitude, String longitude) {
        mDeviceInfoAdapter.updateLocation(latitude, longitude);
    }

    @Override
    public void navigateToChoosePhotoPage() {
        // Allows at most three photos in total: with one photo already present, the picker may
        // return up to two more.
        QuickPhotoKit.choosePhotos(DeviceInfoActivity.this, (3 - mDeviceInfoAdapter.getCurrentPhotoCount()), PHOTO_CHOOSE_REQUEST_CODE);
    }

    @Override
    public void updatePhotoDisplay(List<String> picUrlList) {
        mDeviceInfoAdapter.updatePhoto(picUrlList);
    }

    @Override
    public void backToBindPage(BindDeviceRequest.TerminalInfoBean terminalInfoBean) {
        // Serializes the bean back to JSON under the same "info" key that the injector reads, so
        // the caller can parse it the same way.
        String infoJson = ARouter.getInstance().navigation(SerializationService.class).object2Json(terminalInfoBean);
        Intent intent = new Intent();
        intent.putExtra("info", infoJson);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 2833: result of the value edit page
        if (requestCode == 2833 && resultCode == RESULT_OK) {
            // The edit page returns the business id and its new value, and the adapter uses the id
            // to find which row to update.
            mDeviceInfoAdapter.handleValueUpdateResult(data.getStringExtra("business_id"),
                    data.getStringExtra("business_value"));
        } else if (requestCode == PHOTO_CHOOSE_REQUEST_CODE && resultCode == RESULT_OK) {
            List<String> mSelectedList = Matisse.obtainPathResult(data);
            mDeviceInfoPresenter.updatePhotoChoose(mSelectedList);
        }
        // The superclass is called after handling, so both result types also reach any handling in
        // the base activity.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The grantor is notified first so that the success or failure callbacks from
        // showLocationSelectDialog can run.
        mPermissionGrantor.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @SuppressLint("MissingPermission")
    private void getCurrentLocation() {
        // The passive provider returns the last fix cached by any provider without starting a new
        // request. Live updates are requested only when nothing is cached.
        Location location = mLocationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        if (location != null) {
            mDeviceInfoPresenter.updateLocation(location.getLatitude(), location.getLongitude());
        } else {
            // Both providers report every 3000 ms with no minimum distance into the same
            // listener, and each fix is formatted and shown again. In device-only mode only GPS
            // is asked.
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 0, mLocationListener);
            if (LocationHelper.getLocationMode(getApplication()) != Settings.Secure.LOCATION_MODE_SENSORS_ONLY) {
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3000, 0, mLocationListener);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops fix delivery so the listener no longer calls the presenter after the screen is
        // gone.
        mLocationManager.removeUpdates(mLocationListener);
        super.onDestroy();
    }
}
