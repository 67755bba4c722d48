/*
 * Shows the screen for one SIP call, picked by a handle read from the launching intent, and keeps
 * exactly one call fragment in the container as the call moves through dialing, incoming, talking
 * and monitoring states. State changes arrive through refreshUI, which NotifyManager can call
 * after onCreate registers this activity with it; the activity also calls refreshUI itself on
 * start and after a permission dialog. The caller's name can arrive from a broadcast or a host
 * callback; it is stored in callName and passed through mVdObserver to the fragments that
 * registered there. A refused runtime permission, a blocked camera or a lost network rejects or
 * ends the call and finishes the activity.
 */
package com.ralmenix.vdoor.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralmenix.vdoor.R;
import com.ralmenix.vdoor.VdoorKit;
import com.ralmenix.vdoor.call.SipCallFactory;
import com.ralmenix.vdoor.client.HoriVdoorClient;
import com.ralmenix.vdoor.listener.RefreshUIListener;
import com.ralmenix.vdoor.listener.RequestCallNameListener;
import com.ralmenix.vdoor.manager.EventManager;
import com.ralmenix.vdoor.manager.MediaManager;
import com.ralmenix.vdoor.manager.NetworkManager;
import com.ralmenix.vdoor.manager.NotifyManager;
import com.ralmenix.vdoor.util.VdLog;
import com.ralmenix.vdoor.util.VdObserver;
import com.ralmenix.vdoor.util.VdPrefUtil;
import com.ralmenix.vdoor.util.VdToast;
import com.ralmenix.vdoor.util.VdTools;
import com.ndk.hlsip.bean.SipMediaInfo;

import java.util.Locale;

public class SipCallActivity extends FragmentActivity implements RefreshUIListener, NetworkManager.NetworkChangeListener {
    /**
     * Values 0 to 5 pick which screen refreshUI shows; TYPE_CALL_NAME and TYPE_CALL_AVATER are not
     * screens but keys passed to mVdObserver.notifyChangeData.
     */
    public static final int     TYPE_DIALING = 0;//呼叫界面
    public static final int     TYPE_AUDIO_INCOMING = 1;//语音来电
    public static final int     TYPE_VIDEO_INCOMING = 2;//视频来电
    public static final int     TYPE_AUDIO_TALKING = 3;//语音通话
    public static final int     TYPE_VIDEO_TALKING = 4;//视频通话
    public static final int     TYPE_MONITORING = 5;//视频监视
    public static final int     TYPE_CALL_NAME = 16;//获取到呼叫人名字
    public static final int     TYPE_CALL_AVATER = 17;//获取到呼叫人头像

    public static final String  INTENT_KEY_TYPE = "type";
    public static final String  INTENT_KEY_HANDLE = "handle";
    public static final String  INTENT_KEY_CALL_NUM = "callNum";
    public static final String  INTENT_KEY_CALL_NAME = "callName";
    public static final String  INTENT_KEY_MEDIA_INFO = "mediaInfo";

    /**
     * Passed to startActivityForResult when asking for screen capture consent.
     */
    private static final int    CAPTURE_PERMISSION_REQUEST_CODE = 1;
    /**
     * The three talking request codes let onRequestPermissionsResult tell which dialog is
     * answering.
     */
    private static final int    PERMISSION_AUDIO_TALKING_REQUEST_CODE = 1;
    private static final int    PERMISSION_VIDEO_TALKING_REQUEST_CODE = 2;
    private static final int    PERMISSION_MONITOR_REQUEST_CODE = 3;

    /**
     * Stays -1 until initIntentData reads the intent; refreshUI compares it with the incoming type
     * to skip repeats.
     */
    private int                 mCurrentType = -1;
    /**
     * Identifies the call; refreshUI ignores any event whose handle differs, and rejections use
     * it.
     */
    private int                 mHandle = -1;

    private String              mCallNum;
    private String              mCallName;
    private SipMediaInfo        mMediaInfo;

