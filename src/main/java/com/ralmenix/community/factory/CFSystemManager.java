/*
 * Turns pushed system messages into an app bus event and a status-bar notification. The single
 * instance is made on the first get() and reads CFApp.SELF, so CFApp.onCreate must have run. push
 * posts the event on the calling thread and builds the notification on the main thread; one fixed
 * notification id is reused, so each new message replaces the last, and clearNotifys removes it.
 */
package com.ralmenix.community.factory;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.ralmenix.community.factory.business.data.bean.CFSystemMsg;
import com.ralmenix.community.factory.business.router.CFBus;
import com.ralmenix.community.factory.business.router.bus.EventObject;
import com.ralmenix.community.factory.business.ui.user.MsgListActivity;

public class CFSystemManager {
    private static final String CF_CHANNEL_ID = "ShiGong-system-msg";
    private static final String CF_CHANNEL_NAME = "ShiGong-notify";
    private Handler mHandler;
    /**
     * -1 means no notification is shown; otherwise it holds the reused id.
     */
    private int mCurrentNotifyId = -1;
    private NotificationManager mNotifyService;

    private CFSystemManager() {
        mHandler = new Handler(Looper.getMainLooper());
        mNotifyService = (NotificationManager) CFApp.SELF.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static CFSystemManager get() {
        return Inner.INSTANCE;
    }

    /*******消息推送*************/

    public void push(CFSystemMsg msg) {
        CFBus.getDefault().post(EventObject.create("change_new_systemmsg"));
        // Notification work goes to the main-looper Handler, so push may be called from any
        // thread.
        mHandler.post(() -> showNotifycation(msg));
    }


    public void clearNotifys() {
        // Does nothing if nothing has been shown since the last clear.
        if (mCurrentNotifyId != -1) {
            mNotifyService.cancel(mCurrentNotifyId);
            mCurrentNotifyId = -1;
        }
    }

    private void showNotifycation(CFSystemMsg data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8 a channel is required; creating it again for each message with the
            // same id does not make a duplicate channel.
            NotificationChannel channel = new NotificationChannel(CF_CHANNEL_ID, CF_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT);
            mNotifyService.createNotificationChannel(channel);
        }
        if (mCurrentNotifyId == -1) {
            mCurrentNotifyId = 1082;
        }

        // The text joins area and location with a space, e.g. "Block 3" and "Gate 1" give "Block 3
        // Gate 1"; a null field prints as "null".
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(CFApp.SELF)
                .setContentTitle(data.title).setAutoCancel(true).
                        setSmallIcon(R.mipmap.ic_launcher).setContentText(data.areaName + " " + data.terminalLocation).setPriority(NotificationCompat.PRIORITY_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setChannelId(CF_CHANNEL_ID);
        }
        Intent resultIntent = new Intent(CFApp.SELF, MsgListActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(CFApp.SELF);
        // Tapping opens MsgListActivity with its parent stack behind it; request code 0 with
        // FLAG_UPDATE_CURRENT reuses one PendingIntent and updates it.
        stackBuilder.addNextIntentWithParentStack(resultIntent);
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        NotificationManager manager = (NotificationManager) CFApp.SELF.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is the same every time, so this replaces the previous message's notification.
        manager.notify(mCurrentNotifyId, mBuilder.build());
    }

    /*********单例实现***********/
    private static class Inner {
        public static CFSystemManager INSTANCE = new CFSystemManager();
    }
}
