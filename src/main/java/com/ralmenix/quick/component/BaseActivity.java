/*
 * Base activity that locks the screen orientation on create, owns a lazily created progress
 * spinner, and handles toasts, snack bars and back navigation for the view-renderer contract. The
 * spinner is built on first show by createProgressSpinner, reused across show and hide calls, and
 * dismissed and released in onDestroy. Back presses pass through checkIfCanGoBack, which
 * subclasses override to refuse leaving.
 */
package com.ralmenix.quick.component;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ralmenix.quick.component.mvp.Contract;
import com.ralmenix.quick.utils.ViewHelper;
import com.ralmenix.quick.widget.DefaultProgressSpinner;
import com.ralmenix.quick.widget.ProgressSpinner;

/**
 * 通用 Activity
 * <p>
 *
 *
 *
 * 抽离 loading dialog 和 toast 的方法
 * 抽离
 * {@link #showSpinner()}
 * {@link #hideSpinner()}
 * {@link #showToast(String, Object...)}
 */
public class BaseActivity extends LifecycleActivity implements Contract.ViewRenderer {

    // 默认自动初始化的进度条
    private ProgressSpinner mProgressSpinner;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; subclasses change the orientation by overriding
        // getHoriActivityOrientation.
        setRequestedOrientation(getHoriActivityOrientation());    //默认强制为竖屏
    }

    @Override
    public void showSpinner() {
        if (mProgressSpinner == null) {
            mProgressSpinner = createProgressSpinner();
        }
        // The null check is still needed because a subclass override of createProgressSpinner may
        // return null, and then nothing is shown.
        if (mProgressSpinner != null && !mProgressSpinner.isShowing()) {
            mProgressSpinner.show();
        }
    }

    @Override
    public void showSpinner(String message) {
        if (mProgressSpinner == null) {
            mProgressSpinner = createProgressSpinner();
        }
        if (mProgressSpinner != null && !mProgressSpinner.isShowing()) {
            mProgressSpinner.show();
        }
        // The message is set after show, so a spinner that was already visible also gets the new
        // text.
        if (mProgressSpinner != null) {
            mProgressSpinner.setMessage(message);
        }
    }

    @Override
    public void hideSpinner() {
        if (mProgressSpinner != null && mProgressSpinner.isShowing()) {
            mProgressSpinner.dismiss();
        }
    }

    @Override
    public void goBack() {
        // Goes through onBackPressed so that the checkIfCanGoBack veto also applies to back
        // navigation started from code.
        this.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (this.checkIfCanGoBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void showToast(String message, Object... args) {
        ViewHelper.toast(message, args);
    }

    @Override
    public void showSnackBar(String message, Object... args) {
        // Snack bar requests are shown as a toast, the same as showToast.
        ViewHelper.toast(message, args);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mProgressSpinner != null) {
            mProgressSpinner.dismiss();
            // Cleared so that a later showSpinner builds a fresh spinner instead of reusing the
            // dismissed one.
            mProgressSpinner = null;
        }
    }


    /**
     * @return 子类可根据此方法自定义初始化进度条
     */
    protected ProgressSpinner createProgressSpinner() {
        ProgressSpinner spinner = new DefaultProgressSpinner(this);
        spinner.setMessage("正在加载...");
        return spinner;
    }

    /**
     * 返回键处理前的检查
     * <p>
     *
     * @return true 表示允许返回
     * @see BaseStdTitleActivity#onBackPressed()
     */
    @Override
    public boolean checkIfCanGoBack() {
        return true;
    }

    /**
     * 当前activity 为竖屏
     *
     * @return 屏幕方向
     */
    protected int getHoriActivityOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

}
