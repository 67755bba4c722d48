/*
 * ButterKnife binding that assigns ValueModifyActivity's clear button, unit label and input field
 * from its layout, and nulls them again on unbind.
 */
package com.ralmenix.community.factory.business.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmenix.community.factory.R;

public class ValueModifyActivity_ViewBinding implements Unbinder {
    private ValueModifyActivity target;

    @UiThread
    public ValueModifyActivity_ViewBinding(ValueModifyActivity target) {
        // With no explicit root, the search covers the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ValueModifyActivity_ViewBinding(ValueModifyActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if its id is absent or the view is not
        // the expected type. The input is bound as a TextView, matching the field's declared type.
        target.businessValueInputClear = Utils.findRequiredViewAsType(source, R.id.business_value_input_clear, "field 'businessValueInputClear'", ImageView.class);
        target.businessValueInputUnit = Utils.findRequiredViewAsType(source, R.id.business_value_input_unit, "field 'businessValueInputUnit'", TextView.class);
        target.businessValueInput = Utils.findRequiredViewAsType(source, R.id.business_value_input, "field 'businessValueInput'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ValueModifyActivity target = this.target;
        // A second unbind throws, so the bindings are released exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.businessValueInputClear = null;
        target.businessValueInputUnit = null;
        target.businessValueInput = null;
    }
}
