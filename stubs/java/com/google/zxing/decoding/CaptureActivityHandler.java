// Stand-in for the decode handler of the vendored zxing Android client module. With no camera
// (see CameraManager) there are no preview frames to decode, so it only takes and drops messages.
package com.google.zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.callback.ZxingHandlerInterface;

import java.util.Vector;

public final class CaptureActivityHandler extends Handler {

    public CaptureActivityHandler(Activity activity, ZxingHandlerInterface callback, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message message) {
    }

    public void quitSynchronously() {
        removeCallbacksAndMessages(null);
    }
}
