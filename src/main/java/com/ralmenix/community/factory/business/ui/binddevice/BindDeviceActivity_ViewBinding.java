/*
 * Binds BindDeviceActivity's ButterKnife fields to views in its layout and clears them again. The
 * constructors look up each annotated id under a root view, and unbind sets the same fields to
 * null, after which this instance cannot be used again.
 */
package com.ralmenix.community.factory.business.ui.binddevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmenix.community.factory.R;

public class BindDeviceActivity_ViewBinding implements Unbinder {
  private BindDeviceActivity target;

  @UiThread
  public BindDeviceActivity_ViewBinding(BindDeviceActivity target) {
    // With no root given, the window's decor view is the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindDeviceActivity_ViewBinding(BindDeviceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another type, so a mismatched
    // layout fails here when binding, not later on use.
    target.mTvVillageSelect = Utils.findRequiredViewAsType(source, R.id.tv_village, "field 'mTvVillageSelect'", TextView.class);
    target.mTvDeviceLocation = Utils.findRequiredViewAsType(source, R.id.tv_device_location, "field 'mTvDeviceLocation'", TextView.class);
    target.mIvScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
    target.mTvDeviceInfo = Utils.findRequiredViewAsType(source, R.id.tv_device_info, "field 'mTvDeviceInfo'", TextView.class);
    target.mTvID = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'mTvID'", EditText.class);
    target.mTvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'mTvDeviceType'", TextView.class);
    target.mTvChildType = Utils.findRequiredViewAsType(source, R.id.tv_child_device_type, "field 'mTvChildType'", TextView.class);
    target.mBtnBind = Utils.findRequiredViewAsType(source, R.id.btn_bind, "field 'mBtnBind'", Button.class);
    target.mRlDeviceLocation = Utils.findRequiredViewAsType(source, R.id.rl_location_choose, "field 'mRlDeviceLocation'", RelativeLayout.class);
    // mLineLocation is declared as plain View, so this lookup does no type check.
    target.mLineLocation = Utils.findRequiredView(source, R.id.line_location, "field 'mLineLocation'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BindDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws instead of running again.
    this.target = null;

    target.mTvVillageSelect = null;
    target.mTvDeviceLocation = null;
    target.mIvScan = null;
    target.mTvDeviceInfo = null;
    target.mTvID = null;
    target.mTvDeviceType = null;
    target.mTvChildType = null;
    target.mBtnBind = null;
    target.mRlDeviceLocation = null;
    target.mLineLocation = null;
  }
}
