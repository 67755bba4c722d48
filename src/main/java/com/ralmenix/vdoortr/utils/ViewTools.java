/*
 * Shows a short toast through the kit's context, doing nothing when that context is null instead
 * of failing.
 */
package com.ralmenix.vdoortr.utils;

import android.content.Context;
import android.widget.Toast;

import com.ralmenix.vdoortr.VdoorTRKit;

/**
 * 界面提示工具 <br>
 */
public class ViewTools {

    public static void toast(String msg) {
        Context context = VdoorTRKit.getContext();
        if (null == context)
            return;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
