/*
 * Scanning screen that reads a QR code from the live camera preview or from one picked photo, and
 * returns the decoded text to the caller under KEY_SCAN_RESULT with RESULT_OK, or leaves the
 * RESULT_CANCELED set in onCreate. The camera opens only once the preview surface exists and, on
 * API 23 and up, camera permission is granted; onPause stops the CaptureActivityHandler and closes
 * the driver, and onResume reopens them. A connectivity receiver keeps mIsAvailableNetwork and the
 * no-network mask up to date, and handleDecode drops every result while that flag is false. A
 * successful decode plays a beep and vibrates before the screen closes.
 */
package com.ralmenix.community.factory.business.ui.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.callback.ZxingHandlerInterface;
import com.google.zxing.camera.CameraManager;
import com.google.zxing.decoding.CaptureActivityHandler;
import com.google.zxing.decoding.InactivityTimer;
import com.google.zxing.view.ViewfinderView;
import com.ralmenix.community.factory.R;
import com.ralmenix.community.factory.component.CFBackActivity;
import com.ralmenix.community.factory.utils.DialogHelper;
import com.ralmenix.community.factory.utils.zxing.ZXingHelper;
import com.ralmenix.quick.permissions.Permission;
import com.ralmenix.quick.permissions.PermissionGrantor;
import com.ralmenix.quick.permissions.PermissionsGrantListener;
import com.ralmenix.quick.photo.QuickPhotoKit;
import com.ralmenix.quick.utils.NetHelper;
import com.ralmenix.quick.utils.RxSchedulerHelper;
import com.ralmenix.quick.utils.ViewHelper;
import com.ralmenix.quick.widget.dialog.SingleTipDialog;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

/**
 * 扫一扫界面（zxing）
 */
@Route(path = "/cf/business/scanning")
public class ScanerActivity extends CFBackActivity implements SurfaceHolder.Callback, DialogInterface.OnDismissListener, DialogInterface.OnCancelListener, ZxingHandlerInterface {

    public static final String TAG = "ScanerActivity";
    /**
     * Request code callers can use when starting this screen for a result; nothing in this class
     * reads it.
     */
    public static final int REQUEST_SCANER_RESULT = 10;
    /**
     * Extra key under which handleDecode puts the decoded text in the returned intent.
     */
    public static final String KEY_SCAN_RESULT = "scan_reuslt";

    SurfaceView surfaceView;

    /**
     * Left and right channel volume for the beep, as a fraction of the music stream volume.
     */
    private static final float BEEP_VOLUME = 0.10f; // 蜂鸣声音量
    private static final long VIBRATE_DURATION = 200L;

    /**
     * Shown while there is no network; haveNetwork switches it between VISIBLE and GONE.
     */
    private RelativeLayout mRL_NoNetworkMask;       //无网络遮罩
    Button mBTN_other_method;

    private boolean vibrate = true;
    private MediaPlayer mediaPlayer;

    private SurfaceHolder mHolder;
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed, so onResume knows whether to open the
     * camera at once or wait for the callback.
     */
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    /**
     * 蜂鸣器
     */
    private boolean playBeep;

    private SingleTipDialog mCameraPermissionDialog = null;
    private SingleTipDialog mCameraWarningDialog = null;

    int mIncomeType;
    boolean mIsBind;
    boolean mIsForCloudIntercom;
    boolean mIsTitle;

    boolean mIsAvailableNetwork = true;

    PermissionGrantor mPermissionGrantor;

    //网络监听
    private IntentFilter mIntentFilter;
    /**
     * Registered in initData and unregistered in onDestroy, so the two calls must stay paired.
     */
    private NetworkChangeReceiver mNetworkChangeReceiver;

    View mask = null;

