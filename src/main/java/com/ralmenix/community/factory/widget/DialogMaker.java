/*
 * Builds a CustomDialog with a title, a message and positive and negative buttons, then shows it
 * at once.
 */
package com.ralmenix.community.factory.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

public class DialogMaker {
    private static final String TAG = "DialogMaker";

    public static CustomDialog showConfirmDialog(Context context, String title, CharSequence content,
                                                 String positive, DialogInterface.OnClickListener callback,
                                                 String negative, DialogInterface.OnClickListener negBtnCallback) {

        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(content);
        builder.setTitle(title);
        builder.setPositiveButton(positive, callback);
        builder.setNegativeButton(negative, negBtnCallback);

        CustomDialog dialog = builder.create();
        // show throws BadTokenException when the context's window token is no longer valid. The
        // exception is only printed, so callers always get the dialog back, even if it never
        // appeared.
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
        return dialog;
    }
}
