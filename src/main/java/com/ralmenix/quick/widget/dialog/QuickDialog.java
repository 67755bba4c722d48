/*
 * Provides a base Android dialog that builds a shared frame and styles it from a Builder; the
 * frame has a root, a content area, two divider lines and a two-button action bar. onCreate looks
 * up the frame views, lets the subclass fill the content area through onHoriCreateContentView,
 * marks the views prepared and applies the builder, and onStart then sizes and places the window.
 * The dialog keeps a reference to its builder and reads it again on every configuration pass, so
 * reSetDialog can swap in a new builder and restyle a live dialog. Action clicks report to the
 * builder's callback with ACTION_LEFT or ACTION_RIGHT, then dismiss unless checkIfCanDismiss
 * returns false.
 */
package com.ralmenix.quick.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.quick.R;
import com.ralmenix.quick.utils.ViewHelper;

public abstract class QuickDialog extends Dialog {

    protected LinearLayout vRoot;
    protected FrameLayout vContent;
    protected View vLineH;
    protected View vLineV;
    protected TextView vLeftAction;
    protected TextView vRightAction;
    protected LinearLayout vActionContent;
    /**
     * Held by reference, not copied: every configuration pass reads its current fields, so setters
     * called on it later take effect on the next pass, for example the window size on the next
     * onStart.
     */
    protected Builder dialogBuilder;
    /**
     * False until onCreate has looked up the frame views; it keeps the styling code from running
     * against null view fields.
     */
    private boolean isPrepared;

    protected QuickDialog(Builder builder) {
        // The theme is fixed to baseQuickDialog; only the context comes from the builder.
        super(builder.context, R.style.baseQuickDialog);
        this.dialogBuilder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_quick_content);

        vRoot = (LinearLayout) findViewById(R.id.base_dialog_root);
        vContent = (FrameLayout) findViewById(R.id.base_dialog_content);
        vLineH = findViewById(R.id.base_dialog_line_hori);
        vLineV = findViewById(R.id.base_dialog_line_vert);
        vLeftAction = (TextView) findViewById(R.id.base_dialog_left_action);
        vRightAction = (TextView) findViewById(R.id.base_dialog_right_action);
        vActionContent = (LinearLayout) findViewById(R.id.base_dialog_action_content);

        // The subclass adds its content here, after the frame views exist but before isPrepared is
        // set, so its own styling in onHoriConfigBaseView runs only once its views are created.
        onHoriCreateContentView(vContent);

        isPrepared = true;

