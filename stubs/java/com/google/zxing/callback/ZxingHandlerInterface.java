// Stand-in for the callback interface of the vendored zxing Android client module (not a published
// artifact; zxing core is the real com.google.zxing:core). Written from ScanerActivity, its only user.
package com.google.zxing.callback;

import android.graphics.Bitmap;

import com.google.zxing.Result;

/**
 * What the decode handler calls back on the scanning screen.
 */
public interface ZxingHandlerInterface {
    void handleDecode(Result result, Bitmap barcode);
}