    private FragmentManager     mFragmentManager;

    private DialingFragment     mDialingFragment;
    private CallIncomingFragment mCallIncomingFragment;
    private CallIncomingLockedFragment mCallIncomingLockedFragment;
    private CallingAudioFragment mCallingAudioFragment;
    private CallingVideoFragment mCallingVideoFragment;

    /**
     * When true, refreshUI rebuilds the screen even if the type has not changed.
     */
    private boolean isFirstInit;
    /**
     * Latest caller name from any source, re-sent to observers after every screen change so new
     * fragments also get it.
     */
    private String callName = null;

    private VdObserver mVdObserver;
    private BroadcastReceiver mCallBroadcastRecv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isLandScreen = VdPrefUtil.getBoolean("if_on_landscreen", false);
        if (isLandScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Window features must be requested before setContentView, so this order is required.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(6815872);
        setContentView(R.layout.activity_sip_call);
        // From here on NotifyManager can drive refreshUI and closeUI on this activity.
        NotifyManager.getInstance().setRefreshUIListener(this);
        MediaManager.getInstance().requestAudioFocus();
        // Network state changes come back through onChanged.
        NetworkManager.create().setOnChangeListener(this);

        mFragmentManager = getSupportFragmentManager();

        // The intent must be read first, because the refreshUI call below uses mHandle and
        // mCurrentType from it.
        initIntentData();
        // Must run before refreshUI, which adds fragments to mVdObserver and notifies them.
        initBroacast();
        // mCurrentType already holds the intent's type, so without this flag refreshUI would see
        // the same type and return. For example, an intent with type 3 sets mCurrentType to 3, and
        // refreshUI(h, 3, info) would stop at the repeat check.
        isFirstInit = true;
        refreshUI(mHandle, mCurrentType, mMediaInfo);
        EventManager.getInstance().sendCallGetName(this, mCallNum);
        if (HoriVdoorClient.getRequestCallNameListener() != null) {
            // The callback stores the name in callName as well as notifying, so fragments added
            // later still receive it from refreshUI.
            HoriVdoorClient.getRequestCallNameListener().request(mCallNum, new RequestCallNameListener.RequestCallNameCallBack() {
                @Override
                public void onResult(String name) {
                    callName = name;
                    mVdObserver.notifyChangeData(TYPE_CALL_NAME, name);
                }
            });
        }
    }

    /**检测当前环境的权限
     *
     * @param permissions 请求的权限，可以是多个
     * @param requestCode 请求码，用于onRequestPermissionsResult接口回调得知哪次权限申请结果
     * @return boolean 是否已经获得权限(true为有，无弹出窗口权限设置框),无则弹出窗口申请权限
     */
    private boolean checkPermission(String[] permissions, int requestCode){

        //API 版本在23以下，不需要动态取得权限
        if(Build.VERSION.SDK_INT < 23){
            return true;
        }

        // Each missing permission triggers its own request, all with the same request code, so the
        // caller must stop and wait for onRequestPermissionsResult.
        boolean result = true;
        //使用动态取得权限功能
        for(String permission : permissions){
            //判断权限
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                //没有权限时请求权限
                requestPermissions(new String[]{permission}, requestCode);
                result = false;
            }
        }

