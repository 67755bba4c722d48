/*
 * Builds SingleTipDialog instances in the app's text colour. createTipDialog shows a left "取消"
 * action and a right action, while createConfirmDialog shows only the right action. In both, the
 * callback runs only for action mode 2.
 */
package com.ralmenix.community.factory.utils;

import android.content.Context;

import com.ralmenix.community.factory.R;
import com.ralmenix.quick.utils.ViewHelper;
import com.ralmenix.quick.widget.dialog.SingleTipDialog;

public class DialogHelper {
    public static SingleTipDialog createTipDialog(Context mContext, CharSequence tipText, String rightText, DialogCallback callback) {
        return new SingleTipDialog.SingleTipBuilder(mContext).setNeedLeftAction(true).setLeftActionText("取消").setNeedRightAction(true).setRightActionText(rightText).setTipColor(ViewHelper.getColor(R.color.colorText)).setTip(tipText).setActionCallback(mode -> {
            // 2: 点击右侧按钮
            if (mode == 2) {
                // A null callback is allowed, and the right button then triggers nothing from
                // here.
                if (callback != null) {
                    callback.onCall();
                }
            }
        }).build();
    }

    public static SingleTipDialog createConfirmDialog(Context mContext, CharSequence tipText, String rightText, DialogCallback callback) {
        return new SingleTipDialog.SingleTipBuilder(mContext).setNeedLeftAction(false).setNeedRightAction(true).setRightActionText(rightText).setTipColor(ViewHelper.getColor(R.color.colorText)).setTip(tipText).setActionCallback(mode -> {
            // 2: 点击右侧按钮
            if (mode == 2) {
                if (callback != null) {
                    callback.onCall();
                }
            }
        }).build();
    }

    /**
     * Called once per right-button click, with no arguments.
     */
    public interface DialogCallback {
        void onCall();
    }
}
