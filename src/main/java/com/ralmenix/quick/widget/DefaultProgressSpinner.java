/*
 * Implements ProgressSpinner with a ProgressDialog tied to the given activity, forwarding each
 * call to it.
 */
package com.ralmenix.quick.widget;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 默认进度提示：不可取消的 ProgressDialog
 */
public class DefaultProgressSpinner implements ProgressSpinner {

    private final ProgressDialog mDialog;

    public DefaultProgressSpinner(Activity activity) {
        mDialog = new ProgressDialog(activity);
        // Neither the back key nor a touch outside closes the dialog, so only dismiss hides it.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        mDialog.show();
    }

    @Override
    public void dismiss() {
        mDialog.dismiss();
    }

    @Override
    public boolean isShowing() {
        return mDialog.isShowing();
    }

    @Override
    public void setMessage(String message) {
        mDialog.setMessage(message);
    }
}
