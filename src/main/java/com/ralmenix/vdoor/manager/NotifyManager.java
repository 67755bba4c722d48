/*
 * Routes each call-state change either to an app-supplied call listener or, when none is set, to
 * the built-in call screen, and mirrors the current state in the status bar. One shared instance
 * holds two optional listeners: the call listener takes priority for screen changes and for
 * closing, while the refresh listener receives in-place updates for the talking states and close
 * requests when no call listener is set. The state codes 0 to 5 (dialing, audio and video
 * incoming, audio and video talking, monitoring) serve both as the "type" extra sent to the call
 * screen and as notification ids. changeNotification rebuilds the notification on every call
 * through initNotification, and cancelNotification removes the entries and drops the built
 * notification.
 */
package com.ralmenix.vdoor.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.ralmenix.vdoor.R;
import com.ralmenix.vdoor.VdoorKit;
import com.ralmenix.vdoor.call.interfaces.ISipCallUIListener;
import com.ralmenix.vdoor.call.obj.Call;
import com.ralmenix.vdoor.listener.RefreshUIListener;
import com.ralmenix.vdoor.util.VdLog;
import com.ralmenix.vdoor.util.VdPrefUtil;
import com.ralmenix.vdoor.util.VdTools;
import com.ndk.hlsip.bean.SipMediaInfo;

/**
 * 呼叫状态通知单例
 */
public class NotifyManager {
    /**
     * Created lazily by getInstance; the constructor is public, so further instances with their
     * own listeners can also exist.
     */
    private static NotifyManager instance;
    /**
     * Looked up once from the client context in the constructor and used by both
     * changeNotification and cancelNotification.
     */
    private NotificationManager mNotificationManager;
    /**
     * Rebuilt on every changeNotification call and set back to null by cancelNotification.
     */
    private Notification mNotification;
    private NotificationCompat.Builder mBuilder;
    private PowerManager.WakeLock mWakeLock;

    /**
     * Receives updates for the talking states and the close request when no call listener is set;
     * while null, refreshUI does nothing.
     */
    private RefreshUIListener mRefreshUIListener;
    /**
     * When non-null, every start method and closeUI hand off to it instead of launching or closing
     * the built-in call screen.
     */
    private ISipCallUIListener mSipCallListener;

