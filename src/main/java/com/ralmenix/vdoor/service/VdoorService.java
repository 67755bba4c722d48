package com.ralmenix.vdoor.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 对讲服务：用HoriVdoorClient传来的参数登录sip
 */
public class VdoorService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The keys are the ones HoriVdoorClient.startServiceLogin puts.
        if (intent != null) {
            ServiceWorker.getmWork().start(this,
                    intent.getStringExtra("serverUrl"),
                    intent.getIntExtra("serverPort", 6000),
                    intent.getStringExtra("userAccount"),
                    intent.getStringExtra("userPassword"),
                    intent.getBooleanExtra("needTr069", true));
        }
        // Redelivered after a kill, so the login is made again with the same parameters.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceWorker.getmWork().release();
    }
}
