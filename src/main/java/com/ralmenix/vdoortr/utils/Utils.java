/*
 * Two static helpers: one reads the host application id from manifest meta-data and falls back to
 * the package name, the other reads a whole InputStream into a UTF-8 string and closes it.
 */
package com.ralmenix.vdoortr.utils;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 通用工具 <br>
 */
public class Utils {

    /**
     * 宿主应用id: manifest中meta-data HOST_APP_ID, 没有时为包名
     */
    public static String getHostAppId(Application application) {
        try {
            ApplicationInfo ai = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            // Only a non-null HOST_APP_ID string is used; a missing bundle, a missing key or a
            // non-string value falls through to the package name.
            if (ai != null && ai.metaData != null && ai.metaData.getString("HOST_APP_ID") != null)
                return ai.metaData.getString("HOST_APP_ID");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return application.getPackageName();
    }

    /**
     * 读出整个流 (utf-8), 流为空时返回null
     */
    public static String inputStreamToString(InputStream is) {
        if (null == is)
            return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads in 1 KB chunks until read returns -1 at end of stream; a 2500-byte stream takes
        // three reads of 1024, 1024 and 452 bytes.
        byte[] buffer = new byte[1024];
        try {
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoding happens once over all bytes, so a multi-byte UTF-8 character split across
            // two chunks still decodes correctly.
            return out.toString("utf-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed on every path, including a read error, so the caller must not
            // use it after this call.
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