    public NotifyManager() {
        // VdoorKit.client() must already return a usable context before the first getInstance
        // call, since the system service is fetched here.
        mNotificationManager = (NotificationManager) VdoorKit.client().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotifyManager getInstance() {
        if (instance == null) {
            instance = new NotifyManager();
        }
        return instance;
    }

    public void setRefreshUIListener(RefreshUIListener refreshUIListener) {
        this.mRefreshUIListener = refreshUIListener;
    }

    /**
     * 设置呼叫监听
     *
     * @param listener
     */
    public void setSipCallListener(ISipCallUIListener listener) {
        mSipCallListener = listener;
    }

    /**
     * 启动界面
     *
     * @param call
     * @param type REFRESH_TYPE_CALLING(0),//去电
     *             REFRESH_TYPE_AUDIO_CALLIN(1),//语音来电
     *             REFRESH_TYPE_VIDEO_CALLIN(2),//视频来电
     *             REFRESH_TYPE_AUDIO_TALKING(3),//语音通话中
     *             REFRESH_TYPE_VIDEO_TALKING(4),//视频通话中
     *             REFRESH_TYPE_MONITORING(5),//监视中
     */
    private void startSipCallInActivity(Call call, SipMediaInfo mediaInfo, int type) {
        // The target activity is named by class string inside this app's package.
        // FLAG_ACTIVITY_NEW_TASK is added because the client context is not assumed to be an
        // Activity, and Android requires a new task when starting from a non-activity context.
        Intent it = new Intent(Intent.ACTION_MAIN);
        it.setComponent(new ComponentName(VdoorKit.client().getPackageName(),
                "com.ralmenix.vdoor.activity.SipCallActivity"));
        it.putExtra("callNum", call.getCallNum());
        it.putExtra("callName", call.getCallName());
        it.putExtra("handle", call.getHandle());// 操作的 callhandle
        it.putExtra("type", type);
        // For the incoming types 1 and 2 the media info is null; only monitoring passes a real
        // value.
        it.putExtra("mediaInfo", mediaInfo);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        VdoorKit.client().startActivity(it);
    }

    /**
     * 如果mSipCallListener!=null，通过方法回调处理
     * 如果mSipCallListener=null，启动呼叫界面
     *
     * @param handle
     * @param number
     * @param name
     */
    public void startDialingActivity(int handle, String number, String name) {
        // Unlike the other start methods, the listener gets only the handle and number, and the
        // fallback intent carries no media info; type 0 marks an outgoing call.
        if (mSipCallListener != null) {
            mSipCallListener.startDialing(handle, number);
        } else {
            Intent it = new Intent(Intent.ACTION_MAIN);
            it.setComponent(new ComponentName(VdoorKit.client().getPackageName(),
                    "com.ralmenix.vdoor.activity.SipCallActivity"));
            it.putExtra("handle", handle);
            it.putExtra("callNum", number);
            it.putExtra("callName", name);
            it.putExtra("type", 0);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            VdoorKit.client().startActivity(it);
        }
    }

    /**
     * 语音来电界面
     */
    public void startAudioIncomingActivity(Call call) {
        if (mSipCallListener != null) {
            mSipCallListener.startAudioIncoming(call.getHandle(), call.getCallNum());
        } else {
            startSipCallInActivity(call, null, 1);
        }
    }

    /**
     * 视频来电界面
     */
    public void startVideoIncomingActivity(Call call) {
        if (mSipCallListener != null) {
            mSipCallListener.startVideoIncoming(call.getHandle(), call.getCallNum());
        } else {
            startSipCallInActivity(call, null, 2);
        }
    }

    /**
     * 语音通话界面
     */
    public void startAudioTalkingActivity(Call call, SipMediaInfo mediaInfo) {
        if (mSipCallListener != null) {
            mSipCallListener.startAudioTalking(call.getHandle(), call.getCallNum(), mediaInfo);
        } else {
            // Without a call listener, the talking state does not start an activity; it is passed
            // to the refresh listener as type 3, so with neither listener set nothing happens.
            refreshUI(call.getHandle(), 3, mediaInfo);
        }
    }

    /**
     * 视频通话界面
     */
    public void startVideoTalkingActivity(Call call, SipMediaInfo mediaInfo) {
        if (mSipCallListener != null) {
            mSipCallListener.startVideoTalking(call.getHandle(), call.getCallNum(), mediaInfo);
        } else {
            // Same path as audio talking, with type 4; nothing happens if neither listener is set.
            refreshUI(call.getHandle(), 4, mediaInfo);
        }
    }

    /**
     * 监视界面
     */
    public void startMonitorActivity(Call call, SipMediaInfo mediaInfo) {
        if (mSipCallListener != null) {
            mSipCallListener.startMonitor(call.getHandle(), call.getCallNum(), mediaInfo);
        } else {
            // Unlike the talking states, monitoring without a call listener launches the call
            // screen directly with type 5 and the media info.
            startSipCallInActivity(call, mediaInfo, 5);
        }
    }


    /**
     * 有新的电话
     *
     * @param newCall
     */
    public void notifyIncomingCallAgain(Call oldCall, Call newCall) {
        // Both calls are ignored; the only effect is this log line.
        VdLog.i("您有新的来电");
    }


    /**
     * Passes the handle, state code and media info straight through; the update is dropped when no
     * refresh listener is set.
     */
    public void refreshUI(int handle, int type, SipMediaInfo info) {
        if (mRefreshUIListener != null) {
            mRefreshUIListener.refreshUI(handle, type, info);
        }
    }

    /**
     * Only one listener is told to close: the call listener when set, otherwise the refresh
     * listener if present.
     */
    public void closeUI() {
        if (mSipCallListener != null) {
            mSipCallListener.finish();
        } else {
            if (mRefreshUIListener != null) {
                mRefreshUIListener.closeUI();
            }
        }

    }

    //=====================================================//

    /**
     * 修改通知栏
     *
     * @param type
     */
    public void changeNotification(int type) {
        String title = "";
        String msg = "";
        // Any type outside 0 to 5 returns before a notification is built or any entry cancelled,
        // so existing entries stay as they are. Each state uses the same string for ticker and
        // message.
        switch (type) {
            case 0:
                title = VdoorKit.client().getResources().getString(R.string.notification_dialing);
                msg = VdoorKit.client().getResources().getString(R.string.notification_dialing);
                break;
            case 1:
                title = VdoorKit.client().getResources().getString(R.string.notification_audio_callin);
                msg = VdoorKit.client().getResources().getString(R.string.notification_audio_callin);
                break;
            case 2:
                title = VdoorKit.client().getResources().getString(R.string.notification_video_callin);
                msg = VdoorKit.client().getResources().getString(R.string.notification_video_callin);
                break;
            case 3:
                title = VdoorKit.client().getResources().getString(R.string.notification_audio_talking);
                msg = VdoorKit.client().getResources().getString(R.string.notification_audio_talking);
                break;
            case 4:
                title = VdoorKit.client().getResources().getString(R.string.notification_video_talking);
                msg = VdoorKit.client().getResources().getString(R.string.notification_video_talking);
                break;
            case 5:
                title = VdoorKit.client().getResources().getString(R.string.notification_monitoring);
                msg = VdoorKit.client().getResources().getString(R.string.notification_monitoring);
                break;
            default:
                return;
        }

        Intent iNotify = new Intent(Intent.ACTION_MAIN);
        iNotify.setComponent(new ComponentName(VdoorKit.client().getPackageName(),
                "com.ralmenix.vdoor.activity.SipCallActivity"));
        //FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        iNotify.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every state share one PendingIntent,
        // refreshed with the latest intent; that intent has no extras, so a tap only reopens the
        // call screen.
        PendingIntent pendingIntent = PendingIntent.getActivity(VdoorKit.client(), 0, iNotify,
                PendingIntent.FLAG_UPDATE_CURRENT);
        initNotification(title, msg, pendingIntent);
        // The type is also the notification id, so each state gets its own entry. Entries of the
        // other states are removed so only the current state stays visible.
        for (int i = 0; i <= 5; i++) {
            if (i != type) {
                mNotificationManager.cancel(i);
            }
        }
        // Example: going from dialing (0) to audio talking (3) cancels ids 0, 1, 2, 4 and 5, then
        // posts id 3 with the new text.
        mNotificationManager.notify(type, mNotification); // 通知一下才会生效哦
    }

    /**
     * A fresh builder is made each time, so no setting from an earlier state carries over. The
     * title is always the app name; the state text goes into the content text and ticker.
     */
    private void initNotification(String title, String msg, PendingIntent pendingIntent) {
        mBuilder = new NotificationCompat.Builder(VdoorKit.client());
        mBuilder.setContentTitle(VdTools.getAppName(VdoorKit.client()));
        mBuilder.setContentText(msg); // 内容
        mBuilder.setTicker(title);// 收到信息后状态栏显示的文字信息
        // Icon ids come from the "smallIconId" and "largeIconId" preferences; -1, the default when
        // unset, selects the bundled drawables. A stored id must be a drawable resource in this
        // app.
        int smallId = VdPrefUtil.getInt("smallIconId", -1);
        mBuilder.setSmallIcon(smallId == -1 ? R.drawable.noti_small_icon : smallId); //小icon
        int largeId = VdPrefUtil.getInt("largeIconId", -1);
        Bitmap btm = BitmapFactory.decodeResource(VdoorKit.client().getResources(), largeId == -1 ? R.drawable.noti_large_icon : largeId);
        mBuilder.setLargeIcon(btm); // 大icon
        mBuilder.setWhen(System.currentTimeMillis()); // 发送时间
        mBuilder.setContentIntent(pendingIntent); // 设置pendingintent
        // build() is used on API 16 and above; older versions fall back to getNotification().
        if (Build.VERSION.SDK_INT >= 16) {
            mNotification = mBuilder.build(); // 4.1以上才有 build
        } else {
            mNotification = mBuilder.getNotification();
        }
        //FLAG_NO_CLEAR          通知栏下拉关闭
        //| FLAG_AUTO_CANCEL      点击后自动消失
        //| FLAG_ONGOING_EVENT    通知栏下拉 不会 消失
        mNotification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_AUTO_CANCEL
                | Notification.FLAG_ONGOING_EVENT;
    }

    /**
     * 取消全部的通知栏
     */
    public void cancelNotification() {
        // cancelAll removes every notification this app posted, not only ids 0 to 5; the next
        // changeNotification builds a new one.
        mNotificationManager.cancelAll();
        mBuilder = null;
        mNotification = null;
    }

}
