/*
 * Android Service with no logic of its own: onBind returns null, so no client can bind to it.
 */
package com.ralmenix.quick.xmpp.lite.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class XmppService extends Service {
    public XmppService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
