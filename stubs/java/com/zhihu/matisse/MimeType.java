package com.zhihu.matisse;

/**
 * Stand-in for Matisse's MimeType (com.zhihu.android:matisse is not served by Maven Central).
 * Only the image types the app asks for.
 */
public enum MimeType {
    BMP("image/bmp"),
    JPEG("image/jpeg"),
    PNG("image/png");

    final String mimeType;

    MimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
