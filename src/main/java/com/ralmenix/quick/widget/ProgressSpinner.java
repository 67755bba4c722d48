/*
 * A loading indicator that can be shown, hidden, queried and given text.
 */
package com.ralmenix.quick.widget;

/**
 * 加载进度提示
 */
public interface ProgressSpinner {
    void show();

    void dismiss();

    boolean isShowing();

    void setMessage(String message);
}
