// Stand-in for the camera helper of the vendored zxing Android client module. A camera is a
// device: this plain stand-in opens no camera and shows no preview, so live scanning yields
// nothing; decoding a picture (ScanerActivity's gallery path, ZXingHelper) is real.
package com.google.zxing.camera;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {

    private static CameraManager cameraManager;

    private CameraManager() {
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
    }

    public void closeDriver() {
    }
}
