/*
 * Shows a single text tip inside the base dialog frame, with the same action buttons, lines and
 * window sizing as QuickDialog. The tip view is inflated into the content area during onCreate.
 * Each configuration pass first styles the shared frame and then applies the tip text, color and
 * size from a SingleTipBuilder. SingleTipBuilder adds the tip fields and re-declares every
 * inherited setter to return itself, so a chain of calls stays typed as SingleTipBuilder and can
 * end in build().
 */
package com.ralmenix.quick.widget.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralmenix.quick.R;
import com.ralmenix.quick.utils.ViewHelper;

public class SingleTipDialog extends QuickDialog {

    protected TextView vTip;

    public SingleTipDialog(SingleTipBuilder builder) {
        super(builder);
    }

    @Override
    protected void onHoriCreateContentView(FrameLayout vContent) {
        // Inflated with attachToRoot false so the layout parameters come from vContent while the
        // returned view is the TextView itself, which is then added explicitly.
        vTip = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.dialog_quick_single, vContent, false);
        vContent.addView(vTip);
    }

    @Override
    protected void onHoriConfigBaseView() {
        super.onHoriConfigBaseView();

        // The base method's early return only ends that call, so this method has to check again
        // before touching vTip, which is null until onCreate.
        if (!isViewPrepared()) return;

        // The dialog's builder must be a SingleTipBuilder; passing a plain Builder through
        // reSetDialog makes this cast throw ClassCastException once the views exist.
        SingleTipBuilder builder = (SingleTipBuilder) dialogBuilder;

        vTip.setText(builder.tip);
        // -1 is the unset marker and keeps the text color from the layout.
        if (builder.tipColor != -1)
            vTip.setTextColor(builder.tipColor);

        // Applied in pixels; the default is 16 sp converted to pixels when the builder was
        // created.
        vTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.tipSize);
    }

    public static class SingleTipBuilder extends QuickDialog.Builder {

        private CharSequence tip;
        private int tipColor = -1;
        private float tipSize = ViewHelper.sp2px(16);

        public SingleTipBuilder(Context context) {
            super(context);
        }

        public SingleTipBuilder setTip(CharSequence tip) {
            this.tip = tip;
            return this;
        }

        public SingleTipBuilder setTipColor(int tipColor) {
            this.tipColor = tipColor;
            return this;
        }

        public SingleTipBuilder setTipSize(float tipSize) {
            this.tipSize = tipSize;
            return this;
        }

        /**
         * Each override only delegates to the parent setter and narrows the return type, so a
         * chain keeps access to setTip and build.
         */
        @Override
        public SingleTipBuilder setGravity(int gravity) {
            super.setGravity(gravity);
            return this;
        }

        @Override
        public SingleTipBuilder setBackgroudRes(int backgroudRes) {
            super.setBackgroudRes(backgroudRes);
            return this;
        }

        @Override
        public SingleTipBuilder setWindowWidthRatio(float ratio) {
            super.setWindowWidthRatio(ratio);
            return this;
        }

        @Override
        public SingleTipBuilder setNeedHoriLine(boolean needHoriLine) {
            super.setNeedHoriLine(needHoriLine);
            return this;
        }

        @Override
        public SingleTipBuilder setHoriLineColorRes(int horiLineColorRes) {
            super.setHoriLineColorRes(horiLineColorRes);
            return this;
        }

        @Override
        public SingleTipBuilder setNeedVertLine(boolean needVertLine) {
            super.setNeedVertLine(needVertLine);
            return this;
        }

        @Override
        public SingleTipBuilder setVertLineColorRes(int vertLineColorRes) {
            super.setVertLineColorRes(vertLineColorRes);
            return this;
        }

        @Override
        public SingleTipBuilder setNeedLeftAction(boolean needLeftAction) {
            super.setNeedLeftAction(needLeftAction);
            return this;
        }

        @Override
        public SingleTipBuilder setLeftActionText(String leftActionText) {
            super.setLeftActionText(leftActionText);
            return this;
        }

        @Override
        public SingleTipBuilder setLeftActionTextColor(int leftActionTextColor) {
            super.setLeftActionTextColor(leftActionTextColor);
            return this;
        }

        @Override
        public SingleTipBuilder setLeftActionTextSize(float fontSize) {
            super.setLeftActionTextSize(fontSize);
            return this;
        }

        @Override
        public SingleTipBuilder setRightActionText(String rightActionText) {
            super.setRightActionText(rightActionText);
            return this;
        }

        @Override
        public SingleTipBuilder setRightActionTextColor(int rightActionTextColor) {
            super.setRightActionTextColor(rightActionTextColor);
            return this;
        }

        @Override
        public SingleTipBuilder setRightActionTextSize(float fontSize) {
            super.setRightActionTextSize(fontSize);
            return this;
        }

        @Override
        public SingleTipBuilder setNeedRightAction(boolean needRightAction) {
            super.setNeedRightAction(needRightAction);
            return this;
        }

        @Override
        public SingleTipBuilder setActionCallback(DialogActionCallback callback) {
            super.setActionCallback(callback);
            return this;
        }

        //build dialog------------------------------------------------------------------
        public SingleTipDialog build() {
            // Each call creates a new dialog that holds this same builder, so later changes to the
            // builder reach every dialog built from it on that dialog's next configuration pass.
            return new SingleTipDialog(this);
        }
    }
}