    class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            onNetChange();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_qr_scan_zxing;
    }

    @Override
    protected void initView() {
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_content);
        mRL_NoNetworkMask = findViewById(R.id.rl_noNetworkMask);
        surfaceView = findViewById(R.id.capture_preview);
    }

    @Override
    protected void initData() {
        mPermissionGrantor = PermissionGrantor.with(this).build();

        // 注册网络监听
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetworkChangeReceiver = new NetworkChangeReceiver();
        // The connectivity broadcast drives onNetChange, which refreshes the mask and can restart
        // the preview.
        registerReceiver(mNetworkChangeReceiver, mIntentFilter);
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // Set before anything else, so any exit that skips handleDecode, such as back, a failed
        // decode or a dialog dismiss, reports cancellation.
        setResult(Activity.RESULT_CANCELED);

        // CameraManager.get() is used by initCamera and onPause, so it must be initialised here,
        // before the surface callbacks can fire.
        CameraManager.init(getApplication());

        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        mask = findViewById(R.id.mask);
        // haveNetwork dereferences mRL_NoNetworkMask, so initView must already have run at this
        // point.
        haveNetwork();
    }

    @Override
    public void onResume() {
        super.onResume();
        initSurfaceView();

    }

    /**
     * Runs on every resume: it either reopens the camera right away or waits for surfaceCreated,
     * then refreshes beep settings.
     */
    private void initSurfaceView() {
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            // activity在paush时但不会stop,surface仍然存在的话，
            // surfaceCreated()不会调用，就
            // 不会执行init Camera
            initCamera(surfaceHolder);
        } else {
            // 重置callback，等待surfaceCreated()来初始化camera
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // Both stay null in this class, so CaptureActivityHandler is always built with null
        // formats and a null character set.
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Silent or vibrate ringer mode turns the beep off for this resume; vibration still
        // follows the vibrate field.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
    }

    /**
     * 初始化音乐播放
     */
    private void initBeepSound() {
        // The player is built only once and kept across pauses until onDestroy releases it.
        if (playBeep && mediaPlayer == null) {
            // 如果playBeep为真，且mediaPlayer 为空，
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // A null player makes playBeepSoundAndVibrate skip the sound, so a bad raw
                // resource only loses the beep.
                mediaPlayer = null;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the handler before closing the driver ends decoding before the camera goes
        // away; nulling it lets initCamera build a new one on the next resume.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        if (CameraManager.get() != null) {
            CameraManager.get().closeDriver();
        }
    }

    @Override
    protected void onDestroy() {
        dismissDialog(mCameraPermissionDialog);
        dismissDialog(mCameraWarningDialog);

        // Releases the timer, the player and the receiver that this screen owns.
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        unregisterReceiver(mNetworkChangeReceiver);
        super.onDestroy();
    }

    /**
     * 扫描成功之后的振动与声音提示
     */
    @Override
    public void handleDecode(Result result, Bitmap barcode) {
        // Resets the inactivity timer on every decode, including results that are then dropped.
        inactivityTimer.onActivity();
        // While offline the scan is ignored and the screen stays open; onNetChange restarts the
        // preview when the network comes back.
        if (!mIsAvailableNetwork) {
            Log.v(TAG, "没有网络，不返回扫描结果");
            return;
        }
        playBeepSoundAndVibrate();
        // An empty text still closes the screen, but with the RESULT_CANCELED set in onCreate
        // instead of a result.
        if (TextUtils.isEmpty(result.getText())) {
            ViewHelper.toast("解析图片失败");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_SCAN_RESULT, result.getText());
            // Returns the launching intent with the text added, so the caller also gets back any
            // extras it sent.
            setResult(RESULT_OK, getIntent().putExtras(bundle));
        }
        finish();
    }

    /**
     * Opens the camera on the given surface and creates the decode handler if none exists; when
     * opening fails it returns before a handler is created.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            // Below API 23 an open failure shows the warning dialog; on newer versions it is only
            // logged and a refused permission is handled by the permission dialog instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                warnCamera();
            return;
        }
        if (handler == null) {
            handler = new CaptureActivityHandler(this, this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        // The guard means a repeated callback on an existing surface neither asks for permissions
        // again nor opens the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Requests vibrate and camera together; the camera opens only in the grant
                // callback for CAMERA, and a vibrate result is just logged.
                mPermissionGrantor.handlePermissions(new PermissionsGrantListener() {
                    @Override
                    public void onPermissionsGrantSuccess(String permission) {
                        if (TextUtils.equals(permission, Manifest.permission.CAMERA)) {
                            Log.v(TAG, "获取Camera权限成功");
                            initCamera(holder);
                        } else if (TextUtils.equals(permission, Manifest.permission.VIBRATE)) {
                            Log.v(TAG, "获取Vibrate权限成功");
                        }
                    }

                    @Override
                    public void onPermissionGrantFailed(String permission) {
                        if (TextUtils.equals(permission, Manifest.permission.CAMERA)) {
                            Log.e(TAG, "获取Camera权限失败");
                            mHolder = holder;
                            // Pressing the button sends the user to this app's system details page
                            // through a package: URI; any exception from starting it is only
                            // logged.
                            mCameraPermissionDialog = DialogHelper.createTipDialog(ScanerActivity.this, "您已拒绝启动相机功能，二维码扫描无法进行！如需开启请到权限中心设置！", "去设置", new DialogHelper.DialogCallback() {
                                @Override
                                public void onCall() {
                                    try {
                                        //申请android.Manifest.permission.CAMERA权限被拒绝，直接跳到系统App Info控制台
                                        Uri packageURI = Uri.parse("package:" + getPackageName());
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                        startActivity(intent);
                                    } catch (Exception ex) {

                                        Log.e(TAG, ex.getMessage());
                                    }
                                }
                            });
                        } else if (TextUtils.equals(permission, Manifest.permission.VIBRATE)) {
                            Log.e(TAG, "获取Vibrate权限失败");
                        }
                    }
                }, Permission.viberate(), Permission.camera());
            } else {
                initCamera(holder);
            }
        }
    }

    /**
     * Clearing the flag makes the next onResume register the callback and wait for a new surface.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Hooks used by the zxing decode handler through ZxingHandlerInterface to redraw the frame and
     * to get this activity's handler.
     */
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }


    /**
     * Beeps only when the ringer allowed it and the player loaded; vibrates for VIBRATE_DURATION,
     * 200 ms, whenever vibrate is true.
     */
    private void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinding to the start lets the same prepared player beep again without a new
            // prepare.
            mediaPlayer.seekTo(0);
        }
    };

    //请求权限code
    private final int REQUEST_CODE_ASK_PERMISSION = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the results to mPermissionGrantor before the base class sees them.
        mPermissionGrantor.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Any dialog that reports its cancel or dismiss to this activity closes the whole screen.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        Log.v(TAG, "--onCancel()--");
        finish();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Log.v(TAG, "--onDismiss()--");
        finish();
    }

    //网络状态变化
    private void onNetChange() {
        haveNetwork();
        // Only a live handler can be told to restart; when the camera is not open, the next resume
        // starts it instead.
        if (mIsAvailableNetwork && handler != null) {
            handler.sendEmptyMessage(R.id.restart_preview);
        }
    }

    //检测网络状态
    private void haveNetwork() {
        //没有网络
        if (!NetHelper.isNetAvaible()) {
            Log.v(TAG, "NetWork Bread！");
            mRL_NoNetworkMask.setVisibility(View.VISIBLE);
            mIsAvailableNetwork = false;
        } else {
            mRL_NoNetworkMask.setVisibility(View.GONE);
            mIsAvailableNetwork = true;
        }
    }

    /**
     * dialog dismiss
     *
     * @param dialog
     */
    private void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }


    /*********************
     * 从相册选择照片解析
     ********************/
    @Override
    protected void onCFDefaultRightMenuClick(MenuItem v) {
        // The right menu item opens the photo picker for a single image without a camera option;
        // 0x0788 must match the check in onActivityResult.
        QuickPhotoKit.choosePhotosWithNoCamera(this, 1, 0x0788);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks fall through, and the spinner is shown only for
        // a pick that was accepted.
        if (requestCode == 0x0788 && resultCode == Activity.RESULT_OK) {
            showSpinner();
            List<String> paths = Matisse.obtainPathResult(data);
            // Glide scales the picture to the screen size before decoding; only the first picked
            // path is read.
            int width = ViewHelper.getScreenWidth();
            int height = ViewHelper.getScreenHeight();
            RequestOptions options = new RequestOptions().override(width, height);
            Glide.with(this).asBitmap().load(new File(paths.get(0))).apply(options).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (resource == null) {
                        // 解析失败
                        ViewHelper.toast("解析图片失败");
                        hideSpinner();
                        return;
                    }
                    // The spinner stays visible here and is hidden by decodePhotos on success or
                    // error.
                    decodePhotos(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    ViewHelper.toast("解析图片失败");
                    hideSpinner();
                }
            });
        }
    }

    /***
     * 解析二维码照片
     */
    @SuppressLint("CheckResult")
    private void decodePhotos(final Bitmap bitmap) {
        // Decodes off the Bitmap callback; under RxJava 2 a null from the decoder becomes an
        // error, so it reaches the toast path.
        Observable.just(bitmap).map(photo -> {
            return ZXingHelper.syncDecodeQRCodeResult(photo);
        }).compose(composeDestory()).compose(RxSchedulerHelper.cpu_main()).subscribe(scanResult -> {
            handleDecode(scanResult, bitmap);
            hideSpinner();
        }, throwable -> {
            ViewHelper.toast("解析图片失败");
            hideSpinner();
        });
    }

    /**
     * True paints the preview mask opaque black and false makes it fully transparent; this class
     * only passes true, after the camera fails to open.
     */
    private void setPreviewBackground(boolean isConfusion) {
        if (isConfusion) {
            mask.setBackgroundColor(Color.parseColor("#FF000000"));
        } else {
            mask.setBackgroundColor(Color.parseColor("#00000000"));
        }
    }

    /**
     * 相机打开失败的提示
     */
    private void warnCamera() {
        // The button callback does nothing, so closing the dialog is left to the dialog itself.
        mCameraWarningDialog = DialogHelper.createConfirmDialog(ScanerActivity.this, "无法启动相机,请允许联享家访问摄像头后重试。", "知道了", new DialogHelper.DialogCallback() {
            @Override
            public void onCall() {
            }
        });
        setPreviewBackground(true);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    protected String getPageTitle() {
        return null;
    }

    /**
     * Label of the right menu item that opens the photo picker.
     */
    @Override
    protected String getCFDefaultRightMenuText() {
        return "照片";
    }

    @Override
    protected int getBarBgColor() {
        return android.R.color.black;
    }
}
