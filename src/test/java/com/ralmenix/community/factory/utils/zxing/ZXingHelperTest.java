/*
 * Checks that the QR helper reads the text back from a bitmap of a generated code, and finds
 * nothing in a blank white picture.
 */
package com.ralmenix.community.factory.utils.zxing;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralmenix.community.factory.CFTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * J15 from a gallery picture: the scanner decodes the device serial from a photo of its QR code.
 */
@RunWith(CFTestRunner.class)
public class ZXingHelperTest {

    @Test
    public void decodesQrCodePictureAndNothingFromBlankOne() throws Exception {
        // A 240 x 240 matrix, one cell per pixel of the bitmap below.
        BitMatrix matrix = new QRCodeWriter().encode("HR-SN-20190417-0032", BarcodeFormat.QR_CODE, 240, 240);
        int[] pixels = new int[240 * 240];
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                // Row-major index: pixel (x, y) is at y * 240 + x, and set matrix cells become
                // black.
                pixels[y * 240 + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap photo = Bitmap.createBitmap(pixels, 240, 240, Bitmap.Config.ARGB_8888);
        assertEquals("HR-SN-20190417-0032", ZXingHelper.syncDecodeQRCodeResult(photo).getText());

        Bitmap blank = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        // A blank picture gives null rather than an exception.
        assertNull(ZXingHelper.syncDecodeQRCodeResult(blank));
    }
}