        // True only when every permission in the array was already granted, or on API below 23.
        return result;
    }

    private void initBroacast(){
        mVdObserver = new VdObserver();

        //注册广播监听呼叫名称事件
        mCallBroadcastRecv = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // getStringExtra returns null when the extra is absent, and that null is passed on
                // to observers unchanged.
                callName = intent.getStringExtra("key_call_name");
                mVdObserver.notifyChangeData(TYPE_CALL_NAME, callName);
            }
        };

        IntentFilter filter = new IntentFilter();
        // The action is the host app id followed by a fixed suffix; a host id "a.b" gives
        // "a.b.action.vdoor.call.getname.res".
        filter.addAction(String.format("%s.%s", VdTools.getHostAppId(VdoorKit.client()), "action.vdoor.call.getname.res"));
        registerReceiver(mCallBroadcastRecv, filter);
    }

    @TargetApi(17)
    private DisplayMetrics getDisplayMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();

        WindowManager systemService = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = systemService.getDefaultDisplay();
        // getRealMetrics reports the full display size, including areas taken by system bars.
        defaultDisplay.getRealMetrics(metrics);

        return metrics;
    }

    @TargetApi(19)
    private static int getSystemUiVisibility() {
        int flags = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        if (Build.VERSION.SDK_INT >= 19) {
            // Immersive sticky mode exists only from API 19, so it is added only there.
            flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        return flags;
    }

    @TargetApi(21)
    private void startScreenCapture() {
        MediaProjectionManager mediaProjectionManager =
                (MediaProjectionManager) getApplication().getSystemService(
                        Context.MEDIA_PROJECTION_SERVICE);
        // Opens the system consent dialog; the answer arrives in onActivityResult under
        // CAPTURE_PERMISSION_REQUEST_CODE.
        startActivityForResult(
                mediaProjectionManager.createScreenCaptureIntent(), CAPTURE_PERMISSION_REQUEST_CODE);
    }

    @Override
    protected void onSaveInstanceState(Bundle fragmentManager) {
        super.onSaveInstanceState(fragmentManager);
        // While the activity is being backgrounded, the notification is updated to the current
        // call type; onResume cancels it again.
        NotifyManager.getInstance().changeNotification(mCurrentType);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NotifyManager.getInstance().cancelNotification();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotifyManager.getInstance().cancelNotification();
        // Releases the audio focus taken in onCreate.
        MediaManager.getInstance().abandonAudioFocus();
        // The check covers the case where initBroacast did not run before destruction.
        if (mCallBroadcastRecv != null)
            unregisterReceiver(mCallBroadcastRecv);
    }

    private void initIntentData() {
        Intent intent = getIntent();

        // Missing extras leave -1; a type of -1 matches no case in refreshUI, which then commits a
        // transaction that adds nothing.
        mHandle = intent.getIntExtra(SipCallActivity.INTENT_KEY_HANDLE, -1);
        mCurrentType = intent.getIntExtra(INTENT_KEY_TYPE, -1);
        mCallNum = intent.getStringExtra(INTENT_KEY_CALL_NUM);
        mCallName = intent.getStringExtra(INTENT_KEY_CALL_NAME);
        mMediaInfo = (SipMediaInfo) intent.getSerializableExtra(INTENT_KEY_MEDIA_INFO);
    }

    /**
     * Removes, rather than hides, every fragment created so far; the instances stay in their
     * fields and are added again when their type returns.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (mDialingFragment != null) transaction.remove(mDialingFragment);
        if (mCallIncomingFragment != null) transaction.remove(mCallIncomingFragment);
        if (mCallIncomingLockedFragment != null) transaction.remove(mCallIncomingLockedFragment);
        if (mCallingAudioFragment != null) transaction.remove(mCallingAudioFragment);
        if (mCallingVideoFragment != null) transaction.remove(mCallingVideoFragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Drops events for another handle and repeats of the current type, then removes all fragments,
     * adds the one for the new type with a fresh arguments bundle, commits, and re-sends callName.
     * It is called from onCreate, from onRequestPermissionsResult, and can also be called by
     * NotifyManager.
     */
    @Override
    public void refreshUI(int handle, int type, SipMediaInfo mediaInfo) {
        VdLog.i("handle="+handle+" currentHandle="+mHandle);
        if (mediaInfo == null) {
            VdLog.i("MediaInfo = " + mediaInfo);
        } else {
            VdLog.i(mediaInfo.toString());
        }

        //无效
        if (mHandle != handle) {
            VdLog.e("handle前后不一致");
            return;
        }

        //如果不是first in的情况下，同样的type不再进去
        if (isFirstInit == false && mCurrentType == type) {
            VdLog.e("如果不是first in的情况下，同样的type不再进去");
            return;
        } else {
            VdLog.e("不是first in的情况下，替换type");
            // The flag is cleared and mCurrentType set before the permission checks below, so if a
            // check returns early, a later call with the same type is skipped.
            // onRequestPermissionsResult therefore sets the flag again before retrying.
            isFirstInit = false;
        }

        mCurrentType = type;
        mMediaInfo = mediaInfo;
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_KEY_HANDLE, handle);
        bundle.putString(INTENT_KEY_CALL_NUM, mCallNum);
        bundle.putString(INTENT_KEY_CALL_NAME, mCallName);

        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // Removing everything first keeps at most one call fragment in the container after the
        // commit.
        this.hideFragments(fragmentTransaction);
        switch (type) {
            case TYPE_DIALING:
                // Instances are reused; here and in the other cases, a fragment is added to
                // mVdObserver only when it is first created, so none is registered twice. The
                // dialing fragment is never added to mVdObserver.
                if (mDialingFragment == null) {
                    mDialingFragment = new DialingFragment();
                    fragmentTransaction.add(R.id.container, mDialingFragment);
                } else {
                    fragmentTransaction.add(R.id.container, mDialingFragment);
                }
                mDialingFragment.setArguments(bundle);
                break;

            case TYPE_AUDIO_INCOMING://语音来电
            case TYPE_VIDEO_INCOMING://视频来电
                // Both incoming types share one fragment, so the type is passed to let it tell
                // audio from video.
                bundle.putInt(INTENT_KEY_TYPE, mCurrentType);
                // A locked screen gets the locked incoming fragment; the break inside this branch
                // skips the normal one.
                if(VdTools.isScreenLocked()) {
                    if (mCallIncomingLockedFragment == null) {
                        mCallIncomingLockedFragment = new CallIncomingLockedFragment();
                        mVdObserver.addObserver(mCallIncomingLockedFragment);
                        fragmentTransaction.add(R.id.container, mCallIncomingLockedFragment);
                    } else {
                        fragmentTransaction.add(R.id.container, mCallIncomingLockedFragment);
                    }
                    mCallIncomingLockedFragment.setArguments(bundle);
                    break;
                }
                if (mCallIncomingFragment == null) {
                    mCallIncomingFragment = new CallIncomingFragment();
                    mVdObserver.addObserver(mCallIncomingFragment);
                    fragmentTransaction.add(R.id.container, mCallIncomingFragment);
                } else {
                    fragmentTransaction.add(R.id.container, mCallIncomingFragment);
                }
                mCallIncomingFragment.setArguments(bundle);
                break;

            case TYPE_AUDIO_TALKING://语音通话
                //请求权限
                String[] permissions = {Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO};
                // Returning here discards the uncommitted transaction, so the previous fragment
                // stays in place until the permission answer arrives.
                if (!checkPermission(permissions, PERMISSION_AUDIO_TALKING_REQUEST_CODE)) {
                    return;
                }

                if (mCallingAudioFragment == null) {
                    mCallingAudioFragment = new CallingAudioFragment();
                    mVdObserver.addObserver(mCallingAudioFragment);
                    fragmentTransaction.add(R.id.container, mCallingAudioFragment);
                } else {
                    fragmentTransaction.add(R.id.container, mCallingAudioFragment);
                }
                bundle.putSerializable(INTENT_KEY_MEDIA_INFO, mMediaInfo);
                mCallingAudioFragment.setArguments(bundle);
                break;
            // Monitoring needs only the camera, while video talking also needs audio; both share
            // CallingVideoFragment, which is told the type.
            case TYPE_MONITORING://视频监视
            case TYPE_VIDEO_TALKING://视频通话
                String[] cameraPermissions = {Manifest.permission.CAMERA};
                // The camera is checked first. If it is missing, no audio request is made in this
                // pass; after the camera is granted, refreshUI runs again and then checks audio.
                if(!checkPermission(cameraPermissions, PERMISSION_MONITOR_REQUEST_CODE)){
                    return;
                }

                if(type == TYPE_VIDEO_TALKING) {
                    String[] videoTalkingPermissions = {Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO};
                    if(!checkPermission(videoTalkingPermissions, PERMISSION_VIDEO_TALKING_REQUEST_CODE)){
                        return;
                    }
                }

                // On failure this call has already rejected the call and finished the activity.
                if (!hasSpecialPhonePermission()) {
                    return;
                }

                if (mCallingVideoFragment == null) {
                    mCallingVideoFragment = new CallingVideoFragment();
                    mVdObserver.addObserver(mCallingVideoFragment);
                    fragmentTransaction.add(R.id.container, mCallingVideoFragment);
                } else {
                    fragmentTransaction.add(R.id.container, mCallingVideoFragment);
                }
                bundle.putSerializable(INTENT_KEY_MEDIA_INFO, mMediaInfo);
                bundle.putInt(INTENT_KEY_TYPE, type);
                mCallingVideoFragment.setArguments(bundle);
                break;
        }
        // Allowing state loss lets the swap happen even after onSaveInstanceState, for example
        // when a call event arrives in the background, but the change is not kept if state is
        // restored.
        fragmentTransaction.commitAllowingStateLoss();

        // Pushes the last known name so a fragment added just now also receives a name that
        // arrived earlier.
        mVdObserver.notifyChangeData(TYPE_CALL_NAME, callName);
    }

    /**
     * Only for a lowercased manufacturer equal to "meizu" on API 21 or 22, the camera is opened
     * and released as a probe. If that throws, the user is told, the call is rejected and the
     * activity finishes with false. Every other device returns true without a probe.
     */
    private boolean hasSpecialPhonePermission() {
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.getDefault());
        if ("meizu".equals(manufacturer)) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP ||
                    Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
                try {
                    Camera camera = Camera.open();
                    camera.setPreviewDisplay(null);
                    camera.release();
                } catch (Exception exception) {
                    VdLog.e(exception.getMessage());
                    VdToast.showShort("摄像头被禁用，需开启其权限才能正常使用");
                    SipCallFactory.getInstance().reject(mHandle);
                    finish();
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void closeUI() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so it cannot leave the call screen; other keys keep default
        // handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(requestCode == PERMISSION_AUDIO_TALKING_REQUEST_CODE ||
                requestCode == PERMISSION_VIDEO_TALKING_REQUEST_CODE ||
                requestCode == PERMISSION_MONITOR_REQUEST_CODE) {
            // The first denied permission ends the call. A camera denial shows the camera message,
            // and any other denial shows the recording message.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    VdLog.e("Permission " + permissions[i] + " is not granted");
                    if (Manifest.permission.CAMERA.equals(permissions[i])) {
                        VdToast.showShort("摄像头被禁用，需开启其权限才能正常使用");
                    } else {
                        VdToast.showShort("录音功能被禁用，需开启器权限才能正常使用");
                    }
                    SipCallFactory.getInstance().reject(mHandle);
                    finish();
                    return;
                }
            }
            // Setting the flag again lets the retried refreshUI pass the repeat check, since
            // mCurrentType already holds this type. If the dialog returns empty arrays, the loop
            // is skipped and the retry asks again.
            isFirstInit = true;
            refreshUI(mHandle, mCurrentType, mMediaInfo);
            // Requests the caller name again, as onCreate does.
            EventManager.getInstance().sendCallGetName(this, mCallNum);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onChanged(boolean isChanged) {
        // Only a lost connection is acted on: the user is told and the screen closes. A true value
        // is ignored.
        if (!isChanged) {
            VdToast.showShort("网络连接异常，请稍后重试");
            finish();
        }
    }
}