        // Runs after the flag is set so the guard in onHoriConfigBaseView lets the styling
        // through.
        onHoriConfigBaseView();
    }

    public Builder getCurrentDialogBuilder() {
        return dialogBuilder;
    }

    protected boolean isViewPrepared() {
        return isPrepared;
    }

    //config view
    protected void onHoriConfigBaseView() {
        // Skips styling when called before onCreate, for example from reSetDialog on a dialog
        // never shown, because the view fields are still null then.
        if (!isViewPrepared()) return;

        // Zero or below, including the default -1, keeps the background given by the layout.
        if (dialogBuilder.backgroudRes > 0)
            vRoot.setBackgroundResource(dialogBuilder.backgroudRes);

        // When the line is not needed nothing is changed here, so the line keeps whatever the
        // layout gives it.
        if (dialogBuilder.isNeedHoriLine) {
            vLineH.setBackgroundResource(dialogBuilder.horiLineColorRes);
        }

        // The action bar is shown when either the left or the right action is needed.
        boolean needLeftAction = onHoriPrepareLeftAction();

        if (dialogBuilder.isNeedVertLine) {
            vLineV.setBackgroundResource(dialogBuilder.vertLineColorRes);
        }

        boolean needAction = onHoriPrepareRightAction() | needLeftAction;

        vActionContent.setVisibility(needAction ? View.VISIBLE : View.GONE);

        // Listeners are attached only when the bar is visible; each pass that shows the bar
        // replaces the previous listeners.
        if (needAction) {
            // The callback is told first, then the dialog closes if checkIfCanDismiss allows it; a
            // null callback just skips the notification.
            vLeftAction.setOnClickListener(v -> {
                if (dialogBuilder.callback != null)
                    dialogBuilder.callback.onActionClick(DialogActionCallback.ACTION_LEFT);

                if (checkIfCanDismiss()) dismiss();
            });
            vRightAction.setOnClickListener(v -> {
                if (dialogBuilder.callback != null)
                    dialogBuilder.callback.onActionClick(DialogActionCallback.ACTION_RIGHT);

                if (checkIfCanDismiss()) dismiss();
            });
        }
    }

    protected void onHoriConfigWindow() {
        if (getWindow() != null) {
            // -1 is the builder default and leaves the window gravity as the theme sets it.
            if (dialogBuilder.gravity != -1)
                getWindow().setGravity(dialogBuilder.gravity);

            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Width is a fraction of the screen width, truncated to int: at 1080 px and the
            // default 0.8 ratio the window is 864 px wide.
            params.width = (int) (ViewHelper.getScreenWidth() * dialogBuilder.widthRatio);
            getWindow().setAttributes(params);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Window attributes are applied on every start, so a dialog shown again picks up builder
        // changes to gravity and width.
        onHoriConfigWindow();
    }

    // refresh dialog
    public void reSetDialog(Builder builder) {
        // If the dialog has not been created yet, only the window settings are applied, because
        // onHoriConfigBaseView returns early.
        this.dialogBuilder = builder;

        onHoriConfigBaseView();

        onHoriConfigWindow();
    }

    //algorithm ability------------------------------------------------------------
    protected boolean onHoriPrepareLeftAction() {
        // Returns whether the left button is shown so the caller can decide whether the action bar
        // is needed; the size is applied in pixels, so builder sizes must already be pixel values.
        if (dialogBuilder.isNeedLeftAction) {
            vLeftAction.setVisibility(View.VISIBLE);
            vLeftAction.setText(dialogBuilder.leftActionText);
            vLeftAction.setTextColor(dialogBuilder.leftActionTextColor);
            vLeftAction.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogBuilder.leftActionTextSize);
            return true;
        } else {
            vLeftAction.setVisibility(View.GONE);
            return false;
        }
    }

    protected boolean onHoriPrepareRightAction() {
        if (dialogBuilder.isNeedRightAction) {
            vRightAction.setVisibility(View.VISIBLE);
            vRightAction.setText(dialogBuilder.rightActionText);
            vRightAction.setTextColor(dialogBuilder.rightActionTextColor);
            vRightAction.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogBuilder.rightActionTextSize);
            return true;
        } else {
            vRightAction.setVisibility(View.GONE);
            return false;
        }
    }

    @Override
    public void dismiss() {
        // Both the action buttons and any direct call to dismiss pass through this check, so a
        // subclass returning false from checkIfCanDismiss keeps the dialog open in both cases.
        if (checkIfCanDismiss()) {
            super.dismiss();
        }
    }
    //------------------------------------------------------------------------------

    //UI ability---------------------------------------------------------------------
    //use to check if the dialog can dismiss when click Action button
    protected boolean checkIfCanDismiss() {
        // Subclasses override this to veto closing; the base dialog allows it every time.
        return true;
    }

    // need extend onHoriCreateContentView and add content view to vContent
    protected abstract void onHoriCreateContentView(FrameLayout vContent);
    //------------------------------------------------------------------------------

    //Builder ability---------------------------------------------------------------
    public static class Builder implements Cloneable {

        /**
         * -1 means no gravity was set and the theme's gravity is kept.
         */
        private int gravity = -1;
        /**
         * Zero or less leaves the layout's own background in place.
         */
        private int backgroudRes = -1;

        /**
         * Fraction of screen width used for the window; setWindowWidthRatio keeps it above 0 and
         * at most 1.
         */
        private float widthRatio = 0.8f;

        private boolean isNeedHoriLine = true;
        private int horiLineColorRes = R.color.base_dialog_line;

        private boolean isNeedVertLine = true;
        private int vertLineColorRes = R.color.base_dialog_line;

        private boolean isNeedLeftAction = true;
        private String leftActionText = "";
        private int leftActionTextColor = Color.parseColor("#CCCCCC");
        /**
         * Converted from 16 sp to pixels when the builder is created, because the dialog applies
         * text sizes in pixels.
         */
        private float leftActionTextSize = ViewHelper.sp2px(16);

        private boolean isNeedRightAction = true;
        private String rightActionText = "";
        private int rightActionTextColor = Color.parseColor("#1286e8");
        private float rightActionTextSize = ViewHelper.sp2px(16);

        private DialogActionCallback callback;

        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setWindowWidthRatio(float ratio) {
            this.widthRatio = ratio;
            // Out-of-range ratios fall back to 0.8: 1.5 or 0 become 0.8, while exactly 1 is kept.
            if (this.widthRatio <= 0 || this.widthRatio > 1) widthRatio = 0.8f;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setBackgroudRes(int backgroudRes) {
            this.backgroudRes = backgroudRes;
            return this;
        }

        public Builder setNeedHoriLine(boolean needHoriLine) {
            isNeedHoriLine = needHoriLine;
            return this;
        }

        public Builder setHoriLineColorRes(@ColorRes int horiLineColorRes) {
            this.horiLineColorRes = horiLineColorRes;
            return this;
        }

        public Builder setNeedVertLine(boolean needVertLine) {
            isNeedVertLine = needVertLine;
            return this;
        }

        public Builder setVertLineColorRes(@ColorRes int vertLineColorRes) {
            this.vertLineColorRes = vertLineColorRes;
            return this;
        }

        public Builder setNeedLeftAction(boolean needLeftAction) {
            isNeedLeftAction = needLeftAction;
            return this;
        }

        public Builder setLeftActionText(String leftActionText) {
            this.leftActionText = leftActionText;
            return this;
        }

        public Builder setLeftActionTextColor(@ColorInt int leftActionTextColor) {
            this.leftActionTextColor = leftActionTextColor;
            return this;
        }

        /**
         * The size is used as pixels, not sp, so convert before passing it.
         */
        public Builder setLeftActionTextSize(float fontSize) {
            this.leftActionTextSize = fontSize;
            return this;
        }

        public Builder setRightActionText(String rightActionText) {
            this.rightActionText = rightActionText;
            return this;
        }

        public Builder setRightActionTextColor(@ColorInt int rightActionTextColor) {
            this.rightActionTextColor = rightActionTextColor;
            return this;
        }

        public Builder setRightActionTextSize(float fontSize) {
            this.rightActionTextSize = fontSize;
            return this;
        }

        public Builder setNeedRightAction(boolean needRightAction) {
            isNeedRightAction = needRightAction;
            return this;
        }

        public Builder setActionCallback(DialogActionCallback callback) {
            this.callback = callback;
            return this;
        }

        @Override
        protected Builder clone() {
            Builder clone = null;
            try {
                // Object.clone makes a shallow copy, so the clone shares the same context and
                // callback objects with this builder.
                clone = (Builder) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return clone;
        }
    }
    //------------------------------------------------------------------------------

    public interface DialogActionCallback {
        /**
         * Passed to onActionClick to say which button was pressed: 1 for the left, 2 for the
         * right.
         */
        int ACTION_LEFT = 1;
        int ACTION_RIGHT = 2;

        void onActionClick(int whichAction);
    }
}
